/*
 * Checks the home-screen widget: a click on it toggles the torch and stops Main's running mode,
 * unknown broadcasts are ignored, and Main redraws a widget already placed. ProviderUpdates makes
 * provider-wide updates reach the created widgets so their lamp icon can be read.
 */
package com.taldavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Config(shadows = WidgetTest.ProviderUpdates.class)
public class WidgetTest extends AppTest {

    /** Robolectric drops updates sent by provider; this hands them to the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up every widget id created for that provider and sends the views to each of
            // them.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets =
            shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Reads which drawable resource the widget's lamp image was built from.
     */
    private int lamp(int widgetId) {
        ImageView image = widgets.getViewFor(widgetId).findViewById(R.id.imageWidget);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetClickTogglesTorchAndStopsMainsMode() throws Exception {
        cameraFeature();
        int widgetId = widgets.createWidget(WidgetApp.class, R.layout.widget_layout);
        assertEquals(R.drawable.lamp_0, lamp(widgetId));

        Main main = Robolectric.setupActivity(Main.class);
        // Sound mode is started first so the widget click can be seen to stop it.
        tap(main, R.id.imageSound);

        widgets.getViewFor(widgetId).findViewById(R.id.imageWidget).performClick();
        // Runs what the click posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Global.isSound);
        assertEquals(R.drawable.sound_0, icon(main, R.id.imageSound));
        assertTrue(torch());
        assertEquals(R.drawable.lamp_1, lamp(widgetId));
    }

    @Test
    public void otherActionChangesNothing() throws Exception {
        cameraFeature();

        // An action the receiver does not handle must neither open the camera nor mark it running.
        new WidgetReceiver().onReceive(context, new Intent("other.action"));

        assertNull(camera());
        assertFalse(Global.isRunCamera);
    }

    @Test
    public void mainRedrawsWidgetOnceWidgetAppHasRun() throws Exception {
        cameraFeature();
        // The widget is placed before Main starts, so Main's flash tap must redraw it to lamp_1.
        int widgetId = widgets.createWidget(WidgetApp.class, R.layout.widget_layout);
        Main main = Robolectric.setupActivity(Main.class);

        tap(main, R.id.imageFlash);

        assertEquals(R.drawable.lamp_1, lamp(widgetId));
    }
}
