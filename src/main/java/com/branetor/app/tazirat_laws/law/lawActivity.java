/*
 * Shows the laws of one group as a grid and opens one law's text on tap. onCreate titles the
 * header with group_title, creates and opens the database, asks get_Laws for group_id and makes
 * one cell per returned entry. A right-hand SimpleSideDrawer menu, toggled from the right header
 * button, opens this grid again or the search screen, and the left button finishes. A cell tap
 * writes listActivity's static Current_str and type_db, then starts listActivity, which reads them
 * when it is created.
 */
package com.branetor.app.tazirat_laws.law;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branetor.app.tazirat_laws.CustomGridViewAdapter;
import com.branetor.app.tazirat_laws.CustomGridViewAdapter_sub;
import com.branetor.app.tazirat_laws.Item;
import com.branetor.app.tazirat_laws.MainActivity;
import com.branetor.app.tazirat_laws.R;
import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.config.Fonts;
import com.branetor.app.tazirat_laws.listActivity;
import com.branetor.app.tazirat_laws.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the laws in one group. It reads the static group_id and group_title, so both must be set
 * before this activity starts.
 */
public class lawActivity extends ActionBarActivity {
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter_sub customGridAdapter;
	public static String group_id = "";
	String[][] Name_result;
	public static String group_title = "";
	SimpleSideDrawer slide_me;
	ImageButton left_button, right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boy_main);
		final Fonts myfonts = new Fonts();
		TextView header_tv_title = (TextView)findViewById(R.id.header_tv_title);
		header_tv_title.setText(group_title);
		header_tv_title.setTypeface(myfonts.return_font(this));
		Authentication Data_a = new Authentication(this);
		try {
			// createDataBase runs before openDataBase and get_Laws. An IOException is rethrown as
			// an Error that nothing here catches, so onCreate stops before any grid is built.
			Data_a.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		Data_a.openDataBase();
		// Name_result is indexed [column][row]: column 0 holds the ids passed on click and column
		// 1 the titles shown.
		Name_result = Data_a.get_Laws(group_id);
		int law_icon = R.drawable.baby_64;
		// Every cell uses the same drawable; only the title differs.
		for (int i = 0; i < Name_result[0].length; i++)
			gridArray.add(new Item(law_icon,Name_result[1][i]));
		slide_me = new SimpleSideDrawer(this);
		// right_menu is the same drawer layout that the list and search screens install.
		slide_me.setRightBehindContentView(R.layout.right_menu);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		right_button = (ImageButton) findViewById(R.id.right_buton);
		// The drawer's views are looked up and wired on every tap. setOnClickListener replaces the
		// previous listener, so repeated taps do not stack handlers.
		right_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView r_m_txt_search = (TextView) findViewById(R.id.r_m_txt_search);
				TextView r_m_txt_boy = (TextView) findViewById(R.id.r_m_txt_boy);
				TextView r_m_txt_girl = (TextView) findViewById(R.id.r_m_txt_girl);
				// The drawer labels use MainActivity.main_c rather than this activity, so they
				// depend on the home screen having been created first in this process.
				r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
				r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
				TextView r_m_txt_about = (TextView) findViewById(R.id.r_m_txt_about);
				r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
				// Each tap on the right button toggles the drawer, so the first tap opens it and
				// the next one closes it.
				slide_me.toggleRightDrawer();
				ImageButton ImageButton_boy = (ImageButton) findViewById(R.id.ImageButton_boy);
				ImageButton imageButton_search = (ImageButton) findViewById(R.id.imageButton_search);
				ImageButton_boy.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						// This starts a new instance on top of the current one, using whatever
						// group_id holds at that moment.
						Intent i = new Intent(lawActivity.this, lawActivity.class); 
	 					startActivity(i);
					}
				});
				imageButton_search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {  
						Intent i = new Intent(lawActivity.this, search.class); 
	 					startActivity(i);
					}
				});
			}
		});
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// finish removes only this instance; group_id and group_title keep their values
				// for the next start.
				lawActivity.this.finish();
			}
		});
		// This writes a static on the other adapter class, so every later reader sees it, even
		// though this grid uses the _sub adapter.
		CustomGridViewAdapter.type_grid="boy_gril";
		gridView = (GridView) findViewById(R.id.gridView_Main);
		// gridArray is already complete here, so no notifyDataSetChanged is needed after
		// setAdapter.
		customGridAdapter = new CustomGridViewAdapter_sub(this,R.layout.grid_item_sub, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id) 
			{  
				// Grid positions follow the order in which gridArray was filled, so position picks
				// the matching id from column 0. The statics are set before startActivity because
				// listActivity reads them when it is created.
				listActivity.Current_str=Name_result[0][position];
				// type_db is given the same value on every tap, and listActivity passes it to its
				// list adapter.
				listActivity.type_db="loghat_Table";
				Intent i = new Intent(lawActivity.this, listActivity.class); 
				startActivity(i);
			}		
		});
	}
}
