/*
 * Shows the results of the search typed on search_mean: onCreate reads the static Current_name and
 * type_sex set by that screen, queries the database with get_law_mean, and fills a ListView
 * through listview_Adapter. Each result row becomes a ListViewModel holding an id, a name and a
 * meaning, added through setListData. The header buttons work as on the search screen: the right
 * one toggles a side drawer whose buttons start other screens or open a web page, and the left one
 * closes the activity.
 */
package com.branetor.app.madani_law.search_mean;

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

import com.branetor.app.madani_law.ListViewModel;
import com.branetor.app.madani_law.MainActivity;
import com.branetor.app.madani_law.R;
import com.branetor.app.madani_law.config.Authentication;
import com.branetor.app.madani_law.config.Fonts;
import com.branetor.app.madani_law.law.lawActivity;
import com.branetor.app.madani_law.listview_Adapter;
import com.branetor.app.madani_law.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

	public Context list_context;
    public static String type_db="";
	public ListView list;
    /**
     * Static query values written by search_mean just before it starts this activity; they keep
     * their last values between launches.
     */
    public  static String Current_name="",Current_rishe="";
    public search_mean_listActivity CustomListView = null;
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    listview_Adapter listview_Adapter;
	SimpleSideDrawer slide_me;
    ImageButton left_button,right_button;
    public static String type_sex="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		list_context=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		list = ( ListView )findViewById( R.id.listView_Main );
        Fonts myfonts=new Fonts();
        TextView header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);
        header_tv_title.setText("\u0646\u062a\u0627\u06cc\u062c \u062c\u0633\u062a\u062c\u0648");
        header_tv_title.setTypeface(myfonts.return_font(this));
        CustomListView = this;
        Resources res =getResources();
        // The adapter is created over the still-empty CustomListViewValues_Array, with type_sex
        // passed in; rows are added to that same list further down.
        listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res,type_sex );
        list.setAdapter( listview_Adapter );

       // Any Exception from the database steps is caught and ignored, leaving the list with
       // whatever rows were added; the Error thrown for a failed createDataBase is not an
       // Exception, so it is not caught here.
       try {
           Authentication Data_a;
           Data_a = new Authentication(this);
           try {
               Data_a.createDataBase();

           } catch (IOException ioe) {
               throw new Error("Unable to create database");
           }

           Data_a.openDataBase();

           // Each returned row is read by its first three columns as id, name and meaning; if the
           // array has no rows the loop adds nothing and the list stays empty.
           String[][] Name_result =Data_a.get_law_mean(Current_name);
           for (int i = 0; i < Name_result.length; i++)
               setListData(Name_result[i][0].toString(), Name_result[i][1].toString(), Name_result[i][2].toString());

               // Runs once after the loop, since the for statement covers only the setListData
               // call, so the ListView redraws after all rows are in.
               listview_Adapter.notifyDataSetChanged();

           list.setVisibility(View.VISIBLE);
        }
        catch(Exception e){}

        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton)this.findViewById(R.id.left_buton);
        right_button = (ImageButton)this.findViewById(R.id.right_buton);

        // Drawer views are found and their listeners set on each press, after the right_menu
        // layout has been attached above.
        right_button.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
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
                ImageButton imageButton_About= (ImageButton) findViewById(R.id.imageButton_About);
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search_mean_listActivity.this,
                                lawActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the drawer on search_mean, this button starts the search activity
                        // rather than search_mean.
                        Intent i = new Intent(search_mean_listActivity.this,
                                search.class);
                        startActivity(i);
                    }
                });

                    imageButton_About.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a fixed web address in whichever app handles ACTION_VIEW for
                            // it.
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
     * Wraps one result in a new ListViewModel and appends it, so rows keep the order the query
     * returned them in; the caller then calls notifyDataSetChanged so the list redraws.
     */
    public void setListData( String id,String name,String mean ) {
        final ListViewModel set_row_listview = new ListViewModel();
        set_row_listview.set_id(id);
        set_row_listview.set_name(name);
        set_row_listview.set_mean(mean);
        CustomListViewValues_Array.add( set_row_listview );
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; other items fall through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


}
