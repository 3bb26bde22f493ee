/*
 * Shows the search results for one law article as a list. onCreate reads the static Current_name
 * and type_sex set by the caller, binds a listview_Adapter to an empty backing list, then opens
 * the database and asks get_law_mean for the rows matching Current_name. Each result row is turned
 * by setListData into a ListViewModel and appended, and a single notifyDataSetChanged then redraws
 * the list. The right header button opens the shared side drawer, and the left one closes the
 * screen.
 */
package com.branetor.app.malyat_afzode.search;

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
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_listActivity extends   ActionBarActivity
 
{
	/**
	 * Static inputs set by the calling screen before it starts this one; they are read only in
	 * onCreate, so changing them later does not affect a running instance.
	 */
	public static String type_db="";
	public static String Current_name="";
	public static String Current_rishe="";
	public static String type_sex="";
	
	
	public search_listActivity CustomListView = null;
    /**
     * The adapter gets this same list object, so rows appended later through setListData appear
     * once the adapter is notified.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array  = new ArrayList<ListViewModel>(); 
	 
	
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;
	listview_Adapter listview_Adapter ;
	public ListView list ;
    public Context list_context; 
    
    
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.list_layout);
			
			list_context=this;
			list=(ListView) findViewById(R.id.listView_Main);
			final Fonts myfonts= new Fonts();
			TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
			
			header_tv_title.setText("نتایج جستجو");

			header_tv_title.setTypeface(myfonts.return_font(this));

             
			CustomListView = this;
			 
			Resources res =getResources();  

	            // Built before any data is loaded; type_sex is passed at construction, so it must
	            // already be set.
	            listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array, res, type_sex );
	            list.setAdapter( listview_Adapter );
	            

			try
			{
					Authentication Data_a= new Authentication(this);
					try {		 

						// createDataBase must run before openDataBase, and an IOException is
						// rethrown as an unchecked Error.
						Data_a.createDataBase();
			 
				 	} catch (IOException ioe) {
			 
				 		throw new Error("Unable to create database");
			 
				 	}


					Data_a.openDataBase();
					

					// Each result row holds the id at index 0, the name at 1 and the meaning at 2;
					// two matches give two rows and two list entries, in result order.
					String[][] Name_result = Data_a.get_law_mean(Current_name);
					for(int i=0;i<Name_result.length;i++)
					{
						setListData(Name_result[i][0].toString(), Name_result[i][1].toString(),Name_result[i][2].toString()) ;

					}
					
					// Notified once after all rows are added, so the list redraws a single time.
					listview_Adapter.notifyDataSetChanged();
					list.setVisibility(View.VISIBLE);

			}
			catch(Exception e)
			{
				

			}

			slide_me = new SimpleSideDrawer(this);
			slide_me.setRightBehindContentView(R.layout.right_menu); // view behind the main view

			left_button = (ImageButton) findViewById(R.id.left_buton);
			right_button = (ImageButton) findViewById(R.id.right_buton);

			// As on the other screens, the drawer's buttons are found, styled and wired on every
			// press, which also opens or closes the drawer.
			right_button.setOnClickListener(new View.OnClickListener(){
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
			        ImageButton button = (ImageButton) findViewById(R.id.imageButton_girl);
					ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
					ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
					

					ImageButton_boy.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View V)
						{
							// Starts lawActivity with whatever group its static fields last held.
							Intent i=new Intent(search_listActivity.this,lawActivity.class);
							
					        startActivity(i);
					        
						}
		                   
					});
					
					imageButton_search.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View V)
						{
							Intent i=new Intent(search_listActivity.this,search.class);
							
					        startActivity(i);
					        
						}
		                   
					});
					
					imageButton_About.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View V)
						{
							// Opens a fixed web page in whichever app handles ACTION_VIEW.
							Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
					        startActivity(browserIntent1);
						}
		                   
					});
				}
				
			});

			left_button.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {

					
					finish();

				}
			});

	    }
	    
	    /**
	     * Appends one row without notifying the adapter, so the caller must call
	     * notifyDataSetChanged after the last row is added.
	     */
	    public void setListData(String id,String name,String mean) 
	    {
	    	final ListViewModel set_row_listview = new ListViewModel();
	        
	    	set_row_listview.set_id(id);
	    	set_row_listview.set_name(name);
	    	set_row_listview.set_mean(mean);

	         CustomListViewValues_Array.add( set_row_listview);    
	
	    }

		/**
		 * Returning true makes the inflated menu show.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_main, menu);
			return true;
		}

		/**
		 * The settings item is consumed with no action, and any other item goes to the default
		 * handling.
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
			if (id == R.id.action_settings) {
				return true;
			} 
			return super.onOptionsItemSelected(item);
		}
		
}
