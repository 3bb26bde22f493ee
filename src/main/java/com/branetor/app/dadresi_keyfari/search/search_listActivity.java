/*
 * Shows search results as a list. The query and the row type arrive through static fields set by
 * the screen that starts it. onCreate attaches an adapter to an empty list, opens the database,
 * fetches the rows matching Current_name, adds one model per row and then notifies the adapter. It
 * also wires the same right-side drawer menu and back button as the other screens.
 */
package com.branetor.app.dadresi_keyfari.search;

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

import com.branetor.app.dadresi_keyfari.ListViewModel;
import com.branetor.app.dadresi_keyfari.MainActivity;
import com.branetor.app.dadresi_keyfari.R;
import com.branetor.app.dadresi_keyfari.config.Authentication;
import com.branetor.app.dadresi_keyfari.config.Fonts;
import com.branetor.app.dadresi_keyfari.law.lawActivity;
import com.branetor.app.dadresi_keyfari.listview_Adapter;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_listActivity extends ActionBarActivity {

	/**********
	 * A) Variables declaration
	 ************/

	// 1** Current Rishe and Current name
	public static String type_db = "";
	/**
	 * Static, so the value stays from the last search until a caller overwrites it. search sets it
	 * just before starting this screen.
	 */
	public static String Current_name = "";
	public static String Current_rishe = "";
	/**
	 * Handed to listview_Adapter when the adapter is built, so it must be set before this activity
	 * is created.
	 */
	public static String type_sex = "";

	// 2**

	listview_Adapter listview_Adapter;
	public ListView list;
	public Context list_context;

	// 3**
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	/**
	 * Points to this activity once onCreate runs and is passed to the adapter as its activity.
	 */
	public search_listActivity CustomListView = null;

	/********************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);

		list_context = this;

		list = (ListView) findViewById(R.id.listView_Main);
		// --------------
		final Fonts myfonts = new Fonts();

		// ********* HEADER TITLE **************
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));
		// **********************
        
		CustomListView = this;
		Resources res = getResources();
		// The adapter is attached while the list is still empty. Rows are added afterwards and
		// appear once notifyDataSetChanged is called below.
		listview_Adapter = new listview_Adapter(CustomListView,
				CustomListViewValues_Array, res, type_sex);
		list.setAdapter(listview_Adapter);

		// Any Exception in this block skips the remaining rows and the notify call, and onCreate
		// then continues with the drawer setup. The Error thrown for a failed database copy is not
		// an Exception, so it is not caught here.
		try {
			Authentication Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			Data_a.openDataBase();
			
			// Each result row needs at least three columns: index 0 is the id, 1 the name and 2
			// the meaning, the same order setListData takes. A row {"7", name, meaning} becomes
			// one list entry.
			String [][] Name_result = Data_a.get_law_mean(Current_name);
			for (int i=0;i<Name_result.length;i++)
			{setListData(Name_result[i][0].toString(), Name_result[i][1].toString(), Name_result[i][2].toString());}	

			// Required because rows were added to the backing list after the adapter was set.
			listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);

		} catch (Exception e) {
		}
		// Navigation drawer code
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// The drawer menu's listeners are attached only when this button is pressed, again on each
		// press.
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				final TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				final TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				// -----------

				final TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				// show or hide the right drawer
				slide_me.toggleRightDrawer();
				// --------- Set button actions on menu content
				final ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				final ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);

				final ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				// Boy button opens the law list
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(search_listActivity.this,
								lawActivity.class);
						startActivity(i);

					}
				});
				// ------
				// search button opens the search screen
				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(search_listActivity.this,
								search.class);
						startActivity(i);
					}
				});
				// ------
				// About button opens the app page
				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/com.example.app/?l=fa"));
						startActivity(browserIntent1);
					}
				});
				// -----------
			}
		});
		// ---- back button
		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing returns to the search screen, or to whichever screen started this one.
				search_listActivity.this.finish();
			}
		});
		// ---------------------

	}

	/**
	 * Wraps one result's id, name and meaning in a ListViewModel and appends it to the list the
	 * adapter displays. The caller must notify the adapter afterwards for the new row to appear.
	 */
	public void setListData(String id, String name, String mean) {

		final ListViewModel set_row_listview = new ListViewModel();

		/**
		 * Firstly take data in model object
		 ******/
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);

		/************ Take Model Object in ArrayList *******/
		CustomListViewValues_Array.add(set_row_listview);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	// ------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action; every other item falls through to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;

}
