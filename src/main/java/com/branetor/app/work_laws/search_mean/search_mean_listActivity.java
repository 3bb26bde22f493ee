/*
 * Lists database entries matching the query that the search screen leaves in the static
 * Current_name field. onCreate wires a listview_Adapter to CustomListViewValues_Array and then
 * opens the database. It fetches rows with get_law_mean, appends each one through setListData, and
 * notifies the adapter once. The header buttons and right drawer behave as on the search screen,
 * except that the drawer's search button goes to the search activity and its about button opens a
 * web page.
 */
package com.branetor.app.work_laws.search_mean;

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

import com.branetor.app.work_laws.ListViewModel;
import com.branetor.app.work_laws.MainActivity;
import com.branetor.app.work_laws.R;
import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;
import com.branetor.app.work_laws.law.lawActivity;
import com.branetor.app.work_laws.listview_Adapter;
import com.branetor.app.work_laws.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {
	public Context list_context;
	public ListView list;
	/**
	 * The adapter receives this same list, so rows appended here appear after
	 * notifyDataSetChanged.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	listview_Adapter listview_Adapter;
	public search_mean_listActivity CustomListView = null;
	/**
	 * These statics are set by the calling screen before launch and keep their values across later
	 * launches.
	 */
	public static String type_db = "";
	public static String Current_name = "";
	public static String Current_rishe = "";
	public static String type_sex = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView) findViewById(R.id.listView_Main);

		Fonts myfonts = new Fonts();

		TextView header_tv_title =  (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));

		CustomListView = this;
		Resources res = getResources();
		// type_sex is read once here, so changing it after creation does not reach this adapter.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_sex);
		list.setAdapter(listview_Adapter);

		try {

			Authentication Data_a = new Authentication(this);

			try {
				Data_a.createDataBase();
			} catch (IOException ioe) {
				// Error is not an Exception, so this escapes the catch below and ends the app.
				throw new Error("Unable to create database");
			}

			Data_a.openDataBase();

			// An empty result adds no rows but still makes the list visible; a row with fewer than
			// three columns or a null cell throws, and the catch below keeps whatever rows were
			// already appended.
			String[][] Name_result = Data_a.get_law_mean(Current_name);

			for (int i = 0; i < Name_result.length; i++) {
				setListData(
						Name_result[i][0].toString(), //id
						Name_result[i][1].toString(), //name
						Name_result[i][2].toString() //mean
				);
			}
			// Notifying once after the loop redraws the list a single time.
			listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			// on a failed lookup the list stays as it is
		}




		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				final TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				final TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

				slide_me.toggleRightDrawer();

				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton ImageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton ImageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(search_mean_listActivity.this, lawActivity.class);
						startActivity(i);
					}
				});

				ImageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This goes to the search activity, not back to search_mean.
						Intent i = new Intent(search_mean_listActivity.this, search.class);
						startActivity(i);
					}
				});

				ImageButton_About.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});

			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search_mean_listActivity.this.finish();

			}
		});







	}



	/**
	 * Wraps id, name and mean in a ListViewModel and appends it without notifying; the caller must
	 * call notifyDataSetChanged afterward.
	 */
	public void setListData(String my_id, String name, String mean) {
		ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(my_id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add(set_row_listview);
	}





	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true makes the inflated menu_main items show.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



}
