/*
 * Collects a term for the meaning search. onCreate styles the labels, prepares and opens the
 * database through Authentication, and wires the search button to start search_mean_listActivity.
 * The typed text reaches that screen through its static fields, which are set just before launch.
 * The same right-side drawer menu and left close button as the result screens are set up here. A
 * String-array adapter for a spinner-style row layout and the item listener callbacks complete the
 * class.
 */
package com.branetor.app.hoghoghi_words.search_mean;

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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.hoghoghi_words.MainActivity;
import com.branetor.app.hoghoghi_words.R;
import com.branetor.app.hoghoghi_words.config.Authentication;
import com.branetor.app.hoghoghi_words.config.Fonts;
import com.branetor.app.hoghoghi_words.loghat.LoghatActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements
		AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {

	public static String type_db = "";
	private ProgressDialog progressBar;
	public ImageButton search_btn;
	/**
	 * Reference to this activity, assigned in onCreate.
	 */
	public search_mean my_a_search;
	MyArrayAdapter_date typename_adap;
	public TextView header_tv_title;
	/**
	 * Context kept for MyArrayAdapter_date, which builds its row font from it.
	 */
	private Context search_c;
	EditText AutoTV_names = null;
	String[] Root_result_boy;
	String[] Root_result_girl;
	String[] Name_result_boy;
	String[] Name_result_girl;
	/**
	 * Opened in onCreate. The result screen builds and opens its own Authentication rather than
	 * using this one.
	 */
	Authentication Data_a;
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
        final  Fonts myfonts=new Fonts();
		search_c = this;

		my_a_search = this;
  	TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);

		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));

		final TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));

		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));


          // Prepares and opens the database as the screen starts. An IOException from
          // createDataBase is rethrown as an unchecked Error, so onCreate fails rather than
          // continuing without data.
          Data_a = new Authentication(this);
            try {
                Data_a.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }

            Data_a.openDataBase();

		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The static fields must be set before startActivity because
				// search_mean_listActivity reads them in its onCreate. type_sex is cleared so a
				// value from an earlier search never reaches the result adapter. An empty field
				// passes an empty string as the query.
				search_mean_listActivity.type_sex="";
				search_mean_listActivity.Current_name=AutoTV_names.getText().toString();
         		Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
				startActivity(i);

			}

		});

		//****************Slider*****************//

		//*****Menu***//
		slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Each click styles the menu texts, toggles the drawer and reattaches the menu listeners.
		// The menu buttons therefore get handlers from this class only after the first press.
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
				final ImageButton button = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search= (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About= (ImageButton) findViewById(R.id.imageButton_About);
				
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
				        Intent i = new Intent(search_mean.this, LoghatActivity.class); 
			     		startActivity(i);
		            }
				});
		        
		        imageButton_search.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	// Starts a fresh search_mean on top of this one instead of returning to an
		            	// existing instance.
		            	Intent i = new Intent(search_mean.this, search_mean.class); 
			     		startActivity(i);
		            }
				});
		        
		        imageButton_About.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	
		            	 Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
		            	 startActivity(browserIntent1);
		            }
				});
		        
	        }
        });

		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

	}
	 

	/** Handling Item Spinner Item Click **/

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
 	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		// Hides the soft keyboard using the window token of the focused view, so it needs
		// getCurrentFocus to return a view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
	}

	/**
	 * View holder stored in each row's tag, so a recycled row can skip findViewById.
	 */
	static class ListContent {

		TextView name;
	}


	/**
	 * BaseAdapter over a fixed String array: the row count equals the array length, and each row
	 * shows one string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {

		private LayoutInflater mInflater;
		private String[] date_strings;

		public MyArrayAdapter_date(search_mean con, String[] d_strings) {
			date_strings = d_strings;
			mInflater = LayoutInflater.from(con);

		}

		public int getCount() {
			return date_strings.length;
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the string, so getItemAtPosition on this
			// adapter yields an Integer index.
			return position;  

		}

		public long getItemId(int position) {
			return position;
		}
 		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ListContent holder;
			// A new row is inflated and its holder cached; a recycled row reuses the holder from
			// its tag.
			if (view == null) {

 
					view = mInflater.inflate(R.layout.my_spinner_style,
							null);

					holder = new ListContent();

					holder.name = (TextView) view.findViewById(R.id.textView1);

					view.setTag(holder);
					
				} else {
 
					holder = (ListContent) view.getTag();

				}
				
				// Font, text and size are applied on every call, for new and recycled rows alike,
				// because a recycled view still shows its previous row.
				Fonts myfont = new Fonts();
				holder.name.setTypeface(myfont.return_font(search_c));
				holder.name.setText("" + date_strings[position]); 
				
				// Width is the full display width in pixels, read again on each bind. Height is
				// fixed at 80 pixels through TextView.setHeight.
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
 				holder.name.setHeight(80);
				holder.name.setWidth(width);
  
			return view;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// With MyArrayAdapter_date, getItem returns the position, so this string is the index: for
		// example, "2" for the third row.
		String selected_terms=arg0.getItemAtPosition(arg2).toString();

	 	}

}
