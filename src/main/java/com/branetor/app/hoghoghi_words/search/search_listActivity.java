/*
 * Shows the results of a name search as a list. onCreate reads the static Current_name, opens the
 * bundled database through Authentication and runs search_name. Each result row becomes a
 * ListViewModel appended to CustomListViewValues_Array, and that list backs the listview_Adapter
 * attached to the ListView. The static fields are the screen's only input, so a caller must assign
 * them before starting the activity. A right-side SimpleSideDrawer menu links to other screens,
 * and the left header button closes this one.
 */
package com.branetor.app.hoghoghi_words.search;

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

import com.branetor.app.hoghoghi_words.ListViewModel;
import com.branetor.app.hoghoghi_words.MainActivity;
import com.branetor.app.hoghoghi_words.R;
import com.branetor.app.hoghoghi_words.config.Authentication;
import com.branetor.app.hoghoghi_words.config.Fonts;
import com.branetor.app.hoghoghi_words.listview_Adapter;
import com.branetor.app.hoghoghi_words.loghat.LoghatActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_listActivity extends ActionBarActivity {

    /**
     * Static request parameters shared across activities. onCreate reads Current_name for the
     * query and type_sex for the adapter. Values persist until some code overwrites them, so a
     * name from an earlier search is reused unless the caller resets it.
     */
    public static String type_db = "";
    public static String Current_name = "";
    public static String Current_rishe = "";
    public static String type_sex = "";


    public Context list_context;
    public ListView list;
    /**
     * Backing rows for the list. setListData appends to it, and the adapter is built over it
     * before any row exists.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    public search_listActivity CustomListView = null;
    listview_Adapter listview_Adapter;

    SimpleSideDrawer slide_me;
    ImageButton left_button;
    ImageButton right_button;

    //******on on Create section ****/
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        list_context = this;
        list = (ListView) findViewById(R.id.listView_Main);
        final Fonts myfonts = new Fonts();
        final TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("نتایج جستجو");
        header_tv_title.setTypeface(myfonts.return_font(this));
        CustomListView = this;
        Resources res = getResources();
        // The adapter is attached while the row list is still empty. Rows are added below and the
        // adapter is notified afterwards.
        listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_sex);
        list.setAdapter(listview_Adapter);

        try {
            //****get content from database***//
            //****CONECT TO DATA BASE**********//
            Authentication Data_a = new Authentication(this);
            try {
                // createDataBase must complete before openDataBase. An IOException is rethrown as
                // an Error, which is not an Exception, so the outer catch does not stop it and
                // onCreate fails instead of showing an empty list.
                Data_a.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }

            Data_a.openDataBase();
            // Each returned row is read as id, name and meaning from columns 0, 1 and 2. For
            // example, a two-row result adds two entries in the order returned, and an empty
            // result adds none.
            String[][] Name_result = Data_a.search_name(Current_name);
            for (int i = 0; i < Name_result.length; i++) {
                // A row with fewer than three columns, or a null cell, throws here. The outer
                // catch then stops the filling: rows already added stay, and the notify and
                // visibility steps below are skipped.
                setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
            }
            // Needed because rows were appended after setAdapter; without it the list may keep
            // showing the earlier, empty state.
            listview_Adapter.notifyDataSetChanged();
            list.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }


        //****************Slider*****************//

        //*****Menu***//

        slide_me = new SimpleSideDrawer(this);
        // The right menu layout sits behind the drawer. Its views are looked up with findViewById
        // only when the right button is clicked.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);

        // Each click re-applies the menu typefaces, toggles the drawer and reattaches the menu
        // button listeners. This class attaches those listeners only here, so the menu buttons get
        // no handler from this class until the right button has been pressed once.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                // The menu fonts are built from the static MainActivity.main_c context rather than
                // from this activity.
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

                TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                slide_me.toggleRightDrawer();
                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                final ImageButton button = (ImageButton) findViewById(R.id.imageButton_girl);
                ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens LoghatActivity on top of this screen; this result screen stays in
                        // the back stack.
                        Intent i = new Intent(search_listActivity.this, LoghatActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // search resolves to the class in this same package, so this opens that
                        // package's search screen.
                        Intent i = new Intent(search_listActivity.this, search.class);
                        startActivity(i);
                    }
                });

                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hands the URI to whichever app handles ACTION_VIEW for it.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });
            }
        });

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing this activity returns to the previous one in the back stack.
                finish();
            }
        });
    }


    /**
     * Wraps one result row in a ListViewModel and appends it. It does not notify the adapter, so
     * callers must call notifyDataSetChanged after a batch.
     */
    public void setListData(String id,String name, String mean) {
        ListViewModel set_row_listview;
        set_row_listview = new ListViewModel();
        set_row_listview.set_id(id);
        set_row_listview.set_name(name);
        set_row_listview.set_mean(mean);
        CustomListViewValues_Array.add(set_row_listview);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action; any other item falls back to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
