/*
 * Shows the results for the name that the search screen stored in the static Current_name, reading
 * them from the local database in onCreate. Each result row from Authentication.get_law_mean is
 * turned into a ListViewModel by setListData and appended to CustomListViewValues_Array, the same
 * list the listview_Adapter was built over, and the adapter is then told to refresh. The statics
 * are read only once, at creation, so callers must set them before starting this activity. The
 * side drawer and left button repeat the search screen's navigation.
 */
package com.branetor.app.aeene_dadresi.search_mean;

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

import com.branetor.app.aeene_dadresi.ListViewModel;
import com.branetor.app.aeene_dadresi.MainActivity;
import com.branetor.app.aeene_dadresi.R;
import com.branetor.app.aeene_dadresi.config.Authentication;
import com.branetor.app.aeene_dadresi.config.Fonts;
import com.branetor.app.aeene_dadresi.law.lawActivity;
import com.branetor.app.aeene_dadresi.listview_Adapter;
import com.branetor.app.aeene_dadresi.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	public static String type_db = "";

	/**
	 * Static query inputs written by the search screen before it starts this activity; being
	 * static, they keep their last values between launches until overwritten.
	 */
	public static String Current_name = "";
	public static String Current_rishe = "";
	public static String type_sex = "";
	public ListView list;
	public search_mean_listActivity CustomListView = null;
	 public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	 listview_Adapter listview_Adapter;
	public Context list_context;
	ImageButton left_button;

	ImageButton right_button;
	SimpleSideDrawer slide_me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		this.list_context = this;
		list = (ListView) findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title = (TextView) this
				.findViewById(R.id.header_tv_title);
		header_tv_title.setText("\u0646\u062a\u0627\u06cc\u062c \u062c\u0633\u062a\u062c\u0648");
		header_tv_title.setTypeface(myfonts.return_font(this));

		CustomListView = this;

		Resources res = getResources();
		
		 // The adapter is built over the still-empty list and receives type_sex as it stands at
		 // this moment; rows added afterwards appear only once notifyDataSetChanged runs below.
		 listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res ,type_sex );
		 list.setAdapter( listview_Adapter );
		// Assign adapter to List

		try {
			// Only Exceptions reach the empty catch below; the Error thrown when createDataBase
			// fails is not an Exception, so it escapes that catch and ends the activity.
			Authentication Data_a = new Authentication(this);
			try {
				Data_a.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			Data_a.openDataBase();

			// Each result row is read as id, name and meaning from columns 0, 1 and 2. A row with
			// fewer columns or a null cell throws, and the catch below then keeps the rows added
			// so far but skips the refresh and the visibility change. An empty result gives an
			// empty, visible list.
			String[][] Name_result = Data_a.get_law_mean(Current_name);
			
			for (int i = 0; i < Name_result.length; i++) {
				this.setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
				
			}

			 listview_Adapter.notifyDataSetChanged();
			this.list.setVisibility(View.VISIBLE);

		} catch (Exception e) {

		}
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) this.findViewById(R.id.left_buton);
		right_button = (ImageButton) this.findViewById(R.id.right_buton);
		// Each tap restyles the menu labels with the font from MainActivity.main_c, toggles the
		// drawer and sets the menu button listeners again, replacing those set on the previous
		// tap.
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) search_mean_listActivity.this
						.findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) search_mean_listActivity.this
						.findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) search_mean_listActivity.this
						.findViewById(R.id.r_m_txt_girl);

				r_m_txt_search.setTypeface(myfonts
						.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts
						.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts
						.return_font(MainActivity.main_c));

				TextView r_m_txt_about = (TextView) search_mean_listActivity.this
						.findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts
						.return_font(MainActivity.main_c));

				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) search_mean_listActivity.this
						.findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_girl = (ImageButton) search_mean_listActivity.this
						.findViewById(R.id.imageButton_girl);
				ImageButton imageButton_search = (ImageButton) search_mean_listActivity.this
						.findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) search_mean_listActivity.this
						.findViewById(R.id.imageButton_About);

			
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(search_mean_listActivity.this,
								lawActivity.class);
						startActivity(i);

					}// End of onClick(View v)
				});
				
				imageButton_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The search button on this screen opens the search activity, not
						// search_mean.
						Intent i = new Intent(search_mean_listActivity.this,
								search.class);
						startActivity(i);
					}// End of onClick(View v)
				});

				imageButton_About.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// About opens the given URI with ACTION_VIEW, which a browser or the store
						// handles.
						Intent browserIntent1 = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}// End of onClick(View v)
				});

			}// End of onClick(View v)
		});

		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search_mean_listActivity.this.finish();
			}
		});

	}

	 /*****************  Adds one result row to the list data ****************/
    public void setListData( String id,String name,String mean) {
  
    	// Each call appends one new model at the end, so rows keep the order of the query result
    	// and repeated values stay as separate rows.
    	ListViewModel set_row_listview = new ListViewModel();
        
    	/******* Firstly take data in model object ******/
    	set_row_listview.set_id(id);
    	set_row_listview.set_name(name);
    	set_row_listview.set_mean(mean);
      

        /******** Take Model Object in ArrayList **********/
    	CustomListViewValues_Array.add( set_row_listview );
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {

			// The settings item is consumed with no action taken; any other item goes to the
			// superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
