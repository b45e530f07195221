package com.soltetec.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;

import com.soltetec.coupon.app.AssistantApp;
import com.soltetec.coupon.net.RequestParams;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.utils.DateUtils;
import com.soltetec.coupon.utils.SpUtils;
import com.ta.utdid2.c.a.c;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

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

    /** J31: the UTDID store in second-timestamp mode keeps a value committed before the storage was mounted. */
    @Test
    public void utdidStoreKeepsCommittedValueWhenStorageMountsLater() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        c store = new c(RuntimeEnvironment.getApplication(), "utdid-test", "prefs", false, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        store.putString("k", "v");
        store.commit();
        assertEquals("v", store.getString("k"));
    }

    /** The s parameter of a signed request is the MD5 of "key&secret&sorted params"; the secret itself is not sent. */
    @Test
    public void signedRequestCarriesDigestNotSecret() throws Exception {
        SpUtils.putString("device_id", ANDROID_ID);
        Map<String, String> query = new RequestParams("key", "secret").getSignedParams();
        String plain = "key&secret&at=" + query.get("at") + "&t=" + query.get("t") + "&uuid=" + query.get("uuid");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes("utf-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), query.get("s"));
        assertFalse(query.toString().contains("secret"));
    }

    /** A time that doesn't match the source format converts to null, as parseDateTime's does. */
    @Test
    public void unmatchedTimeConvertsToNull() {
        assertNull(DateUtils.convertTimeZone("08:00", "yyyy-MM-dd HH:mm", "HH:mm"));
    }
}
