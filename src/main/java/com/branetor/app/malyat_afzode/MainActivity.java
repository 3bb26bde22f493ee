/*
 * Home screen of the app. It prepares the bundled database, styles the header, starts loading an
 * interstitial ad and fills a three-cell grid. Tapping a cell writes static fields on lawActivity
 * and opens the matching screen. It also publishes itself in the static main_c, which the list
 * screens later use to load their drawer fonts. The Back key returns to Splash instead of leaving
 * the app.
 */
package com.branetor.app.malyat_afzode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.branetor.app.malyat_afzode.search_mean.search_mean;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {
	/**
	 * Only onCreate sets this. favlistActivity and listActivity pass it to Fonts.return_font when
	 * their drawer opens, so it holds whatever this activity last stored.
	 */
	public static Context main_c;
	/**
	 * This is filled in onCreate and also used as the SharedPreferences file name.
	 */
	public static String Package_name = "";
	public static String Image_cache_dir = "nezam_senfi_cache";
	
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	SharedPreferences prefs = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This must run before the prefs lookup below, which uses the package name as its file
		// name.
		Package_name = this.getApplicationContext().getPackageName();
		Authentication Data_a = new Authentication(this);
	     
		// Any failure while rebuilding the database is swallowed, so the home screen still opens.
		// The list screens call createDataBase again and fail hard with an Error instead.
		try 
	        {
	            Data_a.createDataBase_Again();
	      	} 
	        catch (Exception ioe) 
	        {
	                
	        }
		
		prefs = getSharedPreferences(Package_name, Context.MODE_PRIVATE);

		Fonts font = new Fonts();

		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قوانین مالیات بر ارزش افزوده");
		header_tv_title.setTypeface(font.return_font(this));
		
		// Initialization comes before prepareInterstitialAd. mAdListener is already non-null here
		// because field initializers run when the object is constructed, before onCreate.
		Adad.initialize(getApplicationContext());
        Adad.prepareInterstitialAd(mAdListener);
		
		
		
		MainActivity.main_c = this;
		
		int laws_icon = R.drawable.top_right ;
		int fav_icon = R.drawable.fav_content ;
		int search_icon = R.drawable.search_content ;
		
		
		
		// The order of adding sets the grid positions that the click handler tests: 0 for laws, 1
		// for search and 2 for favourites.
		gridArray.add(new Item(laws_icon, "فهرست قوانین"));
		gridArray.add(new Item(search_icon, "جستجوی"));
		gridArray.add(new Item(fav_icon, "علاقه مندی ها"));
		
		
		gridView = (GridView) findViewById(R.id.gridView_Main);
		
		// onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once.
		// That means customGridAdapter is set before setAdapter below.
		runOnUiThread(new Runnable() 
        {
			public void run() 
			{
				customGridAdapter = new CustomGridViewAdapter(MainActivity.main_c, R.layout.grid_item, gridArray);
			}
		});
		
		gridView.setAdapter(customGridAdapter);		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		   public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
		   {
		    	// Each branch sets lawActivity's static group fields before starting a screen:
		    	// "1", "3" or "4". The search and favourites branches write them too, even though
		    	// they start other activities.
		    	if (position == 0)
		    	{
		    		lawActivity.group_id = "1";
		    		lawActivity.group_title = "فهرست قوانین";
		    		Intent i = new Intent(MainActivity.this, lawActivity.class);
		    		startActivity(i);
		    	}
		    	else if (position == 1)
		    	{
		    		lawActivity.group_id = "3";
		    		lawActivity.group_title = "جستجو";
		    		Intent i = new Intent(MainActivity.this, search_mean.class);
		    		startActivity(i);
		    	}
		    	else if (position == 2)
		    	{
		    		lawActivity.group_id = "4";
		    		lawActivity.group_title = "علاقه مندی ها";
		    		Intent i = new Intent(MainActivity.this, favlistActivity.class);
		    		startActivity(i);
		    	}
		    }
		});		
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// The default true means the very first resume flips the flag to false. commit writes it
		// synchronously.
		if (prefs.getBoolean("firstrun", true)) 
		{
		    prefs.edit().putBoolean("firstrun", false).commit();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back opens Splash and finishes this activity, so the home screen does not stay on the
		// back stack beneath it.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) 
        {            
           	Intent i = new Intent(MainActivity.this, Splash.class);
			startActivity(i);
			finish();
		    return true;
        }
        else
        return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) 
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	private InterstitialAdListener mAdListener = new InterstitialAdListener() 
	{
        @Override
        
        public void onAdLoaded() 
        {
             // The ad is shown as soon as it loads, using the application context. The other
             // callbacks do nothing.
             Adad.showInterstitialAd(getApplicationContext());
        }

        @Override
        public void onAdFailedToLoad() 
        {
        }

        @Override
        public void onInterstitialAdDisplayed() 
        {
             
        }

        @Override
        public void onInterstitialClosed() 
        {
        }
        
        @Override
        public void onRemoveAdsRequested() 
        {
        }

        @Override
        public void onMessageReceive(JSONObject message) 
        {
             
        }
   };	
	
}
