/*
 * Shows the laws of one group as a grid and opens a list screen for the tapped law. onCreate reads
 * the static group_id and group_title, opens the database through Authentication, fetches a
 * two-row table for the group and builds one grid Item per column. The header's left button closes
 * the screen, and the right one opens a side drawer of navigation buttons. Tapping a cell writes
 * three static fields of listActivity and then starts it, so those fields are what carries the
 * selection to the next screen.
 */
package com.branetor.app.work_laws.law;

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

import com.branetor.app.work_laws.CustomGridViewAdapter;
import com.branetor.app.work_laws.CustomGridViewAdapter_sub;
import com.branetor.app.work_laws.Item;
import com.branetor.app.work_laws.MainActivity;
import com.branetor.app.work_laws.R;
import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;
import com.branetor.app.work_laws.listActivity;
import com.branetor.app.work_laws.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class lawActivity extends ActionBarActivity {
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter_sub customGridAdapter;
	/**
	 * Read once in onCreate to choose which laws to load, so it must hold the wanted value before
	 * this screen starts; a later change does not affect a grid already shown.
	 */
	public static String group_id = "";
	/**
	 * Two parallel rows from get_Laws, both indexed by grid position: row 0 holds the value handed
	 * to listActivity on a tap, and row 1 holds the label shown in the cell.
	 */
	String[][] Name_result;
	public static String group_title = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;
	public Context Boy_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText(group_title);
		header_tv_title.setTypeface(myfonts.return_font(this));
		Boy_c=this;
		Authentication Data_a = new Authentication(this);
		// createDataBase must succeed before openDataBase; an IOException becomes an Error, which
		// ends the activity instead of showing an empty grid.
		try {
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		Name_result = Data_a.get_Laws(group_id);
		int law_icon = R.drawable.baby_64;
		// The length of row 0 sets the cell count, so row 1 must be at least as long; for example,
		// 5 entries give 5 cells labelled Name_result[1][0] to Name_result[1][4]. Every cell uses
		// the same icon.
		for (int i = 0; i < Name_result[0].length; i++)
			gridArray.add(new Item(law_icon,Name_result[1][i]));
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// Each press restyles the drawer labels, toggles the drawer open or shut, and attaches
		// listeners to the drawer buttons, replacing those from the previous press; until the
		// first press the drawer buttons have no action.
		right_button.setOnClickListener(new View.OnClickListener() {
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
					public void onClick(View v) {  
						// Starts a new copy of this screen on top of the current one, reusing
						// whatever group_id holds at that moment.
						Intent i = new Intent(lawActivity.this, lawActivity.class); 
	 					startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						Intent i = new Intent(lawActivity.this, search.class); 
	 					startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					// Opens a fixed web address in whichever app handles ACTION_VIEW.
					Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
					lawActivity.this.startActivity(browserIntent1);
					}
				});
			}
		});
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lawActivity.this.finish();
			}
		});
		// Sets a static flag on CustomGridViewAdapter before the grid is built.
		CustomGridViewAdapter.type_grid="boy_gril";
		gridView = (GridView) findViewById(R.id.gridView_Main);
		// onCreate already runs on the UI thread, so runOnUiThread runs this body at once, and
		// customGridAdapter is set before setAdapter reads it below.
		runOnUiThread(new Runnable() {
			public void run() {
				customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c,R.layout.grid_item_sub, gridArray);
				 
			}
		});  
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id) 
			{  
				// position picks the same column that built the cell. The static fields must be
				// written before startActivity because the Intent carries no extras.
				listActivity.Current_str=Name_result[0][position];
				listActivity.type_db="loghat_Table";
				listActivity.type_sex="پسر";
				Intent i = new Intent(lawActivity.this, listActivity.class); 
				startActivity(i);
			}		
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item gets the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
