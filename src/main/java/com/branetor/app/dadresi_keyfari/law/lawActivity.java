/*
 * Builds a grid screen listing law titles read from the app database, with one cell per title and
 * the same icon in every cell. onCreate prepares the database, fills gridArray, and wires the
 * header, the back button and a right-side drawer. The drawer's menu buttons get their listeners
 * only when the drawer toggle button is pressed. Tapping a cell starts listActivity, after first
 * handing it the cell's 1-based position and fixed table and type strings through its static
 * fields.
 */
package com.branetor.app.dadresi_keyfari.law;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.dadresi_keyfari.CustomGridViewAdapter;
import com.branetor.app.dadresi_keyfari.CustomGridViewAdapter_sub;
import com.branetor.app.dadresi_keyfari.Item;
import com.branetor.app.dadresi_keyfari.MainActivity;
import com.branetor.app.dadresi_keyfari.R;
import com.branetor.app.dadresi_keyfari.config.Authentication;
import com.branetor.app.dadresi_keyfari.config.Fonts;
import com.branetor.app.dadresi_keyfari.listActivity;
import com.branetor.app.dadresi_keyfari.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class lawActivity extends ActionBarActivity
{
	GridView gridView;
	/**
	 * Holds one Item per law title. It is filled in onCreate before the adapter is built, so the
	 * adapter sees the full list from the start.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter_sub customGridAdapter;
	public Context Boy_c;
	
	SimpleSideDrawer slide_me;
	ImageButton left_button;
    ImageButton right_button;
 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_main);
		

		final Fonts myfonts = new Fonts();

		//********* HEADER TITLE ************** 
				TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
				header_tv_title.setText("فهرست مطالب آیین دادرسی");
				header_tv_title.setTypeface(myfonts.return_font(this));
				//**********************
		
		Boy_c = this;
		// Every grid cell uses this one drawable; only the text differs between cells.
		int law_icon = R.drawable.baby_64;
		Authentication Data_a = new Authentication(this);
        // createDataBase must succeed before openDataBase is called. An IOException is turned into
        // an Error, which ends onCreate instead of leaving the screen with an empty grid.
        try
        {
        	Data_a.createDataBase ();
        }
        catch (IOException e) 
        { throw new Error("Unable to create database"); }
        Data_a.openDataBase();
        // One grid cell is added per returned title, in the order the database returns them. An
        // empty array gives an empty grid.
        String[] Name_result = Data_a.get_Laws();
        for (int i=0;i<Name_result.length;i++)
        {gridArray.add(new Item(law_icon,Name_result[i]));}
        
     // Navigation drawer code
        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton)findViewById(R.id.left_buton);
        right_button = (ImageButton)findViewById(R.id.right_buton);
        // The drawer menu's views are looked up and their listeners attached inside this handler,
        // again on every press. The menu buttons therefore do nothing until this button has been
        // pressed once.
        right_button.setOnClickListener(new  View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				final TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				final TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				final TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				// Fonts are loaded through MainActivity.main_c, a static context, rather than
				// through this activity.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				//-----------
				
				final TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				// show or hide the right drawer
				slide_me.toggleRightDrawer();
				//--------- Set button actions on menu content
				final ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

				final  ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				
				// Boy button opens the law list
				ImageButton_boy.setOnClickListener(new  View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// Starts a new instance of this same screen on top of the current one.
						Intent i = new Intent(lawActivity.this, lawActivity.class) ;
                    	startActivity(i);

					}
				});
				//------
				// search button opens the search screen
				imageButton_search.setOnClickListener(new  View.OnClickListener() {

					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(lawActivity.this, search.class) ;
                    	startActivity(i);
					}
				});
				//------
				// About button opens the app page
				imageButton_About.setOnClickListener(new  View.OnClickListener() {

					@Override
					public void onClick(View v)
					{
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.example.app/?l=fa"));
	                    startActivity(browserIntent1); 
					}
				});
				//-----------
			}
		});
        
        //---- back button
      left_button.setOnClickListener(new  View.OnClickListener() 
      {

		@Override
		public void onClick(View v)
		{
			  // Finishing the activity returns to whichever screen started it.
			  lawActivity.this.finish();
		}
	} );
      //---------------------

        
        //-----
        CustomGridViewAdapter.type_grid = "boy_gril";
        // The static CustomGridViewAdapter.type_grid set just above is shared state and keeps its
        // value for any later screen that reads it.
        gridView = (GridView) findViewById(R.id.gridView_Main);
        // onCreate runs on the UI thread, so runOnUiThread executes this Runnable at once instead
        // of posting it. That is why customGridAdapter is already built when setAdapter runs on
        // the next statement.
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
            	customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c, R.layout.grid_item_sub, gridArray); 
            }
                 });
                  
        gridView.setAdapter(customGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
         {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id)
			{
				// Positions are zero-based, so tapping the first cell (position 0) sends "1" and
				// the fifth sends "5". These static fields must be set before startActivity
				// because listActivity reads them when it is created.
				listActivity.Current_str = String.valueOf(position+1);
				
				listActivity.type_db="loghat_Table";
				listActivity.type_sex = "پسر";
				
				
                 Intent i = new Intent(lawActivity.this, listActivity.class) ;
                 startActivity(i);
                 

			}
          });
       
	}
	
	
	//------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
//*************************************************************************************************
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no action; every other item goes to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
