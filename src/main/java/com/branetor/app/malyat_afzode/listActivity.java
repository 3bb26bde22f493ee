/*
 * Law list screen for one law, chosen through the static Current_str. onCreate binds an adapter to
 * an empty row list, opens the database and calls get_law(Current_str). It appends one
 * ListViewModel per result row and titles the header from the first row before refreshing the
 * list. The right header button styles and toggles a side drawer whose buttons open the law list,
 * the search screen or a web page. The left button closes the screen.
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

public class listActivity extends ActionBarActivity {

	/**
	 * type_db is read once when the adapter is built. Current_str is the key passed to get_law, so
	 * a caller must set both before starting this activity.
	 */
	public static String type_db = ""; 
	public static String Current_str = "" ;
	public static String type_sex = "" ;
	
	ImageButton left_button ;
	SimpleSideDrawer slide_me ;
	ImageButton right_button ;
	
	public ListView list;
	public listview_Adapter listview_Adapter ;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public listActivity CustomListView = null;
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
		
		// Only the font is set here. The header text is filled in after the query, from the first
		// result row.
		header_tv_title.setTypeface(myfonts.return_font(this));
		
        CustomListView = this;
		
		Resources res =getResources();
		
		// The adapter starts over the empty list. Rows are appended below before
		// notifyDataSetChanged shows them.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array,res, type_db);
        list.setAdapter( listview_Adapter );
		
		
	        Authentication Data_a = new Authentication(this);
	     
	        // A database creation failure becomes an Error and ends the screen.
	        try 
	        {
	                Data_a.createDataBase();
	      	} 
	        catch (IOException ioe) 
	        {
	                throw new Error("Unable to create database");
	        }
	        // The database must be open before get_law runs.
	        Data_a.openDataBase();
	        
				String[][] Name_result = Data_a.get_law(Current_str);
				// As on the favourites screen, a null result is treated as zero rows.
				if (Name_result == null)
					Name_result = new String[0][3];
			
				// Rows hold id, name and mean in columns 0 to 2.
				for (int i = 0 ; i < Name_result.length ; i ++)
				{
					setListData(Name_result[i][0].toString(), Name_result[i][1].toString() , Name_result[i][2].toString()) ;
				}
				
				// The title is the name column of row 0, if there is one. For
				// example, {"3","Title","..."} shows "Title".
				if (Name_result.length > 0)
					header_tv_title.setText(Name_result[0][1].toString());

				// A single refresh after every row and the title are in place.
				listview_Adapter.notifyDataSetChanged();
				list.setVisibility(View.VISIBLE);		
		

		// Attaching the right menu layout here is what lets the click handler below find its
		// views.
		slide_me = new SimpleSideDrawer( this );
        slide_me.setRightBehindContentView( R.layout.right_menu );
        
        
        
        left_button = (ImageButton) findViewById(R.id.left_buton);        
        right_button = (ImageButton) findViewById(R.id.right_buton);
        
        right_button.setOnClickListener(new View.OnClickListener() 
    	{
    	    @Override
    	    public void onClick(View view) 
    	    {
    	    	// Fonts are reapplied on each tap, using MainActivity.main_c, which only
    	    	// MainActivity.onCreate sets.
    	    	TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
    			TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
    			TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
    			r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
    			r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
    			r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
    			
    			TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
    			r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
    	    	
    	    	
    	    	// Toggling means alternate taps open and close the drawer.
    	    	slide_me.toggleRightDrawer();	
    	    	
    	    	ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
    	        ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);        ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
    	        ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
    	        
    	        // Listeners are reassigned on every tap. Each setOnClickListener replaces the
    	        // previous handler, so a button never gets two.
    	        ImageButton_boy.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	// No group fields are set before starting lawActivity, so it reads
    			    	// whatever static values were stored last.
    			    	Intent i = new Intent(listActivity.this, lawActivity.class);
    		    		startActivity(i);
    			    	
    			    }
    			});
    	        
    	        imageButton_search.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	Intent i = new Intent(listActivity.this, search.class);
    		    		startActivity(i);
    			    }
    			});    	 
    			
    	        imageButton_About.setOnClickListener(new View.OnClickListener() 
    	        {
    			    @Override
    			    public void onClick(View view) 
    			    {
    			    	// ACTION_VIEW passes the web address to an app that can show it, usually a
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
    	    	
    	    	// Finishing returns to whichever screen opened this one.
    	    	finish();
    	    }
    	});	
	
	}
    
    /**
     * This builds a row from one result's id, name and mean and appends it. Origin is left null,
     * and the caller refreshes the adapter afterwards.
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
