/*
 * Shows a content-search screen with a text field and a search button; pressing the button copies
 * the typed text into static fields of search_mean_listActivity and starts that activity, which
 * runs the query. onCreate first applies one shared font to the labels, then prepares the database
 * through Authentication with createDataBase followed by openDataBase. It also wires a right side
 * drawer whose buttons open lawActivity or a new copy of this screen, and a left button that
 * closes it. A private BaseAdapter renders rows from a String array, reusing row views through a
 * holder and stretching each row to the display width.
 */
package com.branetor.app.shora_hal_ekhtelaf.search_mean;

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

import com.branetor.app.shora_hal_ekhtelaf.MainActivity;
import com.branetor.app.shora_hal_ekhtelaf.R;
import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity
		implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	public static String type_db = "";
	EditText AutoTV_names = null;
	Authentication Data_a;
	MyArrayAdapter_date typename_adap;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;
	public TextView header_tv_title;
	public ImageButton search_btn;
	public search_mean my_a_search;

	String[] Name_result_boy, Name_result_girl, Root_result_boy,
			Root_result_girl;
	private ProgressDialog progressBar;
	/**
	 * Set to this activity in onCreate; the adapter reads it to load the row font, so rows can
	 * only be drawn after onCreate has run.
	 */
	private Context search_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
		// One Fonts instance serves both the labels here and the drawer listener below, which
		// captures it, so it must be final.
		final Fonts myfonts = new Fonts();
		search_c = this;
		my_a_search = this;
		@SuppressWarnings("static-access")
		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		@SuppressWarnings("static-access")
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);

		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		// set header title
		@SuppressWarnings("static-access")
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));

		// createDataBase has to finish before openDataBase; an IOException is rethrown as an
		// Error, which stops the screen rather than letting it continue without data.
		Data_a = new Authentication(this);
		try {
			Data_a.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();

		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// These statics are the only input the list screen gets, and its onCreate reads
				// them, so both must be set before it starts. Typing "x" gives Current_name "x",
				// and the list then queries with "x"; type_sex is reset to "".
				search_mean_listActivity.type_sex = "";
				search_mean_listActivity.Current_name = AutoTV_names.getText()
						.toString();
				Intent i = new Intent(search_mean.this,
						search_mean_listActivity.class);
				startActivity(i);
			}
		});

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
				// Drawer labels take their font through MainActivity.main_c, so that static must
				// already be set when the drawer is opened.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				@SuppressWarnings("static-access")
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

				// The drawer buttons are looked up and given listeners on each press of the right
				// button, so each press replaces the listeners set before.
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(search_mean.this,
								lawActivity.class);
						startActivity(i);

					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Starts a fresh instance of this same screen on top of the current one.
						Intent i = new Intent(search_mean.this,
								search_mean.class);
						startActivity(i);
					}
				});

			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing this activity returns to whatever screen started it.
				search_mean.this.finish();
			}
		});

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Hides the soft keyboard by using the window token of the currently focused view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// With MyArrayAdapter_date as the source, getItem returns the position itself, so this
		// yields the index as text, for example "3", not the row string.
		String name = parent.getItemAtPosition(position).toString();

	}

	/**
	 * Holds the row's TextView in the view tag so that a recycled row skips findViewById.
	 */
	static class ListContent {
		TextView name;
	}

	/**
	 * Adapter over a fixed String array; getItem and getItemId both return the position, not the
	 * string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {
		private LayoutInflater mInflater;
		private String[] date_strings;

		public MyArrayAdapter_date(search_mean con, String[] d_strings) {
			date_strings = d_strings;
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			// The count is the array length, so the array passed to the constructor must be
			// non-null.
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

			View v = convertView;
			ListContent holder;

			// A null convertView means no row is available for reuse, so a new row is inflated and
			// its holder stored in the tag; otherwise the stored holder is reused.
			if (v == null) {
				v = mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();

				holder.name = (TextView) v.findViewById(R.id.textView1);
				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}

			final Fonts myfont = new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));
			// String concatenation turns a null entry into the text "null" instead of throwing.
			holder.name.setText("" + date_strings[position]);

			// stretch the row to the screen width
			Display display = getWindowManager().getDefaultDisplay();
			// The width is read from the display on every call; on a display 1080 pixels wide each
			// row gets width 1080 and a fixed height of 80 pixels.
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			holder.name.setHeight(80);
			holder.name.setWidth(width);

			return v;

		}

	}

}
