/*
 * Word-list screen. onCreate hands listview_Adapter the empty CustomListViewValues_Array, reads
 * every row from the database through Authentication, appends each with setListData and notifies
 * the adapter once. It also builds a right drawer from right_menu whose buttons open this list
 * again, the word search or a web page, and a left button that finishes the screen. The drawer
 * fonts use MainActivity.main_c, so MainActivity must already have been created.
 */
package com.branetor.app.hoghoghi_words.loghat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.hoghoghi_words.ListViewModel;
import com.branetor.app.hoghoghi_words.MainActivity;
import com.branetor.app.hoghoghi_words.R;
import com.branetor.app.hoghoghi_words.config.Authentication;
import com.branetor.app.hoghoghi_words.config.Fonts;
import com.branetor.app.hoghoghi_words.listview_Adapter;
import com.branetor.app.hoghoghi_words.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists every word of loghat_Table with its meaning: get_name("") matches all names.
 */
public class LoghatActivity extends ActionBarActivity
{

	/**
	 * *********** Declare Used Variables *********
	 */
	public ListView list;
	/**
	 * Named like its type; in an expression such as listview_Adapter.notifyDataSetChanged() the
	 * name means this field.
	 */
	public listview_Adapter listview_Adapter;
	/**
	 * Owned here and handed by reference to the adapter, so setListData's additions show after
	 * notifyDataSetChanged.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	/**
	 * Set to this activity in onCreate and passed to the adapter as its Activity.
	 */
	public LoghatActivity CustomListView = null;
	public Context list_context;
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView)findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		final TextView header_tv_title =(TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText("فهرست لغات");
		header_tv_title.setTypeface(myfonts.return_font(this));


		CustomListView = this;
		Resources res = getResources();

		// Create custom adapter for listview
		listview_Adapter = new listview_Adapter(CustomListView,
												CustomListViewValues_Array,
												res, "");

		// Attached while the array is still empty, so the adapter shows its one placeholder row
		// until the notify below.
		list.setAdapter(listview_Adapter);
		Authentication Data_a = new Authentication(this);


		// database handlers
		try
			{
				// The database must be created and opened before get_name. An IOException here
				// ends the activity with an Error.
				Data_a.createDataBase();
			} catch (IOException e)
			{
				throw new Error("Unable to create database");
			}
		Data_a.openDataBase();
		// The result is indexed row then column; with no rows the loop is skipped and the
		// placeholder row remains.
		String Name_result[][] =Data_a.get_name("");
		for (int i = 0; i < Name_result.length; i++)
		{
			// Each result row has three columns, taken as id, name and mean in that order.
			setListData(Name_result[i][0].toString(),
						Name_result[i][1].toString(),
						Name_result[i][2].toString());
		}
		// One notify after the loop redraws the list with all rows at once, rather than once per
		// row.
		listview_Adapter.notifyDataSetChanged();
		list.setVisibility(View.VISIBLE);
		slide_me = new SimpleSideDrawer(this );
		   // right_menu supplies the drawer views that the right button's handler looks up by id.
		   slide_me.setRightBehindContentView(R.layout.right_menu);
		   left_button=(ImageButton) findViewById(R.id.left_buton);
		   right_button=(ImageButton) findViewById(R.id.right_buton);
		   right_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drawer views are looked up and their listeners reattached on every tap. Fonts
				// use MainActivity.main_c, which MainActivity sets in its onCreate.
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface( myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface( myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface( myfonts.return_font(MainActivity.main_c));
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface( myfonts.return_font(MainActivity.main_c));
				// Toggling means this one button both opens and closes the drawer.
				slide_me.toggleRightDrawer();
				// Looked up after the toggle on every tap; each setOnClickListener call replaces
				// the listener set on the previous tap.
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						
						// Starts a new copy of this screen on top of the current one, which reads
						// the list from the database again.
						Intent i = new Intent(LoghatActivity.this,LoghatActivity.class);
				 		 startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						
						Intent i = new Intent(LoghatActivity.this,search.class);
				 		 startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens a fixed web address in whatever app handles ACTION_VIEW for it.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});
			}
		});
			left_button.setOnClickListener(new View.OnClickListener()
			{
			
				@Override
				public void onClick(View v)
				{
					// Closes this screen and returns to whichever activity started it.
					finish();
					
				}
			});
	}

	/**
	 * Appends one row without notifying the adapter. Callers call notifyDataSetChanged once the
	 * whole batch is added.
	 */
	public void setListData(String id, String name, String mean)
	{
		final ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		// Rows keep insertion order, so the list shows them in the order get_name returned them.
		CustomListViewValues_Array.add(set_row_listview);
	}
}
