package ir.adad.client;

import org.json.JSONObject;

/**
 * Stand-in for the ad service's interstitial callbacks: the six methods the apps override.
 */
public interface InterstitialAdListener {
	void onAdLoaded();

	void onAdFailedToLoad();

	void onInterstitialAdDisplayed();

	void onInterstitialClosed();

	void onMessageReceive(JSONObject message);

	void onRemoveAdsRequested();
}
