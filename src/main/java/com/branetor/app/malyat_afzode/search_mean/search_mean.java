/*
 * Collects a search term and hands it to search_mean_listActivity, which runs the lookup. The term
 * and an empty type_sex are written to that activity's static fields just before it starts,
 * because it reads them in its own onCreate. The local database is created and opened when the
 * screen is built. A right-hand drawer is shown over the layout, and its buttons are wired each
 * time it is toggled: the boy button opens lawActivity and the search button opens this screen
 * again. The left header button closes the screen.
 */
package com.branetor.app.malyat_afzode.search_mean;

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

import com.branetor.app.malyat_afzode.MainActivity;
import com.branetor.app.malyat_afzode.R;
import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener , AdapterView.OnItemSelectedListener  {
	
	EditText AutoTV_names=null;
	public  TextView header_tv_title ; 
	public static String type_db="";
    Authentication Data_a;
    String[] Name_result_girl;
    String[] Root_result_girl;
    
    String[] Name_result_boy;
    String[] Root_result_boy;

    public ImageButton search_btn;
    private Context search_c;
    SimpleSideDrawer slide_me;
    ImageButton left_button;
    ImageButton right_button;
    public search_mean my_a_search;
    MyArrayAdapter_date typename_adap;
    private ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
	  	// Declared final so the anonymous drawer listener below can reuse the same Fonts instance.
	  	final Fonts myfonts=new Fonts();
        // search_c is the context MyArrayAdapter_date uses to load the typeface for each row.
        search_c=this;
        my_a_search=this;
        TextView tv_content_label=(TextView)findViewById(R.id.tv_content_label);
        TextView sl_tv_search=(TextView)findViewById(R.id.sl_tv_search);
		search_btn=(ImageButton)findViewById(R.id.sl_ib_search);
		
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		
		TextView header_tv_title=(TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));
		 
		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));

		// createDataBase must run before openDataBase. An IOException is rethrown as an Error, so
		// the activity stops instead of running without a database.
		Data_a=new Authentication(this);
		try {
			Data_a.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		
		search_btn.setOnClickListener(new View.OnClickListener() {
		
			
			@Override
			public void onClick(View v) {
			
				// Both statics must be set before startActivity, because the list activity reads
				// them during its onCreate. Clearing type_sex means a value set elsewhere earlier
				// is not passed on to the result adapter.
				search_mean_listActivity.type_sex="";
				// The text is taken exactly as typed, with no trimming, so an empty field sends an
				// empty search term.
				search_mean_listActivity.Current_name=AutoTV_names.getText().toString();

		        
				Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
				startActivity(i);

				
			}
		});
		
		
		 slide_me=new SimpleSideDrawer(this);
	 	 slide_me.setRightBehindContentView(R.layout.right_menu);
		 left_button=(ImageButton)findViewById(R.id.left_buton);
		 right_button=(ImageButton)findViewById(R.id.right_buton);
	 	 
		
		 right_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// These views belong to right_menu, which slide_me attached, so they are
					// looked up on every tap. Their typeface comes from the context held in
					// MainActivity.main_c rather than from this activity.
					TextView r_m_txt_search=(TextView)search_mean.this.findViewById(R.id.r_m_txt_search);
					TextView r_m_txt_boy=(TextView)search_mean.this.findViewById(R.id.r_m_txt_boy);
					TextView r_m_txt_girl=(TextView)search_mean.this.findViewById(R.id.r_m_txt_girl);
					r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
			 		
			 		TextView r_m_txt_about=(TextView)search_mean.this.findViewById(R.id.r_m_txt_about);
			 		r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
					
					slide_me.toggleRightDrawer();
					
					ImageButton ImageButton_boy=(ImageButton)search_mean.this.findViewById(R.id.ImageButton_boy);
					
					ImageButton imageButton_girl=(ImageButton)search_mean.this.findViewById(R.id.imageButton_girl);
					
					ImageButton imageButton_search=(ImageButton)search_mean.this.findViewById(R.id.imageButton_search);
					
					ImageButton imageButton_About=(ImageButton)search_mean.this.findViewById(R.id.imageButton_About);
					
					 // The drawer button listeners are set again on every toggle.
					 // setOnClickListener replaces the previous listener, so repeated taps do not
					 // stack handlers.
					 ImageButton_boy.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								
								Intent i=new Intent(search_mean.this, lawActivity.class);
								startActivity(i);
								
							}
						});
					 
					
					 imageButton_search.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Starts a new instance of this same activity on top of the
								// current one rather than reusing it.
								Intent i=new Intent(search_mean.this, search_mean.class);
								startActivity(i);
								
							}
						});

			 
					 
				}
			});
		 left_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Finishing returns to whatever activity is below this one in the back stack.
					finish();
				}
			});
			 
		 	 
		 
	}
	
	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
	  		
	  		
		}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Hides the soft keyboard using the window token of the currently focused view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	     imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);		
	}



	/**
	 * Row adapter over a fixed String array: getCount is the array length, and each row shows one
	 * string in the layout's textView1.
	 */
	private class MyArrayAdapter_date extends BaseAdapter {

		private String[] date_strings ; 
		private LayoutInflater mInflater;
		public MyArrayAdapter_date(search_mean con, String[] d_strings) {
			date_strings=d_strings;
			mInflater = LayoutInflater.from(con);
		}
		@Override
		public int getCount() {
			
				return date_strings.length;
			
			
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself, so getItemAtPosition on this adapter yields an Integer
			// index, not the row's string.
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
			// View-holder pattern: a row layout is inflated only when no recycled view is offered,
			// and its TextView is cached in the tag. Recycled rows then skip findViewById.
			if (v == null) {
				v = mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				

				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}

			Fonts myfont=new Fonts();
			holder.name.setTypeface(myfont.return_font(search_c));
			holder.name.setText(""+date_strings[position]);
			// Width is read from the default display on every call. For example, a 1080-pixel-wide
			// display gives each row a width of 1080 px, while the height stays fixed at 80 px.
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
	 public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 parent.getItemAtPosition(position).toString();
	 }
	
	








/**
 * Holder cached in each row view's tag so getView can reach the TextView without searching the
 * hierarchy again.
 */
static class ListContent {
	TextView name;

}







}
