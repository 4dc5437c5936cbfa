/*
 * Home-screen widget provider; each update records it in Global.widget, so Main starts refreshing
 * it, then redraws it.
 */
package com.taldavik.flashlight;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class WidgetApp extends AppWidgetProvider {
	
    @Override
    public void onUpdate(Context context, 
    		             AppWidgetManager appWidgetManager, 
    		             int[] appWidgetIds) {

    	Global.widget = this;
    	Global.updateWidget(context);    	
    }
    
}
