/*
 * Shows a search screen with a text box and a search button that hands the typed text to
 * search_mean_listActivity. The handoff goes through static fields: the button writes
 * search_mean_listActivity.Current_name and type_sex, then starts that activity, whose onCreate
 * reads them. On start the database is created if needed and then opened. A right-side
 * SimpleSideDrawer gets its fonts and button handlers each time the right header button toggles
 * it, and the left header button finishes this screen.
 */
package com.branetor.app.work_laws.search_mean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.work_laws.MainActivity;
import com.branetor.app.work_laws.R;
import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;
import com.branetor.app.work_laws.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

/**
 * The list-listener methods below are this activity's handlers for an AdapterView; onItemSelected
 * does nothing, and onNothingSelected hides the keyboard.
 */
public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	Authentication Data_a;
	private ProgressDialog progressBar;
	public TextView header_tv_title;
	String[] Name_result_boy, Name_result_girl, Root_result_boy,
			Root_result_girl;
	public static String type_db = "";
	EditText AutoTV_names = null;
	public search_mean my_a_search;
	public ImageButton search_btn;
	private Context search_c;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;
	MyArrayAdapter_date typename_adap;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
		Fonts myfonts = new Fonts();

		// Kept as a Context so the inner adapter class can load fonts without a constructor
		// argument.
		search_c = this;

		my_a_search = this;

		final TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		final TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		TextView header_tv_title =  (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));

		// createDataBase has to run before openDataBase; an IOException becomes an Error, which
		// stops the app instead of letting it go on with no database.
		Data_a = new Authentication(this);
		try {
			Data_a.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		Data_a.openDataBase();

		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both statics are written before startActivity so the results screen's onCreate
				// sees this query; type_sex is set to empty so no earlier sex value carries over.
				search_mean_listActivity.type_sex = "";
				search_mean_listActivity.Current_name = AutoTV_names.getText()
						.toString();
				Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
				startActivity(i);
			}
		});

		
		slide_me = new SimpleSideDrawer(this);
		// The right_menu views are looked up inside the right button's handler, not here.
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This runs on every right-button click; setOnClickListener replaces any earlier
				// handler, so repeated toggles do not pile up listeners.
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
						Intent i = new Intent(search_mean.this, lawActivity.class);
						startActivity(i);
					}
				});

				ImageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts a new copy of this search screen on top of the current one.
						Intent i = new Intent(search_mean.this, search_mean.class);
						startActivity(i);
					}
				});

			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing pops this screen and returns to whatever activity is below it in the
				// back stack.
				search_mean.this.finish();

			}
		});



	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}

	public void onNothingSelected(AdapterView<?> arg0) {
		// The soft keyboard is hidden using the window token of the view that currently has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		arg0.getItemAtPosition(position).toString();
	}

	/**
	 * Renders each string of the given array as one row; getItem and getItemId both return the
	 * position rather than the string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {

		private String[] date_strings;

		private LayoutInflater mInflater;

		public MyArrayAdapter_date(search_mean con, String[] d_strings) {

			date_strings = d_strings;

			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {

			return date_strings.length;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ListContent holder;
			View v = convertView;

			// A new row is inflated only when no recycled view is passed in; the holder stored in
			// its tag saves the lookup on reuse.
			if (v == null) {
				v = mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();

				holder.name = (TextView) v.findViewById(R.id.textView1);

				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}
			// Font, text and size are applied on every bind, so a recycled row never shows stale
			// content.
			Fonts myfont = new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));
			holder.name.setText("" + date_strings[position]);
			
			Display display = getWindowManager().getDefaultDisplay();
			
			Point size = new Point();
			display.getSize(size);
			// On a screen 1080 pixels wide, each row becomes 1080 by 80 pixels; both values are
			// raw pixels, not density-scaled.
			int width = size.x;
			
			// each row spans the full screen width
			holder.name.setHeight(80);
			holder.name.setWidth(width);

			return v;
		}

	}

	/**
	 * Holds the row's TextView so findViewById runs once per inflated row.
	 */
	static class ListContent {
		TextView name;
	}

}
