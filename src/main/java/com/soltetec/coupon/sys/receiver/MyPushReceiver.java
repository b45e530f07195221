/*
 * Turns a push broadcast into a system notification that opens SplashActivity. onReceive reads a
 * serialized PushMessage from the intent. showNotification then builds a launch intent carrying a
 * flag plus the broadcast's whole extras bundle, wraps it in a PendingIntent and posts the
 * notification.
 */
package com.soltetec.coupon.sys.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.soltetec.coupon.R;
import com.soltetec.coupon.model.domain.PushMessage;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.utils.UiUtils;

import java.util.Random;

public class MyPushReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_FLAG_KEY = "notification_flag";
    public static final String NOTIFICATION_EXTRA_KEY = "notification_extra";
    public static final String PUSH_MESSAGE_KEY = "push_message";

    private PushMessage pushMessage;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == intent.getExtras()) {
            return;
        }
        pushMessage = (PushMessage) intent.getSerializableExtra(PUSH_MESSAGE_KEY);
        // Assumes a PushMessage is stored under PUSH_MESSAGE_KEY whenever the intent has extras;
        // its description becomes the ticker text.
        showNotification(pushMessage.getDescription(), pushMessage.getTitle(), pushMessage.getContent(), SplashActivity.class, intent.getExtras());
    }

    private void showNotification(
            String ticker, String title, String content, Class activityClass, Bundle bundle) {
        NotificationManager nm = (NotificationManager) UiUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i = new Intent(UiUtils.getContext(), activityClass);
        i.putExtra(NOTIFICATION_FLAG_KEY, true);
        if (bundle != null) {
            i.putExtra(NOTIFICATION_EXTRA_KEY, bundle);
        }
        // NEW_TASK is needed because the activity is started from an application context, not from
        // an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // A request code from 0 to 999 keeps PendingIntents from different pushes apart, while
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one that shares its code.
        int rid = new Random().nextInt(1000);
        PendingIntent pi = PendingIntent.getActivity(UiUtils.getContext(), rid, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(UiUtils.getContext());
        builder.setSmallIcon(R.mipmap.ic_launcher)
            .setTicker(ticker)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pi)
            .setAutoCancel(true);

        // The notification id is always 0, so each new push replaces the one already shown.
        nm.notify(0, builder.build());
    }
}
