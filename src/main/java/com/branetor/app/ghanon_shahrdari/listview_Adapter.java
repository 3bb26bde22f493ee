/*
 * Adapts a list of ListViewModel items into list_item rows, caching each row's child views in a
 * ViewHolder kept in the view tag so recycled rows skip the lookups. When the list is empty it
 * still reports one row and writes a fixed message into it. Each filled row gets a share button,
 * which sends the row's name and search text through a chooser, and a favourite button, which
 * marks the row's id in the database. MainActivity.main_c is the shared context for fonts,
 * intents, database access and toasts.
 */
package com.branetor.app.ghanon_shahrdari;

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

import com.branetor.app.ghanon_shahrdari.config.Authentication;
import com.branetor.app.ghanon_shahrdari.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements
        View.OnClickListener {

	private Activity activity;
	private ArrayList data;
	/**
	 * Static, so every adapter shares one inflater, which each constructor replaces.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	private String current_type = "";
	ListViewModel tempValues = null;
	int i = 0;
	
	public listview_Adapter(Activity a, ArrayList d, Resources resLocal,String type) {
		activity = a;
		data = d;
		res = resLocal;
		current_type = type ; 
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// If there is no data, we still need to inflate at least one row for
		// the empty message.
		return (data.size() <= 0) ? 1 : data.size();
	}

	/**
	 * Returns the position itself, not the model; callers wanting the ListViewModel must read data
	 * at that index.
	 */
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
		View vi = convertView;
		ViewHolder holder;

		// A new view is inflated and its children looked up once; a recycled view brings its
		// holder back through the tag, which works because every row uses the same layout.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.list_item, parent, false);

			holder = new ViewHolder();

			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi
					.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi
					.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);

			/************ Store holder in the view's tag ************/
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		if (data.size() <= 0) {
			Fonts font = new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

		} else {
			/*****
			 * Get each Model object from Arraylist
			 ********/
			tempValues = null;
			// Every element of data must be a ListViewModel, or this cast throws
			// ClassCastException.
			tempValues = (ListViewModel) data.get(position);

			Fonts font = new Fonts();
			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
			
			// The listeners read the holder's TextViews when clicked, not when bound, so they act
			// on whatever the row shows at that moment.
			ViewHolder holder1 = holder ;
			holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// For example, name "A" and search text "B" give the body "A  B", with two
						// spaces between them.
						String shareBody = holder1.list_tv_name.getText().toString()+"  "+holder1.list_tv_search.getText().toString();
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
					}
				});
			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The steps must run in this order: createDataBase copies the asset
						// database only when it is missing or its saved version differs,
						// openDataBase opens it read-write, and close releases it.
						Authentication Data_a = new Authentication(MainActivity.main_c);
						try {
							Data_a.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Data_a.openDataBase();
						// Sets fav to "yes" on the Data_Table row whose id matches the text shown
						// in list_tv_id.
						Data_a.set_fav(holder1.list_tv_id.getText().toString());
						Data_a.close();
						Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();
					}
				});
				
		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		// Only writes a verbose log line.
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}

	/*********
	 * Create a holder Class to contain inflated xml file elements
	 *********/
	public static class ViewHolder {
		public ImageButton list_ib_m;
		public TextView list_tv_name;
		public TextView list_tv_search;
		public TextView list_tv_id;
		public int Index;
		public Button sl_ib_fav;
		public Button sl_ib_share;

	}

	private class OnItemClickListener implements View.OnClickListener {
		private int mPosition;
		private String mcategory;
		private String mid;

		OnItemClickListener(String id) {
			mid = id;
		}

		@Override
		public void onClick(View arg0) {

		}
	}
}
