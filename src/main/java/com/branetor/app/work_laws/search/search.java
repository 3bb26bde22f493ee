/*
 * Lets the user type a law article number and opens the result list for it. onCreate styles the
 * header and labels, opens the database through Authentication, and registers this activity as the
 * item listener of the autocomplete field. The search button writes two static fields of
 * search_listActivity, building the lookup key from a fixed prefix plus the typed text, and then
 * starts that screen. As in the other screens, the header has a close button and a right drawer of
 * navigation buttons. MyArrayAdapter_date renders a string array as full-width rows in the spinner
 * style.
 */
package com.branetor.app.work_laws.search;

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

import com.branetor.app.work_laws.MainActivity;
import com.branetor.app.work_laws.R;
import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;
import com.branetor.app.work_laws.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener  {
	public static String type_db = "";
	public TextView header_tv_title;
	MyArrayAdapter_date typename_adap;
	String[] array_spinner_sex;
	AutoCompleteTextView AutoTV_names = null;
	public ImageButton search_btn;
	private ProgressDialog progressBar;
	public search my_a_search;
	Authentication Data_a;
	String[] Name_result_girl, Root_result_girl, Name_result_boy,
	Root_result_boy;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;
	/**
	 * Kept so that the inner adapter can load the font against this activity.
	 */
	private Context search_c;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		final Fonts myfonts = new Fonts();
		search_c=this;
		my_a_search = this;
		TextView tv_content_label=(TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search=(TextView) findViewById(R.id.sl_tv_search);
		 search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی ماده قانون");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
		// A threshold of 1 means suggestions are requested after the first typed character.
		AutoTV_names.setThreshold(1);
		Data_a = new Authentication(this);
		try {
			// Same setup order as the other screens: create, then open. Data_a is kept as a field,
			// and an IOException ends the activity with an Error.
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		// This activity handles both item callbacks of the field through the two listener
		// interfaces it implements.
		AutoTV_names.setOnItemSelectedListener(this);
		AutoTV_names.setOnItemClickListener(this);
		search_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {  
				// Both values are static and are the only data passed, so they are set before
				// startActivity. Current_name is the fixed prefix followed by the raw typed text:
				// typing 12 gives the prefix and then 12, and empty input gives the prefix alone.
				search_listActivity.type_sex="لغت";
				search_listActivity.Current_name="ماده "+AutoTV_names.getText().toString();
				Intent i = new Intent(search.this, search_listActivity.class); 
				startActivity(i);
			}
		});
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// Each press restyles the drawer labels, toggles the drawer, and replaces the drawer
		// buttons' listeners, so those buttons act only after the first press.
		right_button.setOnClickListener(new View.OnClickListener() {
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
					public void onClick(View v) {  
						// Opens the law grid with whatever lawActivity.group_id last held.
						Intent i = new Intent(search.this, lawActivity.class); 
	 					startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						// Starts a new search screen stacked on top of this one.
						Intent i = new Intent(search.this, search.class); 
	 					startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						search.this.startActivity(browserIntent1);
					}
				});
			}
		});
		// Closes this screen and returns to the one below it.
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search.this.finish();
			}
		});
	}

	/**
	 * A change of selection needs no action.
	 */
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
	}
	/**
	 * When the selection is cleared, this hides the soft keyboard through the window of the
	 * focused view; getCurrentFocus returns null when no view holds focus.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		 // The tapped suggestion is read as text; the search itself runs only from the search
		 // button.
		 String name = arg0.getItemAtPosition(arg2).toString();
		    
	}
	/**
	 * View holder: caches a row's TextView in the row's tag, so a recycled row skips findViewById.
	 */
	static class ListContent {
		TextView name;
	}
	/**
	 * Adapter over a fixed string array; the count equals the array length, and each row shows one
	 * string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {
		private LayoutInflater mInflater;
		private String[] date_strings;
		public MyArrayAdapter_date(search con, String[] d_strings) {
			date_strings=d_strings;
			mInflater = LayoutInflater.from(con);
		}
		public int getCount() {
			return date_strings.length;
		}
		/**
		 * Returns the position itself rather than the string, so getItemAtPosition on this adapter
		 * yields an Integer.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			ListContent holder;
			View v = convertView;
			// A new row is inflated only when no recycled view is offered; otherwise the holder
			// stored in its tag is reused.
			if (v == null) {
				v = mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				
				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();				
			}
			// Font, text and size are applied on every call, not only when a row is inflated, so a
			// recycled row is fully rebound.
			Fonts myfont=new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));
			holder.name.setText(date_strings[position] + "");
			// Width is the full display width in pixels, and height is a fixed 80 pixels; on a
			// 1080-pixel-wide screen, for example, each row becomes 1080 by 80.
			Display display = getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        int width = size.x;
	        holder.name.setHeight(80);
	        holder.name.setWidth(width);
			return v;
		}
	}
}
