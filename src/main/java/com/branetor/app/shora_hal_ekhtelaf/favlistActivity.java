/*
 * Lists the user's favourite laws on the shared list layout. onCreate binds a listview_Adapter to
 * CustomListViewValues_Array and opens the database through Authentication. It turns each row from
 * get_fav_law into a ListViewModel with setListData, then notifies the adapter. The right button
 * toggles a SimpleSideDrawer whose buttons open lawActivity, the search screen or a web page. The
 * left button closes the screen.
 */
package com.branetor.app.shora_hal_ekhtelaf;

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

import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.branetor.app.shora_hal_ekhtelaf.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class favlistActivity extends ActionBarActivity {
    /**
     * Static; its value at the moment onCreate runs is handed to the adapter.
     */
    public static String type_db = "";
    public static String Current_str = "";
    public static String type_sex = "";
    public listview_Adapter listview_Adapter;
    public Context list_context;
    SimpleSideDrawer slide_me;
    ImageButton left_button;
    ImageButton right_button;
    //Custom Listview
    public favlistActivity CustomListView = null;
    /**
     * Shared with the adapter as its row source. Rows appended by setListData appear only after
     * notifyDataSetChanged.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    public ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set Layout
        setContentView(R.layout.list_layout);
        //Declaration
        list_context = this;
        list = (ListView) findViewById(R.id.listView_Main);
        Fonts myfonts = new Fonts();
        final  TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
        header_tv_title.setText("علاقه مندی ها");
        header_tv_title.setTypeface(myfonts.return_font(this));

        CustomListView = this;
        Resources res =getResources();
        // The adapter receives this same list object, so rows added after setAdapter are still
        // shown once the adapter is notified.
        listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_db);
        list.setAdapter(listview_Adapter);
        //Get Data
        Authentication Data_a = new Authentication(this);
        try {
            // The database must be created before openDataBase. An IOException here becomes an
            // Error, which ends the activity's creation.
            Data_a.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // open the database
        Data_a.openDataBase();
        // Each row is read as id, name and mean in columns 0 to 2. Every one of those cells must
        // be non-null because toString is called on it.
        String[][] Name_result_boy = Data_a.get_fav_law();

        // No favourites: use an empty result
        if(Name_result_boy == null){
            // With zero rows the loop below is skipped and the list shows empty.
            Name_result_boy = new String[0][3];
        }


        for (int i=0;i< Name_result_boy.length;i++)
        {
            setListData(Name_result_boy[i][0].toString(), Name_result_boy[i][1].toString(), Name_result_boy[i][2].toString());
        }
        // Required because the rows were added after the adapter was attached.
        listview_Adapter.notifyDataSetChanged();
        //Show List View
        list.setVisibility(View.VISIBLE);
        //Side bar
        slide_me = new SimpleSideDrawer(this);
        // Sets right_menu as the drawer content. Its views are looked up by findViewById only when
        // the right button is clicked.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        //Example of right sidebar.
        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);


        // Every click re-applies the menu fonts, toggles the drawer open or shut, and attaches
        // fresh listeners that replace the previous ones on the same buttons.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                // The font is loaded with the context MainActivity stored in main_c during its
                // onCreate.
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));



                slide_me.toggleRightDrawer();
                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
                ImageButton ImageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton ImageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No group is set here, so lawActivity shows whatever group_id and
                        // group_title were written last, for example by the home grid.
                        Intent i = new Intent(favlistActivity.this, lawActivity.class);
                        startActivity(i);
                    }
                });

                ImageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(favlistActivity.this, search.class);
                        startActivity(i);
                    }
                });
                ImageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with a web URI hands the address to whatever app handles it,
                        // usually a browser.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one below it on the back stack.
                finish();
            }
        });
    }

    /*!=========================!*/
   /*!===== Array Of Items ====!*/
    /*!=========================!*/
    public void setListData(String id, String name, String mean)
    {
        // Builds one row with Origin left unset and appends it. It does not notify the adapter, so
        // callers must do that after adding rows.
        final ListViewModel set_row_listview = new ListViewModel();
        set_row_listview.set_id(id);
        set_row_listview.set_name(name);
        set_row_listview.set_mean(mean);

        CustomListViewValues_Array.add(set_row_listview);
    }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
