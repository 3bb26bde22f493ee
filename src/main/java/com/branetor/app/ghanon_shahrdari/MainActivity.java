/*
 * Builds the home list for this package. onCreate saves the package name and this activity in
 * statics before the first Authentication is made, then readies and opens the database. A
 * listview_Adapter is bound to an empty list, which is then filled from get_law_mean. Because the
 * rows come after setAdapter, the closing notifyDataSetChanged is the step that shows them.
 */
package com.branetor.app.ghanon_shahrdari;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.ghanon_shahrdari.config.Authentication;
import com.branetor.app.ghanon_shahrdari.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Home screen: every law of the database, through listview_Adapter rows with share and favourite
 * buttons.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Set in onCreate. The adapter uses it for its fonts, toasts, share chooser and database.
	 */
	public static Context main_c;
	/**
	 * Empty until onCreate assigns it; static, so code without a context can read it.
	 */
	public static String Package_name = "";
	public ListView list;
	public listview_Adapter listview_Adapter;
	/**
	 * The same object is handed to the adapter, which is why appending here later reaches the list
	 * view.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		// Assigned before the first Authentication, whose database path is built from it.
		Package_name = getApplicationContext().getPackageName();
		main_c = this;
		Authentication Data_a = new Authentication(this);
		try {
			// Any exception here is swallowed, so the createDataBase call below always runs.
			Data_a.createDataBase_Again();
		} catch (Exception e) {
			
		}

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		// A fixed header string, not a database value.
		header_tv_title.setText("قانون شهرداری");
		header_tv_title.setTypeface(font.return_font(this));

		list = (ListView) findViewById(R.id.listView_Main);
		// Created over the empty list; it is filled only once the database is open.
		listview_Adapter = new listview_Adapter(this, CustomListViewValues_Array, getResources(), "");
		list.setAdapter(listview_Adapter);
		try {
			// createDataBase copies the asset; createDataBase_Again above does not.
			Data_a.createDataBase();
		} catch (IOException e) {
			// Thrown as an Error that nothing in onCreate catches, so the screen cannot start
			// without the database.
			throw new Error("Unable to create database");
		}
		// Opened only after createDataBase, so the query reads the prepared copy.
		Data_a.openDataBase();
		// An empty pattern matches every row: id, name and mean in that order.
		String Name_result[][] = Data_a.get_law_mean("");
		// One ListViewModel per returned row, in result order; for example, three rows give three
		// list entries.
		for (int i = 0; i < Name_result.length; i++) {
			final ListViewModel set_row_listview = new ListViewModel();
			set_row_listview.set_id(Name_result[i][0]);
			set_row_listview.set_name(Name_result[i][1]);
			set_row_listview.set_mean(Name_result[i][2]);
			CustomListViewValues_Array.add(set_row_listview);
		}
		// Required since the rows were appended after the adapter was attached.
		listview_Adapter.notifyDataSetChanged();
	}
}
