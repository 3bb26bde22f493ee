/*
 * Provides a search screen where the user types a query into an AutoCompleteTextView and presses a
 * button to open the results screen. onCreate applies the custom font to the labels, creates and
 * opens the database through Authentication, and sets up the text field. It also builds the same
 * right-side drawer and header buttons used on the other screens. The search button hands the
 * query to search_listActivity through that class's static fields and then starts it. The activity
 * itself listens for selections in the text field, and an inner BaseAdapter renders one full-width
 * text row per string.
 */
package com.branetor.app.aeene_dadresi.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.aeene_dadresi.MainActivity;
import com.branetor.app.aeene_dadresi.R;
import com.branetor.app.aeene_dadresi.config.Authentication;
import com.branetor.app.aeene_dadresi.config.Fonts;
import com.branetor.app.aeene_dadresi.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search extends ActionBarActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Context used by the inner adapter to load its font; it is set at the start of onCreate.
     */
    private Context search_c;
    public search my_a_search;
    /**
     * Static, so any value written here is shared by every instance of this activity.
     */
    public static String type_db = "";
    AutoCompleteTextView AutoTV_names = null;
    public ImageButton search_btn;
    private ProgressDialog progressBar;
    SimpleSideDrawer slide_me;
    ImageButton left_button, right_button;
    public TextView header_tv_title;
    MyArrayAdapter_date typename_adap;
    Authentication Data_a;
    String[] Name_result_boy;
    String[] Root_result_boy;
    String[] Name_result_girl;
    String[] Root_result_girl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        final Fonts myfonts = new Fonts();
        search_c = this;
        my_a_search = this;
        TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
        TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
        search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
        tv_content_label.setTypeface(myfonts.return_font(this));
        sl_tv_search.setTypeface(myfonts.return_font(this));
        TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("جستجوی ماده قانون");
        header_tv_title.setTypeface(myfonts.return_font(this));
        AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
        // Suggestions appear as soon as a single character has been typed.
        AutoTV_names.setThreshold(1);
        Data_a = new Authentication(this);
        try {
            // The database must be created before it is opened. An IOException becomes an Error
            // that stops the activity.
            Data_a.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        Data_a.openDataBase();
        // This activity handles both selection and click events from the suggestion list.
        AutoTV_names.setOnItemSelectedListener(this);
        AutoTV_names.setOnItemClickListener(this);
        search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // search_listActivity reads its inputs from static fields, so both are written
                    // before startActivity. Current_name is a fixed prefix followed by the typed
                    // text: typing 12 gives the prefix plus "12". An empty field still starts a
                    // search, using only the prefix.
                    search_listActivity.type_sex = "لغت";
                    search_listActivity.Current_name ="ماده " + AutoTV_names.getText().toString();
                    Intent i = new Intent(search.this, search_listActivity.class);
                    startActivity(i);

            }
        });

        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer's views come from right_menu, attached to the drawer above, and are
                // looked up on each press. Each press also replaces the listeners on the drawer
                // buttons.
                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity .main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                slide_me.toggleRightDrawer();

                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton ImageButton_girl = (ImageButton) findViewById(R.id.imageButton_girl);
                ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the grid of titles as a new activity on top of this one.
                        Intent i = new Intent(search.this, lawActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Starts a new instance of this same search screen on top of the current
                        // one.
                        Intent i = new Intent(search.this, search.class);
                        startActivity(i);
                    }
                });

                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
                        startActivity(browserIntent1);
                    }
                });


            }
        });

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the search screen and returns to the previous activity.
                finish();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Hides the soft keyboard, using the window token of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        arg0.getItemAtPosition(arg2).toString();

    }

    /**
     * View holder stored in each row's tag, so a recycled row reuses its TextView without calling
     * findViewById again.
     */
    static class ListContent {
        TextView name;
    }

    /**
     * Adapter over a fixed string array. The row count equals the array length, and getItem and
     * getItemId both return the position itself rather than the string.
     */
    private class MyArrayAdapter_date extends BaseAdapter {
        private LayoutInflater mInflater;
        private String[] date_strings;

        public MyArrayAdapter_date(search con, String[] d_strings) {
            date_strings = d_strings;
            mInflater = LayoutInflater.from(con);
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


            View v = convertView;
            ListContent holder;

            // A null convertView means there is no row to recycle, so a new row is inflated and
            // its holder attached. Otherwise the holder saved in the tag is reused.
            if (v == null) {
                v = mInflater.inflate(R.layout.my_spinner_style, null);
                holder = new ListContent();

                holder.name = (TextView) v.findViewById(R.id.textView1);


                v.setTag(holder);

            }
            else
                holder = (ListContent) v.getTag();

            // The font is applied on every bind, so recycled rows always carry it.
            Fonts myfont = new Fonts() ;

            holder.name.setTypeface(myfont.return_font(search_c));
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of throwing.
            holder.name.setText("" + date_strings[position]);

            // The row width is the current display width in pixels, read on each bind. On a screen
            // 1080 pixels wide, each row becomes 1080 wide and 80 pixels tall.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            holder.name.setHeight(80);
            holder.name.setWidth(width);


            return v;
        }

    }

}
