/*
 * Static helpers that launch ACTION_VIEW intents from an activity. One opens a vendor page whose
 * query carries this app's package name; the other opens the developer's page on the Play Store.
 */
package com.taldavik.arcstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArcGlobal {

    public static void openPublicity(Activity activity) {
        // Appending getPackageName() lets one helper serve every build variant, each of which
        // reports its own id.
        Intent myIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-vendor.example/?id=" + activity.getPackageName()));
        activity.startActivity(myIntent);
    }

    /**
     * Throws ActivityNotFoundException if no app handles the view intent; startActivity is not
     * guarded.
     */
    public static void openMoreApp(Activity activity) {
        Intent myIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample-Developer"));
        activity.startActivity(myIntent);
    }

}
