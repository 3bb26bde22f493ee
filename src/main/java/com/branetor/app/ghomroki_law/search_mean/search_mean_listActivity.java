/*
 * Runs the free-text search and shows the results. onCreate binds a listview_Adapter to an empty
 * list and opens the database. It then appends one ListViewModel per row of
 * get_law_mean(Current_name) through setListData and refreshes the adapter once. Any Exception on
 * that path leaves the list empty, though not the Error for a failed copy. The right drawer and
 * back button match the other list screens.
 */
package com.branetor.app.ghomroki_law.search_mean;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.ghomroki_law.ListViewModel;
import com.branetor.app.ghomroki_law.MainActivity;
import com.branetor.app.ghomroki_law.R;
import com.branetor.app.ghomroki_law.config.Authentication;
import com.branetor.app.ghomroki_law.config.Fonts;
import com.branetor.app.ghomroki_law.law.lawActivity;
import com.branetor.app.ghomroki_law.listview_Adapter;
import com.branetor.app.ghomroki_law.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists get_law_mean results for the static Current_name, which the caller sets before starting
 * this activity.
 */
public class search_mean_listActivity extends ActionBarActivity {
	public ListView list;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	listview_Adapter listview_Adapter;
	public static String Current_name = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		// Found before the adapter is attached to it a few lines below.
		list = (ListView) findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));
		// The adapter wraps the list that setListData appends to; with no rows it shows its
		// placeholder row.
		listview_Adapter = new listview_Adapter(this, CustomListViewValues_Array, getResources(), "");
		list.setAdapter(listview_Adapter);

		// get_law_mean returns null when nothing matches; the loop then throws and the catch leaves
		// the list empty. The Error for a failed copy is not an Exception, so it still escapes.
		try {
			// Built inside the outer try, so a failure in its constructor is swallowed too and the
			// list stays empty.
			Authentication Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			Data_a.openDataBase();
			// Current_name is read only here, once per creation; a later search_mean tap starts a
			// new instance instead of updating this one.
			String[][] Name_result = Data_a.get_law_mean(Current_name);
			// Each row gives id, name and mean from indexes 0, 1 and 2. Two rows become two list
			// entries in result order.
			for (int i = 0; i < Name_result.length; i++)
				setListData(Name_result[i][0], Name_result[i][1], Name_result[i][2]);
			// Called once, after all rows are appended, so the list redraws a single time.
			listview_Adapter.notifyDataSetChanged();
		} catch (Exception ex) {
		}

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// Each tap fetches the drawer views again and replaces their listeners.
		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				// Fonts are loaded through MainActivity.main_c, which must already be set.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton ImageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton ImageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens lawActivity for whichever group its statics hold now.
						Intent i = new Intent(search_mean_listActivity.this, lawActivity.class);
						startActivity(i);
					}
				});
				ImageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the article search, not search_mean.
						Intent i = new Intent(search_mean_listActivity.this, search.class);
						startActivity(i);
					}
				});
				ImageButton_About.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hands a fixed web address to an app that accepts ACTION_VIEW.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});
			}
		});
		// Returns to the previous screen, normally search_mean.
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Only appends a row; callers call notifyDataSetChanged afterwards.
	 */
	public void setListData(String my_id, String name, String mean) {
		// A fresh model for each appended row, so entries never share an instance.
		ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(my_id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add(set_row_listview);
	}
}
