/*
 * Feeds a ListView from a list of ListViewModel items, inflating list_item rows and reusing them
 * through a ViewHolder stored in each row's tag. An empty list still yields one row carrying a
 * placeholder message. Each filled row shows name, mean and id and wires two buttons: share sends
 * name and mean through a chooser, and favourite opens the Authentication database, marks the
 * row's id with set_fav and closes it. Typefaces and the context for starting activities and
 * toasts come from MainActivity.main_c.
 */
package com.branetor.app.family_law;

import android.app.Activity;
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

import com.branetor.app.family_law.config.Authentication;
import com.branetor.app.family_law.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

    public Resources res;
    /**
     * Raw list; getView casts each element to ListViewModel, so any other element type fails at
     * runtime.
     */
    private ArrayList data;
    /**
     * Static, so each new adapter replaces the inflater shared by every instance.
     */
    private static LayoutInflater inflater = null;
    ListViewModel tempValues = null;
    private Activity activity;
    private String current_type = "";
    int i = 0;

    public listview_Adapter(Activity a,
                            ArrayList d,
                            Resources resLocal,
                            String type_s) {

        // Take passed values
        activity = a;
        data = d;
        res = resLocal;
        current_type = type_s;
        // Layout inflator to call external xml layout ()
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        // Reporting 1 for an empty list produces the placeholder row built in getView, which never
        // calls data.get.
        if (data.size() <= 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the model; callers look items up in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public int Index;
        public TextView list_tv_id, list_tv_name, list_tv_search;
        public ImageButton list_ib_m;
        public Button sl_ib_share, sl_ib_fav;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder = null;
        // A row is inflated only when there is none to recycle; a recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder();
            holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
            holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
            holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
            holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
            holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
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
/***** Get each Model object from Arraylist ********/
            tempValues = null;
            // position indexes data directly, which holds because getCount equals data.size() in
            // this branch.
            tempValues = (ListViewModel) data.get(position);

            Fonts font = new Fonts();
            holder.list_tv_name.setText(tempValues.get_name());
            holder.list_tv_search.setText(tempValues.get_mean());
            holder.list_tv_id.setText(tempValues.get_id());
            // return_font loads the asset typeface again on each call, so every bound row creates
            // fresh Typeface objects.
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));


            // A final copy lets the listeners read this row's text views at click time, so they
            // act on whatever the row shows then.
            final ViewHolder holder1 = holder;
            // Listeners are reassigned on every bind, so a recycled row does not keep the previous
            // item's handler.
            holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // Shared text is the name, two spaces, then the mean.
                    String shareBody = holder1.list_tv_name.getText().toString() + "  " +
                            holder1.list_tv_search.getText().toString();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
                }
            });

            holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new helper; createDataBase may recopy the asset if the
                    // saved version differs, then the row is marked by its id and the handle
                    // closed.
                    Authentication Data_a =
                            new Authentication(MainActivity.main_c);
                    try {
                        Data_a.createDataBase();
                    } catch (IOException ioe) {
                        // An IOException from the copy is rethrown as an Error.
                        throw new Error("Unable to create database");
                    }
                    Data_a.openDataBase();
                    Data_a.set_fav(holder1.list_tv_id.getText().toString());
                    Data_a.close();
                    Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        // The adapter's own click handler only writes a log line.
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    /**
     * Keeps an id given at construction; its click handler does nothing.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;
        private String mid, mcategory;

        OnItemClickListener(String id) {
            mid = id;
        }

        @Override
        public void onClick(View arg0) {
        }
    }

}
