/*
 * Chooses the AdMob banner and interstitial unit IDs by matching the activity's package name
 * against four known names. A package that matches none of them keeps the current values, which
 * start empty. When ArbSecurity reports a developer device, a separate fixed pair replaces
 * whatever was chosen. Main calls this before showProgram passes the IDs on.
 */
package com.taldavik.flashlight;

import android.app.Activity;

import com.mhm.arbstandard.ArbSecurity;

public class TypeApp {

	public enum TypeCalculator {
		Professional,
		Classic,
		Scientific
	}
	
	/** AdMob
	 */
	public static String adsID = "";
	public static String adsInterstitialID = "";
	
	public static void StartTypeApp(Activity activity) {
		if (activity.getPackageName().equals("com.goldenaccount.superlight")) 
		  { 
			adsID = "ADMOB_BANNER_ID_1";
    		adsInterstitialID = "ADMOB_INTERSTITIAL_ID_1";
		  }
		else
		if (activity.getPackageName().equals("com.goldenaccount.candlelight")) 
	  	  { 
			adsID = "ADMOB_BANNER_ID_2";
    		adsInterstitialID = "ADMOB_INTERSTITIAL_ID_2";
		  }
		else
		if (activity.getPackageName().equals("com.taldavik.flashlight")) 
		  { 
			adsID = "ADMOB_BANNER_ID_3";
    		adsInterstitialID = "ADMOB_INTERSTITIAL_ID_3";
		  }
		else
		if (activity.getPackageName().equals("com.bronzesoft.candlelight")) 
		  { 
			adsID = "ADMOB_BANNER_ID_4";
    		adsInterstitialID = "ADMOB_INTERSTITIAL_ID_4";
		  }
		
		
		// This check runs after the package match, so on a developer device it always overrides
		// the chosen IDs.
		if (ArbSecurity.isDeveloper(activity)) 
			{ 
			  adsID = "ca-app-pub-3940256099942544/6300978111";
			  adsInterstitialID = "ca-app-pub-3940256099942544/1033173712";
			}
	}
		    
}
