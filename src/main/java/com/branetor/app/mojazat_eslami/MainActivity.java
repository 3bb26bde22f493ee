/*
 * Starts the app by recording the package name, then running Authentication's createDataBase_Again
 * with any failure ignored. It then styles the header and fills a two-cell grid whose taps open
 * lawActivity or favlistActivity. main_c is published here, so screens that read it statically
 * rely on this activity having been created first in the process. The back key is intercepted so
 * that leaving the home screen goes through Splash.
 */
package com.branetor.app.mojazat_eslami;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.branetor.app.mojazat_eslami.config.Authentication;
import com.branetor.app.mojazat_eslami.config.Fonts;
import com.branetor.app.mojazat_eslami.law.lawActivity;

import java.util.ArrayList;

/**
 * Home screen: a two-cell grid that opens the law index and the favourites list.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Set in onCreate. The list screens and the row adapter load their fonts, start the share
	 * chooser and open the database through it.
	 */
	public static Context main_c;
	/**
	 * Read by Authentication for its database path, so it is set before the first Authentication.
	 */
	public static String Package_name = "";
	GridView gridView;
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Filled in onCreate before customGridAdapter is built from it, so the adapter starts with
	 * both cells already present.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Package_name = getApplicationContext().getPackageName();
		Authentication Data_a = new Authentication(this);
		// Any exception from createDataBase_Again is caught and dropped, so the header and grid
		// are still built when the refresh fails.
		try {
			Data_a.createDataBase_Again();
		} catch (Exception e) {

		}

		Fonts font = new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("قانون مجازات اسلامی");
		header_tv_title.setTypeface(font.return_font(this));
		// Assigned only after Authentication has been built with this directly, and just before
		// the grid adapter, which receives main_c.
		main_c = this;

		// The order of these adds fixes the positions tested in the click handler below.
		gridArray.add(new Item(R.drawable.top_right, "فهرست قوانین"));
		gridArray.add(new Item(R.drawable.fav_content, "علاقه مندی ها"));

		gridView = (GridView) findViewById(R.id.gridView_Main);
		customGridAdapter = new CustomGridViewAdapter(main_c, R.layout.grid_item, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions other than 0 and 1 fall through both tests and do nothing.
				if (position == 0) {
					Intent i = new Intent(MainActivity.this, lawActivity.class);
					startActivity(i);
				} else if (position == 1) {
					Intent i = new Intent(MainActivity.this, favlistActivity.class);
					startActivity(i);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not simply close this screen. It starts Splash and finishes this activity, and
		// returning true skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(MainActivity.this, Splash.class);
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
