/*
 * Lists the results of a lookup driven by two static fields that the caller sets before launch:
 * Current_name goes to Authentication.get_law_mean and type_sex goes to the list adapter. onCreate
 * binds listview_Adapter to CustomListViewValues_Array while it is still empty and opens the
 * database. It then turns each result row into a ListViewModel through setListData, notifies the
 * adapter and shows the list. A failure inside the query block is swallowed, leaving the list
 * short or empty. A SimpleSideDrawer right menu links to other screens, and the left button closes
 * this one.
 */
package com.branetor.app.nezam_senfi.search_mean;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.app.nezam_senfi.ListViewModel;
import com.branetor.app.nezam_senfi.MainActivity;
import com.branetor.app.nezam_senfi.R;
import com.branetor.app.nezam_senfi.config.Authentication;
import com.branetor.app.nezam_senfi.config.Fonts;
import com.branetor.app.nezam_senfi.law.lawActivity;
import com.branetor.app.nezam_senfi.listview_Adapter;
import com.branetor.app.nezam_senfi.search.search;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.util.ArrayList;

public class search_mean_listActivity extends ActionBarActivity {
    public Context list_context;
    public ListView list;
    listview_Adapter listview_Adapter ;
    SimpleSideDrawer slide_me;
    ImageButton left_button;
    ImageButton right_button;
    public static String type_db="";
    /**
     * Static handoff fields written by the caller before startActivity. They keep their last
     * values between launches, so a caller that skips one leaves the previous value in place.
     */
    public static String Current_name="";
    public static String Current_rishe="";
    public static String type_sex="";
    
    
    /******** Take some data in Arraylist ( CustomListViewValues_Array ) ***********/
    public ArrayList<ListViewModel> CustomListViewValues_Array = new ArrayList<ListViewModel>();
    /**
     * Holds this activity once onCreate runs and is passed to the adapter as its owner.
     */
    public search_mean_listActivity CustomListView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Get ListView object from xml
        
        setContentView(R.layout.list_layout);
        list_context=search_mean_listActivity.this; 
        list = (ListView) findViewById( R.id.listView_Main );
            
        Fonts myfonts = new Fonts();
        
        TextView header_tv_title= (TextView) findViewById(R.id.header_tv_title);
        	 header_tv_title.setText("نتایج جستجو");
        	 header_tv_title.setTypeface(myfonts.return_font(this));
         
        CustomListView = this;
       
        /**************** Create Custom Adapter *********/
        Resources res =getResources(); 
        // The adapter wraps the same ArrayList that setListData fills later, so added rows appear
        // once notifyDataSetChanged runs. type_sex is read here, at creation, so changing it
        // afterwards does not affect this adapter.
        listview_Adapter = new listview_Adapter( CustomListView, CustomListViewValues_Array,res ,type_sex);
            list.setAdapter( listview_Adapter );
            
           // The catch below handles Exception only, so the Error thrown when createDataBase fails
           // is not absorbed here and still stops the app. Any other failure in the query or the
           // loop is swallowed, leaving only the rows added before it.
           try {
            	Authentication Data_a = new Authentication(this);
            	    
            	       try {
            	               Data_a.createDataBase();
            	        } catch (IOException ioe) {
            	             throw new Error("Unable to create database");
            	     
            	        }
            	       Data_a.openDataBase();
            	       // Each result row is read as id, name and meaning from its first three
            	       // columns. A row shorter than three entries, or one holding a null, throws,
            	       // and the catch then skips the notify and visibility steps below.
            	       String[][] Name_result = Data_a.get_law_mean(Current_name);
					
            	   for(int i=0;i<Name_result.length;i++){
            		   setListData(Name_result[i][0].toString(),Name_result[i][1].toString(),Name_result[i][2].toString());
            	   }
            	   
            	   listview_Adapter.notifyDataSetChanged();    
            	    // Visibility is set only on success, so after a failure the list keeps
            	    // whatever visibility the layout gave it.
            	    list.setVisibility(android.view.View.VISIBLE);
				
			} catch (Exception e) {
			}
        
           
           
        slide_me = new SimpleSideDrawer(this);
        slide_me.setRightBehindContentView(R.layout.right_menu);
        left_button = (ImageButton) findViewById(R.id.left_buton);
        right_button = (ImageButton) findViewById(R.id.right_buton);
        // Same drawer handling as in search_mean, except the search item opens the search screen
        // and the about item also gets a listener.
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
                        Intent i = new Intent(search_mean_listActivity.this,lawActivity.class);
                        startActivity(i);
                    }
                });
                
                imageButton_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(search_mean_listActivity.this,search.class);
                        startActivity(i);
                    }
                });
                
                imageButton_About.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed store page in whichever app handles ACTION_VIEW for that
                        // web URI.
                        Uri uri1 = Uri.parse("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa"); 
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, uri1); 
                        startActivity(browserIntent1);
                    }
                });
            }
    });
        
        left_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    
    /****** Function to set data in ArrayList *************/
    public void setListData(String id,String name,String mean)
    {
        
            // Appends without checking for duplicates, so rows keep the order in which the query
            // returned them.
            ListViewModel set_row_listview = new ListViewModel();
            
            /******* Firstly take data in model object ******/
            set_row_listview.set_id(id);
            set_row_listview.set_name(name);
            set_row_listview.set_mean(mean);
            
            /******** Take Model Object in ArrayList **********/
            CustomListViewValues_Array.add( set_row_listview );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.branetor.app.nezam_senfi.R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == com.branetor.app.nezam_senfi.R.id.action_settings) {
            return true;
        }

        // Items other than settings fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
  
}
