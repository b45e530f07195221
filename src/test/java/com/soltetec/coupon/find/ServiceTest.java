/*
 * Exercises the Service tab. The account and service WeChat texts are built from the server's user
 * and meta data, and each copy link puts its value on the clipboard. Copying the WeChat id opens a
 * dialog whose positive button shows a not-installed toast, until a package with WeChat's name is
 * installed in the shadow package manager; then the same tap starts an activity in that package.
 * The user guide link opens WebViewActivity.
 */
package com.soltetec.coupon.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.ui.service.ServiceFragment;
import com.soltetec.coupon.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends TabsTest {

    /** J21: account and service WeChat id shown and copied; WeChat opened when installed, else a message; user guide. */
    @Test
    public void serviceTabCopiesAndOpensWeChat() {
        startApp();
        selectTab(2);
        View page = tab(ServiceFragment.class).getView();
        Object account = server.user(uid).get("account");
        Object weixin = server.meta().get("serviceWeixin");
        assertEquals("您的账号是: " + account, text(page, R.id.tv_account));
        assertEquals("我的微信号是：" + weixin, text(page, R.id.tv_wx_account));
        // The clipboard is read after each copy tap to check what the tap put there.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        click(page.findViewById(R.id.tv_copy_account));
        assertEquals(account, clipboard.getText().toString());

        click(page.findViewById(R.id.tv_copy_wx));
        assertEquals(weixin, clipboard.getText().toString());
        // The positive button of the dialog shown after copying tries to open WeChat; with no such
        // package installed, it gives the toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());

        // A minimal PackageInfo with the same package name in its applicationInfo is enough for
        // the package manager to report it as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(home.getPackageManager()).installPackage(weChat);
        click(page.findViewById(R.id.tv_copy_wx));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Now the same dialog button starts an activity in the installed package instead of
        // showing the toast.
        assertEquals("com.tencent.mm", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());

        click(page.findViewById(R.id.tv_user_guide));
        assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the text of the TextView with this id on the page.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
