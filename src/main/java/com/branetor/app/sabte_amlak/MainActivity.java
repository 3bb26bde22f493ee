/*
 * Home screen that prepares the bundled database, shows an interstitial ad once it loads, and
 * fills a four-cell grid whose cells open the screens for the law groups, search and favourites.
 * Before starting lawActivity, the click handler writes the group id and title into static fields
 * on that class, so the target screen reads whatever was set last. The static main_c keeps this
 * activity as the context that other screens use to load fonts. Back is caught to confirm
 * quitting, and "yes" goes to Splash.
 */
package com.branetor.app.sabte_amlak;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.branetor.app.sabte_amlak.config.Authentication;
import com.branetor.app.sabte_amlak.config.Fonts;
import com.branetor.app.sabte_amlak.law.lawActivity;
import com.branetor.app.sabte_amlak.search_mean.search_mean;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {

	CustomGridViewAdapter customGridAdapter;
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	SharedPreferences prefs = null;
	/**
	 * Assigned in onCreate and read by favlistActivity when it styles the side menu, so those
	 * screens rely on this activity having been created first.
	 */
	public static Context main_c;
	public static String Package_name = "";
	public static String Image_cache_dir = "sabte_asnad_cache";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		  // Reused as the SharedPreferences file name a few lines below.
		  Package_name = getApplicationContext().getPackageName();
		  Authentication Data_a = new Authentication(this);
	  		 // Any exception from rebuilding the database is caught and dropped, so startup
	  		 // continues even if the copy fails.
	  		 try {
	  			Data_a.createDataBase_Again();
	  			}catch(Exception e){ 
	  			}
		prefs = getSharedPreferences(Package_name, MODE_PRIVATE);

	 	Fonts font = new Fonts();
		TextView header_tv_title  =  (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون ثبت اسناد و املاک");
		header_tv_title.setTypeface(font.return_font(MainActivity.this));
		

	 	// The SDK is initialised before an ad is requested, and mAdListener shows the ad as soon
	 	// as it reports onAdLoaded.
	 	Adad.initialize(this.getApplicationContext());
	 	Adad.prepareInterstitialAd(mAdListener);
		 
		 main_c=this;
			// Prepare the data for the gridview
		 	int laws_icon = R.drawable.top_right;
		 	int regulation_icon = R.drawable.top_right;
		 	int fav_icon = R.drawable.fav_content;
		 	int search_icon = R.drawable.search_content;
			
		 	// The order of these adds fixes the grid positions 0 to 3 that onItemClick checks
		 	// below.
		 	gridArray.add(new Item(laws_icon, "قوانین ثبت اسناد"));
		 	gridArray.add(new Item(regulation_icon, "آیین نامه اجرایی"));
		 	gridArray.add(new Item(search_icon, "جستجوی"));
		 	gridArray.add(new Item(fav_icon, "علاقه مندی ها"));
		 	
		 	
		 	gridView = (GridView) findViewById(R.id.gridView_Main);
		 	// onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once,
		 	// and the adapter exists before setAdapter on the next statement.
		 	runOnUiThread(new Runnable() {
		    	public void run() {	
		 	customGridAdapter = new CustomGridViewAdapter(main_c, R.layout.grid_item, gridArray);
		    	}
		 	});
			gridView.setAdapter(customGridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					// Positions match the order of gridArray: 0 and 1 open lawActivity for groups
					// "1" and "2", 2 opens search_mean and 3 opens favlistActivity. For cells 2
					// and 3 the static group fields are still written even though lawActivity is
					// not the screen that starts.
					if(position == 0){
						lawActivity.group_id="1";
						lawActivity.group_title="قوانین ثبت اسناد";
						Intent i = new Intent(MainActivity.this, lawActivity.class);
						 startActivity(i);
					}
					else if(position == 1){
						lawActivity.group_id="2";
						lawActivity.group_title="آیین نامه اجرای اسناد رسمی";
						Intent i = new Intent(MainActivity.this, lawActivity.class);
						 startActivity(i);
					}
					else if(position == 2){
						
						lawActivity.group_id="3";
						lawActivity.group_title="جستجو";
						Intent i = new Intent(MainActivity.this, search_mean.class);
						 startActivity(i);
					}
					else if(position == 3){
						
						lawActivity.group_id="4";
						lawActivity.group_title="علاقه مندی ها";
						Intent i = new Intent(MainActivity.this, favlistActivity.class);
						 startActivity(i);
					}

				}

			});
		 	

	}
	
	/**
	 * Only onAdLoaded does anything, showing the ad through the application context, and every
	 * other callback is left empty.
	 */
	private InterstitialAdListener mAdListener = new InterstitialAdListener() {
	    @Override
	    public void onAdLoaded() {
	        Adad.showInterstitialAd(getApplicationContext());
	    }

	    @Override
	    public void onAdFailedToLoad() {
	    }

	    @Override
	    public void onRemoveAdsRequested() {
	    }

	    @Override
	    public void onInterstitialAdDisplayed() {
	    }

	    @Override
	    public void onInterstitialClosed() {
	    }

	    @Override
	    public void onMessageReceive(JSONObject message) {
	    }
	};
	
	 @Override
	    protected void onResume(){
	    	super.onResume();
	    	
	    	// The flag defaults to true when it is missing, so the first resume writes false and
	    	// every later resume skips the write.
	    	boolean firstrun = prefs.getBoolean("firstrun", true);
	        if (firstrun) {
	        	prefs.edit().putBoolean("firstrun", false).commit();
	        }
	    	
	    }
	 
	 /**
	  * Back opens a confirmation dialog and returns true to consume the key. Only "yes" starts
	  * Splash and finishes the activity, and "no" just dismisses the dialog.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Ask for confirmation before quitting on back
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				
				new AlertDialog.Builder(this).setIcon(R.drawable.alert_64).setTitle(R.string.quit)
						.setMessage(R.string.really_quit)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							
								startActivity(new Intent(MainActivity.this, Splash.class));
								finish();
								 
							}
						}).setNegativeButton(R.string.no, null).show();

				return true;
			}
			else {
				return super.onKeyDown(keyCode, event);
			}

		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
