/*
 * Home screen that prepares the database and preferences, starts an interstitial ad request and
 * shows a six-cell grid whose taps open the other screens. onCreate adds the grid entries in a
 * fixed order, and the click handler maps each position to a destination after writing
 * lawActivity's static group_id and group_title. Package_name and main_c are static fields filled
 * here and read elsewhere, main_c by the list screens when they style their drawer text. Back
 * relaunches Splash instead of returning through the stack.
 */
package com.branetor.app.ghomroki_law;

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

import com.branetor.app.ghomroki_law.config.Authentication;
import com.branetor.app.ghomroki_law.config.Fonts;
import com.branetor.app.ghomroki_law.law.lawActivity;
import com.branetor.app.ghomroki_law.search_mean.search_mean;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {

    /**
     * Set to the application package name in onCreate and then used as the SharedPreferences file
     * name; it is empty until then.
     */
    public static String Package_name = "";
	public static String Image_cache_dir= "ghomroki_law_cache";
    GridView gridView;
    /**
     * Holds this activity so other screens can pass it to Fonts.return_font; it stays null until
     * onCreate runs.
     */
    public static Context main_c;

    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter ;

    SharedPreferences prefs = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        
        Package_name= this.getApplicationContext().getPackageName();
        Authentication Data_a;
        Data_a = new Authentication(this);
        // Any exception from rebuilding the database is swallowed, so a failure here does not stop
        // the home screen from loading.
        try { Data_a.createDataBase_Again(); } catch (Exception e) {}

        prefs = getSharedPreferences(Package_name,MODE_PRIVATE);
        Fonts font = new Fonts();
        TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
        header_tv_title.setText("قوانین گمرکی");
        header_tv_title.setTypeface(font.return_font(this));

        Adad.initialize(getApplicationContext());
        // mAdListener is declared further down, but as an instance field initializer it is already
        // assigned during construction, before onCreate runs.
        Adad.prepareInterstitialAd(mAdListener);
        main_c = this;


        int laws_icon= R.drawable.top_right, fav_content=R.drawable.fav_content, search_content=R.drawable.search_content;
        
        // The order of these adds fixes the grid positions 0 to 5 that the click handler below
        // tests.
        Item temp = new Item(laws_icon, "فهرست قوانین");
		gridArray.add(temp);
		temp = new Item(laws_icon, "رویه\u200cهای گمرکی");
		gridArray.add(temp);
		temp = new Item(laws_icon, " تخلفات و قاچاق");
		gridArray.add(temp);
		temp = new Item(laws_icon, " معافیت\u200cها و ممنوعیت\u200cها");
		gridArray.add(temp);
		temp = new Item(search_content, "جستجوی");
		gridArray.add(temp);
		temp = new Item(fav_content, "علاقه مندی ها");
		gridArray.add(temp);


        gridView = (GridView) findViewById(R.id.gridView_Main);

        
        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable at once
        // and customGridAdapter is assigned before setAdapter below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	customGridAdapter= new CustomGridViewAdapter(main_c, R.layout.grid_item, gridArray);
            }
        });

        gridView.setAdapter(customGridAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Positions 0 to 3 open lawActivity with group ids "1" to "4" and the same titles
                // as the grid cells, e.g. the third cell sets group_id "3"; the Intent carries no
                // extras, so these static fields are the only data handed over and are written
                // before startActivity.
                if (position == 0) {
                    lawActivity.group_id = "1";
                    lawActivity.group_title = "فهرست قوانین";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);

                }
                
            	
            	if (position == 1) {
                    lawActivity.group_id = "2";
                    lawActivity.group_title = "رویه\u200cهای گمرکی";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);

                }
                
             	if (position == 2) {
                    lawActivity.group_id = "3";
                    lawActivity.group_title = " تخلفات و قاچاق";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);

                }
                if (position == 3) {
                    lawActivity.group_id = "4";
                    lawActivity.group_title = " معافیت\u200cها و ممنوعیت\u200cها";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);

                }else if (position == 4) {
                    lawActivity.group_id = "3";
                    lawActivity.group_title = "جستجو";
                    Intent i = new Intent(MainActivity.this, search_mean.class);
                    startActivity(i);

                }
                else if (position == 5) {
                    lawActivity.group_id = "4";
                    lawActivity.group_title = "علاقه مندی ها";
                    Intent i = new Intent(MainActivity.this, favlistActivity.class);
                    startActivity(i);

                }
                
                
            }
        });

    }

    @Override
    protected void onResume(){
		super.onResume();

        // The stored flag defaults to true, so only a resume with no saved value finds it true,
        // and that resume writes false.
        if (prefs.getBoolean("firstrun", true)) {
		    prefs.edit().putBoolean("firstrun", false).commit();
        }

	}
	private InterstitialAdListener mAdListener = new InterstitialAdListener() {

        @Override
        public void onAdLoaded() {
        	// Shows the interstitial as soon as it finishes loading; the other callbacks do
        	// nothing here.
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
		public void onMessageReceive(JSONObject arg0) {
			
		}
    };
	
	
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// Returning true consumes Back, so the default finish-and-return does not run; Splash is
		// started and this activity is finished instead.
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
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is reported as handled without doing anything; other items go to the
		// superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
