/*
 * Shows the laws of one group as a grid of icon tiles and opens the chosen law in listActivity.
 * onCreate reads the static group_id and group_title, prepares and opens the bundled database
 * through Authentication, and fetches the group's laws with get_Laws. It turns each law into an
 * Item with the same icon and shows the items through CustomGridViewAdapter_sub. A tile tap hands
 * the law's key to listActivity through its static fields and then starts it. The right header
 * button opens a side drawer whose buttons lead to this screen, the search screen or a web page;
 * the left one closes the screen.
 */
package com.branetor.app.malyat_afzode.law;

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

import com.branetor.app.malyat_afzode.CustomGridViewAdapter;
import com.branetor.app.malyat_afzode.CustomGridViewAdapter_sub;
import com.branetor.app.malyat_afzode.Item;
import com.branetor.app.malyat_afzode.MainActivity;
import com.branetor.app.malyat_afzode.R;
import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;
import com.branetor.app.malyat_afzode.listActivity;
import com.branetor.app.malyat_afzode.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class lawActivity extends  ActionBarActivity
{
	/**
	 * Static inputs read only in onCreate, so the caller must set them before starting this
	 * activity; the drawer button that relaunches this class leaves them as they are and shows the
	 * same group again.
	 */
	public static String group_title="";
	public static String group_id="";
	/**
	 * Filled by get_Laws in column form: row 0 holds each law's key and row 1 its display text,
	 * both indexed by grid position.
	 */
	String[][] Name_result;
	CustomGridViewAdapter_sub customGridAdapter;
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;
	GridView gridView;
	public Context Boy_c; 
	/**
	 * Grid items in the same order as the columns of Name_result, which lets the click handler map
	 * a position straight back to a key.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_main);
		final Fonts myfonts= new Fonts();
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText(group_title);
		header_tv_title.setTypeface(myfonts.return_font(this));
		Boy_c= this; 
		
		Authentication Data_a= new Authentication(this);
		try {		 

			// createDataBase must run before openDataBase; an IOException is rethrown as an
			// unchecked Error, so the screen cannot start without its database.
			Data_a.createDataBase();
 
	 	} catch (IOException ioe) {
 
	 		throw new Error("Unable to create database");
 
	 	}


		Data_a.openDataBase();
		Name_result = Data_a.get_Laws(group_id);
		
        int law_icon = R.drawable.baby_64;

        // The count comes from row 0, so row 1 must hold at least as many entries; for 3 keys the
        // grid gets positions 0 to 2.
        for(int i=0;i<Name_result[0].length;i++)
        {
        	gridArray.add(new Item(law_icon, Name_result[1][i]));

        }
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu); // view behind the main view

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// The drawer's buttons come from the right_menu layout, so their fonts and listeners are
		// set only when this button is pressed, and each press sets them again, replacing the
		// earlier listeners; toggleRightDrawer opens or closes the drawer.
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
				final ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				

				ImageButton_boy.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View V)
					{
						
						Intent i=new Intent(lawActivity.this,lawActivity.class);
						
				        startActivity(i);
				        
					}
	                   
				});
				
				imageButton_search.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View V)
					{

						Intent i=new Intent(lawActivity.this,search.class);
						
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


		// Static mode shared with the grid adapter classes, set here before the adapter is built.
		CustomGridViewAdapter.type_grid="boy_gril";
		gridView = (GridView) findViewById(R.id.gridView_Main);
		// onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once and
		// customGridAdapter is assigned before setAdapter below.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c, R.layout.grid_item_sub, gridArray);
			}
		});

		gridView.setAdapter(customGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// listActivity reads these static fields when it starts, so all three are set
				// before startActivity; the position indexes row 0, so tapping position 2 sends
				// the third law's key.
				listActivity.Current_str = Name_result[0][position];

				listActivity.type_db = "loghat_Table";

				listActivity.type_sex ="پسر";

				Intent i = new Intent(lawActivity.this, listActivity.class);

				startActivity(i);

			}

		});

		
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
