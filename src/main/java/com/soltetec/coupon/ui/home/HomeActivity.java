/*
 * Hosts the three-page home screen and starts the login. initData registers with EventBus, fills
 * the tab bar and passes two install flags to HomePresenter.login. It also copies two raw
 * resources to storage once write permission is held. onLoginSuccess then builds the three
 * fragments, attaches them to the ViewPager, and can open the invite-code dialog and the rotating
 * search hint. The tab bar and the pager are kept in step by the tab listener and onPageSelected,
 * and each resume may offer clipboard text as a search.
 */
package com.soltetec.coupon.ui.home;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.soltetec.coupon.BuildConfig;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.base.BaseFragment;
import com.soltetec.coupon.base.entity.HomeTabEntity;
import com.soltetec.coupon.di.component.DaggerHomeComponent;
import com.soltetec.coupon.di.HomeModule;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.model.event.PacketList;
import com.soltetec.coupon.sys.ThreadPools;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;
import com.soltetec.coupon.ui.search.SearchFragment;
import com.soltetec.coupon.ui.service.ServiceFragment;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.IoUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.utils.log.Logger;
import com.tencent.bugly.Bugly;
import com.tomer.fadingtextview.FadingTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomePresenter> implements ViewPager.OnPageChangeListener, HomeView {

    @BindView(R.id.pager)
    ViewPager  pager;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tv_search_hint)
    FadingTextView tvSearchHint;

    @BindView(R.id.ll_search_hint)
    LinearLayout llSearchHint;

    /**
     * Tab order here must match the fragment order built in onLoginSuccess and the icon arrays
     * below, since index i in each array describes the same page.
     */
    private String[] tabTitles = {"首页", "搜索", "客服"};
    private int[] unselectedIcons = {
            R.mipmap.tab_home_unselect,
            R.mipmap.ic_search_unselected,
            R.mipmap.tab_speech_unselect
    };

    private int[] selectedIcons = {
            R.mipmap.tab_home_select,
            R.mipmap.ic_search_selected,
            R.mipmap.tab_speech_select
    };
    /**
     * Filled once by initTabs before tab.setTabData, one entry per title.
     */
    private ArrayList<com.flyco.tablayout.a.a_2> tabEntities = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    /**
     * Null until onLoginSuccess; the pager has no adapter before then.
     */
    private List<BaseFragment> fragments;
    /**
     * Starts at 0, so the first back press always shows the exit toast, because the current time
     * minus 0 exceeds 3000.
     */
    private long              lastBackPressTime;
    /**
     * Fetched lazily on the first clipboard check and reused after that.
     */
    private ClipboardManager  clipboardManager;
    /**
     * Null until login succeeds, which is why checkClipboardSearch returns early while it is null.
     */
    private SearchFragment    searchFragment;

    @Override
    protected void initComponent() {
        DaggerHomeComponent.builder().setModule(new HomeModule(this)).build().inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_home;
    }

    @Override
    protected void setListener() {
        tab.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void a(int position) {
                // Passing false jumps without the scroll animation; the tab position is used
                // directly as the page index.
                pager.setCurrentItem(position, false);
                llSearchHint.setVisibility(View.GONE);
            }

            @Override
            public void b(int position) {
            }
        });

        pager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onScrollEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        initTabs();
        tab.setTabData(tabEntities);

        // 检测手机是否安装淘宝、支付宝
        boolean isInstallTb = DeviceUtils2.isAppInstalled(this, "com.taobao.taobao");
        // Each install check becomes a 1 or 0 parameter of the login request.
        boolean isInstallZfb = DeviceUtils2.isAppInstalled(this, "com.eg.android.AlipayGphone");

        //noinspection ConstantConditions
        String imei = DeviceUtils2.getDeviceId();
        // Login only starts when a device id is available; otherwise the activity finishes and no
        // pages are ever created.
        if (!TextUtils.isEmpty(imei)) {
            mPresenter.login(imei, isInstallTb ? 1 : 0, isInstallZfb ? 1 : 0);
        } else {
            finish();
        }

        // The log flag passed to Bugly follows BuildConfig.LOG_ENABLED.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.LOG_ENABLED);

        checkPermissionAndCopyFiles();
    }


    private void showSearchHintIfNeeded() {
        // The hint shows only for a logged-in user whose getTotalIncome2() is below 400 and whose
        // getTotalIncome() is above 500. For example, 300 and 600 show it, while 300 and 500 hide
        // it.
        if (UserSession.getLoginUser() != null
                && UserSession.getLoginUser().getUser() != null
                && UserSession.getLoginUser().getUser().getTotalIncome2() < 400
                && UserSession.getLoginUser().getUser().getTotalIncome() > 500) {

            llSearchHint.setVisibility(View.VISIBLE);
            setupSearchHintTexts();
        } else {
            llSearchHint.setVisibility(View.GONE);
        }
    }

    private void setupSearchHintTexts() {
        // FadingTextView rotates through the texts with this 4000 ms timeout.
        tvSearchHint.setTimeout(4000);
        // Duplicates weight the random pick. With 14 entries, 10 and 20 each come up 3 times in
        // 14, and 100 comes up once in 14.
        List<Integer> amounts = new ArrayList<>();
        amounts.add(5);
        amounts.add(10);
        amounts.add(10);
        amounts.add(10);
        amounts.add(15);
        amounts.add(15);
        amounts.add(20);
        amounts.add(20);
        amounts.add(20);
        amounts.add(30);
        amounts.add(30);
        amounts.add(50);
        amounts.add(50);
        amounts.add(100);

        List<String> phrases = new ArrayList<>();
        phrases.add("开心得晕倒了");
        phrases.add("开心得哆嗦了");
        phrases.add("开心得飞了起来");
        phrases.add("开心得跳了起来");
        phrases.add("开心得见人就说");
        phrases.add("开心得哭了");
        phrases.add("开心得满地打滚");
        phrases.add("开心得大嚎了一声");
        phrases.add("傻笑了1小时");
        phrases.add("以为自己在做梦");
        phrases.add("开心得把手机摔了");
        phrases.add("开心得捶墙");
        phrases.add("她乐开花儿了");


        List<String> hintTexts = new ArrayList<>();
        Random random = new Random();
        // Builds 100000 strings up front.
        for (int i = 0; i < 100000; i++) {
            // nextInt(899999) returns 0 to 899998, so the number ranges from 100000 to 999998 and
            // always has six digits.
            int phoneTail = 100000 + random.nextInt(899999);
            hintTexts.add(phoneTail + " 号小主搜到了" + amounts.get(random.nextInt(amounts.size())) + "元券，" + phrases.get(random.nextInt(phrases.size())));
        }

        String[] texts = new String[hintTexts.size()];
        hintTexts.toArray(texts);

        tvSearchHint.setTexts(texts);
    }

    private void checkPermissionAndCopyFiles() {
        // Request code 100 must match the check in onRequestPermissionsResult, which starts the
        // same copy tasks once permission is granted.
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            // The copies run on the shared thread pool, off the main thread.
            ThreadPools.getPool().execute(new CopySharePicTask());
            ThreadPools.getPool().execute(new CopyVoicePacketTask());
        }
    }

    private void checkClipboardSearch() {
        if (searchFragment == null) return;

        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }

        // Only the first item of the primary clip is read. A clip with no item, or with no text,
        // yields a null keyword and nothing is shown.
        ClipData clipData = clipboardManager.getPrimaryClip();
        ClipData.Item item = clipData != null ? clipData.getItemAt(0) : null;
        String keyword = item == null || item.getText() == null ? null : item.getText().toString();
        // Only text of 25 to 50 characters triggers the dialog. That range also meets the dialog's
        // need for at least 9 characters in its shortened text.
        if (!TextUtils.isEmpty(keyword) && keyword.length() >= 25 && keyword.length() <= 50) {
            SearchHintDialogFragment hintDialogFragment = new SearchHintDialogFragment();
            hintDialogFragment.setHintText(keyword);
            // The click switches to page 1, the search page, without animation and then runs the
            // search with the full clipboard text.
            hintDialogFragment.setHintClickListener(hint -> {

                pager.setCurrentItem(1, false);

                searchFragment.search(hint);
            });
            try {
                // Any exception from show is printed, and the clipboard is still cleared below.
                hintDialogFragment.show(getSupportFragmentManager(), SearchHintDialogFragment.TAG);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            // 清空剪切板
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    @Override
    public void onBackPressed() {
        // On the search page, the first back press returns the search fragment to its tips, and
        // the next one goes to page 0. This assumes searchFragment exists, which holds once the
        // pager has pages.
        if (pager.getCurrentItem() == 1) {
            // 在搜索页面

            // 如果tips不可见
            if (!searchFragment.getTipsVisibility()) {
                // 回到tips
                searchFragment.reset();

            } else {

                // 回到首页
                pager.setCurrentItem(0);
            }

        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, 500 ms later, so a clipboard change made while the app was in the
        // background is checked each time the app returns.
        UiUtils.postDelayed(() -> {
            this.checkClipboardSearch();
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void handleBackPress() {
        long millis = System.currentTimeMillis();
        // A second press within 3000 ms finishes the activity. From a first press at 10000 ms, a
        // press at 12000 (2000 later) exits, while a press at 14000 (4000 later) only shows the
        // toast again and restarts the window.
        if (millis - lastBackPressTime > 3000) {
            lastBackPressTime = millis;
            UiUtils.showToast(R.string.click_to_exit);
        } else {
            finish();
        }
    }


    private void initTabs() {
        // Indexes all three arrays by tabTitles.length, so the icon arrays must be at least as
        // long as the titles.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new HomeTabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the page changes by swiping or by setCurrentItem.
        tab.setCurrentTab(position);
        llSearchHint.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Public entry that opens the search page and resets it to its tips; searchFragment must
     * already exist, so it is usable only after login success.
     */
    public void showSearchTab() {
        pager.setCurrentItem(1);
        searchFragment.reset();
    }

    @Override
    public void onLoginSuccess(LoginResp loginResp) {
        // Stored before the fragments are built, so they and the checks below can read the
        // logged-in user.
        UserSession.setLoginUser(loginResp);
        Logger.log("Uid", loginResp.toString());

        fragments = new ArrayList<>();
        // Order gives page 0, 1 and 2, matching tabTitles; page 1 is the index that
        // checkClipboardSearch and onBackPressed treat as search.
        fragments.add(new FindFragment());
        searchFragment = new SearchFragment();
        fragments.add(searchFragment);
        fragments.add(new ServiceFragment());

        pagerAdapter = new HomePagerAdapter(fragments, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is current.
        pager.setOffscreenPageLimit(2);

        if (UserSession.getLoginUser() != null
                && UserSession.getLoginUser().getUser() != null
                && UserSession.getLoginUser().getUser().getBalance() > 200) {
            pager.setCurrentItem(0);
        } else {
            pager.setCurrentItem(0);
        }

        if (UserSession.getLoginUser() != null
                && UserSession.getLoginUser().getUser() != null
                && UserSession.getLoginUser().getUser().isInputInvite()) {
            //弹框让用户填写邀请码
            try {
                // Any exception from showing the invite dialog is swallowed, so the search hint
                // setup below still runs.
                showBindInviterDialog();
            } catch (Exception ignored) {
            }
        }

        showSearchHintIfNeeded();
    }

    private void showBindInviterDialog() {
        BindInviterDialogFragment dialogFragment = new BindInviterDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), BindInviterDialogFragment.TAG);
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, matching the single permission requested with
        // code 100.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ThreadPools.getPool().execute(new CopySharePicTask());
                ThreadPools.getPool().execute(new CopyVoicePacketTask());
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(PacketList event) {
        llSearchHint.setVisibility(View.GONE);
    }

    /**
     * Static nested class, so it holds no activity reference; it gets resources through
     * UiUtils.getContext().
     */
    static class CopySharePicTask implements Runnable {

        @Override
        public void run() {
            InputStream inputStream = UiUtils.getContext().getResources().openRawResource(R.raw.share_pic);
            File file = new File(Constants.BASE_SHARE_PIC_PATH);
            // Any existing file is deleted first, then the raw resource is copied in 1024-byte
            // chunks until read returns -1.
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }

            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int read;
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
            } catch (IOException e) {
                // An IOException is only printed, so a failed copy can leave a partial file; both
                // streams are closed in the finally block either way.
                ThrowableExtension.printStackTrace(e);
            } finally {
                IoUtils.close(inputStream);
                IoUtils.close(outputStream);
            }
        }
    }

    /**
     * Same copy steps as CopySharePicTask, but for the voice packet resource and its own target
     * path.
     */
    static class CopyVoicePacketTask implements Runnable {

        @Override
        public void run() {
            InputStream inputStream = UiUtils.getContext().getResources().openRawResource(R.raw.share_voice_packet);
            File file = new File(Constants.BASE_VOICE_SHARE_PIC_PATH);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }

            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int read;
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                IoUtils.close(inputStream);
                IoUtils.close(outputStream);
            }
        }
    }

    /**
     * Non-static inner class so getPageTitle can read the activity's tabTitles.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public HomePagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position beyond tabTitles would throw, so the fragment list must not be longer
            // than the titles.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
