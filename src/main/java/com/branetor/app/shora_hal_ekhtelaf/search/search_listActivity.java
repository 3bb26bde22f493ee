/*
 * Shows the law articles that match a query as a list. onCreate reads the static Current_name and
 * type_sex, which the search screen sets before starting this one. It builds listview_Adapter over
 * an initially empty list, then queries the database and appends each result row as a
 * ListViewModel through setListData. Because the adapter is attached before the rows are added,
 * notifyDataSetChanged is called once loading ends. The right drawer and back button behave as on
 * the other screens.
 */
package com.branetor.app.shora_hal_ekhtelaf.search;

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

import com.branetor.app.shora_hal_ekhtelaf.ListViewModel;
import com.branetor.app.shora_hal_ekhtelaf.MainActivity;
import com.branetor.app.shora_hal_ekhtelaf.R;
import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.branetor.app.shora_hal_ekhtelaf.listview_Adapter;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_listActivity extends ActionBarActivity  {
	public Context list_context;
    public static String type_db="";
    /**
     * Query text passed to get_law_mean; being static, it keeps the last search and starts as an
     * empty string.
     */
    public static String Current_name="";
    public static String Current_rishe="";
    /**
     * Passed to the adapter constructor once in onCreate; reassigning it later does not change an
     * adapter that already exists.
     */
    public static String type_sex="";
	ImageButton left_button;
    ImageButton right_button;
    SimpleSideDrawer slide_me;
	   public ListView list;

	   /**
	    * Shares CustomListViewValues_Array with this activity, so rows appended through
	    * setListData appear once notifyDataSetChanged is called.
	    */
	   listview_Adapter listview_Adapter;

	   /**************** Array Attributes ******************/  
	   public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	   /*************** Declare Used Components **************/
	   public search_listActivity  CustomListView=null;
	   
	   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		this.list_context=this;
       
    	 list=(ListView)findViewById( R.id.listView_Main );
    	 
    	 
    	 
    		Fonts myfonts = new Fonts();

    		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
    		header_tv_title.setText("\u0646\u062a\u0627\u06cc\u062c \u062c\u0633\u062a\u062c\u0648");
    		header_tv_title.setTypeface(myfonts.return_font(this));
    		CustomListView=this;
            Resources res =getResources();

            // The adapter is built over the still-empty list; the rows are added further down.
            listview_Adapter= new listview_Adapter( CustomListView, CustomListViewValues_Array,res,type_sex );
            
			list.setAdapter( listview_Adapter );
			             

	   // Any Exception from the lookup or the row copy is caught and ignored, so the screen still
	   // opens with the rows added so far and the list's visibility left as the layout set it; the
	   // Error thrown below is not an Exception and escapes this catch.
	   try
		{
		   

			Authentication Data_a= new Authentication(this);

			
			
			
			try {

				Data_a.createDataBase();

			} catch (IOException e) {

				throw new Error("Unable to create database");

			}


			Data_a.openDataBase();
            
			  
	        	// Each result row holds id, name and meaning at indexes 0, 1 and 2; two matches
	        	// give a 2-by-3 array and two list rows, and no match gives an empty list.
	        	String[][] Name_result = Data_a.get_law_mean(Current_name);
        for (int i=0;i<Name_result.length;i++)	{
	        	   final String id=Name_result[i][0].toString();
				   final String name=Name_result[i][1].toString();
				   final String mean=Name_result[i][2].toString();
				   setListData(id,name,mean);

				   
	        	}
	        // Needed because the list changed after setAdapter; without it the ListView would not
	        // redraw with the new rows.
	        listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
		}
	    catch (Exception e)
	    {
	    }


           slide_me = new SimpleSideDrawer(this);
           slide_me.setRightBehindContentView(R.layout.right_menu);

           left_button=(ImageButton)findViewById(R.id.left_buton);
           right_button=(ImageButton)findViewById(R.id.right_buton);
           
           // Same drawer wiring as the other screens: views are refound, fonts reapplied and
           // listeners rebound on each tap before toggling.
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
   				ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
   				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

   				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

   				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

   					@Override
   					public void onClick(View v) {
   						// Opens the law grid for whatever group_id lawActivity last held.
   						Intent i = new Intent(search_listActivity.this, lawActivity.class);
   						startActivity(i);

   					}
   				});

   				imageButton_search.setOnClickListener(new View.OnClickListener() {

   					@Override
   					public void onClick(View v) {

   						Intent i = new Intent(search_listActivity.this, search.class);
   						startActivity(i);

   					}
   				});

   				imageButton_About.setOnClickListener(new View.OnClickListener() {

   					@Override
   					public void onClick(View v) {
   						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
   								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
   						startActivity(browserIntent1);
   					}
   				});

   			}
   		});

   		left_button.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				// Closes this results screen, returning to the search screen that started it.
   				finish();

   			}
   		});
	}
	
	/**
	 * Wraps one result in a ListViewModel and appends it to the shared list; the adapter shows it
	 * only after notifyDataSetChanged.
	 */
	public void setListData(String id,String name,String mean)
	   {

	      final ListViewModel set_row_listview= new ListViewModel();
	         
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
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Consumes the settings item without further action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
