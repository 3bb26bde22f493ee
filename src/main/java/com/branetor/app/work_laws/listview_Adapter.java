/*
 * Feeds a ListView from a list of ListViewModel items. Each row shows name, meaning and id text in
 * the bundled font, with a share button that sends the name and meaning as plain text and a
 * favourite button that marks the row's id in the database. An empty list still produces one row
 * showing a placeholder message. Row views are recycled through ViewHolder tags, and the button
 * listeners are set again on every bind so they act on the row currently shown.
 */
package com.branetor.app.work_laws;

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

import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

	/*********** Declare Used Variables *********/
	private Activity activity;
	/**
	 * Untyped list; getView casts each element to ListViewModel.
	 */
	private ArrayList data;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	private String current_type = "";
	ListViewModel tempValues = null;
	int i = 0;

	/************ Adapter Constructor *****************/
	public listview_Adapter(Activity act, ArrayList d, Resources resLocal,
			String type_s) {
		/********** Take passed values **********/
		activity = act;
		data = d;
		res = resLocal;
		current_type = type_s;
		/*********** Layout inflator to call external xml layout () ***********/
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {

		// Reports one row for an empty list so getView can show the placeholder message.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position index itself rather than the model object.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView list_tv_name, list_tv_search, list_tv_id;
		public int Index;
		public ImageButton list_ib_m;
		public Button sl_ib_share, sl_ib_fav;
	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		// A new row view is inflated only when no recycled view is offered; otherwise the holder
		// stored by setTag is reused.
		if (convertView == null) {

			/****** Inflate list_item.xml file for each row *******/

			vi = inflater.inflate(R.layout.list_item, parent, false);

			holder = new ViewHolder();
			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi
					.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);

			vi.setTag(holder);
		} else

			holder = (ViewHolder) vi.getTag();

		/******** Show a placeholder row when there is no data, otherwise the model values *********/
		if (data.size() <= 0) {
			Fonts font = new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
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
			// Final copy lets the listeners read the holder's text at click time, which is the
			// text shown then.
			final ViewHolder viewHolder = holder;

			holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// Name and meaning are joined with two spaces into the shared text.
					String shareBody = viewHolder.list_tv_name.getText()
							.toString()
							+ "  "
							+ viewHolder.list_tv_search.getText().toString();
					sharingIntent
							.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"Subject Here");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							shareBody);
					MainActivity.main_c.startActivity(Intent.createChooser(
							sharingIntent, ".به اشتراک گذاری از طریق.."));
				}

			});
			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each click builds a fresh helper, copies the asset if needed, opens the
					// database, flags the id and closes it again.
					Authentication Data_a = new Authentication(MainActivity.main_c);
					try {
						Data_a.createDataBase();
					} catch (IOException ioe) {

						throw new Error("Unable to create database");

					}
					Data_a.openDataBase();
					// The id comes from list_tv_id, filled from the model's get_id during binding.
					Data_a.set_fav(viewHolder.list_tv_id.getText().toString());
					Data_a.close();
					Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG)
							.show();

				}
			});

		}

		return vi;
	}

	@Override
	public void onClick(View v) {
		// Only logs; row buttons use their own listeners set in getView.
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}

	/********* Called when Item click in ListView ************/
	private class OnItemClickListener implements View.OnClickListener {
		private String mid;
		private String mcategory;
		private int mPosition;

		OnItemClickListener(String arg_id) {
			mid = arg_id;
		}

		@Override
		public void onClick(View arg0) {

		}
	}
}
