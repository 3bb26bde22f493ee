/*
 * Law index screen. onCreate opens the database through Authentication, turns each title from
 * get_Laws into one grid cell, and hands the cells to CustomGridViewAdapter_sub. Taps reach
 * listActivity only through the static Current_str, so a cell's grid position is the sole link to
 * what opens. A right drawer from right_menu leads to this index, the search screen or a web page,
 * and the left button finishes the screen.
 */
package com.branetor.app.madani_law.law;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.madani_law.CustomGridViewAdapter;
import com.branetor.app.madani_law.CustomGridViewAdapter_sub;
import com.branetor.app.madani_law.Item;
import com.branetor.app.madani_law.MainActivity;
import com.branetor.app.madani_law.R;
import com.branetor.app.madani_law.config.Authentication;
import com.branetor.app.madani_law.config.Fonts;
import com.branetor.app.madani_law.listActivity;
import com.branetor.app.madani_law.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid screen listing one cell per law title from the local database. Tapping a cell opens
 * listActivity for that entry.
 */
public  class lawActivity extends ActionBarActivity
{
    /**
     * Header buttons: the right one toggles the drawer, the left one finishes the screen.
     */
    ImageButton left_button ,right_button ;
    GridView gridView;
    /**
     * Owned here and passed by reference to the adapter; filled before the adapter is attached, so
     * no notify is needed.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter_sub customGridAdapter;
    /**
     * Assigned this activity in onCreate; the grid adapter uses MainActivity.main_c instead.
     */
    public Context Boy_c ;
    SimpleSideDrawer slide_me;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boy_main);
        final Fonts myfonts =new Fonts();
        TextView header_tv_title= (TextView) findViewById ( R.id.header_tv_title);
        header_tv_title.setText("فهرست مطالب قانون مدنی");
        header_tv_title.setTypeface(myfonts.return_font(this));

        Boy_c=this ;
        Authentication Data_a = new Authentication(this);
        // The database must be created before it is opened. An IOException is rethrown as an
        // Error, so the screen never continues without a database.
        try
        {
            Data_a.createDataBase();
        }
        catch (IOException e)
        {
            throw new Error("Unable to create database");
        }
        // The database must be open before get_Laws reads the titles.
        Data_a.openDataBase();

        // Every title gets the same icon, and cells keep the order get_Laws returns.
        String[] Name_result =Data_a.get_Laws();

        // With an empty Name_result the loop adds nothing and the grid shows no cells.
        int  law_icon=R.drawable.baby_64 ;
        for (int i = 0 ;i <Name_result.length;i++)
        {
            // Cell i shows Name_result[i], so a cell's position matches its title's index in the
            // query result.
            gridArray.add(new Item( law_icon,Name_result[i] ));

        }


        slide_me = new SimpleSideDrawer(this);
        // right_menu supplies the drawer views the right button's handler looks up by id.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton) findViewById ( R.id.left_buton);
        right_button = (ImageButton) findViewById (R.id.right_buton);

        // Each tap re-applies the fonts and re-binds the drawer buttons. setOnClickListener
        // replaces any earlier listener, so repeated taps do not stack handlers.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView r_m_txt_search= (TextView) findViewById ( R.id.r_m_txt_search);
                TextView r_m_txt_boy= (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl= (TextView) findViewById(R.id.r_m_txt_girl);
                // Drawer labels use MainActivity.main_c, while the header above uses this
                // activity.
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about= (TextView) findViewById ( R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                // One button both opens and closes the drawer, because it toggles.
                slide_me.toggleRightDrawer ();

                ImageButton ImageButton_boy= (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton imageButton_search= (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About= (ImageButton) findViewById(R.id.imageButton_About);

                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // Starts a new copy of this screen on top, which re-opens the database and
                        // rebuilds the grid.
                        Intent i = new Intent(lawActivity.this, lawActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens the word search screen on top of this one.
                        Intent i = new Intent(lawActivity.this, search.class);
                        startActivity(i);
                    }
                });

                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });

            }
        });

        // Closes this screen and returns to whichever screen launched it.
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();}
        });


        // This is a static shared across screens, so the value stays until some other code assigns
        // it again.
        CustomGridViewAdapter.type_grid= "boy_gril" ;
        gridView = (GridView) findViewById(R.id.gridView_Main);
        // The adapter gets MainActivity.main_c, not this activity, as its context, so MainActivity
        // must have been created first; grid_item_sub must contain item_text and item_image.
        customGridAdapter = new CustomGridViewAdapter_sub(MainActivity.main_c, R.layout.grid_item_sub, gridArray);
        gridView.setAdapter(customGridAdapter);


        // Grid positions are zero-based, but the id passed on is one-based: tapping the third
        // cell sends "3". The static is assigned before startActivity so it is in place when
        // the next screen starts.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                listActivity.Current_str = String.valueOf(position + 1);
                Intent i = new Intent(lawActivity.this, listActivity.class);
                // Each tap starts a new listActivity, so backing out returns to this grid.
                startActivity(i);
            }
        });


    }
}
