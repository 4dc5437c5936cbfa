package com.mhm.arblanguage;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base activity: start-up hooks for subclasses, back twice to leave, and the ads.
 */
public class ArbLangActivity extends Activity {

    /**
     * When set, the first back press only warns; a second one within two seconds leaves.
     */
    public boolean IsDoubleClose = false;

    private static final long doubleCloseTime = 2000;
    private long lastBackTime = 0;

    private InterstitialAd interstitial = null;

    /**
     * Subclass hooks that do nothing by default. openConnection answers true unless a subclass
     * overrides it.
     */
    public void startSetting() {
    }

    public void reloadLanguage() {
    }

    public boolean openConnection() {
        return true;
    }

    public void showProgram() {
    }

    @Override
    public void onBackPressed() {
        long now = SystemClock.uptimeMillis();

        // A zero lastBackTime means no warning has been given yet. Example: presses at 1000 and
        // 2500 ms leave, but presses at 1000 and 3500 ms only warn twice.
        if (IsDoubleClose && (lastBackTime == 0 || now - lastBackTime > doubleCloseTime)) {
            lastBackTime = now;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts a banner into the layout with id layoutID; isShow false keeps it hidden.
     */
    public void startAdmob(String adsID, int layoutID, boolean isShow) {
        // layoutID must name a ViewGroup in the content view that is already set. A missing id
        // throws a NullPointerException; another view type throws a ClassCastException.
        AdView adView = new AdView(this);
        adView.setAdUnitId(adsID);
        adView.setVisibility(isShow ? AdView.VISIBLE : AdView.GONE);

        ((ViewGroup) findViewById(layoutID)).addView(adView);
        adView.loadAd();
    }

    /**
     * Prepares an interstitial; isShow shows it as soon as it is prepared.
     */
    public void startAdmobInterstitial(String adsID, boolean isShow) {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adsID);
        interstitial.loadAd();

        if (isShow) {
            showAdmobDialog();
        }
    }

    /**
     * Shows the interstitial only when one has an ad ready.
     */
    public void showAdmobDialog() {
        // interstitial stays null until startAdmobInterstitial runs, so an earlier call does
        // nothing.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
