/*
 * Lets the user type an article number and opens the matching law text on the results screen.
 * onCreate styles the labels, prepares and opens the database, and registers this activity as the
 * auto-complete field's listener. The search button joins a fixed prefix to the typed text, stores
 * it with a fixed label in search_listActivity's static fields and starts that screen. The right
 * header button opens the same side drawer used on the other screens, and the left one closes this
 * one. The nested adapter draws each string row in the app font at full screen width.
 */
package com.branetor.app.malyat_afzode.search;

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

import com.branetor.app.malyat_afzode.MainActivity;
import com.branetor.app.malyat_afzode.R;
import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

/**
 * Implements both listener interfaces so this activity can be registered directly on the
 * auto-complete field.
 */
public class search extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
	AutoCompleteTextView  AutoTV_names=null;
	String[] Name_result_boy;
	String[] Root_result_boy;

	String[] Name_result_girl;
	String[] Root_result_girl;
	String[] array_spinner_sex;

	MyArrayAdapter_date typename_adap;
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;

	public TextView header_tv_title;
	public ImageButton search_btn;
	Authentication Data_a;
	private Context search_c; 
	public static  String type_db="";


	private ProgressDialog progressBar;

	public search my_a_search;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);

		final Fonts myfonts= new Fonts();
		search_c=this;
		my_a_search=this;

		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search  = (TextView) findViewById(R.id.sl_tv_search);
		search_btn  = (ImageButton) findViewById(R.id.sl_ib_search);

		tv_content_label.setTypeface(myfonts.return_font(this));

		sl_tv_search.setTypeface(myfonts.return_font(this));
		/////set title

		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی ماده قانون");

		header_tv_title.setTypeface(myfonts.return_font(this));


		AutoTV_names= (AutoCompleteTextView) findViewById(R.id.AutoTV_names);

		// With a threshold of 1, suggestion lookup starts after the first typed character.
		AutoTV_names.setThreshold(1);

		
		Data_a= new Authentication(this);
		// Same order as on the other screens: create the database copy first, then open it; an
		// IOException becomes an unchecked Error.
		try {		 

			Data_a.createDataBase();
 
	 	} catch (IOException ioe) {
 
	 		throw new Error("Unable to create database");
 
	 	}


		Data_a.openDataBase();


		AutoTV_names.setOnItemSelectedListener(this);

		AutoTV_names.setOnItemClickListener(this);

		// search_listActivity reads these static fields in its onCreate, so they must be set
		// before startActivity; the text is used as typed, so "25" sends the prefix followed by
		// "25", and an empty field sends only the prefix.
		search_btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				search_listActivity.type_sex="لغت";
				search_listActivity.Current_name="ماده "+AutoTV_names.getText().toString();

				Intent i=new Intent(search.this,search_listActivity.class);
				startActivity(i);
			}
		});

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu); // view behind the main view

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// The drawer's buttons are looked up, given their font and wired on every press, since
		// they belong to right_menu, and the press also opens or closes the drawer.
		right_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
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
		        ImageButton button = (ImageButton) findViewById(R.id.imageButton_girl);
				final ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View V)
					{
						// Starts lawActivity without setting its static group fields, so it shows
						// whichever group was last set.
						Intent i=new Intent(search.this,lawActivity.class);
				        startActivity(i);
					}
				});
				
				imageButton_search.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View V)
					{
						// Starts a new copy of this screen on top of the current one instead of
						// clearing the field.
						Intent i=new Intent(search.this,search.class);
				        startActivity(i);
					}
				});
				
				imageButton_About.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View V)
					{
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
				        startActivity(browserIntent1);
					}
	                   
				});

			}
		});

		// finish returns to whatever screen started this one.
		left_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});

	}


	/**
	 * A change of highlighted suggestion needs no action.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long i)
	{


	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) 
	{
		// Hides the soft keyboard by passing the focused view's window token to the input method
		// service.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

	} 
	/**
	 * Row view holder: caches the row's TextView in the view's tag so a recycled row skips
	 * findViewById.
	 */
	static class ListContent 
	{
		TextView name;
	}

	/**
	 * BaseAdapter over a fixed string array; getItem and getItemId both return the position
	 * itself, not the string.
	 */
	private class MyArrayAdapter_date extends BaseAdapter 
	{
		private String[] date_strings;
		private LayoutInflater mInflater;
		public MyArrayAdapter_date(search context,String[] d_strings ) 
		{	
			date_strings = d_strings;
			mInflater = LayoutInflater.from(context);
		}
		public int getCount() 
		{
			// The row count is the array length, so the array must be non-null.
			return date_strings.length;
		}
		public Object getItem(int position)
		{
			return position;

		}
		public long getItemId(int position)
		{
			return  position;

		}
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			ListContent holder;
			// A new row is inflated only when there is no view to recycle; otherwise its holder
			// comes back from the tag.
			if (v== null)    
			{       
				v=mInflater.inflate(R.layout.my_spinner_style, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				v.setTag(holder);

			}
			else 
				holder=(ListContent)v.getTag();
			// Font, text and size are set on every call, so a recycled row looks the same as a new
			// one.
			Fonts myfont= new Fonts();  

			holder.name.setTypeface(myfont.return_font( search_c));

			holder.name.setText(""+date_strings[position]);
			// The row is as wide as the default display in pixels and fixed at 80 pixels high.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			holder.name.setHeight(80);
			holder.name.setWidth(width);

			return v;
		}
	}
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long i) 
	{
		String selected=arg0.getItemAtPosition(pos).toString();

	}

}
