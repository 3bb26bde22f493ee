/*
 * Word-search screen. Tapping the search button copies the typed text into
 * search_listActivity.Current_name and starts that screen. A right drawer built from right_menu
 * offers the word list, a new search screen and a web page, and the left button finishes this
 * screen. Labels on this screen are styled with this activity, drawer labels with
 * MainActivity.main_c.
 */
package com.branetor.app.hoghoghi_words.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.hoghoghi_words.MainActivity;
import com.branetor.app.hoghoghi_words.R;
import com.branetor.app.hoghoghi_words.config.Fonts;
import com.branetor.app.hoghoghi_words.loghat.LoghatActivity;
import com.navdrawer.SimpleSideDrawer;

/**
 * Word search screen. The text typed in AutoTV_names is handed as is to search_listActivity,
 * whose search_name matches it anywhere in the names.
 */
public class search extends ActionBarActivity {
    /**
     * Assigned in onCreate and read only when the search button is tapped.
     */
    AutoCompleteTextView AutoTV_names = null;
    public ImageButton search_btn;
    SimpleSideDrawer slide_me;
    ImageButton left_button, right_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // search_layout must contain every id looked up below, since none of the lookups is
        // checked for null.
        setContentView(R.layout.search_layout);
        final Fonts myfonts = new Fonts();
        TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
        TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
        // The search trigger is the ImageButton; the TextView sl_tv_search is only restyled here.
        search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
        tv_content_label.setTypeface(myfonts.return_font(this));
        sl_tv_search.setTypeface(myfonts.return_font(this));
        TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_tv_title.setText("جستجوی لغت");
        header_tv_title.setTypeface(myfonts.return_font(this));
        AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
        // The query travels through a static field of search_listActivity, not Intent extras, so
        // it must be set before startActivity.
        search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // Read at tap time, so the current text is sent; an empty field still opens
                    // the list screen with an empty Current_name.
                    search_listActivity.Current_name = AutoTV_names.getText().toString();
                    Intent i = new Intent(search.this, search_listActivity.class);
                    startActivity(i);

            }
        });

        slide_me = new SimpleSideDrawer(this);
        // right_menu supplies the drawer views the right button's handler looks up by id.
        slide_me.setRightBehindContentView(R.layout.right_menu);

        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);

        // The drawer's views come from right_menu, attached above. They are looked up and styled
        // on each tap.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
                // Unlike the labels above, these use MainActivity.main_c, so MainActivity must
                // have been created first.
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity .main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                // One button both opens and closes the drawer, because it toggles.
                slide_me.toggleRightDrawer();

                // Looked up on every tap; each setOnClickListener below replaces the listener from
                // the previous tap instead of adding one.
                ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
                ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
                ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);

                // From the drawer, the first button always opens the word list. Search starts a
                // fresh search screen on top of this one instead of reusing it.
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search.this, LoghatActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(search.this, search.class);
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
                finish();
            }
        });
    }
}
