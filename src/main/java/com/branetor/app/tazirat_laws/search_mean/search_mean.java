/*
 * Shows a content search screen with a text field and a search button. It also opens the app
 * database through Authentication. Pressing search writes the typed text into static fields of
 * search_mean_listActivity and then starts that activity, which reads those fields in its own
 * onCreate, so the fields must be set before startActivity runs. A right-side drawer from
 * SimpleSideDrawer holds a menu whose views are styled and given listeners each time the right
 * header button is pressed. The inner adapter binds a string array to rows that span the screen
 * width.
 */
package com.branetor.app.tazirat_laws.search_mean;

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

import com.branetor.app.tazirat_laws.MainActivity;
import com.branetor.app.tazirat_laws.R;
import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.config.Fonts;
import com.branetor.app.tazirat_laws.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private android.content.Context search_c;
    private ProgressDialog progressBar;
    public TextView header_tv_title;
    Authentication Data_a;
    public ImageButton search_btn;
    MyArrayAdapter_date typename_adap;
    public static String type_db ="";
    public search_mean my_a_search;
    EditText AutoTV_names = null;
    SimpleSideDrawer slide_me;
    ImageButton left_button;
    String[] Name_result_boy;
    String[] Name_result_girl;
    String[] Root_result_boy;
    String[] Root_result_girl;
    ImageButton right_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mean_layout);
        final Fonts myfonts = new Fonts();
        // search_c is kept so the inner adapter can load the font with this activity as the
        // context.
        search_c = this;
        my_a_search = this;
        TextView tv_content_label=(TextView)findViewById(R.id.tv_content_label);
        TextView sl_tv_search=(TextView)findViewById(R.id.sl_tv_search);
        search_btn = (ImageButton)findViewById(R.id.sl_ib_search);
        tv_content_label.setTypeface(myfonts.return_font(this));
        sl_tv_search.setTypeface(myfonts.return_font(this));
         TextView header_tv_title=(TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("جستجوی محتوا");
        header_tv_title.setTypeface(myfonts.return_font(this));
        AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
        AutoTV_names.setTypeface(myfonts.return_font(this));
        Data_a = new Authentication(this);
        // createDataBase must run before openDataBase; an IOException is rethrown as an Error,
        // which stops the activity from starting instead of letting it continue without a
        // database.
        try {
            Data_a.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        Data_a.openDataBase();
        search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // type_sex is cleared and Current_name is set before startActivity because the
                // list screen reads both static fields once, when it is created; an empty text
                // field passes an empty string through.
                search_mean_listActivity.type_sex = "";
                search_mean_listActivity.Current_name = AutoTV_names.getText().toString();
                Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
                startActivity(i);
            }
        });

        // The drawer puts the right_menu layout behind this activity's content on the right side,
        // so the menu views below can be found from the activity.
        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton)findViewById(R.id.left_buton);
        right_button = (ImageButton)findViewById(R.id.right_buton);
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu views are looked up and styled on every press, using
                // MainActivity.main_c as the font context, so MainActivity must have set that
                // field earlier.
                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                // Each press flips the drawer, opening it if closed and closing it if open.
                slide_me.toggleRightDrawer();
                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton imageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
                ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
                // The listeners are assigned again on every press, and each assignment replaces
                // the one set by the previous press.
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(search_mean.this,lawActivity.class);
                        startActivity(i);
                    }
                });
                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a new instance of this same screen on top of the current one
                        // rather than reusing it.
                        Intent i = new Intent(search_mean.this,search_mean.class);
                        startActivity(i);
                    }
                });

            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left header button closes this screen and returns to whatever is below it on
                // the back stack.
                finish();
            }
        });
    }
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Hides the soft keyboard, using the window token of the view that currently has focus,
        // when a selection view reports that nothing is selected.
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
        arg0.getItemAtPosition(arg2).toString();
    }
    /**
     * Row holder stored in each inflated view's tag, so a recycled row reuses its TextView without
     * another findViewById lookup.
     */
    static class ListContent {
        TextView name;
    }
    /**
     * Adapter that shows one string per row, using the my_spinner_style layout and the app font.
     */
    private class MyArrayAdapter_date extends BaseAdapter
    {
        private String[] date_strings;
        private LayoutInflater mInflater;
        public MyArrayAdapter_date( search_mean con,String[] d_strings)
        {
            date_strings=d_strings;
            mInflater = LayoutInflater.from(con);
        }
        public int getCount() {
            return date_strings.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            ListContent holder;
            View v=convertView;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is attached; otherwise the holder is read back from the tag.
            if(v==null)
            {
                v = mInflater.inflate(R.layout.my_spinner_style, null);
                holder=new ListContent();

                holder.name=(TextView)v.findViewById(R.id.textView1);
                v.setTag(holder);
            }
            else
                holder=(ListContent)v.getTag();

            Fonts myfont=new Fonts();
            holder.name.setTypeface(myfont.return_font(search_c));
            holder.name.setText(date_strings[position] + "");
            // The row width is set to the display width in pixels, for example 1080 on a screen
            // 1080 pixels wide, while the height stays fixed at 80 pixels.
            Display display = getWindowManager().getDefaultDisplay();
            android.graphics.Point size = new android.graphics.Point();
            display.getSize(size);
            int width = size.x;
            holder.name.setHeight(80);
            holder.name.setWidth(width);
            return v;
        }
    }
}
