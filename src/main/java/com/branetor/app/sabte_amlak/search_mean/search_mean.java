/*
 * Collects a content query from one text field and opens search_mean_listActivity to show its
 * matches. It also sets up a right-side drawer and a back button. onCreate inflates the layout,
 * applies the app font to the labels, the header and the field, then installs the listeners. The
 * search listener copies the field's text into search_mean_listActivity.Current_name, which that
 * screen reads when it is created. The drawer's buttons come from right_menu and get their
 * listeners only after the right button is tapped, so before that first tap they do nothing.
 */
package com.branetor.app.sabte_amlak.search_mean;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.sabte_amlak.MainActivity;
import com.branetor.app.sabte_amlak.R;
import com.branetor.app.sabte_amlak.config.Fonts;
import com.branetor.app.sabte_amlak.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

/**
 * Search screen that takes text from AutoTV_names and passes it to search_mean_listActivity
 * through that activity's static field, not Intent extras.
 */
public class search_mean extends ActionBarActivity {
	/**
	 * Query field. Its text is passed on as typed, with no trimming, so an empty field sends an
	 * empty string.
	 */
	EditText AutoTV_names = null;
	public ImageButton search_btn;
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
		// One Fonts instance serves both onCreate and the drawer listener, which is why it is
		// final, but return_font is still called once per view.
		final Fonts myfonts = new Fonts();
		TextView tv_content_label = (TextView) findViewById(R.id.tv_content_label);
		TextView sl_tv_search = (TextView) findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton) findViewById(R.id.sl_ib_search);
		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
		TextView header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("جستجوی محتوا");
		header_tv_title.setTypeface(myfonts.return_font(this));
		AutoTV_names = (EditText) findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));

		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set before startActivity, because search_mean_listActivity reads it in onCreate.
				search_mean_listActivity.Current_name = AutoTV_names.getText().toString();
				Intent i = new Intent(search_mean.this, search_mean_listActivity.class);
				startActivity(i);
			}
		});

		// right_menu becomes the drawer's right-hand panel, and its views are then found through
		// this activity's findViewById, as the listener below does.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		right_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				// The drawer labels take their font from MainActivity.main_c rather than from this
				// activity, so they depend on that static having been set.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton ImageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				// These listeners are assigned again on every tap of the right button, and each
				// setOnClickListener replaces the previous one, so handlers never pile up.
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(search_mean.this, lawActivity.class);
						startActivity(i);
					}
				});
				ImageButton_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new instance of this same screen on top of the current one.
						Intent i = new Intent(search_mean.this, search_mean.class);
						startActivity(i);
					}
				});
			}
		});
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header's back arrow only finishes this screen, which returns to whatever
				// launched it.
				finish();
			}
		});
	}
}
