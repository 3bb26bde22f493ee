/*
 * Shows the saved favourites in a list, using the same list layout, adapter and right-hand drawer
 * as listActivity. onCreate binds an empty row list to a listview_Adapter, copies each row of the
 * favourites query into it through setListData, and then notifies the adapter so the rows appear.
 * The right header button toggles the drawer and wires its buttons to open lawActivity, the search
 * screen or a store page in a browser. The left button closes the screen.
 */
package com.branetor.app.mojazat_eslami;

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

import com.branetor.app.mojazat_eslami.config.Authentication;
import com.branetor.app.mojazat_eslami.config.Fonts;
import com.branetor.app.mojazat_eslami.law.lawActivity;
import com.branetor.app.mojazat_eslami.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class favlistActivity extends ActionBarActivity
{

	/**
	 * Static field passed to the adapter as its type string; it is read once in onCreate, so a
	 * value set after creation does not reach an adapter already built.
	 */
	public static String type_db = "";
	public static String Current_str = "";
	public static String type_sex = "";
	public ListView list;
	public listview_Adapter listview_Adapter;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public Context list_context;
	public favlistActivity CustomListView = null;
	ImageButton left_button, right_button;
	SimpleSideDrawer slide_me;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView) findViewById(R.id.listView_Main);


		final Fonts myfonts = new Fonts();

		TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText("علاقه مندی ها");
		header_tv_title.setTypeface(myfonts.return_font(this));
		
		
		CustomListView = this;

		Resources res = getResources();
		// The adapter holds the same ArrayList object that setListData appends to, so rows added
		// below show up once notifyDataSetChanged runs.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_db);
		list.setAdapter(listview_Adapter);
		
		Authentication Data_a = new Authentication(this);

		try
		{
			// An IOException while preparing the database becomes an Error, which nothing here
			// catches, so the app stops instead of showing an empty list.
			Data_a.createDataBase();
		}
		catch (IOException e)
		{
			throw new Error("Unable to create database");
		}

		Data_a.openDataBase();
		// Each returned row is read as column 0 = id, column 1 = name, column 2 = mean; a row with
		// fewer than three columns would throw ArrayIndexOutOfBoundsException.
		String[][] Name_result_boy = Data_a.get_fav_law();
		
		if (Name_result_boy != null)
		{
			for (int i = 0; i < Name_result_boy.length; i++)
			{
				setListData(Name_result_boy[i][0].toString(), Name_result_boy[i][1].toString(), Name_result_boy[i][2].toString());
			}
		} else {
			// With no favourites the list stays empty, and the adapter's getCount then reports one
			// row so that its no-data message is shown.
			Name_result_boy = new String[0][3];
		}

		
		
		listview_Adapter.notifyDataSetChanged();
		list.setVisibility(View.VISIBLE);

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Each press looks up the drawer views again, sets their font from MainActivity.main_c,
		// toggles the drawer and attaches the button listeners again, replacing those from earlier
		// presses.
		right_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				final TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				final TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

				final TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				

				slide_me.toggleRightDrawer();

				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

				ImageButton_boy.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(favlistActivity.this, lawActivity.class);
						startActivity(i);

					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(favlistActivity.this, search.class);
						startActivity(i);

					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});

			}
		});
		left_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing returns to whichever activity is below this one in the back stack.
				favlistActivity.this.finish();
			}
		});
	}
	
	/**
	 * Appends one row with only id, name and mean set; Origin stays null.
	 */
	public void setListData(String id, String name, String mean) {
	    
		final ListViewModel set_row_listview = new ListViewModel();
	    set_row_listview.set_id(id);
	    set_row_listview.set_name(name);
	    set_row_listview.set_mean(mean);
	    CustomListViewValues_Array.add(set_row_listview);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The settings item is reported as handled without doing anything; other items go to the
		// default handling.
		if (id == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
