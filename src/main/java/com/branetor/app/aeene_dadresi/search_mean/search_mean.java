/*
 * Presents a search box and, when the search button is tapped, hands the typed text to
 * search_mean_listActivity through its static fields before starting it, so the list screen reads
 * them in its own onCreate. On creation it also prepares the local database through
 * Authentication, calling createDataBase before openDataBase. A right-hand SimpleSideDrawer menu
 * and a left back button give navigation, and the inner adapter renders an array of strings as
 * full-width rows in the app font.
 */
package com.branetor.app.aeene_dadresi.search_mean;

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

import com.branetor.app.aeene_dadresi.MainActivity;
import com.branetor.app.aeene_dadresi.R;
import com.branetor.app.aeene_dadresi.config.Authentication;
import com.branetor.app.aeene_dadresi.config.Fonts;
import com.branetor.app.aeene_dadresi.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private ProgressDialog progressBar;
	public TextView header_tv_title;
	public ImageButton search_btn;
	public search_mean my_a_search;
	/**
	 * Holds this activity as a Context, set in onCreate, and used by the adapter's getView to load
	 * the font; it is null until onCreate runs.
	 */
	private Context search_c;
	MyArrayAdapter_date typename_adap;
	public static String type_db = "";
	EditText AutoTV_names = null;
	ImageButton left_button;

	ImageButton right_button;
	SimpleSideDrawer slide_me;

	String[] Name_result_girl;
	String[] Name_result_boy;
	String[] Root_result_girl;
	String[] Root_result_boy;
	Authentication Data_a;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
		final Fonts myfonts = new Fonts();

		this.search_c = this;
		this.my_a_search = this;
		TextView tv_content_label = (TextView) this
				.findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) this.findViewById(R.id.sl_tv_search);
		this.search_btn = (ImageButton) this.findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		TextView header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);
		header_tv_title.setText("\u062c\u0633\u062a\u062c\u0648\u06cc \u0645\u062d\u062a\u0648\u0627");
		header_tv_title.setTypeface(myfonts.return_font(this));

		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));
		Data_a = new Authentication(this);
		// createDataBase must succeed before openDataBase is called; an IOException is rethrown as
		// an Error, which stops the activity rather than letting it continue with no database.
		try {
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		Data_a.openDataBase();

		this.search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both statics are written before startActivity because the list activity reads
				// them once, in its onCreate; clearing type_sex means the list adapter is built
				// with an empty type for this search. The text is taken exactly as typed, so an
				// empty box sends an empty name.
				search_mean_listActivity.type_sex = "";
				search_mean_listActivity.Current_name = AutoTV_names.getText()
						.toString();
				Intent i = new Intent(search_mean.this,
						search_mean_listActivity.class);
				startActivity(i);

			}
		});

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) this.findViewById(R.id.left_buton);
		right_button = (ImageButton) this.findViewById(R.id.right_buton);
		// Each tap restyles the menu labels with the font loaded from MainActivity.main_c, so that
		// static context must already be set, then toggles the drawer and attaches the menu button
		// listeners again; setOnClickListener replaces the listeners from the previous tap rather
		// than stacking them.
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) search_mean.this
						.findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) search_mean.this
						.findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) search_mean.this
						.findViewById(R.id.r_m_txt_girl);

				r_m_txt_search.setTypeface(myfonts
						.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts
						.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts
						.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) search_mean.this
						.findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts
						.return_font(MainActivity.main_c));

				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) search_mean.this
						.findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_girl = (ImageButton) search_mean.this
						.findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) search_mean.this
						.findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) search_mean.this
						.findViewById(R.id.imageButton_About);

			
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(search_mean.this,
								lawActivity.class);
						startActivity(i);

					}// End of onClick(View v)
				});
				
				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Starts a fresh instance of this same screen on top of the current one,
						// so Back returns to the earlier instance.
						Intent i = new Intent(search_mean.this,
								search_mean.class);
						startActivity(i);

					}// End of onClick(View v)
				});


			}// End of onClick(View v)
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one.
				search_mean.this.finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		String itemdata = arg0.getItemAtPosition(arg2).toString();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Hides the soft keyboard using the window token of the focused view, so some view must
		// hold focus when this runs.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Adapts a plain string array to rows inflated from my_spinner_style; the array must not be
	 * null, because getCount reads its length.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {
		private String[] date_strings;

		private LayoutInflater mInflater;

		public MyArrayAdapter_date(search_mean con, String[] d_strings) {
			this.date_strings = d_strings;
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			return this.date_strings.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer rather than the string, so a caller calling
			// toString on the item gets the index, for example "2" for the third row.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycles convertView when one is given: a new row is inflated only when it is null,
			// and its TextView is cached in a ListContent tag so later calls skip findViewById.
			View v = convertView;

			final ListContent holder;

			if (v == null) {

				v = mInflater
						.inflate(R.layout.my_spinner_style, null);

				holder = new ListContent();

				holder.name = (TextView) v.findViewById(R.id.textView1);
				v.setTag(holder);

			} else {
				holder = (ListContent) v.getTag();
			}
			Fonts myfont = new Fonts();

			// Font, text and size are reapplied on every call, because a recycled row still shows
			// the values of the position it last displayed. Concatenating with the empty string
			// turns a null entry into the text "null".
			holder.name.setTypeface(myfont.return_font(search_c));
			holder.name.setText("" + date_strings[position]);
			// The row width is the display's full width in pixels, for example 1080 on a screen
			// 1080 pixels wide, while the height is fixed at 80 pixels whatever the screen
			// density.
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
	 * Holds the row's TextView so getView can reuse it from the view's tag instead of looking it
	 * up again.
	 */
	static class ListContent {
		TextView name;
	}

}
