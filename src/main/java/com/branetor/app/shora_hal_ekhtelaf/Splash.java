package com.branetor.app.shora_hal_ekhtelaf;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Shows the splash layout and requests an interstitial, which is shown once it has loaded. Load,
 * failure, close and remove-ads events each show a toast.
 */
public class Splash extends ActionBarActivity {
    private Context Splash_c;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Splash_c = this;

        // The show request right after prepare finds no ad yet; onAdLoaded shows it once loaded.
        Adad.prepareInterstitialAd(mAdListener);
        Adad.showInterstitialAd(this);
    }

    /**
     * This is a field initializer, so the listener exists before onCreate passes it to Adad.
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
        public void onMessageReceive(JSONObject message) {
        }
        @Override
        public void onRemoveAdsRequested() {
            Toast.makeText(getApplicationContext(), "User requested to remove interstitial ads from app", Toast.LENGTH_SHORT).show();
        }
    };


}
