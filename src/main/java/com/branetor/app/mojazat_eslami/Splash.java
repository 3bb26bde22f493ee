/*
 * Splash screen that shows the splash layout and asks the Adad library for an interstitial ad as
 * soon as it is created. onCreate registers mAdListener through prepareInterstitialAd and then
 * asks at once for the ad to be shown. The listener's load callback asks again, so the ad can
 * still appear if it was not ready at the first call.
 */
package com.branetor.app.mojazat_eslami;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

public class Splash extends ActionBarActivity
{
	private Context Splash_c;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		Splash_c = this;

		// Preparing with mAdListener first means onAdLoaded can retry the show once loading
		// finishes.
		Adad.prepareInterstitialAd(mAdListener);
		Adad.showInterstitialAd(Splash.this);
	}
	
	/**
	 * Each callback shows a short toast, and a loaded ad is shown. The display and message callbacks
	 * do nothing.
	 */
	private InterstitialAdListener mAdListener = new InterstitialAdListener() {
		@Override
		public void onAdLoaded() {
			Toast.makeText(getApplicationContext(), "Interstitial Ad loaded", Toast.LENGTH_SHORT).show();
			Adad.showInterstitialAd(Splash.this);
		}
		@Override
		public void onAdFailedToLoad() {
			Toast.makeText(getApplicationContext(), "Interstitial Ad failed to load", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onInterstitialAdDisplayed() {
		}

		@Override
		public void onInterstitialClosed() {
			Toast.makeText(getApplicationContext(), "Interstitial Ad closed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRemoveAdsRequested() {
			Toast.makeText(getApplicationContext(), "User requested to remove interstitial ads from app", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onMessageReceive(JSONObject message) {
		}
	};
}
