/*
 * Exercises JBInterceptor.interceptUri under Robolectric. Each test builds a fresh Activity, hands
 * a URI to the shared singleton router, and reads back the intents the shadow activity recorded.
 * Returning true means the router claimed the link, and the recorded intent shows how it left the
 * app. Returning false with nothing started means the link stays with the page.
 */
package com.lanlarex.jbInterceptor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links that leave the app: phone, mail and other apps' schemes; links the router leaves to the page. */
@RunWith(RobolectricTestRunner.class)
public class SystemLinkTest {

    @Test
    public void phoneMailAndOtherAppsLeaveTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The phone permission is granted, yet ACTION_DIAL is expected below, so this pins that a
        // phone link opens the dialer rather than placing the call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        JBInterceptor router = JBInterceptor.getInstance();

        assertTrue(router.interceptUri(activity, "tel:+86 10 6552 9988"));
        // Runs the tasks queued on the main looper before reading started activities, so a dial
        // intent started from a posted task is still seen.
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));

        assertTrue(router.interceptUri(activity, "mailto:desk@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        assertTrue(router.interceptUri(activity, "weixin://dl/scan"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void aMailLinkOnAPhoneWithoutAMailApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity resolves. The router must still return true, and nothing is
        // recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(JBInterceptor.getInstance().interceptUri(activity, "mailto:desk@example.com"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnsupportedWebLinkIsLeftToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses the overload with a trailing 0. Returning false tells the caller to let the
        // page handle the link itself.
        assertFalse(JBInterceptor.getInstance().interceptUri(activity, "https://example.com/a", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
