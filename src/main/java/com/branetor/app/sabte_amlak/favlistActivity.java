/*
 * Favourites screen that copies the rows returned by get_fav_law into a list of ListViewModel and
 * shows them through listview_Adapter. The adapter is built over the empty backing list first,
 * setListData then appends one model per row, and notifyDataSetChanged refreshes the view once all
 * rows are in. The right button opens a side drawer and wires its buttons on each click, and the
 * left button closes the screen. Fonts for the drawer text come from the context that MainActivity
 * stores in its static main_c.
 */
package com.branetor.app.sabte_amlak;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.sabte_amlak.config.Authentication;
import com.branetor.app.sabte_amlak.config.Fonts;
import com.branetor.app.sabte_amlak.law.lawActivity;
import com.branetor.app.sabte_amlak.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class favlistActivity extends ActionBarActivity {

	/*********** Declare Used Variables *********/
	 public ListView list;
	 /**
	  * Holds CustomListViewValues_Array itself, so rows appended to that list show up after
	  * notifyDataSetChanged.
	  */
	 public listview_Adapter listview_Adapter ; 
	 
	 	/**
	 	 * Static and passed to the adapter at construction, so its value at that moment is the one
	 	 * the adapter receives.
	 	 */
	 	public static String type_db="";
	 	public Context list_context;
	 	public static String Current_str = "";
	 ImageButton right_button,left_button;
		public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
		public favlistActivity CustomListView = null;
	 static public String type_sex = "";
	 SimpleSideDrawer slide_me ;



	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.list_layout);
	  list_context =this;
	  
	  list = ( ListView )findViewById( R.id.listView_Main );
	  final Fonts myfonts =new Fonts();
	 
	  
	  TextView header_tv_title  =  (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("علاقه مندی ها");
	  header_tv_title.setTypeface(myfonts.return_font(favlistActivity.this));


	
	CustomListView = this;

		
		Resources res =getResources();
		// The adapter is attached while the list is still empty, and rows are appended to the same
		// list further down.
		listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res,type_db );
		list.setAdapter( listview_Adapter );
		
		final Authentication Data_a = new Authentication(favlistActivity.this);

		 try {
			 // An IOException here becomes an Error, which ends the activity instead of showing an
			 // empty list.
			 Data_a.createDataBase();
			 
			 } catch (IOException ioe) {

			 throw new Error("Unable to create database");

			 }

		 Data_a.openDataBase();
		// Each row is read as [0] id, [1] name, [2] mean, and a null result becomes a zero-row
		// array, so the loop below adds nothing.
		String[][] Name_result_boy = Data_a.get_fav_law();
		if(Name_result_boy == null){
			Name_result_boy=new String[0][3];
		} 
		 
		for (int i = 0; i < Name_result_boy.length; i++) {

			// toString is called on every cell, so a row with a null cell throws a
			// NullPointerException.
			setListData(Name_result_boy[i][0].toString(), Name_result_boy[i][1].toString(), Name_result_boy[i][2].toString());
		    
		}
	 	
		// Needed once after the loop, because every row was added after the adapter was attached.
		listview_Adapter.notifyDataSetChanged();
		
		
		 list.setVisibility(View.VISIBLE);
		 
		 
			// Side drawer with the right menu
			slide_me = new SimpleSideDrawer(this);
		 	
		    slide_me.setRightBehindContentView(R.layout.right_menu);
		    
		    left_button = (ImageButton) findViewById(R.id.left_buton);
			 // Right_menu Code block
			 right_button = (ImageButton) findViewById(R.id.right_buton);
		        // Each click looks up the drawer views again and installs new listeners on its
		        // buttons, so the handlers exist only after the drawer has been opened once.
		        right_button.setOnClickListener(new View.OnClickListener() {
		        	
					@Override
					public void onClick(View v) {
						TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
						TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
						TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
						// The fonts come from MainActivity.main_c, which is set only after
						// MainActivity.onCreate has run.
						r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
						r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
						r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
						TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
						r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));


						// The drawer is toggled, so a second click closes it.
						slide_me.toggleRightDrawer();
						
						ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
						ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
						ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
						ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

						ImageButton_boy.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								 // No group id or title is set here, so lawActivity uses the
								 // static values left by the last screen that wrote them.
								 Intent i = new Intent(favlistActivity.this, lawActivity.class);
								 startActivity(i);
								

							}

						});

						imageButton_search.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								 Intent i = new Intent(favlistActivity.this, search.class);
								 startActivity(i);
							}

						});
						
						imageButton_About.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								// ACTION_VIEW lets whatever app handles web URLs open this page.
								Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
								startActivity(browserIntent1);
							}

						});
						
					}

				});

		        left_button.setOnClickListener(new View.OnClickListener() {
		        	
					@Override
					public void onClick(View v) {
						// Finishing returns to the activity underneath, which is MainActivity when
						// the screen was opened from the grid.
						finish();
					}

				});

	 	
	 	
	
	 }/*****  Add a row with id, name and mean to the list  ****/
	 /**
	  * Only id, name and mean are copied into the model, so Origin stays null, and the new row
	  * appears only after notifyDataSetChanged.
	  */
	 public void setListData(String id,String name,String mean)
	    {
	  
	  final ListViewModel set_row_listview = new ListViewModel();
	   
	  /******* Firstly take data in model object ******/
	  set_row_listview.set_id(id);
	  set_row_listview.set_name(name);
	  set_row_listview.set_mean(mean);
	  
	  /******** Take Model Object in ArrayList **********/
	  CustomListViewValues_Array.add( set_row_listview );
	  
	  
	  
	  
	 }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu_main, menu);
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle action bar item clicks here. The action bar will
	// automatically handle clicks on the Home/Up button, so long
	// as you specify a parent activity in AndroidManifest.xml.
	int id = item.getItemId();
	if (id == R.id.action_settings) {
		return true;
	}
	return super.onOptionsItemSelected(item);
}
}
