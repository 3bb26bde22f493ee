/*
 * Cell adapter lawActivity uses for its title grid: ArrayAdapter keeps the Item list, and getView
 * fills each position's cell with its title, font and image.
 */
package com.branetor.app.madani_law;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetor.app.madani_law.config.Fonts;

import java.util.ArrayList;

/**
 * Binds Item cells, in the order given, to the law screens' grid_item_sub cells, with the titles in the app's font.
 */
public class CustomGridViewAdapter_sub extends ArrayAdapter<Item> {
	Context context;
	int layoutResourceId;

	public CustomGridViewAdapter_sub(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Inflated only when no recycled view is offered; false leaves attaching the row to
			// the AdapterView.
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
		}
		Item item = getItem(position);
		TextView txtTitle = (TextView) row.findViewById(R.id.item_text);
		// The layout passed in must contain item_text and item_image, as both are used without a
		// check.
		ImageView imageItem = (ImageView) row.findViewById(R.id.item_image);
		txtTitle.setText(item.getTitle());
		txtTitle.setTypeface(new Fonts().return_font(context));
		imageItem.setImageResource(item.getImage());
		return row;
	}
}
