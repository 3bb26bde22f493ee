/*
 * Shows the laws of one group on the shared list layout. onCreate binds a listview_Adapter to
 * CustomListViewValues_Array and opens the database through Authentication. It queries get_law
 * with the static Current_str, turns each row into a ListViewModel with setListData, then notifies
 * the adapter. The header shows the name column of the first result row. A SimpleSideDrawer on the
 * right button links to lawActivity, the search screen and a web page, and the left button closes
 * the screen.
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

public class listActivity extends ActionBarActivity{
    /**
     * Static; its value when onCreate runs is passed to the adapter.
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
    public listActivity CustomListView = null;
    /**
     * The adapter's row source. setListData appends to it, and the adapter must then be notified.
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
        // Only the font is set here. The text is filled after the query, and only when a row came
        // back.
        header_tv_title.setTypeface(myfonts.return_font(this));

        CustomListView = this;
        Resources res =getResources();
        // The adapter holds this same list, so rows appended below show after
        // notifyDataSetChanged.
        listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, type_db);
        list.setAdapter(listview_Adapter);
        //Get Data
        Authentication Data_a = new Authentication(this);
        try {
            // The database is created before it is opened. An IOException becomes an Error and
            // stops creation.
            Data_a.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        // open the database
        Data_a.openDataBase();
        // Current_str is a static the caller sets before launch. As on the favourites screen, a
        // null result is replaced with an empty array.
        String[][] Name_result = Data_a.get_law(Current_str);
        if(Name_result == null){
            Name_result = new String[0][3];
        }
        // Each row needs three non-null cells (id, name, mean). The header below reads the second
        // column of row 0, so it is set only when the query returned a row.
        for (int i=0;i< Name_result.length;i++)
        {
            // For example, a row {"7", "title", "text"} becomes a model with id "7", name "title"
            // and mean "text".
            setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
        }
        //Title
        if (Name_result.length > 0)
            header_tv_title.setText(Name_result[0][1].toString());
        // Needed because the rows were appended after the adapter was attached.
        listview_Adapter.notifyDataSetChanged();
        //Show List View
        list.setVisibility(View.VISIBLE);
        //Side bar
        slide_me = new SimpleSideDrawer(this);
        // Uses right_menu as the drawer content. Its buttons are found only when the right button
        // is pressed.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        //Example of right sidebar.
        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);


        // Every press re-applies the fonts, toggles the drawer and sets new listeners that replace
        // the earlier ones.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                // Fonts are loaded with MainActivity.main_c, the context the home screen stored in
                // its onCreate.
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
                        // lawActivity starts with whatever group_id and group_title were last
                        // written to its statics.
                        Intent i = new Intent(listActivity.this, lawActivity.class);
                        startActivity(i);
                    }
                });

                ImageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(listActivity.this, search.class);
                        startActivity(i);
                    }
                });
                ImageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW passes the web address to an app that can open it, usually a
                        // browser.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this list and returns to the previous screen.
                finish();
            }
        });


    }

    /*!=========================!*/
   /*!===== Array Of Items ====!*/
    /*!=========================!*/
    public void setListData(String id, String name, String mean)
    {
        // Creates a row with Origin unset and appends it. It does not notify the adapter; the
        // caller does.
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

        // The settings item is consumed with no action; anything else goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
