/*
 * Lists the laws of one group as a grid and opens the chosen law in listActivity. onCreate
 * prepares the database through Authentication and queries get_Laws for the static group_id. The
 * titles from that result fill gridArray, and a tapped position selects the matching id, which is
 * written into listActivity.Current_str. The right-hand drawer leads to this grid, to search, or
 * to a web page opened by an external app. Statics carry all the data between screens, so each
 * caller sets them before starting the next screen.
 */
package com.branetor.app.sabte_amlak.law;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.sabte_amlak.CustomGridViewAdapter_sub;
import com.branetor.app.sabte_amlak.Item;
import com.branetor.app.sabte_amlak.MainActivity;
import com.branetor.app.sabte_amlak.R;
import com.branetor.app.sabte_amlak.config.Authentication;
import com.branetor.app.sabte_amlak.config.Fonts;
import com.branetor.app.sabte_amlak.listActivity;
import com.branetor.app.sabte_amlak.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the laws in one group. It reads the static group_id and group_title, so both must be set
 * before this activity starts.
 */
public class lawActivity extends ActionBarActivity {
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter_sub customGridAdapter;
	/**
	 * Read once in onCreate, as the argument to get_Laws.
	 */
	public static String group_id = "";
	/**
	 * A field so the item-click listener can reach the ids after onCreate has finished.
	 */
	String[][] Name_result;
	/**
	 * Shown as the header text without any change.
	 */
	public static String group_title = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because every view lookup below depends on this layout.
		setContentView(R.layout.boy_main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText(group_title);
		header_tv_title.setTypeface(myfonts.return_font(this));
		// The database is created if needed and then opened; an IOException ends the screen with
		// an Error.
		Authentication Data_a = new Authentication(this);
		try {
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		// Name_result is indexed [column][row]: column 0 holds the ids passed on click and column
		// 1 the titles shown.
		Name_result = Data_a.get_Laws(group_id);
		// Every cell shows this same drawable and differs only in its title.
		int law_icon = R.drawable.baby_64;
		for (int i = 0; i < Name_result[0].length; i++)
			gridArray.add(new Item(law_icon, Name_result[1][i]));
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// The drawer's views are looked up and wired on every tap; each listener replaces the last.
		right_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				// All four drawer labels are looked up before any typeface is set, and their fonts
				// come from MainActivity.main_c.
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				// The drawer is toggled before its buttons are found and given new listeners.
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				// The About button exists only in this package's drawer wiring.
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A new instance on top of this one, for whatever group_id holds now.
						Intent i = new Intent(lawActivity.this, lawActivity.class);
						startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(lawActivity.this, search.class);
						startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// An ACTION_VIEW intent with a web address, so the system picks an app
						// able to show it.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});
			}
		});
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the grid and returns to the activity below it.
				finish();
			}
		});
		gridView = (GridView) findViewById(R.id.gridView_Main);
		// The adapter gets MainActivity.main_c, not this activity, as its context for inflating
		// cells and loading fonts.
		customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c, R.layout.grid_item_sub, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Cells follow the order of gridArray, so position picks the matching id. The
				// static is set before startActivity because listActivity reads it when created.
				listActivity.Current_str = Name_result[0][position];
				// Unlike the nezam_senfi grid, this one writes no type_db, so listActivity
				// receives whatever value that static already has.
				Intent i = new Intent(lawActivity.this, listActivity.class);
				startActivity(i);
			}
		});
	}
}
