/*
 * Shows the laws of one group as a grid of icon tiles and opens a detail list for the tapped one.
 * onCreate reads the static group_id and group_title and opens the local database through
 * Authentication. It then loads a two-row table whose row 0 holds ids and row 1 holds titles.
 * Titles become grid Items in table order, so a grid position indexes straight back into row 0 on
 * click. The tap handler passes the chosen id to listActivity through that class's static fields
 * before starting it, and a right-side drawer offers jumps to this screen, to search and to an
 * external web page.
 */
package com.branetor.app.shora_hal_ekhtelaf.law;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.shora_hal_ekhtelaf.CustomGridViewAdapter;
import com.branetor.app.shora_hal_ekhtelaf.CustomGridViewAdapter_sub;
import com.branetor.app.shora_hal_ekhtelaf.Item;
import com.branetor.app.shora_hal_ekhtelaf.MainActivity;
import com.branetor.app.shora_hal_ekhtelaf.R;
import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.listActivity;
import com.branetor.app.shora_hal_ekhtelaf.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class lawActivity extends ActionBarActivity {

	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter_sub customGridAdapter;
	/**
	 * Read once in onCreate to choose which laws to load; being static, it must be set before this
	 * activity starts, keeps its last value for later launches and starts as an empty string.
	 */
	public static String group_id = "";
	public static String group_title = "";
	SimpleSideDrawer slide_me;
	/**
	 * Filled by get_Laws: Name_result[0][i] is the id and Name_result[1][i] the title of law i, so
	 * both rows share the same index.
	 */
	String[][] Name_result;
	ImageButton left_button;
	ImageButton right_button;
	public android.content.Context Boy_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_main);

		Fonts myfonts = new Fonts();

		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText(group_title);
		header_tv_title.setTypeface(myfonts.return_font(this));
		Boy_c = this;
		Authentication Data_a = new Authentication(this);

		try {
			// createDataBase must run before openDataBase; an IOException here is turned into an
			// Error, which ends onCreate instead of leaving an empty grid.
			Data_a.createDataBase();
		} catch (IOException e) {

			throw new Error("Unable to create database");

		}
		Data_a.openDataBase();

		Name_result = Data_a.get_Laws(group_id);

		int law_icon = R.drawable.baby_64;
		// The count comes from the id row while labels come from the title row, so both rows need
		// the same length; with zero laws the grid is simply empty, and every tile gets the same
		// icon.
		for (int i = 0; i < Name_result[0].length; i++) {
			gridArray.add(new Item(law_icon, Name_result[1][i]));
		}

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Each tap looks up the drawer views again, reapplies the font and reattaches the
		// listeners before toggling, so repeated taps replace the handlers rather than stack them.
		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);

				// Fonts are built from MainActivity's static context rather than this activity, so
				// that context must already be set when the drawer opens.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

				slide_me.toggleRightDrawer();

				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Starts a fresh copy of this screen, which reloads using whatever
						// group_id currently holds.
						Intent i = new Intent(lawActivity.this,
								lawActivity.class);
						startActivity(i);

					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(lawActivity.this, search.class);
						startActivity(i);

					}
				});

				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});

			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Static flag shared with CustomGridViewAdapter, set here before the grid adapter is
		// created.
		CustomGridViewAdapter.type_grid = "boy_gril";
		gridView = (GridView) findViewById(R.id.gridView_Main);

		// onCreate already runs on the UI thread, and runOnUiThread runs its action at once in
		// that case, so customGridAdapter is assigned before setAdapter below reads it.
		runOnUiThread(new Runnable() {
			public void run() {
				customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c,
						R.layout.grid_item_sub, gridArray);

			}
		});

		gridView.setAdapter(customGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The position maps to the id at the same index because gridArray was built in
				// table order; the static fields are set before startActivity because listActivity
				// reads them when it is created.
				listActivity.Current_str = Name_result[0][position];
				listActivity.type_db = "loghat_Table";
				listActivity.type_sex = "پسر";
				Intent i = new Intent(lawActivity.this, listActivity.class);
				startActivity(i);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Consumes the settings item without further action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
