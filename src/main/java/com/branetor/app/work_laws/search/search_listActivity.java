/*
 * Shows the database rows that match a law article key as a list. The key comes from the static
 * Current_name, and type_sex goes to the list adapter; onCreate reads both once, so they must be
 * set before this screen starts, as the search button does. onCreate attaches the adapter to an
 * empty list first, then loads rows with get_law_mean, appends each one through setListData and
 * notifies the adapter. The header buttons and the right drawer work as in the other screens.
 */
package com.branetor.app.work_laws.search;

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
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_listActivity extends ActionBarActivity {
	/**
	 * Points back to this activity and is passed to the adapter as its owner.
	 */
	public search_listActivity CustomListView = null;
	/**
	 * Backing list shared with listview_Adapter; rows added here appear only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	listview_Adapter listview_Adapter;
	public Context list_context;
	public ListView list;

	public static String type_db = "";
	public static String Current_name = "",Current_rishe="", type_sex = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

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
		// type_sex is read only here, at construction, so a later change does not reach this
		// adapter.
		listview_Adapter = new listview_Adapter(CustomListView,
				CustomListViewValues_Array, res, type_sex);
		list.setAdapter(listview_Adapter);

		// An Exception thrown while loading falls into the empty catch. The list keeps any rows
		// added so far, and the drawer and buttons below are still set up.
		try {
			Authentication Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException e) {
				// An Error is not an Exception, so this escapes the outer catch and ends the
				// activity.
				throw new Error("Unable to create database");
			}
			Data_a.openDataBase();
			String[][] Name_result = Data_a
					.get_law_mean(Current_name);
			// Each row of Name_result is one result, with id, name and meaning in columns 0, 1 and
			// 2; three rows, for example, give three list entries in query order. A row with fewer
			// than 3 columns, or a null cell, throws and stops the loop at that row.
			for (int i = 0; i < Name_result.length; i++)
				setListData(Name_result[i][0].toString(),
						Name_result[i][1].toString(), Name_result[i][2]
								.toString());
			// Needed because the rows were added to the shared array after setAdapter ran.
			listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// As in the other screens, each press restyles the drawer labels, toggles the drawer, and
		// replaces the drawer buttons' listeners.
		right_button.setOnClickListener(new View.OnClickListener() {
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
				ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						// Opens the law grid with whatever lawActivity.group_id last held.
						Intent i = new Intent(search_listActivity.this, lawActivity.class); 
	 					startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						Intent i = new Intent(search_listActivity.this, search.class); 
	 					startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						search_listActivity.this.startActivity(browserIntent1);
					}
				});
			}
		});
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search_listActivity.this.finish();
			}
		});
	}

	/**
	 * Appends one row model to the array behind the adapter. It does not refresh the view, so
	 * callers must call notifyDataSetChanged afterwards.
	 */
	public void setListData(String id_txt, String name_txt, String mean_txt) {
		final ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(id_txt);
		set_row_listview.set_name(name_txt);
		set_row_listview.set_mean(mean_txt);
		CustomListViewValues_Array.add(set_row_listview);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item gets the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
