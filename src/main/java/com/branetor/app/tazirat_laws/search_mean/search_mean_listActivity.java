/*
 * Lists search results for the text that the search screen placed in the static Current_name
 * field. onCreate builds the adapter with the static type_sex value, then opens the database and
 * asks get_law_mean for matching rows. It copies three columns of each row into ListViewModel
 * items through setListData before notifying the adapter once. An Exception thrown while reading
 * leaves the list empty or partly filled, but the Error raised when the database cannot be created
 * is not caught there. The right header button toggles a side drawer whose buttons start other
 * screens or a web page, and the left button closes this screen.
 */
package com.branetor.app.tazirat_laws.search_mean;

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

import com.branetor.app.tazirat_laws.ListViewModel;
import com.branetor.app.tazirat_laws.MainActivity;
import com.branetor.app.tazirat_laws.R;
import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.config.Fonts;
import com.branetor.app.tazirat_laws.law.lawActivity;
import com.branetor.app.tazirat_laws.listview_Adapter;
import com.branetor.app.tazirat_laws.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	public Context list_context;
	public ListView list;
	public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
	public search_mean_listActivity CustomListView = null;
	listview_Adapter listview_Adapter;
	SimpleSideDrawer slide_me;
	ImageButton left_button;
	ImageButton right_button;
    /**
     * The caller assigns these static fields before starting this activity, because onCreate reads
     * Current_name and type_sex only once.
     */
    public static String type_db ="";
    public static String Current_name ="";
    public static String Current_rishe ="";
    public static String type_sex ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list_context = this;
		list = (ListView)findViewById(R.id.listView_Main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title=(TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("نتایج جستجو");
		header_tv_title.setTypeface(myfonts.return_font(this));
		CustomListView = this;
		Resources res = getResources();
		/**************** Create Custom Adapter *********/
		listview_Adapter = new listview_Adapter(CustomListView,CustomListViewValues_Array,res,type_sex);
		// The adapter holds the same list instance that setListData fills later, so appending rows
		// and calling notifyDataSetChanged is enough to show them.
		list.setAdapter(listview_Adapter);
	   try {
			Authentication Data_a = new Authentication(this);
           try {
               Data_a.createDataBase();
           } catch (IOException ioe) {
               // Error is not a subclass of Exception, so it passes the surrounding catch and
               // stops the activity.
               throw new Error("Unable to create database");
           }

			Data_a.openDataBase();
           // Each result row is read as id, name and meaning at indexes 0, 1 and 2; a shorter row
           // throws into the catch below, which skips notifyDataSetChanged and keeps only the rows
           // added before it.
           String[][] Name_result = Data_a.get_law_mean(Current_name);
			for (int i = 0; i < Name_result.length; i++) {
				setListData(Name_result[i][0].toString(), Name_result[i][1].toString(), Name_result[i][2].toString());
			}
			// A single notification after the loop redraws the list once for all rows instead of
			// once per row.
			listview_Adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);

		} catch (Exception e) {
            // on failure the list simply stays empty
        }
        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton)findViewById(R.id.left_buton);
        right_button = (ImageButton)findViewById(R.id.right_buton);
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                // The drawer labels take their font from MainActivity.main_c, so that field must
                // already be set by MainActivity.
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
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(search_mean_listActivity.this,lawActivity.class);
                        startActivity(i);
                    }
                });
                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In this drawer the search button opens the search screen, while the
                        // drawer on search_mean reopens search_mean itself.
                        Intent i = new Intent(search_mean_listActivity.this,search.class);
                        startActivity(i);
                    }
                });
                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The about item sends an ACTION_VIEW intent with a web URI. It is handled
                        // by whatever app claims that action.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
             			startActivity(browserIntent1);

                    }
                });
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	/**
	 * Wraps one result row in a ListViewModel and appends it to the adapter's backing list; the
	 * caller must notify the adapter afterwards for the row to appear.
	 */
	public void setListData( String id,String name, String mean) {
		final ListViewModel set_row_listview =new ListViewModel();
		set_row_listview.set_id(id);
		set_row_listview.set_name(name);
		set_row_listview.set_mean(mean);
		CustomListViewValues_Array.add( set_row_listview );
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();  
		// The settings item is reported as handled without further action, and all other items
		// fall through to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
