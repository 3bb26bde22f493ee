/*
 * Fills list rows from an ArrayList of ListViewModel items, showing each item's name, mean and id,
 * with share and favourite buttons on every row. getCount reports one row for an empty list, so
 * getView can draw a placeholder message instead. Row views are recycled through a ViewHolder kept
 * in the view's tag. The favourite button goes through Authentication in order: createDataBase,
 * openDataBase, set_fav with the row's id text, then close, followed by a toast.
 */
package com.branetor.app.tazirat_laws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;


public class listview_Adapter extends BaseAdapter implements OnClickListener {

	private Activity activity;
	/**
	 * Raw list; getView casts each element to ListViewModel, so other element types throw
	 * ClassCastException.
	 */
	private ArrayList data;
	/**
	 * Static, so all adapter instances share it and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	private String current_type = "";
	ListViewModel tempValues = null;
    int i = 0;

	/************* CustomAdapter Constructor *****************/
	public listview_Adapter(Activity a, ArrayList d, Resources resLocal,String type_s) {

		/********** Take passed values **********/
		activity = a;
		data = d;
		res = resLocal;
		current_type=type_s;

		/*********** Layout inflator to call external xml layout () **********************/
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/******** What is the size of Passed Arraylist Size ************/
	@Override
	public int getCount() {
		// An empty list still shows one row with a "no data" message
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model object, so getItem callers receive an
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView list_tv_name;
		public TextView list_tv_search;
		public TextView list_tv_id;
		public ImageButton list_ib_m;
		public Button sl_ib_share;
		public Button sl_ib_fav;
		public int Index;
	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		final ViewHolder holder;

		// A null convertView means no recycled row exists; otherwise the holder saved in the tag
		// is reused, skipping findViewById.
		if (convertView == null) {

			/****** Inflate list_item.xml file for each row ******/
			vi = inflater.inflate(R.layout.list_item, parent,
					false);

			/****** View Holder Object to contain list_item.xml file elements ******/

			holder = new ViewHolder();
			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
			/************ Store holder in the view's tag ************/
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		// Reached only at position 0 when the list is empty, since getCount then returns 1; the id
		// text and buttons are not set in this branch.
		if (data.size() <= 0) {
			Fonts font=new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
		}

		else {
			/***** Get each Model object from Arraylist ********/
			tempValues = null;
			tempValues = (ListViewModel) data.get(position);

			Fonts font=new Fonts();

			/************ Set Model values in Holder elements ***********/

			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());

			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));




			// Listeners are set again on every bind, so a recycled row's buttons act on its
			// current content; share text is read from the TextViews at click time.
			holder.sl_ib_share.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							String shareBody = holder.list_tv_name.getText().toString()+"  "+holder.list_tv_search.getText().toString();
							sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
							sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
							MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
						}
					});

			holder.sl_ib_fav.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each click builds a new helper; createDataBase may re-copy the asset
							// if the stored version differs, and openDataBase must follow it
							// because set_fav needs myDataBase.
							Authentication Data_a=new Authentication(MainActivity.main_c);
							try {
								Data_a.createDataBase();
							} catch (IOException e) {
								throw new Error("Unable to create database");
							}
							Data_a.openDataBase();
							// The id comes from list_tv_id's text, which was filled from get_id
							// during binding.
							Data_a.set_fav(holder.list_tv_id.getText().toString());
							Data_a.close();
							Toast.makeText(MainActivity.main_c,"به لیست علاقه مندی ها اضافه گردید",Toast.LENGTH_LONG).show();
						}
					});


		}
		return vi;
	}

	/**
	 * Only logs a verbose message.
	 */
	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}

	/********* Click listener for a row item (does nothing) ************/
	private class OnItemClickListener implements OnClickListener {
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
