/*
 * Feeds ListViewModel items into list rows, filling name, meaning and id text views and wiring
 * share and favourite buttons for each row. Rows are recycled: a ViewHolder kept in each view's
 * tag avoids repeated findViewById calls, and listeners are set again on every bind so they act on
 * the row currently shown. With an empty list the adapter still reports one row and shows a fixed
 * no-data message in it. The favourite button calls Authentication's createDataBase, openDataBase,
 * set_fav and close in that order.
 */
package com.branetor.app.mojer_mostajer;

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

import com.branetor.app.mojer_mostajer.config.Authentication;
import com.branetor.app.mojer_mostajer.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

	/*********** Declare Used Variables *********/
	private Activity activity;
	private ArrayList data;
	/**
	 * Static, so all adapters share it and each constructor reassigns it.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	private String current_type = "";
	ListViewModel tempValues = null;
	int i = 0;
	

	/*************  listview_Adapter Constructor *****************/
	public listview_Adapter(Activity a, ArrayList d, Resources resLocal, String type_s) {

		/********** Take passed values **********/
		activity = a;
		data = d;
		res = resLocal;
		current_type = type_s;

		/***********  Layout inflater to inflate the row xml layout **********************/
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/******** Size of the passed ArrayList, at least one row for the empty message ************/
	public int getCount() {

		// Reporting 1 for an empty list lets getView draw the message row; getView checks
		// data.size() again, so position 0 never reaches data.get on an empty list.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the position itself, not the model object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView list_tv_name;
		public ImageButton list_ib_m;
		public int Index;
		public TextView list_tv_search;
		public TextView list_tv_id;
		public Button sl_ib_fav;
		public Button sl_ib_share;

	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		final ViewHolder holder;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and kept in the holder.
		if (convertView == null) {

			/****** Inflate list_item.xml file for each row *******/
			vi = inflater.inflate(R.layout.list_item, parent, false);
			holder = new ViewHolder();
			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
			
			/************ Keep holder as the row view's tag ************/
			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			Fonts font = new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
			// Fonts come from MainActivity.main_c, so that context must be set before the list is
			// shown.
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
		} else {
			/***** Get each Model object from Arraylist ********/
			tempValues = null;
			tempValues = (ListViewModel) data.get(position);
			
			Fonts font = new Fonts();
			
			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());
			
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
			
			// Listeners are created on each bind and capture this holder, so a recycled view
			// shares and favourites the row it currently displays.
			holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		             Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		             sharingIntent.setType("text/plain");
		             // Shares the texts as displayed, the name and meaning joined by two spaces,
		             // not values read again from the model.
		             String shareBody = holder.list_tv_name.getText().toString() +"  "+holder.list_tv_search.getText().toString();
		             sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
		             sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		             MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
				}
			});
			
			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A new helper per click: createDataBase may recopy the asset when the stored
					// version differs, and openDataBase has to run before set_fav, which writes
					// through the opened handle.
					Authentication Data_a = new Authentication(MainActivity.main_c);
			    	 try {
			    		 Data_a.createDataBase();
			    	 } catch (IOException e) {
			    		 throw new Error("Unable to create database");
			    	 }
			    	 Data_a.openDataBase();
					// The id comes from the list_tv_id text filled from get_id during bind, and
					// set_fav always updates the DB_Table table.
					String id = holder.list_tv_id.getText().toString();
					Data_a.set_fav(id);
					Data_a.close();
					Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();
				}
			});

		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}
	
	private class OnItemClickListener implements View.OnClickListener {
		private int mPosition;
		private String mid;
		private String mcategory;

		OnItemClickListener(String id) {
			mid = id;
		}
		
		@Override
		public void onClick(View arg0) {
			
		}
	}
}
