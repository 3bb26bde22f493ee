/*
 * Shows the search results for the term placed in the static Current_name before launch. onCreate
 * builds the adapter over an empty list, queries get_law_mean with that term, and turns each
 * returned row's first three cells into a ListViewModel through setListData. It then refreshes the
 * adapter once and shows the list. The right drawer is wired as in the search screen, except that
 * its search button opens the search activity and its about button opens a web page. The left
 * header button closes the screen.
 */
package com.branetor.app.malyat_afzode.search_mean;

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

import com.branetor.app.malyat_afzode.ListViewModel;
import com.branetor.app.malyat_afzode.MainActivity;
import com.branetor.app.malyat_afzode.R;
import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.branetor.app.malyat_afzode.listview_Adapter;
import com.branetor.app.malyat_afzode.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	/**
	 * These statics outlive each instance and act as the launch parameters; callers assign them
	 * before starting this activity.
	 */
	public  static String type_db="";
	public static String Current_name="";
 	public static String Current_rishe="";
	public static String type_sex="";
	public ListView list;  
    listview_Adapter listview_Adapter ; 
    /**
     * Rows are appended here by setListData after the adapter has already been built over this
     * list.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>(); 
    public search_mean_listActivity CustomListView = null;  
    SimpleSideDrawer slide_me;
    ImageButton left_button;
    ImageButton right_button;
    public Context list_context;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		list_context=this;
		list=(ListView) findViewById( R.id.listView_Main );
		 
		final Fonts myfonts=new Fonts();
		
		TextView header_tv_title=(TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));
		
		CustomListView = this;

		/* **************************************************  
		 * Resources passed to adapter
		 */
		Resources res =getResources();
		  	
		/***************************************************
		 * Create custom adapter object
		 */
		listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res,type_sex);
		list.setAdapter( listview_Adapter );
		
	  		Authentication Data_a;
    		  
			// The Error thrown for a failed database creation is not an Exception, so the catch
			// below does not stop it and the activity fails.
			try {
				Data_a=new Authentication(this);
				try {
					Data_a.createDataBase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}
				Data_a.openDataBase();
				// Current_name is passed unchanged, so an empty search term is looked up as well.
				String[][] Name_result=Data_a.get_law_mean(Current_name);
				  
					
					// Each row must have at least three non-null cells in the order id, name,
					// mean. For example, the row {"5","a","b"} becomes a model with id "5". An
					// empty result adds nothing, but the list is still made visible.
					for(int i=0;i<Name_result.length;i++){
					setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
				}
			 
			
				 // Called once after all rows are added. If the loop throws, this call and the
				 // visibility change are skipped, although rows added before the failure stay in
				 // the array.
				 listview_Adapter.notifyDataSetChanged();
				 	list.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// a failed lookup leaves the result list empty
			}

		slide_me=new SimpleSideDrawer(this);
	 	 slide_me.setRightBehindContentView(R.layout.right_menu);
		 left_button=(ImageButton)findViewById(R.id.left_buton);
		 right_button=(ImageButton)findViewById(R.id.right_buton);
	 	 
		 
		 // The drawer views are looked up and their listeners reset on every toggle, because they
		 // live in right_menu rather than in list_layout.
		 right_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					TextView r_m_txt_search=(TextView)search_mean_listActivity.this.findViewById(R.id.r_m_txt_search);
					TextView r_m_txt_boy=(TextView)search_mean_listActivity.this.findViewById(R.id.r_m_txt_boy);
					TextView r_m_txt_girl=(TextView)search_mean_listActivity.this.findViewById(R.id.r_m_txt_girl);
					r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
			 		
			 		TextView r_m_txt_about=(TextView)search_mean_listActivity.this.findViewById(R.id.r_m_txt_about);
			 		r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
					
					slide_me.toggleRightDrawer();

					
					ImageButton ImageButton_boy=(ImageButton)search_mean_listActivity.this.findViewById(R.id.ImageButton_boy);
					
					ImageButton ImageButton_girl=(ImageButton)search_mean_listActivity.this.findViewById(R.id.imageButton_girl);
					
					ImageButton imageButton_search=(ImageButton)search_mean_listActivity.this.findViewById(R.id.imageButton_search);
					
					ImageButton imageButton_About=(ImageButton)search_mean_listActivity.this.findViewById(R.id.imageButton_About);

					

					
					ImageButton_boy.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								
								Intent i=new Intent(search_mean_listActivity.this, lawActivity.class);
								startActivity(i);
								
							}
						});
						 
						
					imageButton_search.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Opens the search activity class, not the search_mean screen that
								// launched this one.
								Intent i=new Intent(search_mean_listActivity.this, search.class);
								startActivity(i);
								
							}
						});
						
						imageButton_About.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// The page address is handed to whichever app handles ACTION_VIEW
								// for it.
								Intent browserIntent1 =new Intent( Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
								startActivity(browserIntent1);
								
								
							}
						});

			 
					 
				}
			});
		 
		 
		 
		 left_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closing returns to the previous activity, normally the search screen.
					finish();
					
				}
			});
			 
		 	 
		 
		
}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) { 
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
    /**
     * Builds one model from the three cells in id, name, mean order and appends it to the
     * adapter's list; the caller must refresh the adapter afterwards.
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
}
