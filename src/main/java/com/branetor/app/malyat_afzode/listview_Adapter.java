/*
 * Fills list rows from an ArrayList of ListViewModel objects, showing each item's name, meaning
 * and id, or a single placeholder row when the list is empty. Each row's share button sends a
 * plain-text intent built from the shown name and meaning. Each row's favourite button prepares
 * and opens an Authentication database, marks the row's id with set_fav, and closes it. Fonts,
 * intents, toasts and database access all use the static MainActivity.main_c as their context. Row
 * views are recycled, with a ViewHolder kept in each view's tag.
 */
package com.branetor.app.malyat_afzode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener{
	private Activity activity;
    private ArrayList data;
    /**
     * Static, so every new adapter replaces it with an inflater from its own activity.
     */
    private static LayoutInflater inflater=null;
    public Resources res;
    private String current_type = "";
    ListViewModel tempValues=null;
    int i=0;

    
    /**
     * d must hold ListViewModel objects, because getView casts each element to that type.
     */
    public listview_Adapter(Activity a, ArrayList d,Resources resLocal,String type_s) 
    {
            activity = a;
            data=d;
            res = resLocal;       
            current_type = type_s;
            inflater = (LayoutInflater)activity.
            		getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // Always reports at least one row so the "no data" message can be shown
    public int getCount() {
            return data.size() <= 0 ? 1 : data.size();
    }

    /**
     * Returns the position itself rather than the model object, so code that needs the model must
     * read it from data.
     */
    public Object getItem(int position) {
            return position;
    }

    public long getItemId(int position) {
            return position;
    }
    
    /**
     * Caches the child views found once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder{
		public TextView   list_tv_name;
		public TextView   list_tv_id;		
		public TextView   list_tv_search;
		public ImageButton   list_ib_m;
		public Button   sl_ib_share;	
		public Button   sl_ib_fav;		
	    public int Index;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
            View vi = convertView;
            final ViewHolder holder;
            
            // Only a new view is inflated and looked up; a recycled view keeps the previous row's
            // text and listeners, which is why the branches below set them again on every call.
            if(convertView==null)
            {

                    vi = inflater.inflate(R.layout.list_item, parent,false);
                    holder = new ViewHolder();
                    
                    holder.list_tv_name   = (TextView)vi.findViewById(R.id.list_tv_name);
                    holder.list_tv_search  = (TextView)vi.findViewById(R.id.list_tv_search);
                    holder.list_tv_id = (TextView)vi.findViewById(R.id.list_tv_id);
                       
                    holder.sl_ib_share  = (Button)vi.findViewById(R.id.sl_ib_share);
                    holder.sl_ib_fav = (Button)vi.findViewById(R.id.sl_ib_fav);                    
                    
                    
                    /************  Set holder with LayoutInflater ************/
                    vi.setTag( holder );
            }
            else 
                    holder=(ViewHolder)vi.getTag();
        
            // With an empty list, getCount reports 1, so this placeholder is shown at position 0
            // and gets no click listeners.
            if(data.size()<=0)
            {
            	Fonts font = new Fonts();
            	holder.list_tv_name.setText("داده ای وجود ندارد");
            	holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            	holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            	holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
            }
            else
            {
                    /***** Get each Model object from Arraylist ********/
                    tempValues=null;
                    // Throws ClassCastException if data holds any other type.
                    tempValues = ( ListViewModel ) data.get( position );
                    
                    /************  Set Model values in Holder elements ***********/

                    Fonts font = new Fonts();
                    holder.list_tv_name.setText( tempValues.get_name()  );
                    holder.list_tv_search.setText( tempValues.get_mean() );
                    // The id is kept in a TextView so the favourite listener can read it back when
                    // the button is clicked.
                    holder.list_tv_id.setText( tempValues.get_id() );
                    
                    holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
                    holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

                    
                    /******** Set share and favourite button listeners for each row *******/
                    holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							  sharingIntent.setType("text/plain");
							  // Reads the texts shown at click time and joins them with two
							  // spaces, so name "A" and meaning "B" give "A  B".
							  String shareBody = holder.list_tv_name.getText().toString()+ "  " +holder.list_tv_search.getText().toString();
							  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Subject Here");
							  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
							  // A chooser is started every time, so the user picks the target app
							  // for each share.
							  MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
							
						}
					});
                    
                    holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A new helper is made on each click. createDataBase may copy the
							// asset first if the file is missing or the version has changed, and
							// openDataBase must come before set_fav because set_fav uses the
							// handle it opens.
							Authentication Data_a =  new Authentication(MainActivity.main_c);		
							try {
								Data_a.createDataBase();					 
							} catch (IOException e) {
								// Turns an IOException from the copy into an Error, which the
								// click handler does not catch.
								throw new Error("Unable to create database"); 
							}

							Data_a.openDataBase();	
							// Marks the favourite in DB_Table using the id text currently shown in
							// this row.
							Data_a.set_fav(holder.list_tv_id.getText().toString());
							Data_a.close();
							
							Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();							
						}
					});
            }
            return vi;
    }
    
    @Override
    public void onClick(View v) {
            // Only writes a log line; the per-row buttons use their own anonymous listeners.
            Log.v("CustomAdapter", "=====Row button clicked=====");
    } 
    
    private class OnItemClickListener implements View.OnClickListener{           
		private int mPosition;
		private String mid;
		private String mcategory;
        
		OnItemClickListener(String id){
			mid = id;
		}
       
        @Override
        public void onClick(View view) 
        {               
             
        }               
}
}
