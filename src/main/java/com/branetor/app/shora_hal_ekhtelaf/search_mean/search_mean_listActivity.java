/*
 * Runs the search that search_mean starts: onCreate reads the static Current_name, queries
 * get_law_mean through Authentication, and turns each result row into a ListViewModel appended to
 * the list that listview_Adapter shows. The adapter is attached to the ListView before the query
 * and holds the same ArrayList, so rows added later appear once notifyDataSetChanged is called. A
 * right side drawer opens lawActivity, the search screen or an external web page, and the left
 * button closes the activity.
 */
package com.branetor.app.shora_hal_ekhtelaf.search_mean;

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

import com.branetor.app.shora_hal_ekhtelaf.ListViewModel;
import com.branetor.app.shora_hal_ekhtelaf.MainActivity;
import com.branetor.app.shora_hal_ekhtelaf.R;
import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.branetor.app.shora_hal_ekhtelaf.listview_Adapter;
import com.branetor.app.shora_hal_ekhtelaf.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	public static String type_db = "";
	/**
	 * Static inputs written by the calling screen before it starts this activity; they keep their
	 * values across instances until they are overwritten.
	 */
	public static String Current_name = "", Current_rishe = "";
	public static String type_sex = "";
	/**
	 * The adapter is given this same list object, so setListData appends straight into what the
	 * ListView shows.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public search_mean_listActivity CustomListView = null;
	public ListView list;
	public Context list_context;
	listview_Adapter listview_Adapter;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView) findViewById(R.id.listView_Main);

		final Fonts myfonts = new Fonts();

		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));

		CustomListView = this;
		Resources res = getResources();
		// The adapter receives type_sex as it is when this activity is created; search_mean sets
		// it to "" before starting a search.
		listview_Adapter = new listview_Adapter(CustomListView,
				CustomListViewValues_Array, res, type_sex);
		list.setAdapter(listview_Adapter);

		// Exceptions from the query or the loop are caught below: rows added before the failure
		// stay, but the refresh and the visibility change are skipped. The Error thrown for a
		// failed createDataBase is not an Exception, so it is not caught here.
		try {

			Authentication Data_a;
			String[][] Name_result;

			Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			Data_a.openDataBase();

			// Each result row needs at least three columns, id, name and meaning; a shorter row
			// throws inside the loop.
			Name_result = Data_a.get_law_mean(Current_name);

			for (int i = 0; i < Name_result.length; i++) {

				// A row of {"5", "a", "b"} becomes a model with id "5", name "a" and mean "b".
				setListData(Name_result[i][0].toString(),
						Name_result[i][1].toString(),
						Name_result[i][2].toString());
			}

			// Needed because the rows were added after the adapter was attached.
			listview_Adapter.notifyDataSetChanged();

			list.setVisibility(View.VISIBLE);

		} catch (Exception e) {

		}

		// right menu
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("static-access")
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				@SuppressWarnings("static-access")
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				@SuppressWarnings("static-access")
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				@SuppressWarnings("static-access")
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

						Intent i = new Intent(search_mean_listActivity.this,
								lawActivity.class);
						startActivity(i);

					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Opens the search activity, which is a different class from search_mean.
						Intent i = new Intent(search_mean_listActivity.this,
								search.class);
						startActivity(i);
					}
				});

				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Hands the address to whatever app handles ACTION_VIEW, usually a
						// browser.
						Intent browserIntent1 = new Intent(
								Intent.ACTION_VIEW, Uri
										.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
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

	/* method to add data into list */
	public void setListData(String id, String name, String mean) {

		// Adds one row without notifying the adapter, so a caller must call notifyDataSetChanged
		// after a batch of rows.
		final ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add(set_row_listview);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflating menu_main and returning true makes the options menu show.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// action_settings is consumed with no action taken; any other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

}
