/*
 * Handles the widget's tap broadcast: stops Main's running modes when Main exists, toggles the
 * torch, then redraws the widget.
 */
package com.taldavik.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Const.widgetAction)) {
			
				if(Global.act != null) {
					Global.act.offAll();
				}

				Global.runLight(context);
				Global.updateWidget(context);
			}
		}
}
