/*
 * Collects an article number and opens search_listActivity for it. onCreate applies the app font
 * to the labels and the header. The search button writes search_listActivity.Current_name and then
 * starts that screen. The same right drawer as the other law screens links to lawActivity, to a
 * fresh search and to a web page, and the left button finishes this screen.
 */
package com.branetor.app.ghomroki_law.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.ghomroki_law.MainActivity;
import com.branetor.app.ghomroki_law.R;
import com.branetor.app.ghomroki_law.config.Fonts;
import com.branetor.app.ghomroki_law.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

/**
 * Screen for searching a law article by number. The query is handed to search_listActivity through
 * its static field rather than through the Intent.
 */
public class search extends ActionBarActivity {
	/**
	 * The typed text is read only when the button is tapped.
	 */
	AutoCompleteTextView AutoTV_names = null;
	public ImageButton search_btn;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		final Fonts myfonts = new Fonts();
		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		// This button starts the query; the right and left header buttons only navigate.
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی ماده قانون");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (AutoCompleteTextView) findViewById(R.id.AutoTV_names);
		// Each tap overwrites the shared static, so the latest query is the one any later
		// search_listActivity reads. An empty field sends the prefix alone.
		search_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before startActivity, because search_listActivity reads it in onCreate. The
				// typed number gets the article prefix: typing 12 sends "ماده 12".
				search_listActivity.Current_name = "ماده " + AutoTV_names.getText().toString();
				Intent i = new Intent(search.this, search_listActivity.class);
				startActivity(i);
			}
		});
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// The drawer's views are looked up and their listeners set anew each time the menu button
		// is tapped.
		right_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				// Loads fonts through MainActivity.main_c, which MainActivity's onCreate must
				// already have set.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton imageButton_About = (ImageButton) findViewById(R.id.imageButton_About);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// lawActivity will read whatever group_id and group_title were last set.
						Intent i = new Intent(search.this, lawActivity.class);
						startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A fresh search screen stacked on the current one.
						Intent i = new Intent(search.this, search.class);
						startActivity(i);
					}
				});
				imageButton_About.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Opens a fixed web address with any app that accepts ACTION_VIEW.
						Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"));
						startActivity(browserIntent1);
					}
				});
			}
		});
		// finish closes only this screen, which returns to the one below it.
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
