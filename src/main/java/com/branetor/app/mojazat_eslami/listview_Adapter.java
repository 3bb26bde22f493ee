/*
 * Supplies list rows built from ListViewModel entries to a ListView, each row showing name, mean
 * and id with share and favourite buttons. When the list is empty it reports a single row and
 * fills it with a no-data message instead. getView reuses recycled row views through a ViewHolder
 * stored as the view's tag, and attaches fresh click listeners on every call so each button acts
 * on the row currently shown.
 */
package com.branetor.app.mojazat_eslami;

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

import com.branetor.app.mojazat_eslami.config.Authentication;
import com.branetor.app.mojazat_eslami.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener
{

	public Resources res;
	private String current_type = "";
	/**
	 * Scratch field overwritten on every getView call; it holds only the row being bound.
	 */
	ListViewModel tempValues = null;
	int i = 0;
	private Activity activity;
	private ArrayList data;
	/**
	 * Static, so each new adapter replaces the inflater for all instances with one from its own
	 * activity.
	 */
	private static LayoutInflater inflater = null;

	public listview_Adapter(Activity a, ArrayList d, Resources resLocal, String type_s)
	{
		activity = a;
		data = d;
		res = resLocal;
		current_type = type_s;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		// Example: 0 entries give 1 (the no-data row), 5 entries give 5.
		return (data.size() <= 0) ? 1 : data.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself as a boxed Integer, not the ListViewModel at that position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private class OnItemClickListener implements View.OnClickListener
	{
		private int mPosition;
		private String mcategory;
		private String mid;

		OnItemClickListener(String id)
		{
			mid = id;
		}

		@Override
		public void onClick(View arg0)
		{
		}
	}

	public static class ViewHolder
	{

		public TextView list_tv_name, list_tv_search, list_tv_id;
		public ImageButton list_ib_m;
		public  int Index;
		public Button sl_ib_share, sl_ib_fav;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		final  ViewHolder holder;

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// child views are looked up once and cached.
		if (convertView == null)
		{
			/****** Inflate list_item.xml file for each row *******/
			vi = inflater.inflate(R.layout.list_item, parent, false);

			/****** View Holder Object to contain list_item.xml file elements ******/

			holder = new ViewHolder();

			holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
			holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
			holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
			holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
			holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
			
			
			vi.setTag(holder);

		}
		else
		{
			// A recycled row already carries its holder, so no findViewById calls are needed.
			holder = (ViewHolder) vi.getTag();
		}

		if (data.size() <= 0)
		{
			final Fonts font = new Fonts();

			holder.list_tv_name.setText("داده ای وجود ندارد");
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
		}
		else
		{
		
			/***** Get each Model object from Arraylist ********/
			tempValues = null;
			// The index is in range because in this branch getCount equals data.size().
			tempValues = (ListViewModel) data.get(position);

			final Fonts font = new Fonts();

			holder.list_tv_name.setText(tempValues.get_name());
			holder.list_tv_search.setText(tempValues.get_mean());
			holder.list_tv_id.setText(tempValues.get_id());

			holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
			holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
			
			holder.sl_ib_share.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
	                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
	                sharingIntent.setType("text/plain");
	                // The listener reads the holder's text at click time, so it shares whatever
	                // row this view shows then, formatted as name, two spaces, mean.
	                String shareBody = holder.list_tv_name.getText().toString() +"  "+holder.list_tv_search.getText().toString() ;
	                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
	                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
	                // The chooser is started from MainActivity.main_c rather than the adapter's
	                // own activity.
	                MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));  
	            }
				
	        });
			holder.sl_ib_fav.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					
					// Each press opens the database, marks the id shown in list_tv_id as a
					// favourite through set_fav, then closes the database again.
					Authentication Data_a = new Authentication(MainActivity.main_c );

					try
					{
						Data_a.createDataBase();
					}
					catch (IOException e)
					{
						throw new Error("Unable to create database");
					}

					Data_a.openDataBase();
					Data_a.set_fav(holder.list_tv_id.getText().toString());
					Data_a.close();

					Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();
					
				}
				
			});
		
		}
		return vi;
	}

	@Override
	public void onClick(View v)
	{
		// The adapter's own onClick only logs; the buttons in each row use the listeners set in
		// getView.
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}
}
