/*
 * Feeds ListViewModel items into list_item rows, putting name, meaning and id into text views and
 * wiring a share button and a favourite button on each row. An empty list still yields one
 * placeholder row, so the list shows a message. The favourite button runs the Authentication
 * sequence createDataBase, openDataBase, set_fav, close with the id read from the row. Both
 * buttons use the static MainActivity.main_c as context.
 */
package com.branetor.app.ghomroki_law;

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

import com.branetor.app.ghomroki_law.config.Authentication;
import com.branetor.app.ghomroki_law.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private ArrayList data;
    /**
     * Static, so every adapter shares one inflater, and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    private String current_type = "";
    ListViewModel tempValues = null;
    int i = 0;

    /*************
     * Adapter Constructor
     *****************/
    public listview_Adapter(Activity a, ArrayList d, Resources resLocal, String _type_s) {

        /********** Take passed values **********/
        activity = a;
        data = d;
        res = resLocal;
        current_type = _type_s;

        /***********
         * Layout inflator to call external xml layout ()
         **********************/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /******** Size of the passed list; one placeholder row when it is empty ************/
    public int getCount() {

        // Returning 1 for an empty list makes the ListView request position 0, which getView fills
        // with the placeholder text.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the model from data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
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
        final ViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated;
        // otherwise the holder cached in its tag is reused.
        if (convertView == null) {

            /****** Inflate list_item.xml file for each row *******/
            vi = inflater.inflate(R.layout.list_item, parent, false);

            /****** View Holder Object to contain list_item.xml file elements ******/
            holder = new ViewHolder();
            // Views are looked up once per inflated row and cached in the tag, so recycled rows
            // skip findViewById.
            holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
            holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
            holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
            holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
            holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);

            /************ Keep holder in the row view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();
        // Placeholder branch: data.get is skipped because position 0 has no model.
        if (data.size() <= 0) {

            Fonts font = new Fonts();

            holder.list_tv_name.setText("داده ای وجود ندارد");
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
        } else {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            // Each item must be a ListViewModel, or the cast throws.
            tempValues = (ListViewModel) data.get(position);

            Fonts font = new Fonts();
            /************ Set Model values in Holder elements ***********/
            holder.list_tv_name.setText(tempValues.get_name());
            holder.list_tv_search.setText(tempValues.get_mean());
            holder.list_tv_id.setText(tempValues.get_id());
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

            // Listeners are set on every bind, so they capture this row's holder, and a recycled
            // row never keeps the previous item's action.
            holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text is the row's current name and meaning joined by two spaces.
                    String shareBody = holder.list_tv_name.getText().toString() + "  " + holder.list_tv_search.getText().toString();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));

                }

            });


            holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View arg0) {

                    // A new helper is made per click. createDataBase copies only when the file is
                    // missing or the stored version differs, so repeat clicks just open, update
                    // and close.
                    Authentication Data_a = new Authentication(MainActivity.main_c);
                    try {
                        Data_a.createDataBase();
                    } catch (IOException e) {
                        // An IOException here also stops the app, as an Error.
                        throw new Error("Unable to create database");
                    }
                    Data_a.openDataBase();

                    // The id comes from list_tv_id, which this bind filled from the model's
                    // get_id.
                    Data_a.set_fav(holder.list_tv_id.getText().toString());
                    Data_a.close();

                    Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();


                }
            });


        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        // Only logs; the row buttons use their own listeners set in getView.
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    /**
     * Holds an id given at construction, and its onClick does nothing.
     */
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
