/*
 * Broadcast action shared by the widget's tap PendingIntent and WidgetReceiver.
 */
package com.taldavik.flashlight;

public class Const {

    public static final String widgetAction = "com.goldenaccount.superlight.update";
}
