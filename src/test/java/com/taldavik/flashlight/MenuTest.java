/*
 * Drives Main's options menu, about dialog and back key, and the ArcGlobal page helpers, checking
 * each result through the intents Robolectric records rather than by opening anything. Each test
 * gets a fresh Main, set up after AppTest has cleared the shared static state.
 */
package com.taldavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taldavik.arcstandard.ArcGlobal;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    private Main main;

    @Before
    public void startMain() {
        main = Robolectric.setupActivity(Main.class);
    }

    /**
     * Pops the oldest intent Main has started, so each call consumes one in start order; fails if
     * the action differs and returns the data URI for comparison.
     */
    private String started(String action) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aboutShowsVersionAndOpensWebAndMail() {
        shadowOf(main).clickMenuItem(R.id.action_about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version line is expected to carry the manifest's versionName, 1.0.
        assertEquals("Version: 1.0",
                ((TextView) dialog.findViewById(R.id.textVersion)).getText().toString());

        dialog.findViewById(R.id.textWeb).performClick();
        assertEquals("http://www.example.com/", started(Intent.ACTION_VIEW));
        dialog.findViewById(R.id.textEmail).performClick();
        assertEquals("mailto:info@example.com", started(Intent.ACTION_VIEW));

        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensStorePageAndShareSendsStoreLink() {
        // The expected link ends with this app's package id, in the form ArbInternet builds from
        // getPackageName.
        String store = "https://play.google.com/store/apps/details?id=com.taldavik.flashlight";
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(store, started(Intent.ACTION_VIEW));

        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser wraps the send intent under EXTRA_INTENT, so type and text are read from
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());

        // idleFor moves the looper clock three seconds on, past the two-second window, so this
        // press warns again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // This press follows at once, inside the window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void arcGlobalOpensItsPages() {
        ArcGlobal.openPublicity(main);
        assertEquals("http://www.app-vendor.example/?id=com.taldavik.flashlight",
                started(Intent.ACTION_VIEW));

        ArcGlobal.openMoreApp(main);
        assertTrue(started(Intent.ACTION_VIEW).contains("developer?id=Sample-Developer"));
    }
}
