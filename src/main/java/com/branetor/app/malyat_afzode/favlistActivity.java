/*
 * Favourites screen. onCreate binds an adapter to an empty row list, opens the database, reads the
 * favourites table and appends one ListViewModel per row, then refreshes the list once. A
 * SimpleSideDrawer carries a right-hand menu. The right header button styles that menu, toggles
 * the drawer and wires its buttons to the law list, the search screen and an external web page.
 * The left button closes the screen.
 */
package com.branetor.app.malyat_afzode;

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

import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.branetor.app.malyat_afzode.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class favlistActivity extends ActionBarActivity 
{

	/**
	 * These statics are shared by every instance. Only type_db is read here, once, when the
	 * adapter is built, so it must be set before this activity is created to take effect.
	 */
	public static String type_db = ""; 
	public static String Current_str = "" ;
	public static String type_sex = "" ;
	
	ImageButton left_button ;
	SimpleSideDrawer slide_me ;
	ImageButton right_button ;
	
	public ListView list;
	public listview_Adapter listview_Adapter ;
	/**
	 * Rows are appended here by setListData. The adapter receives this same list and is told to
	 * refresh after loading.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public favlistActivity CustomListView = null;
	public Context list_context = null;	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		list_context = this ;
		list = (ListView) findViewById(R.id.listView_Main);
		
		final Fonts myfonts = new Fonts() ;
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("علاقه مندی ها");
		header_tv_title.setTypeface(myfonts.return_font(this));
		
        CustomListView = this;
		
		Resources res =getResources();
		
		// The adapter is created while the list is still empty. Rows arrive below and
		// notifyDataSetChanged then shows them.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array,res, type_db);
        list.setAdapter( listview_Adapter );
		
		
	        Authentication Data_a = new Authentication(this);
	     
	        // A failure to create the database turns into an Error, which ends this screen rather
	        // than showing an empty list.
	        try 
	        {
	                Data_a.createDataBase();
	      	} 
	        catch (IOException ioe) 
	        {
	                throw new Error("Unable to create database");
	        }
	        // The database must be open before get_fav_law is called.
	        Data_a.openDataBase();
	        
				String[][] Name_result_boy = Data_a.get_fav_law();
				
				// No favourites yet: use an empty table with three columns
				if (Name_result_boy == null)
				{
					Name_result_boy = new String[0][3];
				}
				
				// Each row needs at least three cells, with id, name and mean in columns 0 to 2. A
				// null cell throws a NullPointerException at toString.
				for (int i = 0 ; i < Name_result_boy.length ; i ++)
				{
					setListData(Name_result_boy[i][0].toString(), Name_result_boy[i][1].toString() , Name_result_boy[i][2].toString()) ;
				}
				
				// A single refresh after all rows are appended, rather than one per row.
				listview_Adapter.notifyDataSetChanged();
				list.setVisibility(View.VISIBLE);		
		

		// The right menu layout is attached here. The findViewById calls in the click handler
		// below rely on it being in place.
		slide_me = new SimpleSideDrawer( this );
        slide_me.setRightBehindContentView( R.layout.right_menu );
        
        
        
        left_button = (ImageButton) findViewById(R.id.left_buton);        
        right_button = (ImageButton) findViewById(R.id.right_buton);
        
        right_button.setOnClickListener(new View.OnClickListener() 
    	{
    	    @Override
    	    public void onClick(View view) 
    	    {
    	    	// The menu fonts are reapplied on every tap, using MainActivity.main_c as the
    	    	// context, which only MainActivity sets.
    	    	TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
    			TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
    			TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
    			r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
    			r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
    			r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
    			
    			TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
    			r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
    	    	
    	    	
    	    	// Each tap toggles the drawer, so the first opens it and the next closes it.
    	    	slide_me.toggleRightDrawer();	
    	    	
    	    	ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
    	        ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);        ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
    	        ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
    	        
    	        // These listeners are set again on every tap. setOnClickListener replaces the
    	        // previous one, so each button keeps a single handler.
    	        ImageButton_boy.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	// lawActivity starts without its static group fields being set here, so it
    			    	// shows whatever group was last written to them.
    			    	Intent i = new Intent(favlistActivity.this, lawActivity.class);
    		    		startActivity(i);
    			    	
    			    }
    			});
    	        
    	        imageButton_search.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	Intent i = new Intent(favlistActivity.this, search.class);
    		    		startActivity(i);
    			    }
    			});    	 
    			
    	        imageButton_About.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	// ACTION_VIEW hands the web address to whichever app handles it, usually a
    			    	// browser.
    			    	Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
		 				startActivity(browserIntent1);
    			    }
    			});
    	    }
     });
        
        
        left_button.setOnClickListener(new View.OnClickListener() 
    	{
    	    @Override
    	    public void onClick(View view) 
    	    {
    	    	
    	    	// Finishing returns to the screen that opened this one.
    	    	finish();
    	    }
    	});	
	
	}
    
    /**
     * This builds one row from a query result and appends it. Origin is left null, and the caller
     * must call notifyDataSetChanged afterwards.
     */
    public void setListData(String id, String name, String mean) 
	{
		final ListViewModel set_row_listview = new ListViewModel();
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add(set_row_listview);					
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) 
		{
			return true;
		}
		

		return super.onOptionsItemSelected(item);
	}
}
