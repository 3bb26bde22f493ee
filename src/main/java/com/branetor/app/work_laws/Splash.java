package com.branetor.app.work_laws;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Splash screen that requests an interstitial ad, shows it once it has loaded, and shows a toast on
 * load, on load failure, on close and on remove-ads requests.
 */
public class Splash extends ActionBarActivity {

	private Context Splash_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Splash_c = this;
		
		Adad.prepareInterstitialAd(mAdListener);
		// An ad that has not loaded yet is shown by the listener's onAdLoaded.
		Adad.showInterstitialAd(this);

	}

	private InterstitialAdListener mAdListener = new InterstitialAdListener() {

		@Override
		public void onAdLoaded() {
			// interstitial ad loaded successfully
			Toast.makeText(getApplicationContext(), "Interstitial Ad loaded",
					Toast.LENGTH_SHORT).show();
			Adad.showInterstitialAd(Splash.this);
		}

		@Override
		public void onAdFailedToLoad() {
			// interstitial ad has failed to load.
			Toast.makeText(getApplicationContext(),
					"Interstitial Ad failed to load", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onInterstitialAdDisplayed() {
			// interstitial ad will be opened.
		}

		@Override
		public void onInterstitialClosed() {
			// interstitial ad closed.
			Toast.makeText(getApplicationContext(), "Interstitial Ad closed",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onMessageReceive(JSONObject message) {
			// some message received from server.
		}

		@Override
		public void onRemoveAdsRequested() {
			// user clicked "remove ads" button in interstitial ad.
			Toast.makeText(getApplicationContext(),
					"User requested to remove interstitial ads from app",
					Toast.LENGTH_SHORT).show();
		}
	};
}
