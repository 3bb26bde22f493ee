/*
 * Launch screen that shows the splash layout and drives an interstitial ad. Its listener reports
 * load, failure, close and remove-ads events as short toasts. MainActivity's Back key sends the
 * user here.
 */
package com.branetor.app.malyat_afzode;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Splash screen that requests an interstitial ad, tries to show it straight away and shows it once
 * it has loaded.
 */
public class Splash extends ActionBarActivity 
{
	
	private Context Splash_c;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		
		Splash_c = this ;
		
		Adad.prepareInterstitialAd(mAdListener);
		// This call runs straight after the request, so the ad may not be ready yet. The
		// onAdLoaded callback covers that case.
		Adad.showInterstitialAd(this);
	}
	/**
	 * Field initializers run at construction, so this listener exists before onCreate passes it to
	 * prepareInterstitialAd.
	 */
	private InterstitialAdListener mAdListener = new InterstitialAdListener() 
	{
         @Override
         public void onAdLoaded() 
         {
             Toast.makeText(getApplicationContext(), "Interstitial Ad loaded",Toast.LENGTH_SHORT).show();
             // The ad is shown with the activity itself, while the toasts use the application
             // context.
             Adad.showInterstitialAd(Splash.this);
         }

         @Override
         public void onAdFailedToLoad() 
         {
              Toast.makeText(getApplicationContext(), "Interstitial Ad failed to load",Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onInterstitialAdDisplayed() 
         {
              
         }

         @Override
         public void onInterstitialClosed() 
         {
              Toast.makeText(getApplicationContext(), "Interstitial Ad closed",Toast.LENGTH_SHORT).show();
         }
         
         @Override
         public void onRemoveAdsRequested() 
         {
                Toast.makeText(getApplicationContext(), "User requested to remove interstitial ads from app",
                               Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onMessageReceive(JSONObject message) 
         {
              
         }
    };
}
