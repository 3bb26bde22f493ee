/*
 * Shows a search screen where the user types an article number into an autocomplete field and
 * presses the search button. The button passes a query string to search_listActivity through its
 * static fields and then starts it; that screen reads the fields when it is created. onCreate
 * copies and opens the database and wires the same right-side drawer and back button as the other
 * screens. A nested BaseAdapter with a holder class draws dropdown rows in the app font at full
 * display width.
 */
package com.branetor.app.dadresi_keyfari.search;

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

import com.branetor.app.dadresi_keyfari.MainActivity;
import com.branetor.app.dadresi_keyfari.R;
import com.branetor.app.dadresi_keyfari.config.Authentication;
import com.branetor.app.dadresi_keyfari.config.Fonts;
import com.branetor.app.dadresi_keyfari.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search extends ActionBarActivity implements
		AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener

{

	/**
	 * Static, so any value stored here is shared across instances and survives between visits to
	 * this screen.
	 */
	public static String type_db = "";

	AutoCompleteTextView AutoTV_names = null;
	MyArrayAdapter_date typename_adap;
	public search my_a_search;

	public ImageButton search_btn;

	String[] array_spinner_sex;

	/**
	 * Created and opened in onCreate; the rest of this class does not query it.
	 */
	Authentication Data_a;
	String[] Name_result_boy;
	String[] Root_result_boy;
	String[] Name_result_girl;
	String[] Root_result_girl;

	public TextView header_tv_title;
	private Context search_c;

	// --------
	private ProgressDialog progressBar;

	// --------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);

		Fonts myfonts = new Fonts();
		search_c = this;
		my_a_search = this;

		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));

		// ********* HEADER TITLE **************
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی ماده قانون");
		header_tv_title.setTypeface(myfonts.return_font(this));
		// **********************

		AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
		// With a threshold of 1, suggestions can appear after the first typed character, as long
		// as the field has an adapter.
		AutoTV_names.setThreshold(1);

		Data_a = new Authentication(this);

		// The copy must succeed before the open. A failed copy becomes an Error that ends
		// onCreate.
		try {
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();

		// This activity itself receives both the selection and click events from the field,
		// through the interface methods further down.
		AutoTV_names.setOnItemSelectedListener(this);
		AutoTV_names.setOnItemClickListener(this);

		// -------------------search button
		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The results screen hands type_sex to its list adapter when it is created, so
				// this fixed value decides how the result rows are shown.
				search_listActivity.type_sex = "لغت";
				// The query is a fixed prefix that ends in a space, followed by the typed text as
				// entered. Typing 12 gives the prefix plus "12", and an empty field sends the
				// prefix alone.
				search_listActivity.Current_name = "ماده "
						+ AutoTV_names.getText().toString();

				// Both static fields are assigned before startActivity, since search_listActivity
				// reads them only in its onCreate.
				Intent i = new Intent(search.this, search_listActivity.class);
				startActivity(i);
			}
		});
		// -----------------------------
		// Navigation drawer code
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// As on the other screens, the menu views are looked up and their listeners attached on
		// each press. The menu buttons respond only after this button has been pressed once.
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				final TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				final TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				// -----------

				final TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				// show or hide the right drawer
				slide_me.toggleRightDrawer();
				// --------- Set button actions on menu content
				final ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

				final ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				// Boy button opens the law list
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(search.this, lawActivity.class);
						startActivity(i);

					}
				});
				// ------
				// search button opens the search screen
				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens a fresh copy of this search screen on top of the current one.
						Intent i = new Intent(search.this, search.class);
						startActivity(i);

					}
				});
				// About button opens the app page
				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/com.example.app/?l=fa"));
						startActivity(browserIntent1);
					}
				});
				// -----------
			}
		});
		// ---- back button
		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search.this.finish();
			}
		});
		// ---------------------
	}

	
	/**
	 * Selection events from the autocomplete field need no action here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}

	// ------------------------------------

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Close keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for the window of whichever view currently has focus.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		// -----
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Reads the tapped entry through the attached adapter's getItemAtPosition and converts it
		// to text.
		String itemdata = arg0.getItemAtPosition(arg2).toString();

	}

	/**
	 * Adapter for dropdown rows over a string array. Each row is one TextView inflated from
	 * my_spinner_style, set in the app font and stretched to the display's width.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {

		private LayoutInflater mInflater;

		private String[] date_strings;

		public MyArrayAdapter_date(search con, String[] d_strings) {

			// Cache the LayoutInflater to avoid asking for a new one each time.

			date_strings = d_strings;

			// The inflater is obtained once from the given activity and reused for every row.
			mInflater = LayoutInflater.from(con);

		}

		public int getCount() {

			// The row count is the array length, so the array passed to the constructor must not
			// be null.
			return date_strings.length;
		}

		public Object getItem(int position) {

			// Returns the position itself, not the string at that position. getItemAtPosition(3)
			// on this adapter therefore yields the Integer 3.
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ListContent holder;

			// Check to see if the view exists or not.

			// Some items may be recycled already

			View v = convertView;

			// A null convertView means no recycled row is available, so a new one is inflated and
			// its holder attached as the tag. Otherwise the existing holder is reused.
			if (v == null) {

				/*
				 * if not, inflate the view from the XML file and create the
				 * holder that contains the TextView.
				 */

				// Inflate the XML file

				v = mInflater.inflate(R.layout.my_spinner_style, null);

				holder = new ListContent();

				holder.name = (TextView) v.findViewById(R.id.textView1);

				// Set up the tag

				v.setTag(holder);

			} else {

				// View was recycled, get the tag and use it

				holder = (ListContent) v.getTag();

			}

			// Added style with font to spinner
			Fonts myfont = new Fonts();
			// A new Fonts object is created each time a row is drawn.
			holder.name.setTypeface(myfont.return_font(search_c));

			// Grab the data from the array and set it into the relevant view

			holder.name.setText("" + date_strings[position]);

			// -----
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			// The row is 80 pixels high and as wide as the default display in pixels; both are
			// measured again for every row drawn.
			holder.name.setHeight(80);
			holder.name.setWidth(width);

			return v;
		}
	}

	/**
	 * Stored as a row's tag so that a recycled row can reach its TextView without calling
	 * findViewById again.
	 */
	static class ListContent {
		TextView name;
	}

	/**
	 * Drawer and header buttons, assigned in onCreate.
	 */
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;
}
