package com.mhm.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArbInternet {

    /**
     * Rating and sharing both build the store page from this one place, so they always point at
     * the same package.
     */
    private static String storeLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    /**
     * Opens this package's store page.
     */
    public static void reatingApp(Activity activity) {
        // Throws ActivityNotFoundException when no app can view the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
    }

    /**
     * Offers the store link to any app that takes shared text.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        // A chooser with a null title still resolves, even if only one app takes text.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
