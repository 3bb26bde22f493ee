/*
 * Shows a search screen with a text field and a search button, all in the shared font, and creates
 * and opens the local database before any search can run. Pressing search writes the typed text
 * and an empty sex filter into static fields of search_mean_listActivity and then starts that
 * activity, which reads those fields in its own onCreate. The right header button toggles a
 * right-side drawer and wires up the drawer's menu buttons each time it is pressed. The left
 * header button closes this screen.
 */
package com.branetor.app.dadresi_keyfari.search_mean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.dadresi_keyfari.MainActivity;
import com.branetor.app.dadresi_keyfari.R;
import com.branetor.app.dadresi_keyfari.config.Authentication;
import com.branetor.app.dadresi_keyfari.config.Fonts;
import com.branetor.app.dadresi_keyfari.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    public static String type_db="";
    EditText AutoTV_names = null;

    SimpleSideDrawer slide_me;
    ImageButton left_button, right_button;
    private ProgressDialog progressBar;
    private Context search_c;
    public search_mean my_a_search;
    String[] Name_result_boy, Name_result_girl, Root_result_boy, Root_result_girl;

    MyArrayAdapter_date typename_adap;
    public TextView header_tv_title;
    public ImageButton search_btn;
    /**
     * Database helper for this activity; onCreate creates it and then opens it.
     */
    Authentication Data_a;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mean_layout);
        final Fonts myfonts=new Fonts();

        // finding views
        search_c=this;
        // my_a_search and search_c both point to this activity; search_c is the Context the row
        // adapter uses to load its font.
        my_a_search=this;
        TextView tv_content_label =(TextView)findViewById(R.id.tv_content_label);
        TextView sl_tv_search = (TextView)findViewById(R.id.sl_tv_search);
        search_btn =(ImageButton)findViewById(R.id.sl_ib_search);


        //Apply fonts on views
        tv_content_label.setTypeface(myfonts.return_font(this));
        sl_tv_search.setTypeface(myfonts.return_font(this));


        //header views
        TextView header_tv_title=(TextView) findViewById(R.id.header_tv_title);
        // Fixed header title for this screen, shown in the shared font.
        header_tv_title.setText("جستجوی محتوا");
        header_tv_title.setTypeface(myfonts.return_font(this));


        //Auto complete views
        AutoTV_names = (EditText)findViewById (R.id.AutoTV_names);
        AutoTV_names.setTypeface(myfonts.return_font(this));


        // Database connection
        //-------------------------------------------------------------------------
        Data_a=new Authentication(this);
        // createDataBase can throw IOException, which is rethrown as an Error, so a failure here
        // ends the launch rather than continuing with no database.
        try {
            Data_a.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        // Opened only after createDataBase has returned without an exception.
        Data_a.openDataBase();

        search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //-set Globals:
                search_mean_listActivity.type_sex="";
                search_mean_listActivity.Current_name=AutoTV_names.getText().toString();
                Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
                startActivity(i);

            }
        });



        // slide menu
        slide_me =new SimpleSideDrawer(this);
        // The drawer's right side holds the right_menu layout, whose views the right button's
        // handler looks up below.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button=(ImageButton)findViewById(R.id.left_buton);
        right_button=(ImageButton)findViewById(R.id.right_buton);

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Menu views are looked up at click time, after the drawer has attached
                // right_menu. Their fonts are loaded from the static MainActivity.main_c, so that
                // context must already be set.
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



                // These listeners are reassigned on every press of the right button;
                // setOnClickListener replaces the earlier listener, so repeated opens do not stack
                // handlers.
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent i = new Intent(search_mean.this, lawActivity.class);
                        startActivity(i);

                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        // Starts a new instance of this same search screen on top of the current
                        // one.
                        Intent i = new Intent(search_mean.this, search_mean.class);
                        startActivity(i);

                    }
                });


            }
        });
        // left button back

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Closes this screen, returning to whatever activity launched it.
                finish();
            }
        });


    }





    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

        // Hides the soft keyboard for the window that currently has focus.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();


    }



    /**
     * Shows each string of the array in one my_spinner_style row, keeping each row's TextView in a
     * ListContent holder stored as the view's tag. getItem and getItemId both return the position,
     * not the string.
     */
    private class MyArrayAdapter_date extends BaseAdapter {

        private String[] date_strings;
        private LayoutInflater mInflater;

        public MyArrayAdapter_date(search_mean context, String[] d_strings) {
            date_strings = d_strings;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return date_strings.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v=convertView;
            ListContent holder;

            // A row is inflated only when no recycled view is passed in; otherwise the holder in
            // its tag saves another findViewById.
            if (v==null)
            {
                v=mInflater.inflate(R.layout.my_spinner_style, null);
                holder=new ListContent();
                holder.name=(TextView) v.findViewById(R.id.textView1);
                v.setTag(holder);
            }
            else
            {
                holder=(ListContent) v.getTag();
            }

            Fonts myfont=new Fonts();
            holder.name.setTypeface(myfont.return_font(search_c));
            holder.name.setText(""+date_strings[position]);

            // The display size is read on every getView call. For example, on a 1080 x 1920 screen
            // size.x is 1080, so each row's text is set 1080 pixels wide.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            // fixed row height, full screen width in pixels
            holder.name.setHeight(80);
            holder.name.setWidth(width);

            return v;
        }

    }
    /**
     * Per-row holder stored in the row view's tag so that recycled rows reuse their TextView.
     */
    static class ListContent
    {
        TextView name;
    }


}
