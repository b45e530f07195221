package com.soltetec.coupon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.soltetec.coupon.app.AssistantApp;
import com.soltetec.coupon.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartUpTest extends AppTest {

    /** J31: the app's own manifest names AssistantApp, whose onCreate runs the SDK start-up. */
    @Test
    public void appStartsAndSplashInflates() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AssistantApp);
        assertNotNull(AssistantApp.getMainHandler());
        assertTrue(AssistantApp.getMainThread() == Thread.currentThread());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
    }
}
