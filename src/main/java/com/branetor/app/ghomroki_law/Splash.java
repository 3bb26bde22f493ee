package com.branetor.app.ghomroki_law;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Launch screen. It requests an interstitial, tries to show it right away and shows it once it has
 * loaded. Its listener reports ad events as toasts, and nothing here moves on to MainActivity.
 */
public class Splash extends ActionBarActivity {
	private Context Splash_c;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Splash_c = this;
		// The listener is registered before the show call so that load and close events reach it.
		Adad.prepareInterstitialAd(mAdListener);
		Adad.showInterstitialAd(this);
	}


	private InterstitialAdListener mAdListener = new InterstitialAdListener() {

		@Override
		public void onAdLoaded() {
			Toast.makeText(Splash.this.getApplicationContext(), "Interstitial Ad loaded",Toast.LENGTH_SHORT).show();
			Adad.showInterstitialAd(Splash.this);
		}

		@Override
		public void onAdFailedToLoad() {
			Toast.makeText(Splash.this.getApplicationContext(), "Interstitial Ad failed to load",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRemoveAdsRequested() {
			Toast.makeText(Splash.this.getApplicationContext(),"User requested to remove interstitial ads from app",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onInterstitialAdDisplayed() {
		}

		@Override
		public void onInterstitialClosed() {
			Toast.makeText(Splash.this.getApplicationContext(),"Interstitial Ad closed",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onMessageReceive(JSONObject arg0) {
			
		}
	};

}
