package com.branetor.app.sabte_sherkat;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Splash screen that asks for an interstitial ad on start and shows it once it has loaded. Nothing
 * here moves on to another screen, so closing the ad leaves the user on this layout.
 */
public class Splash extends ActionBarActivity {

	private Context Splash_c;

	@Override	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Splash_c = this;
        
 	
		// The listener is handed over by prepare before the show call, so the load, failure and
		// close callbacks below reach it as toasts, and a loaded ad is shown from onAdLoaded.
		Adad.prepareInterstitialAd(mAdListener);
		Adad.showInterstitialAd(this);
	}
	
	private InterstitialAdListener mAdListener = new InterstitialAdListener() {

		@Override
		public void onMessageReceive(JSONObject arg0) {
			// Do nothing
		}

		@Override
		public void onInterstitialAdDisplayed() {
		}

		@Override
		public void onInterstitialClosed() {
			Toast.makeText(getApplicationContext(),"Interstitial Ad closed",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRemoveAdsRequested() {
			Toast.makeText(getApplicationContext(),"User requested to remove interstitial ads from app",Toast.LENGTH_SHORT).show();	
		}

		@Override
		public void onAdLoaded() {
			Toast.makeText(getApplicationContext(),"Interstitial Ad loaded",Toast.LENGTH_SHORT).show();
			Adad.showInterstitialAd(Splash.this);
		}

		@Override
		public void onAdFailedToLoad() {
			Toast.makeText(getApplicationContext(),"Interstitial Ad failed to load",Toast.LENGTH_SHORT).show();
		}
	}; 




}
