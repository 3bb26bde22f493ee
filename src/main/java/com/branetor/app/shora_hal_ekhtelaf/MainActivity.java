/*
 * Builds the home screen. It recreates the app database, titles the header, requests an Adad
 * interstitial that is shown once it loads, and fills a five-cell grid. A tap writes a group id
 * and title into lawActivity's static fields, then starts lawActivity, search_mean or
 * favlistActivity. The activity stores itself in the static main_c, which the list screens later
 * use as the context for their fonts. Back asks for confirmation; Yes opens Splash and closes this
 * screen.
 */
package com.branetor.app.shora_hal_ekhtelaf;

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

import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.branetor.app.shora_hal_ekhtelaf.search_mean.search_mean;

import ir.adad.client.Adad;
import ir.adad.client.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {
    //Inintinalise Variable
    public static Context main_c ;
    /**
     * Filled in onCreate from the application package. It also names the SharedPreferences file,
     * so it must be set before prefs is read.
     */
    public static String Package_name = "";
    public static String Image_cache_dir = "shora_hal_ekhtelaf_cache";
    GridView gridView;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter;
    /**
     * Null until onCreate assigns it. onResume reads it and runs after onCreate, so it is set by
     * then.
     */
    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Package_name =  getApplicationContext().getPackageName();

        //Get Data
        Authentication Data_a = new Authentication(this);
        try {
            // Runs every time the home screen is created, before any list screen opens the
            // database. An exception is caught and ignored, so the grid still appears.
            Data_a.createDataBase_Again();
        } catch (Exception e) {
        }
        prefs = getSharedPreferences(Package_name, MODE_PRIVATE);

        //Customizing Fonts
        Fonts font = new Fonts();
        //Customizing Fonts For Title
        final  TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
        header_tv_title.setText("قوانین شورای حل اختلاف");
        header_tv_title.setTypeface(font.return_font(this));

        // Initialization comes first, then the ad request. The listener shows the ad as soon as
        // onAdLoaded fires.
        Adad.initialize(getApplicationContext());
        Adad.prepareInterstitialAd(mAdListener);

        //Initialize
        main_c = this;

        // All three law groups share one drawable; only the search and favourites cells have their
        // own icons.
        int council_laws_icon = R.drawable.top_right;
        int regulations_icon = R.drawable.top_right;
        int branches_icon = R.drawable.top_right;
        int fav_content = R.drawable.fav_content;
        int search_content = R.drawable.search_content;

//Text items For Gride
        gridArray.add(new Item(council_laws_icon, "قوانین شورا"));
        // The order of these adds fixes the positions that onItemClick maps: 0 to 2 are the law
        // groups, 3 is search (search_content) and 4 is favourites (fav_content).
        gridArray.add(new Item(regulations_icon, "آیین نامه اجرایی"));
        gridArray.add(new Item(branches_icon, "آدرس شعب شورا در تهران"));
        gridArray.add(new Item(search_content, "جستجوی"));
        gridArray.add(new Item(fav_content, "علاقه مندی ها"));
        gridView = (GridView) findViewById(R.id.gridView_Main);

        // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once.
        // customGridAdapter is therefore assigned before setAdapter below reads it.
        runOnUiThread(new Runnable() {

            public void run() {
                customGridAdapter = new CustomGridViewAdapter(main_c, R.layout.grid_item, gridArray);

            }
        });

        gridView.setAdapter(customGridAdapter);

        //Open the selected section on item click
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // In every branch group_id is position + 1. For example, position 2 sets "3" plus the
            // branch-address title and starts lawActivity. Any position outside 0 to 4 does
            // nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Start new list activity

                if (position == 0) {
                    lawActivity.group_id = "1";
                    lawActivity.group_title = "قوانین شورا";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);
                } else if (position == 1) {
                    lawActivity.group_id = "2";
                    lawActivity.group_title = "آیین نامه اجرایی";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);
                } else if (position == 2) {
                    lawActivity.group_id = "3";
                    lawActivity.group_title = "آدرس شعب شورای حل اختلاف";
                    Intent i = new Intent(MainActivity.this, lawActivity.class);
                    startActivity(i);
                } else if (position == 3) {
                    // Search and favourites also write lawActivity's statics even though they
                    // start other activities. A later lawActivity opened without the grid would
                    // see these values.
                    lawActivity.group_id = "4";
                    lawActivity.group_title = "جستجو";
                    Intent i = new Intent(MainActivity.this, search_mean.class);
                    startActivity(i);
                } else if (position == 4) {
                    lawActivity.group_id = "5";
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
        // On the first resume the flag is missing and defaults to true, so it is written as false.
        // commit writes synchronously, and later resumes skip this branch.
        if (prefs.getBoolean("firstrun",true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. Only the Yes button starts Splash and finishes the activity; No
        // just closes the dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.alert_64)
                    .setTitle(R.string.quit)
                    .setMessage(R.string.really_quit)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(MainActivity.this, Splash.class));
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
            // Returning true consumes Back, so the default finish does not run while the dialog is
            // open.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the options menu from menu_main; returning true lets it be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item falls through to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener is not null when prepareInterstitialAd receives it.
     */
    private InterstitialAdListener mAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded() {
            // Uses the application context to show the ad right after loading. The other callbacks
            // are left empty.
            Adad.showInterstitialAd(getApplicationContext());
        }
        @Override
        public void onAdFailedToLoad() {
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
        @Override
        public void onRemoveAdsRequested() {
        }
    };


}
