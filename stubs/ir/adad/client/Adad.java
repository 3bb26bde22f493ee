package ir.adad.client;

import android.content.Context;

/**
 * Stand-in for the interstitial ad service. There is no ad network here: preparing an ad reports
 * that it failed to load, and showing one shows nothing, since nothing was loaded.
 */
public class Adad {
	public static void initialize(Context context) {
	}

	public static void prepareInterstitialAd(InterstitialAdListener listener) {
		// Fails at once, unlike the real service, which fetches ads.
		listener.onAdFailedToLoad();
	}

	public static void showInterstitialAd(Context context) {
	}
}
