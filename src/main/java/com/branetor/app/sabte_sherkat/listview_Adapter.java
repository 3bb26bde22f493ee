/*
 * Adapts a list of ListViewModel rows to a ListView, one list_item view per row, and recycles
 * views through a ViewHolder stored in each view's tag. With no rows it reports one row and shows
 * a placeholder message in it. For real rows, the share button sends the row's name and mean text
 * through a chooser. The favourite button stores the row's id through Authentication and confirms
 * with a toast. Fonts, the chooser and the database all start from MainActivity.main_c, which must
 * be set.
 */
package com.branetor.app.sabte_sherkat;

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

import com.branetor.app.sabte_sherkat.config.Authentication;
import com.branetor.app.sabte_sherkat.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

	// ******** Declare Used Variables ********
	private Activity activity;
	/**
	 * The same list object the activity fills, not a copy, so its later additions are seen here.
	 */
	private ArrayList data;
	private String current_type = "";
	/**
	 * Static, so each new adapter's constructor replaces it for all instances.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	ListViewModel tempValues = null;
	int i = 0;

	/************* listview_Adapter Constructor ****************/
	public listview_Adapter(Activity act, ArrayList items, Resources resLocal,
			String type_s) {

		// Take passed values
		activity = act;
		data = items;
		res = resLocal;
		this.current_type = type_s;
		// Layout inflator to call external xml layout ()
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/******** Size of passed ArrayList; one placeholder row when empty ************/
	public int getCount() {
		// Reports 1 for an empty list so the placeholder row is drawn: 0 rows gives 1, and 3 rows
		// gives 3.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the position itself rather than the model, so callers must index the backing list
	 * with it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/****** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		// A recycled view already carries its holder in the tag, so the lookups by id run only
		// when a view is first inflated.
		if (convertView == null) {

			/****** Inflate list_item.xml file for each row *******/
			vi = inflater.inflate(R.layout.list_item, parent, false);

			/****** View Holder Object to contain list_item.xml file elements ******/

			holder = new ViewHolder();
			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi
					.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
			/************ Store holder in the view's tag ************/
			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		// Placeholder branch: only the name text is set, while the id text and the buttons'
		// existing handlers are left as they are.
		if (data.size() <= 0) {
			Fonts font = new Fonts();
			holder.list_tv_name.setText("داده ای وجود ندارد");
			holder.list_tv_name.setTypeface(font
					.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font
					.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font
					.return_font(MainActivity.main_c));
		} else {
			/***** Get each Model object from Arraylist ********/
			tempValues = null;
			// The position maps straight to a list index; this holds only because getCount returns
			// data.size() whenever the list has rows.
			tempValues = (ListViewModel) data.get(position);

			/************ Set Model values in Holder elements ***********/
			Fonts font = new Fonts();

			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());
			holder.list_tv_name.setTypeface(font
					.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font
					.return_font(MainActivity.main_c));
			// Listeners are replaced on every bind and read the row's current text through this
			// holder, so a recycled view shares or saves the row it now shows.
			final ViewHolder rowHolder = holder;

			
			holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// Name and mean are joined with two spaces; for example, "A" and "B" give "A
					// B".
					String shareBody = rowHolder.list_tv_name.getText()
							.toString() + "  " + rowHolder.list_tv_search.getText()
							.toString();
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Subject Here");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							shareBody);
					MainActivity.main_c.startActivity(Intent.createChooser(
							sharingIntent, ".به اشتراک گذاری از طریق.."));
				}
			});

			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Authentication Data_a = new Authentication(
							MainActivity.main_c);
					try {
						Data_a.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
					Data_a.openDataBase();
					// The id is read from the row's id text rather than from the model, and the
					// database is closed again after each save.
					Data_a.set_fav(rowHolder.list_tv_id.getText().toString());
					Data_a.close();

					Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید" , Toast.LENGTH_LONG).show();
				}
			});
		}
		return vi;
	}

	public void onClick(View v) {
		// Only logs the click.
		Log.v("CustomAdapter", "=====Row button clicked=====");

	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder {

		public TextView list_tv_id;
		public TextView list_tv_name;
		public TextView list_tv_search;
		public ImageButton list_ib_m;
		public int Index;
		public Button sl_ib_share;
		public Button sl_ib_fav;
	}

	/* ********** mid, mposition, mcategory Class ******* */
	private class OnItemClickListener implements View.OnClickListener {
		/**
		 * Only the constructor sets mid, and onClick does nothing.
		 */
		private String mid;
		private String mcategory;
		private int mPosition;

		OnItemClickListener(String mid) {
			this.mid = mid;

		}

		public void onClick(View arg0) {

		}

	}
}
