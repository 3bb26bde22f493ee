/*
 * Shows a search screen with a text field and a search button, styling its labels with the font
 * from Fonts and opening the app database through Authentication as it starts. Pressing search
 * hands the typed text to search_mean_listActivity through that class's static fields and then
 * starts it, so the result screen reads its query from shared static state rather than from the
 * intent. The header's right button opens a side drawer whose buttons start other screens, and the
 * left button closes this one. A nested BaseAdapter can render a string array as full-width rows
 * of fixed height.
 */
package com.branetor.app.madani_law.search_mean;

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

import com.branetor.app.madani_law.MainActivity;
import com.branetor.app.madani_law.R;
import com.branetor.app.madani_law.config.Authentication;
import com.branetor.app.madani_law.config.Fonts;
import com.branetor.app.madani_law.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {

	private Context search_c;
	/**
	 * Static, so its value is shared by every instance of this activity; this file never assigns
	 * it beyond the empty default.
	 */
	public static String type_db="";


    Authentication Data_a;
    String[] Name_result_girl,Root_result_girl, Name_result_boy,Root_result_boy;

	SimpleSideDrawer slide_me;
	public search_mean my_a_search;

	EditText AutoTV_names=null;

	public TextView header_tv_title;
	MyArrayAdapter_date typename_adap;
	private ProgressDialog progressBar;
	ImageButton left_button,right_button;
	public ImageButton search_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_mean_layout);
        Fonts myfonts=new Fonts();
        search_c=this;
		my_a_search=this;
		TextView tv_content_label = (TextView)this.findViewById(R.id.tv_content_label);
		TextView sl_tv_search= (TextView)this.findViewById(R.id.sl_tv_search);
		search_btn = (ImageButton)this.findViewById(R.id.sl_ib_search);

		tv_content_label.setTypeface(myfonts.return_font(this));
		sl_tv_search.setTypeface(myfonts.return_font(this));
        // Declared as a local, so it shadows the header_tv_title field, which this method leaves
        // unassigned.
        TextView header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);

        header_tv_title.setText("\u062c\u0633\u062a\u062c\u0648\u06cc \u0645\u062d\u062a\u0648\u0627");
        header_tv_title.setTypeface(myfonts.return_font(this));

		AutoTV_names=(EditText)findViewById(R.id.AutoTV_names);
		AutoTV_names.setTypeface(myfonts.return_font(this));

            // createDataBase must run before openDataBase; an IOException from it is rethrown as
            // an unchecked Error, which stops onCreate rather than going on without a database.
            Data_a = new Authentication(this);
            try {
                Data_a.createDataBase();

            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }

            Data_a.openDataBase();

		search_btn.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These static fields must be set before startActivity, because
				// search_mean_listActivity reads Current_name and type_sex in its own onCreate;
				// type_sex is cleared so the result adapter gets an empty value rather than one
				// left by an earlier search.
				search_mean_listActivity.type_sex="";
                search_mean_listActivity.Current_name=AutoTV_names.getText().toString();
                Intent i = new Intent(search_mean.this,
                        search_mean_listActivity.class);
                startActivity(i);


            }
		});

        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton)this.findViewById(R.id.left_buton);
        right_button = (ImageButton)this.findViewById(R.id.right_buton);

        // The drawer's views exist only after setRightBehindContentView has attached the
        // right_menu layout, so they are looked up here on each click, and their listeners are set
        // again each time, replacing the earlier ones.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView r_m_txt_search=(TextView)findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy=(TextView)findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl=(TextView)findViewById(R.id.r_m_txt_girl);
                r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));

                TextView r_m_txt_about=(TextView)findViewById(R.id.r_m_txt_about);
                r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));

                slide_me.toggleRightDrawer();
                ImageButton ImageButton_boy = (ImageButton)findViewById(R.id.ImageButton_boy) ;
                ImageButton imageButton_girl = (ImageButton)findViewById(R.id.imageButton_girl) ;
                ImageButton imageButton_search = (ImageButton)findViewById(R.id.imageButton_search) ;
                ImageButton imageButton_about = (ImageButton)findViewById(R.id.imageButton_About) ;
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search_mean.this,
                                lawActivity.class);
                        startActivity(i);
                    }
                });

                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a fresh copy of this same search screen on top of the current
                        // one.
                        Intent i = new Intent(search_mean.this,
                                search_mean.class);
                        startActivity(i);
                    }
                });
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity that started it.
                finish();
            }
        });
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
          // Hides the soft keyboard using the window token of the view that currently has focus.
          InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        String selection = parent.getItemAtPosition(position).toString();
    }

    /**
     * View holder kept in a row's tag so a recycled row can reach its TextView without another
     * findViewById.
     */
    static class ListContent {
        TextView name;
    }


    /**
     * Adapter over a fixed string array: one row per element, and getItem and getItemId both
     * return the position itself rather than the string.
     */
    private class MyArrayAdapter_date extends BaseAdapter {
        private LayoutInflater mInflater;
        private String[] date_strings;

        public MyArrayAdapter_date(search_mean con,String[] d_strings) {
            date_strings=d_strings;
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
            ListContent holder;
            View v = convertView;
            // A null convertView means no row is available for reuse, so a new one is inflated and
            // its holder stored as the tag; otherwise the holder saved earlier is read back.
            if (v == null) {
                v=mInflater.inflate(R.layout.my_spinner_style, null);
                holder=new ListContent();
                holder.name = (TextView)v.findViewById(R.id.textView1);
                v.setTag(holder);
            }
            else {
                holder=(ListContent)v.getTag();
            }
            Fonts myfont = new Fonts();
            holder.name.setTypeface(myfont.return_font(search_c));
            holder.name.setText(""+date_strings[position]);
            // Each row is as wide as the display, read again on every getView call; on a screen
            // 1080 pixels wide the TextView gets width 1080 and a fixed height of 80 pixels.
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
