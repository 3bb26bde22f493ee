/*
 * Shows the results for a query that the calling screen places in static fields before starting
 * this activity. onCreate first attaches a listview_Adapter over CustomListViewValues_Array. It
 * then opens the database, calls get_law_mean with Current_name, turns each returned row into a
 * ListViewModel through setListData, and notifies the adapter once at the end. A right-side drawer
 * and a left back button work as they do on the search screen, with a different target for the
 * search button and an extra about button that opens a web page.
 */
package com.branetor.app.diat_law.search_mean;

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

import com.branetor.app.diat_law.ListViewModel;
import com.branetor.app.diat_law.MainActivity;
import com.branetor.app.diat_law.R;
import com.branetor.app.diat_law.config.Authentication;
import com.branetor.app.diat_law.config.Fonts;
import com.branetor.app.diat_law.law.lawActivity;
import com.branetor.app.diat_law.listview_Adapter;
import com.branetor.app.diat_law.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	public Context list_context;

	/**
	 * These statics outlive any single instance: the caller writes them before startActivity, and
	 * onCreate reads them once.
	 */
	public static String type_db="";
	public static String Current_name="";
	public static String Current_rishe="";
	public static  String type_sex="";
	
	ImageButton left_button;
	ImageButton right_button;
	public ListView list;
	/**
	 * The adapter holds this same list, so rows added later appear only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public search_mean_listActivity CustomListView = null;
	listview_Adapter listview_Adapter;
	SimpleSideDrawer slide_me;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		 
		 list_context=this;
		 list = (ListView) findViewById(R.id.listView_Main);
		 
		 Fonts myfonts = new Fonts();
		 TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		 header_tv_title.setText("نتایج جستجو");
		 header_tv_title.setTypeface(myfonts.return_font(this));
		 
		 CustomListView = this;

			Resources res = getResources();
			 
			
			// Create custom adapter for listview
			listview_Adapter  = new  listview_Adapter( CustomListView, CustomListViewValues_Array,res,type_sex );

			// Assign adapter to ListView
			list.setAdapter(listview_Adapter);
		 
		 
		 
			// Any Exception in this block is caught with no action, so a failed query leaves the
			// list empty and its visibility unchanged.
			try{
				
				Authentication Data_a = new Authentication(search_mean_listActivity.this);
				
				try {
					Data_a.createDataBase();
				} catch (IOException e) {
					// Error is not a subclass of Exception, so this escapes the surrounding catch
					// and ends the activity.
					throw new Error("Unable to create database");
				}
				Data_a.openDataBase();
				
				
				// Each returned row is read as id, name and meaning in columns 0, 1 and 2; a row
				// such as {"12", "a", "b"} becomes a model with id "12", name "a" and mean "b".
				String [][] Name_result=Data_a.get_law_mean(Current_name);
	       		for(int i=0;i< Name_result.length;i++)
	    	    {
	       			setListData(Name_result[i][0].toString() ,Name_result[i][1].toString(),Name_result[i][2].toString());
	    	    }
	       		// One notify after the loop redraws the list once, not once for every row.
	       		listview_Adapter.notifyDataSetChanged();
	       		list.setVisibility(View.VISIBLE);

			
		}catch(Exception e){ }
		
			slide_me = new SimpleSideDrawer(this);
			slide_me.setRightBehindContentView(R.layout.right_menu);
			left_button = (ImageButton) findViewById(R.id.left_buton);
			right_button = (ImageButton) findViewById(R.id.right_buton);
			right_button.setOnClickListener(new View.OnClickListener() {
			  @Override
				public void onClick(View v) 
				  {
					TextView r_m_txt_search=(TextView)findViewById(R.id.r_m_txt_search);
					TextView r_m_txt_boy=(TextView)findViewById(R.id.r_m_txt_boy);
					TextView r_m_txt_girl=(TextView)findViewById(R.id.r_m_txt_girl);
					// As on the search screen, these typefaces come from MainActivity's static
					// context.
					r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
					r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
					
					
					  TextView r_m_txt_about=(TextView)findViewById(R.id.r_m_txt_about);
					  r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
					  slide_me.toggleRightDrawer();
					  
					  final ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
					  final ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
					  final ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
					  
					  final ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
					  
					  ImageButton_boy.setOnClickListener(new View.OnClickListener() {
						@Override
					    public void onClick(View v) {
					    Intent i = new Intent(search_mean_listActivity.this,lawActivity.class);
					    startActivity(i);
					     }

						 });
					  
					  imageButton_search.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Unlike the search screen's drawer, this button opens the
									// search class, not search_mean.
									Intent i = new Intent(search_mean_listActivity.this,search.class);
									startActivity(i);
								}
							});
					  
					  imageButton_About.setOnClickListener(new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  // ACTION_VIEW with a web address lets the system choose an app,
							  // usually a browser, to show the page.
							  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
							  startActivity(browserIntent);
							    
						  }
					  } );
				}
			  });
			
			left_button.setOnClickListener(new View.OnClickListener() {

				@Override
					public void onClick(View v) {
					// Finishing returns to the search screen that started this one.
					search_mean_listActivity.this.finish();

				}

			});
	}
 /**
  * Only appends to the backing list; the caller must call notifyDataSetChanged for the rows to
  * show.
  */
 public void setListData(String id, String name,String meaning)
 {
		final ListViewModel set_row_listview = new ListViewModel();
			/******* Firstly take data in model object ******/
			set_row_listview.set_id(id);
			set_row_listview.set_name(name);
			set_row_listview.set_mean(meaning);
			
			/******** Take Model Object in ArrayList **********/
			CustomListViewValues_Array.add(set_row_listview);

 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
