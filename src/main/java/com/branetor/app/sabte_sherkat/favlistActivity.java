/*
 * Shows the rows marked as favourites. onCreate reads them from the database through
 * Authentication and turns each one into a ListViewModel in CustomListViewValues_Array, and the
 * listview_Adapter built over that same list draws them. The header gets a fixed title and font,
 * and the left header button closes the screen. The right header button toggles a side drawer
 * whose buttons open the law list, the search screen or a web page. The drawer buttons respond
 * only after the drawer has been toggled once, because their handlers are attached inside the
 * right button's handler.
 */
package com.branetor.app.sabte_sherkat;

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

import com.branetor.app.sabte_sherkat.config.Authentication;
import com.branetor.app.sabte_sherkat.config.Fonts;
import com.branetor.app.sabte_sherkat.law.lawActivity;
import com.branetor.app.sabte_sherkat.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class favlistActivity extends ActionBarActivity {
	/**
	 * Backing list handed to the adapter by reference, so rows appended by setListData become
	 * visible once the adapter is notified.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public ListView list;
	public listview_Adapter listview_Adapter;
	/**
	 * Passed to the adapter as its type string; being static, it holds whatever value it has when
	 * onCreate runs.
	 */
	public static String type_db = "";
	public static String Current_str="";
	public static String type_sex = "";

	public Context list_context;

	public favlistActivity CustomListView = null;

	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;

		// get the listview
		list = (ListView) findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		TextView tv_title = (TextView) findViewById(R.id.header_tv_title);
		tv_title.setText("علاقه مندی ها");
		tv_title.setTypeface(myfonts.return_font(favlistActivity.this));

		CustomListView = this;

		Resources res = getResources();
		listview_Adapter = new listview_Adapter(
				CustomListView, CustomListViewValues_Array, res, type_db);
		list.setAdapter(listview_Adapter);

		Authentication Data_a = new Authentication(this);
		try {
			// createDataBase must run before openDataBase; an IOException is rethrown as an Error,
			// which nothing here catches.
			Data_a.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		String[][] Name_result_boy = Data_a.get_fav_law();
		
		// if user didnt select any law show at list error massage
		if(Name_result_boy == null){
			// An empty array skips the loop below, so the adapter's count stays at its single
			// placeholder row instead of the loop failing on null.
			Name_result_boy = new String[0][3];
		}

		// Each row needs at least three columns, 0 the id, 1 the name and 2 the mean text; a
		// shorter row throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < Name_result_boy.length; i++) {
			setListData(Name_result_boy[i][0].toString(),
					Name_result_boy[i][1].toString(),
					Name_result_boy[i][2].toString());
		}

		// Required because rows were added after setAdapter; without it the ListView can keep
		// drawing the placeholder row.
		listview_Adapter.notifyDataSetChanged();
		
		list.setVisibility(View.VISIBLE);

		// slide menu 
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		
		// Runs on every click: it looks up the drawer views, reapplies the font through
		// MainActivity.main_c, toggles the drawer and attaches the drawer buttons' handlers again,
		// replacing the previous ones.
		right_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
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
						Intent i = new Intent(favlistActivity.this,
								lawActivity.class);
						startActivity(i);
					}
				});

				// slide menu
				imageButton_search
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent i = new Intent(favlistActivity.this,
										search.class);
								startActivity(i);
							}
						});
				
				// slide menu about
				imageButton_About
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Opens a fixed web address in whichever app handles ACTION_VIEW
								// for it.
								Intent browserIntent1 = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
								startActivity(browserIntent1);
							}
						});
				

			}
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Finishing the activity returns to the screen below it in the back stack.
				finish();
			}
		});

		
		
		
	}

	/**
	 * Wraps one database row in a ListViewModel and appends it; Origin stays unset, and nothing is
	 * redrawn until the adapter is notified.
	 */
	public void setListData(String id, String Name, String mean) {
		ListViewModel set_row_listview = new ListViewModel();
		/******* Firstly take data in model object ******/
		set_row_listview.set_id(id);
		set_row_listview.set_name(Name);
		set_row_listview.set_mean(mean);
		

		/******** Take Model Object in ArrayList **********/
		CustomListViewValues_Array.add(set_row_listview);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	

	/**
	 * Only the settings item is claimed, and it does nothing beyond returning true; every other
	 * item goes to the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
