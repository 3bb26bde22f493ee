/*
 * Shows every law title as a plain text row. It records the package name, runs both database
 * set-up calls on one Authentication, opens it, and hands the get_Laws result straight to a stock
 * ArrayAdapter; unlike the grid home screens it keeps no static context and handles no clicks.
 */
package com.branetor.app.asasi_law;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.asasi_law.config.Authentication;
import com.branetor.app.asasi_law.config.Fonts;

import java.io.IOException;

/**
 * Home screen: the titles of the laws in the database, one plain row each.
 */
public class MainActivity extends ActionBarActivity {
	public static String Package_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		// Assigned before the first Authentication, whose database path is built from it.
		Package_name = getApplicationContext().getPackageName();
		Authentication Data_a = new Authentication(this);
		try {
			// Any exception here is ignored, so start-up goes on to createDataBase below.
			Data_a.createDataBase_Again();
		} catch (Exception e) {
			
		}

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون اساسی");
		header_tv_title.setTypeface(font.return_font(this));

		try {
			// createDataBase copies the asset; createDataBase_Again above does not.
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		ListView list = (ListView) findViewById(R.id.listView_Main);
		// Each element returned by get_Laws becomes one simple_list_item_1 row, in the order
		// returned.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Data_a.get_Laws()));
	}
}
