/*
 * Checks Main's starting state: all four mode icons off, one banner in the ads layout, and the ad
 * unit ids TypeApp picks for normal and debuggable builds.
 */
package com.taldavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void mainStartsWithModesOffAndAdBanner() {
        Main main = Robolectric.setupActivity(Main.class);

        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));
        assertEquals(R.drawable.disko_0, icon(main, R.id.imageDisko));
        assertEquals(R.drawable.sound_0, icon(main, R.id.imageSound));
        assertEquals(R.drawable.touch_0, icon(main, R.id.imageTouch));

        ViewGroup ads = main.findViewById(R.id.layoutADS);
        // Exactly one child is expected: the banner showing Ad.
        assertEquals(1, ads.getChildCount());
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
        // These are the ids TypeApp holds when the app is not debuggable.
        assertEquals("ADMOB_BANNER_ID_3", TypeApp.adsID);
        assertEquals("ADMOB_INTERSTITIAL_ID_3", TypeApp.adsInterstitialID);
    }

    @Test
    public void debuggableBuildTakesTestAdIds() {
        Main main = Robolectric.setupActivity(Main.class);
        // The flag is set after Main started, so TypeApp is run again to pick ids for a debuggable
        // build.
        main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        TypeApp.StartTypeApp(main);

        assertTrue(TypeApp.adsID.startsWith("ca-app-pub-3940256099942544/"));
        assertTrue(TypeApp.adsInterstitialID.startsWith("ca-app-pub-3940256099942544/"));
    }
}
