/*
 * Runs the article lookup for Current_name through get_law_mean and lists the result rows with
 * listview_Adapter under a fixed results header. Rows go through setListData into the list the
 * adapter already holds, and one notifyDataSetChanged follows the loop. A broad catch around the
 * whole lookup lets the screen open even when nothing is found; in that case the adapter's
 * placeholder row is shown. The drawer and back button are wired the same way as on the search
 * screen, so drawer actions only work after the right button has been tapped once.
 */
package com.branetor.app.madani_law.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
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
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Results screen. Its input is the public static Current_name, set by the caller before launch. It
 * keeps the previous search's value until it is overwritten.
 */
public class search_listActivity extends ActionBarActivity {
    /**
     * Example: after searching "12", a later launch that skips the search screen still looks up
     * "ماده 12".
     */
    public static String Current_name = "";
    /**
     * Each instance starts with an empty list, and rows are only appended to it during onCreate.
     */
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    public ListView list;
    /**
     * The same object as this activity, handed to the adapter as its Activity.
     */
    public search_listActivity CustomListView = null;
    listview_Adapter listview_Adapter;
    public Context list_context;
    SimpleSideDrawer slide_me;
    ImageButton left_button, right_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses list_layout, so header_tv_title and listView_Main are the same ids that
        // listActivity uses.
        setContentView(R.layout.list_layout);
        list_context = this;
        list = (ListView) findViewById(R.id.listView_Main);
        final Fonts myfonts = new Fonts();

        TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("نتایج جستجو");
        header_tv_title.setTypeface(myfonts.return_font(this));

        CustomListView = this;

        Resources res = getResources();
        // The adapter is attached while the list is still empty. Rows are appended below, and
        // notifyDataSetChanged then asks the list to redraw.
        listview_Adapter = new listview_Adapter(CustomListView, CustomListViewValues_Array, res, "");

        list.setAdapter(listview_Adapter);

        // Any Exception during the lookup, such as the null that get_law_mean returns when nothing
        // matches, leaves the list empty while the screen still opens. The "Unable to create
        // database" Error is not an Exception, so it escapes this catch.
        try
        {

            Authentication Data_a = new Authentication(this);
            try {
                Data_a.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            Data_a.openDataBase();

            // Each result row is read by index as id, name and meaning. Rows keep the order
            // returned.
            String[][] Name_result = Data_a.get_law_mean(Current_name);
            // Example: two matching rows give two models in result order. If anything in the loop
            // throws, the rest of this block, including notifyDataSetChanged, is skipped.
            for (int i = 0; i < Name_result.length; i++) {
                setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
            }
            // Needed because setListData does not notify. Without this call, the list keeps the
            // count it read when the adapter was attached.
            listview_Adapter.notifyDataSetChanged();
            // Reached only when the whole lookup succeeds. Otherwise the list keeps the visibility
            // its layout declares.
            list.setVisibility(View.VISIBLE);

        } catch (Exception e) {



        }


        // Same drawer setup as the other screens. Its buttons are bound only once the right button
        // is tapped.
        slide_me = new SimpleSideDrawer(this);
        // right_menu becomes the drawer's content. The ids looked up in the listener below belong
        // to it.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);

        // Every tap restyles the drawer labels, toggles the drawer, and replaces the three drawer
        // button listeners.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about = (TextView) findViewById ( R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                slide_me.toggleRightDrawer();

                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search_listActivity.this, lawActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens a fresh search screen on top of the results, so the user can
                        // search again from there.
                        Intent i = new Intent(search_listActivity.this, search.class);
                        startActivity(i);
                    }
                });

                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hands the fixed address to any app that handles ACTION_VIEW for it.
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });


            }
        });

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the results and returns to the previous activity on the back stack.
                finish();
            }
        });
    }

    /*****
     * Function to set data to ArrayList
     *****/
    public void setListData(String id, String name,String mean) {


        // Appends one row at the end in call order. Nothing is shown until notifyDataSetChanged is
        // called.
        final ListViewModel set_row_listview = new ListViewModel();
        set_row_listview.set_id(id);
        set_row_listview.set_name(name);
        set_row_listview.set_mean(mean);

        CustomListViewValues_Array.add(set_row_listview);
    }
}
