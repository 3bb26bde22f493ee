/*
 * Binds a list of ListViewModel rows to the list_item layout, and shows a single placeholder row
 * with a fixed message when the list is empty. Each row shows a name and a meaning in the bundled
 * font. Its share button sends that text through a chooser. Its favourite button opens the
 * database with Authentication, marks the row's id as favourite and closes the database again. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package com.branetor.app.diat_law;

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

import com.branetor.app.diat_law.config.Authentication;
import com.branetor.app.diat_law.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;
	private ArrayList data;
	/**
	 * Static, so all adapter instances share the inflater set by the most recent constructor.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	private String current_type = "";

	/**
	 * Holds the model bound most recently in getView.
	 */
	ListViewModel tempValues = null;

	int i = 0;

	/*************  listview_Adapter Constructor *****************/
	public listview_Adapter(Activity a, ArrayList d, Resources resLocal, String type_s) {

		/********** Take passed values **********/
		activity = a;
		data = d;
		res = resLocal;
		current_type = type_s;

		/******  Layout inflator to call external xml layout () ********/
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/******** Size of the passed ArrayList; one placeholder row when empty ************/
	public int getCount() {

		// Reporting 1 for an empty list makes getView run once for position 0, which then shows
		// the placeholder instead of reading data.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the model at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView list_tv_name;
		public TextView list_tv_search;
		public TextView list_tv_id;
		public Button sl_ib_share;
		public Button sl_ib_fav;
		public ImageButton list_ib_m;
		public int Index;

	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once.
		if (convertView == null) {

			/******** Inflate list_item.xml file for each row ********/
			vi = inflater.inflate(R.layout.list_item, parent, false);

			/****** View Holder Object to contain list_item.xml file elements ******/

			holder = new ViewHolder();
			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);

			/************ Store holder in the view's tag ************/
			vi.setTag(holder);}
		else
			holder = (ViewHolder) vi.getTag();

		// Placeholder branch for the count of 1 that getCount reports; data is not read here,
		// since data.get(0) would fail on an empty list.
		if (data.size() <= 0) {
			Fonts font = new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
		}
		else {
			/***** Get each Model object from Arraylist ********/
			tempValues = null;
			// The cast is needed because data is a raw ArrayList; an element that is not a
			// ListViewModel throws ClassCastException here.
			tempValues = (ListViewModel) data.get(position);

			Fonts font = new Fonts();
			/************  Set Model values in Holder elements ***********/
			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

			// Listeners are set on every bind, so a recycled row's buttons act on the row now
			// shown. The share text is read from the views at click time.
			holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = holder.list_tv_name.getText().toString()+"  "+holder.list_tv_search.getText()
							.toString();
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
					MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
				}
			});

			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Authentication Data_a = new Authentication(
							MainActivity.main_c);

					try {
						// Follows the order the database class needs: copy or verify the asset,
						// open read-write, update, then close.
						Data_a.createDataBase();
					} catch (IOException e) {
						throw new Error("Unable to create database");
					}
					Data_a.openDataBase();
					// The id comes from the row's id view, which getView filled from the model's
					// get_id.
					Data_a.set_fav(holder.list_tv_id.getText().toString());
					Data_a.close();
					
					Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید",Toast.LENGTH_LONG).show();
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

		private String mid;
		private int mPosition;
		private String mcategory;

		OnItemClickListener(String id) {
			mid = id;
		}

		@Override
		public void onClick(View arg0) {

		}
	}
}
