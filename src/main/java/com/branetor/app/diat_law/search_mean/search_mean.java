/*
 * Provides the search-entry screen: a text field and a search button whose click copies the typed
 * text into static fields of search_mean_listActivity and then starts that activity, which reads
 * those statics in its own onCreate. Before any search, onCreate runs Authentication's
 * createDataBase, openDataBase and close, so the database exists before the results screen queries
 * it. A right-side drawer, opened from the right header button, wires its menu buttons to other
 * screens, and the left header button finishes this screen. The nested adapter renders a string
 * array as full-width rows with a shared typeface.
 */
package com.branetor.app.diat_law.search_mean;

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

import com.branetor.app.diat_law.MainActivity;
import com.branetor.app.diat_law.R;
import com.branetor.app.diat_law.config.Authentication;
import com.branetor.app.diat_law.config.Fonts;
import com.branetor.app.diat_law.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	public static String type_db="";
	Authentication Data_a;
	String[] Name_result_boy;
	String[] Root_result_boy;
	String[] Name_result_girl;
	String[] Root_result_girl;
	private Context search_c;
	private ProgressDialog progressBar;
	public TextView header_tv_title;
	public ImageButton search_btn;

	ImageButton left_button;
	ImageButton right_button;
	public  search_mean my_a_search;
	SimpleSideDrawer slide_me;
	EditText AutoTV_names=null;
	MyArrayAdapter_date typename_adap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);

		// One Fonts instance serves every typeface call here, including the ones in the drawer
		// listener, which captures it.
		Fonts myfonts = new Fonts();
		// search_c is the context the nested adapter uses to load its typeface in getView.
		search_c=this;
		my_a_search=this;
		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
	
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));

		  
		AutoTV_names=(EditText)findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));
	
		// for intital  call the db to read
		Data_a = new Authentication(this);
		try {
			// An IOException is turned into an Error, which ends the activity instead of letting
			// it continue without a database.
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		// The database is closed at once because this screen never queries it; the results screen
		// opens its own Authentication.
		Data_a.close();
		
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
			 	
				// The statics must be set before startActivity, because the results screen reads
				// them when it is created: type_sex goes to its adapter, and Current_name becomes
				// the get_law_mean query.
				search_mean_listActivity.type_sex="";
			    search_mean_listActivity.Current_name=AutoTV_names.getText().toString();
				Intent i = new Intent(search_mean.this,search_mean_listActivity.class);
				startActivity(i);
			
			}
		});

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				// These typefaces are loaded through MainActivity's static context, not through
				// this activity.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				slide_me.toggleRightDrawer();

				// The menu buttons are looked up and given listeners on every press of the right
				// button; each setOnClickListener replaces the previous listener, so repeated
				// presses do not stack handlers.
				final ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				final ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

				final ImageButton imageButton_about = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						Intent i = new Intent(search_mean.this, lawActivity.class);
						startActivity(i);
					}
				});

				imageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts a new copy of this same screen on top of the current one, not a
						// different screen.
						Intent i = new Intent(search_mean.this, search_mean.class);
						startActivity(i);
					}
				});
			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishing pops this screen and returns to whatever started it.
				search_mean.this.finish();

			}

		});
		
	}

	/**
	 * A view holder, stored in each row's tag so a recycled row skips its findViewById lookup.
	 */
	static class ListContent {
		TextView name;
	}

	/**
	 * getCount follows the array length, while getItem and getItemId both return the position
	 * itself, not the string at that position.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {
		private String[] date_strings;
		private LayoutInflater mInflater;

		public MyArrayAdapter_date(search_mean con, String[] d_strings) {

			this.date_strings = d_strings;

			this.mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			return date_strings.length;
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			View v;
			ListContent holder;
			v = convertView;
			// A null convertView means no row can be recycled, so a new one is inflated and its
			// holder is attached; otherwise the cached holder is reused.
			if (v == null) {
				v = this.mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}

			Fonts myfont = new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));

			holder.name.setText("" + this.date_strings[position]);
			// The display width is read on every getView call, so each row is as wide as the
			// screen and a fixed 80 pixels high.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;

			holder.name.setHeight(80);
			holder.name.setWidth(width);
			return v;
		}
	}



	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Hides the soft keyboard from the window of the currently focused view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		item.toString();
	    

	}



}
