/*
 * Home screen: on creation it calls the database helper's createDataBase_Again, sets the header
 * font from Fonts, starts an interstitial ad request and fills a grid with eight tiles. A tap on a
 * tile writes a group id and title into lawActivity's static fields and then opens lawActivity,
 * search_mean or favlistActivity, so those static fields are how the choice reaches the next
 * screen. The static main_c keeps this activity as a context that the list screens use for their
 * drawer fonts. Back returns to the splash screen instead of closing.
 */
package com.branetor.app.work_laws;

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

import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;
import com.branetor.app.work_laws.law.lawActivity;
import com.branetor.app.work_laws.search_mean.search_mean;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {
	/**
	 * Null until onCreate runs, then this activity; favlistActivity and listActivity read it when
	 * their drawer opens.
	 */
	public static Context main_c;
	/**
	 * Filled from the application context in onCreate and then used as the SharedPreferences file
	 * name.
	 */
	public static String Package_name = "";
	public static String Image_cache_dir = "work_laws_cache";
	GridView gridView;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	SharedPreferences prefs = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Package_name = getApplicationContext().getPackageName();
		Authentication Data_a = new Authentication(this);
		// Any exception from createDataBase_Again is caught and dropped, so startup goes on
		// whatever it throws.
		try {
			Data_a.createDataBase_Again();
		} catch (Exception e) {
			
		}
		
		prefs = getSharedPreferences(Package_name, MODE_PRIVATE);
		

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون کار");
		header_tv_title.setTypeface(font.return_font(this));
		Adad.initialize(getApplicationContext());
		// mAdListener is a field initializer, so it already exists here; its onAdLoaded shows the
		// ad as soon as it has loaded.
		Adad.prepareInterstitialAd(mAdListener);
		main_c = this;
		int laws_icon = R.drawable.top_right;
		int misc_rules_icon = R.drawable.top_right;
		int procedure_icon = R.drawable.top_right;
		int reward_icon = R.drawable.reward;
		int contract_icon = R.drawable.contract;
		int offices_icon = R.drawable.top_right;
		int fav_content = R.drawable.fav_content;
		int search_content = R.drawable.search_content;
		
		// Tile order fixes the click positions: index 0 to 7 in this list must match the branches
		// in the grid's click listener below.
		gridArray.add(new Item(laws_icon, "فهرست قوانین"));
		gridArray.add(new Item(misc_rules_icon, "مقررات متفرقه"));
		gridArray.add(new Item(procedure_icon, "آئین دادرسی کار "));
		gridArray.add(new Item(reward_icon, "عیدی و پاداش"));
		gridArray.add(new Item(contract_icon, " قرارداد کار"));
		gridArray.add(new Item(offices_icon, "نشانی ادارات کار تهران"));
		gridArray.add(new Item(search_content, "جستجوی"));
		gridArray.add(new Item(fav_content, "علاقه مندی ها"));
		
		

		gridView = (GridView) findViewById(R.id.gridView_Main);
		// onCreate already runs on the UI thread, so runOnUiThread runs this at once and
		// customGridAdapter is set before setAdapter below reads it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customGridAdapter = new CustomGridViewAdapter(main_c,
						R.layout.grid_item, gridArray);

			}
		});

		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Positions 0 to 5 open lawActivity with group ids 1 to 6; the static fields are
				// written before startActivity because the intent carries no extras.
				if (position == 0) {
					lawActivity.group_id = "1";
					lawActivity.group_title = "فهرست قوانین";
					Intent i = new Intent(MainActivity.this, lawActivity.class);
					startActivity(i);}else 
				if (position == 1) {
					lawActivity.group_id = "2";
					lawActivity.group_title = "مقررات متفرقه";
					Intent i = new Intent(MainActivity.this, lawActivity.class);
					startActivity(i);
				}else if (position == 2) {
					lawActivity.group_id = "3";
					lawActivity.group_title = "آئین دادرسی کار ";
					Intent i = new Intent(MainActivity.this, lawActivity.class);
					startActivity(i);}else if (position == 3) {
						lawActivity.group_id = "4";
						lawActivity.group_title = "عیدی و پاداش";
						Intent i = new Intent(MainActivity.this, lawActivity.class);
						startActivity(i);}else if (position == 4) {
							lawActivity.group_id = "5";
							lawActivity.group_title = " قرارداد کار";
							Intent i = new Intent(MainActivity.this, lawActivity.class);
							startActivity(i);
					}else if (position == 5) {
								lawActivity.group_id = "6";
								lawActivity.group_title = "نشانی ادارات کار تهران";
								Intent i = new Intent(MainActivity.this, lawActivity.class);
								startActivity(i);
					}else if (position == 6) {
									lawActivity.group_id = "6";
									lawActivity.group_title = "جستجو";
									Intent i = new Intent(MainActivity.this, search_mean.class);
									startActivity(i);
					}else if (position == 7) {
								lawActivity.group_id = "7";
								lawActivity.group_title = "علاقه مندی ها";
								Intent i = new Intent(MainActivity.this, favlistActivity.class);
								startActivity(i);
					}
					
				
					
				

			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume the key is absent, so getBoolean returns the default true and false
		// is committed; later resumes find false and write nothing.
		if(prefs.getBoolean("firstrun", true)){
			 prefs.edit().putBoolean("firstrun", false).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back starts Splash and finishes this activity, returning true so the default back
	    // handling does not also run.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent i = new Intent(MainActivity.this,Splash.class);
			startActivity(i);
			finish();
			return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Only onAdLoaded acts, showing the loaded interstitial with the application context; the
	 * other callbacks are empty.
	 */
	private InterstitialAdListener mAdListener = new InterstitialAdListener() {

		@Override
		public void onAdLoaded() {
			// interstitial ad loaded successfully
			// show ad when it's loaded
			Adad.showInterstitialAd(getApplicationContext());
		}

		@Override
		public void onAdFailedToLoad() {
			// interstitial ad has failed to load.
		}

		@Override
		public void onInterstitialAdDisplayed() {
			// interstitial ad will be opened.
		}

		@Override
		public void onInterstitialClosed() {
			// interstitial ad closed.
		}

		@Override
		public void onMessageReceive(JSONObject message) {
			// some message received from server.
		}

		@Override
		public void onRemoveAdsRequested() {
			// user clicked "remove ads" button in interstitial ad.
		}
	};

}
