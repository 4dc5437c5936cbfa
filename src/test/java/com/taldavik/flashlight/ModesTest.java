/*
 * Exercises the four light modes through Main's buttons, reading the torch from the shadow camera
 * and each button's icon after every tap. Most tests first declare a camera flash so the app can
 * open the torch; timed modes are waited on in real time so Main's timers fire before the looper
 * runs what they posted.
 */
package com.taldavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

public class ModesTest extends AppTest {

    @Test
    public void steadyLightTogglesAndFinishSwitchesItOff() throws Exception {
        cameraFeature();
        Main main = Robolectric.setupActivity(Main.class);

        tap(main, R.id.imageFlash);
        assertTrue(torch());
        assertEquals(R.drawable.lamp_1, icon(main, R.id.imageFlash));

        tap(main, R.id.imageFlash);
        assertFalse(torch());
        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));

        tap(main, R.id.imageFlash);
        // Taken before finish so the camera can still be checked for release afterward.
        Camera camera = camera();
        main.finish();
        assertFalse(torch());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));
    }

    /**
     * No flash feature is declared here, so the tap must leave the camera unused and the icon off.
     */
    @Test
    public void steadyLightStaysOffWithoutCamera() throws Exception {
        Main main = Robolectric.setupActivity(Main.class);

        tap(main, R.id.imageFlash);

        assertFalse(Global.isRunCamera);
        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));
    }

    @Test
    public void discoTogglesEachSecondUntilTappedAgain() throws Exception {
        cameraFeature();
        Main main = Robolectric.setupActivity(Main.class);

        tap(main, R.id.imageDisko);
        assertTrue(torch());
        assertEquals(R.drawable.disko_1, icon(main, R.id.imageDisko));

        // 1300 ms passes the first one-second tick with margin, so the torch has flipped off by
        // then.
        waitTimers(1300);
        assertFalse(torch());

        tap(main, R.id.imageDisko);
        waitTimers(1300);
        assertFalse(Global.isDisko);
        assertFalse(torch());
        assertEquals(R.drawable.disko_0, icon(main, R.id.imageDisko));
    }

    /**
     * Fills every requested chunk with one constant value and reports the full size as read, so
     * each read the app makes sees the same level.
     */
    private static ShadowAudioRecord.AudioRecordSource samples(final short value) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                java.util.Arrays.fill(audioData, offset, offset + size, value);
                return size;
            }
        };
    }

    @Test
    public void soundTogglesOnLoudSamplesOnly() throws Exception {
        cameraFeature();
        Main main = Robolectric.setupActivity(Main.class);
        // Steady light is on first so the test can see sound mode turn it off.
        tap(main, R.id.imageFlash);
        ShadowAudioRecord.setSource(samples((short) 14000));

        tap(main, R.id.imageSound);
        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));
        assertEquals(R.drawable.sound_1, icon(main, R.id.imageSound));
        waitTimers(300);
        assertFalse(torch());

        // 14000 must stay dark and -20000 must light the torch, so a negative level of that size
        // is expected to count as loud.
        ShadowAudioRecord.setSource(samples((short) -20000));
        waitTimers(300);
        assertTrue(torch());

        tap(main, R.id.imageSound);
        assertFalse(Global.isSound);
        assertFalse(torch());
        assertEquals(R.drawable.sound_0, icon(main, R.id.imageSound));
    }

    @Test
    public void touchLightsForFiveSeconds() throws Exception {
        cameraFeature();
        Main main = Robolectric.setupActivity(Main.class);
        tap(main, R.id.imageFlash);

        tap(main, R.id.imageTouch);
        // Starting touch mode is expected to end steady light while lighting the torch itself.
        assertFalse(Global.isFlash);
        assertEquals(R.drawable.lamp_0, icon(main, R.id.imageFlash));
        assertTrue(torch());
        assertEquals(R.drawable.touch_1, icon(main, R.id.imageTouch));

        // Still lit at 4 s; by 5.3 s, past the five-second run, torch and icon are off.
        waitTimers(4000);
        assertTrue(torch());
        waitTimers(1300);
        assertFalse(torch());
        assertEquals(R.drawable.touch_0, icon(main, R.id.imageTouch));
    }
}
