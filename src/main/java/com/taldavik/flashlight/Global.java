/*
 * Process-wide torch state shared by Main, WidgetApp and WidgetReceiver. It holds one Camera with
 * its Parameters, one flag per mode, and isRunCamera, which records whether the torch really lit.
 * startLight opens the camera; onLight and offLight switch the torch and set isRunCamera; runLight
 * toggles between the two. offLight releases the camera, so the next switch-on opens it again
 * through startLight. updateWidget redraws the home-screen widget from isRunCamera and attaches a
 * tap broadcast, which WidgetReceiver handles.
 */
package com.taldavik.flashlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.RemoteViews;

public class Global {
    /**
     * Set in Main.onCreate so WidgetReceiver can stop Main's modes before it toggles the light.
     */
    public static Main act = null;

    public static boolean isFlash = false;
    public static boolean isDisko = false;
    public static boolean isTouch = false;
    public static boolean isSound = false;

    /**
     * True only after the torch mode was set and preview started without an exception; the icons
     * and the widget image are drawn from it.
     */
    public static boolean isRunCamera = false;

    /**
     * Set by WidgetApp.onUpdate; Main refreshes the widget only while this is non-null.
     */
    public static AppWidgetProvider widget = null;

    private static Camera camera;
    private static Camera.Parameters parameters;

    /**
     * Opens the camera when none is open and the device reports a camera flash; otherwise, or
     * when another app holds the camera, camera stays null.
     */
    public static void startLight(Context context) {
        if (Global.camera == null) {
            boolean hasCameraFlash = context.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH);

            if (hasCameraFlash) {
                try {
                    Global.camera = Camera.open();
                    Global.parameters = Global.camera.getParameters();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void onLight(Context context) {
        if (Global.camera == null) {
            startLight(context);
        }

        // If startLight left camera or parameters null (no flash, or the camera is held
        // elsewhere), the resulting exception lands in the catch and isRunCamera becomes false.
        try {
            Global.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            Global.camera.setParameters(Global.parameters);
            Global.camera.startPreview();

            isRunCamera = true;

        } catch (Exception e) {
            isRunCamera = false;
        }
    }

    /**
     * Does nothing without an open camera; otherwise turns the torch off and releases the camera,
     * so other apps can open it and the next light opens it again.
     */
    public static void offLight() {
        if (Global.camera != null) {
            try {
                Global.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                Global.camera.setParameters(Global.parameters);
                Global.camera.stopPreview();

                isRunCamera = false;

            } catch (Exception e) {
                isRunCamera = false;
            }

            // Release runs even when switching the torch off threw, so the camera is never kept
            // open past this call.
            Global.camera.release();
            Global.camera = null;
            Global.parameters = null;
        }
    }

    /**
     * Toggles the torch from the recorded state. For example, with isRunCamera false the flag
     * flips to true and onLight runs; if onLight fails, it resets the flag to false, so the flag
     * always ends at the real outcome.
     */
    public static void runLight(Context context) {
        if (Global.camera == null) {
            Global.startLight(context);
        }

        // The flag is flipped before the call decides the branch, and onLight or offLight then
        // overwrites it with the actual result.
        isRunCamera = !isRunCamera;
        if (isRunCamera) {
            Global.onLight(context);

        } else {
            Global.offLight();
        }
    }

    public static void updateWidget(Context context) {

        RemoteViews actionView =
                new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        if (isRunCamera) {
            actionView.setImageViewResource(R.id.imageWidget, R.drawable.lamp_1);

        } else {
            actionView.setImageViewResource(R.id.imageWidget, R.drawable.lamp_0);
        }

        // Tapping the widget sends the Const.widgetAction broadcast rather than opening an
        // activity.
        actionView.setOnClickPendingIntent(R.id.imageWidget,
                buildButtonPendingIntent(context));

        pushWidgetUpdate(context.getApplicationContext(), actionView);
    }

    private static PendingIntent buildButtonPendingIntent(Context context) {

        Intent intent = new Intent();
        intent.setAction(Const.widgetAction);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every refresh
        // instead of piling up new ones.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void pushWidgetUpdate(Context context,
                                         RemoteViews remoteViews) {

        // Targeting the provider class updates every placed instance of the widget with the same
        // views.
        ComponentName myWidget =
                new ComponentName(context, WidgetApp.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }
}
