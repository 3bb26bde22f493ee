/*
 * Shows a single search field with a button that hands the typed text to search_mean_listActivity.
 * The click writes the text into that class's static Current_name, clears its static type_sex,
 * then starts it, so the results screen reads both in its onCreate. Before that, onCreate applies
 * the Fonts typeface to the labels, runs Authentication's createDataBase then openDataBase, and
 * wires a SimpleSideDrawer right menu and a back button. MyArrayAdapter_date renders a string
 * array as fixed-height rows that span the display width.
 */
package com.branetor.app.nezam_senfi.search_mean;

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

import com.branetor.app.nezam_senfi.MainActivity;
import com.branetor.app.nezam_senfi.R;
import com.branetor.app.nezam_senfi.config.Authentication;
import com.branetor.app.nezam_senfi.config.Fonts;
import com.branetor.app.nezam_senfi.law.lawActivity;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;

/**
 * Registered as both item-click and item-selection listener for adapter views; onItemSelected does
 * nothing with the selection.
 */
public class search_mean extends ActionBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	
	public static String type_db="";
	public TextView header_tv_title;
	public search_mean my_a_search;
	public ImageButton search_btn;
	Authentication Data_a ;
	 EditText AutoTV_names=null;
    MyArrayAdapter_date typename_adap;
    String Root_result_boy[];
    String Name_result_boy[];
    String Root_result_girl[];
    String Name_result_girl[];
    private ProgressDialog progressBar;
        SimpleSideDrawer slide_me;
        ImageButton left_button;
        ImageButton right_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mean_layout);
        
        Fonts myfonts = new Fonts();
       
        // search_c must be set here before any MyArrayAdapter_date row is drawn, because getView
        // takes its font from this context.
        search_c=this;
        my_a_search=this;
       
	 TextView tv_content_label= (TextView) findViewById(R.id.tv_content_label);
	 TextView sl_tv_search= (TextView) findViewById(R.id.sl_tv_search);
	 search_btn=(ImageButton)findViewById(R.id.sl_ib_search);
	 
	 tv_content_label.setTypeface(myfonts.return_font(this));
	 sl_tv_search.setTypeface(myfonts.return_font(this));
	 
	 TextView header_tv_title= (TextView) findViewById(R.id.header_tv_title);
	 header_tv_title.setText("جستجوی محتوا");
	 header_tv_title.setTypeface(myfonts.return_font(this));
	 
	AutoTV_names=(EditText)findViewById(R.id.AutoTV_names);
	AutoTV_names.setTypeface(myfonts.return_font(this));
	
	Data_a=new Authentication(this);
    // createDataBase has to succeed before openDataBase runs; an IOException is rethrown as an
    // Error, which nothing here catches, so the app stops instead of opening a database that was
    // not created.
    try {
        Data_a.createDataBase();
     } catch (IOException ioe) {
          throw new Error("Unable to create database");
 
     }
    Data_a.openDataBase();
             
	
                search_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values are static and are read in search_mean_listActivity's
                        // onCreate, so they must be assigned before startActivity. An empty field
                        // sends an empty string as the query, and the empty type_sex goes to that
                        // screen's list adapter.
                        search_mean_listActivity.type_sex="";
                        search_mean_listActivity.Current_name=AutoTV_names.getText().toString();
                        Intent i = new Intent(search_mean.this,search_mean_listActivity.class);
                        startActivity(i);
                    }
                });
        
        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);
        // Each click looks up the drawer's views again and styles their text with a font built
        // from MainActivity.main_c. It then toggles the drawer open or shut and reattaches the
        // item listeners, replacing the ones set by earlier clicks.
        right_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView r_m_txt_search= (TextView) findViewById(R.id.r_m_txt_search);
                TextView r_m_txt_boy= (TextView) findViewById(R.id.r_m_txt_boy);
                TextView r_m_txt_girl= (TextView) findViewById(R.id.r_m_txt_girl);
                
                    r_m_txt_search.setTypeface(myfonts.return_font(MainActivity.main_c));
                    r_m_txt_boy.setTypeface(myfonts.return_font(MainActivity.main_c));
                    r_m_txt_girl.setTypeface(myfonts.return_font(MainActivity.main_c));
                
                TextView r_m_txt_about= (TextView) findViewById(R.id.r_m_txt_about);
                    r_m_txt_about.setTypeface(myfonts.return_font(MainActivity.main_c));
                
                slide_me.toggleRightDrawer();
                ImageButton ImageButton_boy=(ImageButton)findViewById(R.id.ImageButton_boy);
                ImageButton imageButton_girl=(ImageButton)findViewById(R.id.imageButton_girl);
                ImageButton imageButton_search=(ImageButton)findViewById(R.id.imageButton_search);
                ImageButton imageButton_About=(ImageButton)findViewById(R.id.imageButton_About);
                
                ImageButton_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search_mean.this,lawActivity.class);
                        startActivity(i);
                    }
                });
                
                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a fresh instance of this same screen on top of the current one
                        // rather than reusing it.
                        Intent i = new Intent(search_mean.this,search_mean.class);
                        startActivity(i);
                    }
                });
            }
    });
        
        left_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes this screen so control returns to whichever activity started it.
                finish();
            }
        });
    }



@Override	
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        
         
}
@Override
public void onNothingSelected(AdapterView<?> parent) {
	   // Hides the soft keyboard using the window token of the view that currently has focus.
	   InputMethodManager imm = (InputMethodManager)getSystemService(
		      Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
}

/**
 * Row holder kept as the row view's tag, so getView can reach the TextView without another
 * findViewById.
 */
static class ListContent{
    TextView name;
}
/**
 * Feeds a string array to a list or spinner. The row count is the array length, so the array given
 * to the constructor must not be null.
 */
private class MyArrayAdapter_date extends BaseAdapter {
    
    private String[] date_strings;     
    private LayoutInflater mInflater;
    
    public MyArrayAdapter_date(search_mean con,String[] d_strings) {
	    date_strings=d_strings;
        mInflater = LayoutInflater.from(con);
    }      
    public int getCount() {
        return date_strings.length;
    }
 /**
  * Returns the position itself, boxed as an Integer, not the string at that position.
  */
 public Object getItem(int position) {
        return position;
    }
 public long getItemId(int position) {
        return position;
    }
 /**
  * Reuses convertView when the list hands one back, reading its holder from the tag; only a null
  * convertView inflates a new row. Text, font and size are reset either way, because a recycled
  * row still carries the previous item's values.
  */
 public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ListContent holder;        
        View v = convertView;
        
        if (v == null) {
        	
        	  v = mInflater.inflate(R.layout.my_spinner_style, null);
        	  holder = new ListContent();
        	  
        	  holder.name = (TextView)v.findViewById(R.id.textView1);
              v.setTag(holder);
        } else {
            holder = (ListContent)v.getTag();
        }
        Fonts myfont = new Fonts();
        holder.name.setTypeface(myfont.return_font(search_c));
            holder.name.setText(""+ date_strings[position]);				 
            // Width comes from the default display in pixels and height is fixed at 80 pixels, so
            // on a display 1080 pixels wide every row is 1080 by 80 whatever its text.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = 80;
           holder.name.setHeight(height);
           holder.name.setWidth(width);
            return v;
            }
    	               
    	   
}


/**
 * Context assigned in onCreate and read by MyArrayAdapter_date.getView for the row font.
 */
private Context search_c;


@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	// getItemAtPosition asks the attached adapter's getItem; with MyArrayAdapter_date that is the
	// index, so tapping the third row gives the text "2".
	String selected_v=parent.getItemAtPosition(position).toString();
	
}   
}
