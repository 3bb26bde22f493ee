/*
 * Shows the rows that match Current_str in a list, with a header title, a right-hand drawer and a
 * back button. onCreate binds an empty row list to a listview_Adapter, queries get_law with
 * Current_str, copies each result row through setListData and then notifies the adapter. The
 * header title comes from the first result's name column, so when nothing matches it keeps
 * whatever the layout sets. Drawer buttons open lawActivity, the search screen or a store page in
 * a browser.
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

public class listActivity extends ActionBarActivity
{

	/**
	 * Static and read only once in onCreate, as the adapter's type string.
	 */
	public static String type_db = "";
	/**
	 * Static query argument read in onCreate, so callers must set it before starting this
	 * activity.
	 */
	public static String Current_str = "";
	public static String type_sex = "";
	public ListView list;
	public listview_Adapter listview_Adapter;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public Context list_context;
	public listActivity CustomListView = null;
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
		header_tv_title.setTypeface(myfonts.return_font(this));
		
		
		CustomListView = this;

		Resources res = getResources();
		// The adapter keeps a reference to CustomListViewValues_Array itself, so the rows appended
		// later appear after notifyDataSetChanged.
		listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_db);
		list.setAdapter(listview_Adapter);
		
		Authentication Data_a = new Authentication(this);

		try
		{
			// A failure here throws an uncaught Error rather than showing an empty list.
			Data_a.createDataBase();
		}
		catch (IOException e)
		{
			throw new Error("Unable to create database");
		}

		Data_a.openDataBase();
		// Each result row is read by column: 0 is the id, 1 the name, 2 the mean; a shorter row
		// would throw ArrayIndexOutOfBoundsException.
		String[][] Name_result = Data_a.get_law(Current_str);
		// A null result becomes an empty array, so the adapter shows its no-data row.
		if (Name_result == null)
		{
			Name_result = new String[0][3];
		}
		
		// Example: two result rows give two ListViewModel entries in the same order, and getCount
		// then returns 2.
		for (int i = 0; i < Name_result.length; i++)
		{
			setListData(Name_result[i][0].toString(), Name_result[i][1].toString(), Name_result[i][2].toString());
		}
		// The header shows the name column of the first row, if the query returned one.
		if (Name_result.length > 0)
			header_tv_title.setText(Name_result[0][1].toString());
		
		
		listview_Adapter.notifyDataSetChanged();
		list.setVisibility(View.VISIBLE);

		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);

		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);

		// Every press repeats the lookups, font setting and listener wiring for the drawer's views
		// before toggling it open or shut.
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
						Intent i = new Intent(listActivity.this, lawActivity.class);
						startActivity(i);

					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(listActivity.this, search.class);
						startActivity(i);

					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Opens the store page through ACTION_VIEW, so whichever app handles web
						// links shows it.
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
				// Closing this screen returns to the activity below it in the back stack.
				listActivity.this.finish();
			}
		});
	}
	
	/**
	 * Only id, name and mean are set on the new row; Origin is left null.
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
		// The settings item is consumed with no action; every other item falls through to the
		// superclass.
		if (id == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
