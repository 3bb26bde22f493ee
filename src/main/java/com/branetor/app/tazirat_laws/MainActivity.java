/*
 * Home screen that prepares shared static state and then offers two entries. onCreate stores the
 * package name and this activity in statics that later screens read, asks Authentication to
 * rebuild the database, titles the header in the app font, and fills a two-cell grid. A tap at
 * position 0 writes lawActivity's group_id and group_title and starts it. A tap at position 1
 * starts search_mean, and any other position does nothing.
 */
package com.branetor.app.tazirat_laws;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.config.Fonts;
import com.branetor.app.tazirat_laws.law.lawActivity;
import com.branetor.app.tazirat_laws.search_mean.search_mean;

import java.util.ArrayList;

/**
 * Home screen: a grid of two entries, the law index and the search in the texts.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Set in onCreate, so it stays null until this activity has been created once. The other
	 * screens pass it to Fonts.return_font.
	 */
	public static Context main_c;
	/**
	 * Empty until the home screen's onCreate runs; after that it holds this app's package name for
	 * the rest of the process.
	 */
	public static String Package_name = "";
	GridView gridView;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Assigned before the first Authentication, whose database path is built from it.
		Package_name = getApplicationContext().getPackageName();
		// Kept in a static, so this reference outlives a screen rotation and is replaced each time
		// onCreate runs again.
		main_c = this;
		Authentication Data_a = new Authentication(this);
		try {
			// The home screen calls createDataBase_Again on every creation, while the other
			// screens call createDataBase. Any Exception it throws is discarded, and startup
			// continues.
			Data_a.createDataBase_Again();
		} catch (Exception e) {

		}

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون تعزیرات");
		header_tv_title.setTypeface(font.return_font(this));

		// The order of these adds fixes the positions tested in the click handler below.
		gridArray.add(new Item(R.drawable.top_right, "فهرست قوانین"));
		gridArray.add(new Item(R.drawable.search_content, "جستجوی"));

		gridView = (GridView) findViewById(R.id.gridView_Main);
		// The home grid uses the plain adapter with grid_item, while lawActivity uses the _sub
		// adapter with grid_item_sub.
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.grid_item, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// group_id and group_title are static fields on lawActivity, set just before
				// startActivity.
				if (position == 0) {
					// "1" is the value lawActivity later passes to get_Laws.
					lawActivity.group_id = "1";
					lawActivity.group_title = "فهرست قوانین";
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
