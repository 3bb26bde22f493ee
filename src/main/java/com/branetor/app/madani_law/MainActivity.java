/*
 * Entry screen of the law app. onCreate stores the package name, refreshes the bundled database
 * through Authentication, styles the header, publishes itself as main_c, and fills a two-cell grid
 * whose taps start lawActivity or search_mean. Other screens read main_c, so this activity has to
 * be created before them.
 */
package com.branetor.app.madani_law;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.branetor.app.madani_law.config.Authentication;
import com.branetor.app.madani_law.config.Fonts;
import com.branetor.app.madani_law.law.lawActivity;
import com.branetor.app.madani_law.search_mean.search_mean;

import java.util.ArrayList;

/**
 * Home screen: a grid of two entries, the law index and the content search.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Set in onCreate, so it stays null until this activity has been created once. The other
	 * screens pass it to Fonts.return_font and start the share chooser from it.
	 */
	public static Context main_c;
	/**
	 * Empty until onCreate runs; static, so all screens share the one value.
	 */
	public static String Package_name = "";
	GridView gridView;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Assigned first because Authentication builds its database path from it.
		Package_name = getApplicationContext().getPackageName();
		Authentication Data_a = new Authentication(this);
		try {
			// Runs on every creation of this screen; any exception is caught and dropped, so the
			// screen opens even if this call fails.
			Data_a.createDataBase_Again();
		} catch (Exception e) {
			
		}

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون مدنی");
		header_tv_title.setTypeface(font.return_font(this));
		// Assigned after the header is styled, which therefore passes this rather than main_c.
		main_c = this;
		int laws_icon = R.drawable.top_right;
		int search_content = R.drawable.search_content;
		
		// The order of these adds fixes the positions tested in the click handler below.
		gridArray.add(new Item(laws_icon, "فهرست قوانین"));
		gridArray.add(new Item(search_content, "جستجوی محتوا"));

		gridView = (GridView) findViewById(R.id.gridView_Main);
		// main_c now refers to this activity, so the adapter inflates with this activity's
		// context.
		customGridAdapter = new CustomGridViewAdapter(main_c, R.layout.grid_item, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Position 0 opens the law index, 1 the content search; any other position does
				// nothing.
				if (position == 0) {
					Intent i = new Intent(MainActivity.this, lawActivity.class);
					startActivity(i);
				} else if (position == 1) {
					Intent i = new Intent(MainActivity.this, search_mean.class);
					startActivity(i);
				}

			}

		});

	}

}
