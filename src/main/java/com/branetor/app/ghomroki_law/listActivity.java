/*
 * Law list screen that looks up rows by the static Current_str through the database's get_law
 * query and shows them in a list, with the same right-side drawer and back button as the favorites
 * screen. onCreate attaches an adapter to an empty list, opens the database, fills the list
 * through setListData and then calls notifyDataSetChanged. The header gets its text from the first
 * row, so an empty result gives it no text from the query.
 */
package com.branetor.app.ghomroki_law;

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

import com.branetor.app.ghomroki_law.config.Authentication;
import com.branetor.app.ghomroki_law.config.Fonts;
import com.branetor.app.ghomroki_law.law.lawActivity;
import com.branetor.app.ghomroki_law.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class listActivity extends ActionBarActivity{
	/**
	 * Static value passed to the adapter in onCreate; it is empty unless set before this screen
	 * starts.
	 */
	public static String type_db="";
	/**
	 * Key handed to get_law; onCreate reads it only once, so it has to be assigned before this
	 * activity is created.
	 */
	public static String Current_str="";
	public static String type_sex="";
	ImageButton left_button;
	ImageButton right_button;
	SimpleSideDrawer slide_me;
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    public Context list_context;
    public listActivity CustomListView = null;
    public listview_Adapter listview_Adapter;
    public ListView list;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

   	    setContentView(R.layout.list_layout);
    
   	    list_context = this;
    	
    	
        list=( ListView )findViewById( R.id.listView_Main );

        final Fonts myfonts = new Fonts();
        
        
		TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
		// Only the font is set here; the text comes later from the query result.
		header_tv_title.setTypeface(myfonts.return_font(this));
        
        

        CustomListView =this;

   	    Resources res =getResources();
        // The adapter receives the list while it is empty; rows added below show only after
        // notifyDataSetChanged.
        listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res, type_db );
        
        list.setAdapter(listview_Adapter);
       
        Authentication Data_a;
        Data_a=new Authentication(this);
        try { 
            Data_a.createDataBase(); 
         	} 
        catch (IOException e) { 
            // An IOException becomes an unchecked Error, which ends the activity with a crash
            // instead of showing an empty list.
            throw new Error("Unable to create database"); 
        }
        
        Data_a.openDataBase();
        
        // A null result from get_law (no row has this id) is treated as zero rows.
        String[][] Name_result=Data_a.get_law(Current_str);
        if (Name_result==null)
        	Name_result=new String[0][3];
		
       
		// Indices 0, 1 and 2 of each row fill id, name and mean; a row with fewer cells throws
		// ArrayIndexOutOfBoundsException.
		for(int i=0; i<Name_result.length;i++){
			setListData( Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString() );
		}
		
        

		// The header takes its title from the name column of the first row, if there is one.
		if (Name_result.length > 0)
			header_tv_title.setText(Name_result[0][1].toString());
	
       
       

        	
		
        
        
		    
        listview_Adapter.notifyDataSetChanged();
		  
        list.setVisibility(View.VISIBLE);
	
		
		
		slide_me = new SimpleSideDrawer(this);
		
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Every press looks the drawer views up again, restyles them and replaces their click
		// listeners before toggling the drawer.
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				TextView r_m_txt_search= (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy= (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl= (TextView) findViewById(R.id.r_m_txt_girl);
				
				// Fonts use the home screen's stored context, so MainActivity must have been
				// created in this process, otherwise main_c is null.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				
				
				TextView r_m_txt_about= (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				
				slide_me.toggleRightDrawer();
				
				
				
				final ImageButton ImageButton_boy= (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton imageButton_girl= (ImageButton) findViewById(R.id.imageButton_girl);
				final ImageButton imageButton_search= (ImageButton) findViewById(R.id.imageButton_search);
				final ImageButton imageButton_About= (ImageButton) findViewById(R.id.imageButton_About);
				
				
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens lawActivity without writing its static group_id or group_title,
						// unlike the home screen.
						Intent i = new Intent(listActivity.this , lawActivity.class);
						startActivity(i);
							}
				});
				
				
				
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(listActivity.this , search.class);
						startActivity(i);
							}
				});
				
				
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// ACTION_VIEW hands the fixed web address to whichever installed app
						// handles it, usually a browser.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
						
							}
				});
				
			}

		});
	
		
		
			
		
		
	
		left_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing this activity returns to whatever screen started it.
				finish();
			}
		});
		

		

		
		
	}
    
    
    /**
     * Wraps one query row in a ListViewModel and appends it to the adapter's backing list; Origin
     * is left null.
     */
    public void setListData( String id, String name, String mean ) 
    {
   		ListViewModel set_row_listview = new ListViewModel();
    	set_row_listview.set_id(id);
   		set_row_listview.set_name(name);
   		set_row_listview.set_mean(mean );
     	CustomListViewValues_Array.add( set_row_listview );

   }
    
     	

    	@Override
    	public boolean onCreateOptionsMenu(Menu menu) {
    		getMenuInflater().inflate(R.menu.menu_main, menu);
    		return true;
    	}

    	@Override
    	public boolean onOptionsItemSelected(MenuItem item) {
    		int id = item.getItemId();
    		// The settings item is reported as handled without doing anything; other items go to
    		// the superclass.
    		if (id == R.id.action_settings) {
    			return true;
    		}
    		return super.onOptionsItemSelected(item);
    	}

    
}
