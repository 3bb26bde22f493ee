/*
 * Shows the results of a meaning search. onCreate reads the static Current_name set by
 * search_mean, opens the database through Authentication and runs get_Boy_mean_name. Each returned
 * row is appended as a ListViewModel to CustomListViewValues_Array, which backs the
 * listview_Adapter. The static fields are its only input, so they must be assigned before the
 * activity starts. The right drawer menu links to other screens, and the left button closes this
 * one.
 */
package com.branetor.app.hoghoghi_words.search_mean;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.hoghoghi_words.ListViewModel;
import com.branetor.app.hoghoghi_words.MainActivity;
import com.branetor.app.hoghoghi_words.R;
import com.branetor.app.hoghoghi_words.config.Authentication;
import com.branetor.app.hoghoghi_words.config.Fonts;
import com.branetor.app.hoghoghi_words.listview_Adapter;
import com.branetor.app.hoghoghi_words.loghat.LoghatActivity;
import com.branetor.app.hoghoghi_words.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	/**
	 * Static request parameters read in onCreate. search_mean sets Current_name from its text
	 * field and clears type_sex before each launch.
	 */
	public static String type_db = "";
	public static String Current_name = "";
	public static String Current_rishe = "";
	public static String type_sex = "";

	public Context list_context;
	public ListView list;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public search_mean_listActivity CustomListView = null;
	listview_Adapter listview_Adapter;

	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;

	//******on on Create section ****/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView) findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		final TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));
		CustomListView = this;
		Resources res = getResources();
		// type_sex is passed as a String when the adapter is built, so reassigning the static
		// field later does not change this adapter.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_sex);
		list.setAdapter(listview_Adapter);

		try {
			//****get content from database***//
			//****CONECT TO DATA BASE**********//
			Authentication Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException e) {
				// This Error is not an Exception, so it escapes the outer catch and ends onCreate.
				throw new Error("Unable to create database");
			}

			Data_a.openDataBase();
			// Each row is read as id, name and meaning from columns 0, 1 and 2. For example, three
			// rows yield three entries; an empty array adds none, but the list is still notified
			// and made visible.
			String[][] Name_result = Data_a.get_Boy_mean_name(Current_name);
			for (int i = 0; i < Name_result.length; i++) {
				// A short row or a null cell throws here. Filling stops, the rows already added
				// stay, and the two steps below are skipped.
				setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
			}
			// Rows were appended after setAdapter, so the adapter must be told its data changed.
			listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
		} catch (Exception ignored) {
		}


		//****************Slider*****************//

		//*****Menu***//

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Styling, the drawer toggle and the menu listeners are all redone on each press, so the
		// menu buttons act only after the first press.
		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton button = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(search_mean_listActivity.this, LoghatActivity.class);
						startActivity(i);
					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// search is the class imported from the search package, so this menu entry
						// leads to that package's screen rather than to search_mean.
						Intent i = new Intent(search_mean_listActivity.this, search.class);
						startActivity(i);
					}
				});

				imageButton_About.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Hands the URI to whichever app handles ACTION_VIEW for it.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});
			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Closing returns to the previous activity, normally search_mean.
				finish();
			}
		});
	}


	/**
	 * Appends one row without notifying the adapter, so callers must refresh it after adding rows.
	 */
	public void setListData(String id,String name, String mean) {
		ListViewModel set_row_listview;
		set_row_listview = new ListViewModel();
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add(set_row_listview);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_settings is consumed with no action; any other item gets the default handling.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
