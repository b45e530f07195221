/*
 * ListView adapter base over a replaceable list. Count, item lookup and ids come from the list,
 * and each row view is delegated to getItemView.
 */
package com.soltetec.coupon.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> items;

    public BaseListAdapter() {
    }

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter from the no-argument constructor shows zero
        // rows until setItems.
        if (null == items) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check, so only positions below getCount are valid.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
