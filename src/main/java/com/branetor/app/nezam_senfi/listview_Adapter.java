/*
 * Fills a ListView with rows built from ListViewModel items, inflating list_item only for new
 * views and caching their children in a ViewHolder. An empty list still yields one row carrying a
 * fixed message. In each filled row, the share button sends the name and meaning through a
 * chooser. The fav button marks the row's id as favourite through Authentication, in the order
 * createDataBase, openDataBase, set_fav, close. Fonts, intents and toasts all use the static
 * MainActivity.main_c as their context.
 */
package com.branetor.app.nezam_senfi;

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

import com.branetor.app.nezam_senfi.config.Authentication;
import com.branetor.app.nezam_senfi.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private ArrayList data;
    /**
     * Because this is static, every adapter instance shares it and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    private String current_type = "";
    /**
     * Reused across getView calls to hold the model for the row being bound.
     */
    ListViewModel tempValues = null;
    int i = 0;

    /*************
     * Adapter Constructor
     *****************/
    public listview_Adapter(Activity act, ArrayList items, Resources resLocal, String type_s) {
        /********** Take passed values **********/
        activity = act;
        data = items;
        res = resLocal;
        current_type = type_s;

        /***********
         * Layout inflater used to inflate the row layout
         ***********************/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /******** Size of the passed list; one placeholder row when it is empty ************/
    public int getCount() {
        // Returning 1 for an empty list makes the ListView request one row, which getView fills
        // with the placeholder: 0 items give 1 row, while 5 items give 5.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    /**
     * Returns the position itself rather than the model object.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Holder class to contain inflated xml file elements *********/
    public static class ViewHolder {

        public TextView list_tv_search;
        public TextView list_tv_name;
        public TextView list_tv_id;
        public ImageButton list_ib_m;
        public Button sl_ib_share;
        public Button sl_ib_fav;
        public int Index;
    }

    /****** Called for each row, creates each ListView row *****/
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        // Only a new view has its children looked up; a recycled view reuses the holder stored in
        // its tag.
        if (convertView == null) {
            /****** Inflate list_item.xml file for each row *******/
            vi = inflater.inflate(R.layout.list_item, parent, false);
            /******** View Holder Object to contain list_item.xml file elements ********/

            holder = new ViewHolder();
            holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
            holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
            holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
            holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
            holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);

            /************ Store holder as the view's tag ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // In the placeholder branch, only text and fonts are set, and the buttons get no new
        // listeners.
        if (data.size() <= 0) {
            Fonts font = new Fonts();
            holder.list_tv_name.setText("داده ای وجود ندارد");
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
        } else {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            // Every element of data must be a ListViewModel, or this cast throws.
            tempValues = (ListViewModel) data.get(position);

            /************ Set Model values in Holder elements ***********/
            Fonts font = new Fonts();
            holder.list_tv_name.setText(tempValues.get_name());
            holder.list_tv_search.setText(tempValues.get_mean());
            // The id is kept in a view so the fav listener can read it back at click time.
            holder.list_tv_id.setText(tempValues.get_id());

            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

            // The listeners read the holder's views when clicked, so they use whatever the
            // recycled row shows at that moment.
            final ViewHolder rowHolder = holder;

            /************ share button ************/
            holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text is the name, two spaces, then the meaning.
                    String shareBody = rowHolder.list_tv_name.getText().toString() + "  " + rowHolder.list_tv_search.getText().toString();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
                }
            });

            /************ fav button ************/
            holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a fresh helper; openDataBase must follow createDataBase
                    // because set_fav uses the connection it opens, and close releases both
                    // connections.
                    Authentication Data_a = new Authentication(MainActivity.main_c);
                    try {
                        Data_a.createDataBase();

                    } catch (IOException e3) {
                        // A copy failure becomes an Error thrown out of the click handler.
                        throw new Error("Unable to create database");
                    }

                    Data_a.openDataBase();

                    Data_a.set_fav(rowHolder.list_tv_id.getText().toString());
                    Data_a.close();
                    Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();

                }
            });
        }

        return vi;
    }

    @Override
    public void onClick(View v) {

        // The adapter's own click handler only writes a verbose log line.
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    private class OnItemClickListener implements View.OnClickListener {
        private String mid;
        private String mcategory;
        private int mPosition;

        OnItemClickListener(String id) {
            mid = id;

        }

        @Override
        public void onClick(View arg0) {
        }
    }
}
