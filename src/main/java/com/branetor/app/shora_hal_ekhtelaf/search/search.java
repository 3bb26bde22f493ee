/*
 * Lets the user type a law article reference and opens search_listActivity to show the matching
 * results. onCreate sets fonts and the header and opens the local database through Authentication.
 * It wires the search button, which hands the typed text to search_listActivity through that
 * class's static fields before starting it. The activity also registers itself for selection and
 * click events on the autocomplete field, and sets up the same right-side drawer and back button
 * as the other screens. A private BaseAdapter subclass renders a string array as full-width rows
 * in the app font.
 */
package com.branetor.app.shora_hal_ekhtelaf.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.shora_hal_ekhtelaf.MainActivity;
import com.branetor.app.shora_hal_ekhtelaf.R;
import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search extends ActionBarActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	public static String type_db = "";
	AutoCompleteTextView AutoTV_names = null;
	String array_spinner_sex[];
	String Name_result_boy[];
	String Root_result_boy[];
	String Name_result_girl[];
	String Root_result_girl[];
	ImageButton left_button;
	ImageButton right_button;
	SimpleSideDrawer slide_me;
	private ProgressDialog progressBar;
	MyArrayAdapter_date typename_adap;
    /**
     * Kept so the inner adapter can build fonts from this activity's context.
     */
    private Context search_c;
    public TextView header_tv_title;
	Authentication Data_a;
	public ImageButton search_btn;
	public  search my_a_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		Fonts myfonts = new Fonts();
        search_c=this;
        my_a_search = this;
        TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
        TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
        search_btn = (ImageButton) findViewById(R.id.sl_ib_search);

        tv_content_label.setTypeface(myfonts.return_font(this));
        sl_tv_search.setTypeface(myfonts.return_font(this));

		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی ماده قانون");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
		
		// With a threshold of 1, suggestions are requested as soon as one character is typed,
		// provided the field has an adapter.
		AutoTV_names.setThreshold(1);
		
		/*** Reading names from SQLITE ***/
		Data_a = new Authentication(this);
		try {

			// As on the other screens, the database is created before it is opened, and a failed
			// copy becomes an Error that stops onCreate.
			Data_a.createDataBase();

		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		Data_a.openDataBase();

		AutoTV_names.setOnItemSelectedListener(this);
		AutoTV_names.setOnItemClickListener(this);
		search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                search_listActivity.type_sex="لغت";
                // The query is a fixed prefix, a space and the raw text, so typing 12 yields the
                // prefix followed by " 12", and an empty field still sends the bare prefix; both
                // statics are read in search_listActivity's onCreate, so they must be set before
                // startActivity.
                search_listActivity.Current_name="ماده "+AutoTV_names.getText().toString();
                Intent i = new Intent(search.this, search_listActivity.class);
                startActivity(i);

            }
        });
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Each tap refinds the drawer views, reapplies fonts and rebinds the listeners, then
		// toggles the drawer open or closed.
		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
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

					@Override
					public void onClick(View v) {
						// Opens the law grid, which loads whatever group_id was last set on
						// lawActivity.
						Intent i = new Intent(search.this, lawActivity.class);
						startActivity(i);

					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Starts a new copy of this search screen on top of the current one.
						Intent i = new Intent(search.this, search.class);
						startActivity(i);

					}
				});

				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});

			}
		});

		// Closes only this screen, returning to whatever activity started it.
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Hides the soft keyboard using the window token of the view that currently holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String name = arg0.getItemAtPosition(arg2).toString();
	}

	/**
	 * Binds a string array to rows inflated from my_spinner_style, one row per string; getItem and
	 * getItemId both return the position itself rather than the string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {

		private LayoutInflater mInflater;

		private String[] date_strings;

		public MyArrayAdapter_date(search con, String[] d_strings) {

			date_strings = d_strings;

			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {

			// The array is stored as given in the constructor, so its length fixes the row count.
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

			// View holder pattern: a new row is inflated and its TextView cached in the tag only
			// when no recycled view is supplied; recycled rows reuse the cached holder.
			if (v == null) {

				v = mInflater.inflate(R.layout.my_spinner_style, null);

				holder = new ListContent();

				holder.name = (TextView) v.findViewById(R.id.textView1);

				v.setTag(holder);

			} else {

				holder = (ListContent) v.getTag();

			}
			// Font and text are set on every call because a recycled row may still show another
			// position's values.
			Fonts myfont = new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));

			holder.name.setText("" + date_strings[position]);
			// Each row is 80 pixels high and as wide in pixels as the display, queried anew for
			// every row; on a 1080-pixel-wide screen each row is 1080 wide.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			holder.name.setHeight(80);
			holder.name.setWidth(width);
			return v;
		}

	}

	/**
	 * Holder kept in a row's tag so getView can skip findViewById when the row is reused.
	 */
	static class ListContent {

		TextView name;

	}
}
