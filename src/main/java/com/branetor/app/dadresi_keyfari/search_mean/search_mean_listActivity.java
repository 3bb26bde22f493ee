/*
 * Lists the search results for the text placed in the static Current_name before this activity
 * starts. onCreate builds the adapter over a still-empty list and opens the database. It then asks
 * get_law_mean for rows of id, name and meaning, adds each row through setListData and notifies
 * the adapter once so the rows appear. The header has the same right drawer menu and back button
 * as the search screen, except that the drawer's search entry opens the search activity.
 */
package com.branetor.app.dadresi_keyfari.search_mean;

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
import com.branetor.app.dadresi_keyfari.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {

    public static String type_db = "";
    /**
     * The caller sets these before this activity starts. Current_name is the query, and type_sex
     * is passed to the adapter only when it is built in onCreate, so a later change does not
     * affect this list.
     */
    public static String Current_name = "",  Current_rishe = "", type_sex = "";
    SimpleSideDrawer slide_me;
    ImageButton left_button,right_button;

    public ListView list;
    /**
     * Backing list for the rows; setListData adds to it, and the rows show only after
     * notifyDataSetChanged.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();

    public Context list_context;
    public search_mean_listActivity CustomListView = null;
    listview_Adapter listview_Adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);

        list_context = this;
        list = (ListView) findViewById(R.id.listView_Main);


        final Fonts myfonts=new Fonts();


        TextView header_tv_title=(TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("نتایج جستجو");
        header_tv_title.setTypeface(myfonts.return_font(this));


        CustomListView = this;
        Resources res = getResources();

        // The adapter is created over the still-empty list; the loop below fills that same list
        // and then calls notifyDataSetChanged.
        listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_sex);
        list.setAdapter(listview_Adapter);


        // Any Exception from the lookup or from reading the rows is caught and ignored, so the
        // screen still shows its header and menus, with whatever rows were added before the
        // failure. The Error thrown when database creation fails is not an Exception, so it is not
        // caught here.
        try {


            Authentication Data_a = new Authentication(this);

            try {
                Data_a.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }

            Data_a.openDataBase();


            // Each result row is read by index: 0 is the id, 1 the name and 2 the meaning. A row
            // with fewer than three entries throws, which ends the loop through the catch below.
            String[][] Name_result = Data_a.get_law_mean(Current_name);

            for (int i = 0; i < Name_result.length; i++) {

                final String id = Name_result[i][0].toString();
                final String name = Name_result[i][1].toString();
                final String mean = Name_result[i][2].toString();


                setListData(id, name, mean);
            }


            // Called once, after the last row is added.
            listview_Adapter.notifyDataSetChanged();
            list.setVisibility(View.VISIBLE);
        } catch (Exception ex) {


        }




        slide_me=new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button=(ImageButton)findViewById(R.id.left_buton);
        right_button=(ImageButton)findViewById(R.id.right_buton);

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // As on the search screen, the menu views are looked up only after the drawer has
                // attached right_menu, and their fonts are loaded from MainActivity.main_c.
                TextView r_m_txt_search = (TextView)findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView)findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView)findViewById(R.id.r_m_txt_girl);


                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

                TextView r_m_txt_about = (TextView)findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                slide_me.toggleRightDrawer();

                // menu buttons:
                ImageButton ImageButton_boy     = (ImageButton)findViewById (R.id.ImageButton_boy);
                ImageButton imageButton_girl    = (ImageButton)findViewById(R.id.imageButton_girl);
                ImageButton imageButton_search  = (ImageButton)findViewById(R.id.imageButton_search);
                ImageButton imageButton_About  = (ImageButton)findViewById(R.id.imageButton_About);



                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent i = new Intent(search_mean_listActivity.this, lawActivity.class);
                        startActivity(i);

                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        // Opens the search activity, where the drawer on the search_mean screen
                        // reopens search_mean itself.
                        Intent i = new Intent(search_mean_listActivity.this, search.class);
                        startActivity(i);

                    }
                });


                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // ACTION_VIEW with a web URI, which a browser or the store handles.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        // Opens the fixed web address; startActivity throws
                        // ActivityNotFoundException if no installed app can handle it.
                        startActivity(browserIntent1);
                    }
                });

            }
        });


        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Closes the results and returns to the previous screen.
                finish();



            }
        });




    }


    /**
     * Adds one row to the backing list without notifying the adapter, so the caller must call
     * notifyDataSetChanged after its last add.
     */
    public void setListData(String id, String name, String mean) {


        final ListViewModel set_row_listview = new ListViewModel();

        /******* Firstly take data in model object ******/
        set_row_listview.set_id(id);
        set_row_listview.set_name(name);
        set_row_listview.set_mean(mean);
        CustomListViewValues_Array.add(set_row_listview);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item goes to the default
            // handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
