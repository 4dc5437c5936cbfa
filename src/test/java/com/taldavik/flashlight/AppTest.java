package com.taldavik.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Resets the app's static state, which outlives each test, and reads the torch and the icons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Global's and Setting's fields are static and outlive an activity, so each test clears what
     * an earlier one left.
     */
    @Before
    public void resetApp() throws Exception {
        Global.isFlash = Global.isDisko = Global.isTouch = Global.isSound = false;
        Global.isRunCamera = false;
        Global.act = null;
        Global.widget = null;
        // camera is private, hence reflection; the null first argument targets the static field.
        cameraField().set(null, null);
        Setting.indexLang = 0;
        Setting.sizeFont = 6;
    }

    /**
     * Without this feature Main finds no flash. Tests call it before starting Main.
     */
    static void cameraFeature() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    private static Field cameraField() throws Exception {
        Field field = Global.class.getDeclaredField("camera");
        field.setAccessible(true);
        return field;
    }

    static Camera camera() throws Exception {
        return (Camera) cameraField().get(null);
    }

    /** The torch is lit: the camera is in torch mode and previewing. */
    static boolean torch() throws Exception {
        Camera camera = camera();
        // A camera that is open but not previewing, or not in torch mode, does not count as lit.
        return camera != null && shadowOf(camera).isPreviewing()
                && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    static int icon(Main main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void tap(Main main, int id) {
        main.findViewById(id).performClick();
        // Click handlers may post work to the main looper; idling runs it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Main's real timers fire, then runs what they posted to the main looper. */
    static void waitTimers(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
