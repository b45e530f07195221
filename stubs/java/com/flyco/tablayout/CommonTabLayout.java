// Stand-in for FlycoTabLayout's CommonTabLayout: a bar of tabs side by side, each a title with an icon above it.
// The selected tab shows its selected icon and the selected text colour. Tapping a tab selects it and tells the
// listener; setCurrentTab selects without telling it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.a_2;
import com.flyco.tablayout.a.b;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#FF4A4A");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#888888");

    private final ArrayList<a_2> tabEntities = new ArrayList<>();
    private int currentTab;
    private b listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per entity, in order; the current tab stays selected if it still exists. */
    public void setTabData(ArrayList<a_2> entities) {
        tabEntities.clear();
        if (entities != null) {
            tabEntities.addAll(entities);
        }
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(b listener) {
        this.listener = listener;
    }

    /** Selects the tab at position without telling the listener; a position with no tab is ignored. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabEntities.size()) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    private TextView createTab(final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setText(tabEntities.get(position).getTabTitle());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == currentTab) {
                    if (listener != null) {
                        listener.b(position);
                    }
                } else {
                    currentTab = position;
                    updateTabs();
                    if (listener != null) {
                        listener.a(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            a_2 entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setSelected(selected);
        }
    }
}
