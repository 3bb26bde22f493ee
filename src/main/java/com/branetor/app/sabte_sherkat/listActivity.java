/*
 * Lists the law rows that Authentication.get_law returns for the static key Current_str. onCreate
 * binds an empty list to a listview_Adapter, loads the rows into that same list through
 * setListData and then notifies the adapter. The header title becomes the first row's name, and
 * the left header button closes the screen. The right header button toggles a side drawer whose
 * buttons lead to the law list, the search screen or a web page. Those drawer handlers exist only
 * after the first toggle, because they are attached inside the right button's handler.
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

public class listActivity extends ActionBarActivity {
	/**
	 * Shared by reference with the adapter; setListData appends to it and notifyDataSetChanged
	 * makes the ListView redraw from it.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public ListView list;
	public listview_Adapter listview_Adapter;
	public static String type_db = "";
	/**
	 * Key passed to get_law; because it is static, the value set before this screen starts is the
	 * one onCreate reads, and it stays for later instances.
	 */
	public static String Current_str="";
	public static String type_sex = "";

	public Context list_context;

	public listActivity CustomListView = null;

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
		// The font is set here, while the title text waits until the rows are loaded, since it is
		// taken from the first row.
		tv_title.setTypeface(myfonts.return_font(listActivity.this));

		CustomListView = this;

		Resources res = getResources();
		listview_Adapter = new listview_Adapter(
				CustomListView, CustomListViewValues_Array, res, type_db);
		list.setAdapter(listview_Adapter);

		Authentication Data_a = new Authentication(this);
		try {
			// The database has to be created before it is opened; an IOException becomes an Error
			// that nothing here catches.
			Data_a.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();

		// Each row needs id, name and mean in columns 0 to 2. As on the favourites screen, a null
		// result becomes an empty array.
		String[][] Name_result = Data_a
				.get_law(Current_str);
		if (Name_result == null) {
			Name_result = new String[0][3];
		}

		// Columns 0, 1 and 2 become id, name and mean; a row with fewer than three columns throws
		// ArrayIndexOutOfBoundsException. For example, a row with id "5", name "A" and mean "B" is
		// shown with name "A" and text "B", and its id "5" is kept for the favourite button.
		for (int i = 0; i < Name_result.length; i++) {
			setListData(Name_result[i][0].toString(),
					Name_result[i][1].toString(), Name_result[i][2].toString());
		}
		
		// Needs at least one row; with none the adapter shows its "no data" row.
		if (Name_result.length > 0)
			tv_title.setText(Name_result[0][1].toString());

		// Rows were added after setAdapter, so this call is what makes them appear instead of the
		// placeholder row.
		listview_Adapter.notifyDataSetChanged();
		
		list.setVisibility(View.VISIBLE);

		// slide menu 
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		
		// Each click finds the drawer views again, sets their font from MainActivity.main_c,
		// toggles the drawer and replaces the handlers of its buttons.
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
						Intent i = new Intent(listActivity.this,
								lawActivity.class);
						startActivity(i);
					}
				});

				// slide menu
				imageButton_search
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent i = new Intent(listActivity.this,
										search.class);
								startActivity(i);
							}
						});
				
				// slide menu about
				imageButton_About
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Hands the fixed address to any app that handles ACTION_VIEW.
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
				// Returns to the previous screen in the back stack.
				finish();
			}
		});

		
		
		
	}

	/**
	 * Copies one row into a new ListViewModel and appends it to the shared list; Origin is left
	 * null, and the view updates only after notifyDataSetChanged.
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
	 * The settings item is swallowed by returning true with no action; all other items fall
	 * through to the default handling.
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
