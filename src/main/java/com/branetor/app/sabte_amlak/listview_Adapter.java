/*
 * Binds a list of ListViewModel items to list_item rows, filling each row's name, mean and id text
 * views. When the list is empty it still reports one row and shows a no-data message there. Each
 * row's share button sends the row's name and mean through a chooser. Its favourite button runs
 * the Authentication sequence createDataBase, openDataBase, set_fav and close on the row's id.
 * Contexts for fonts, sharing and the database all come from MainActivity.main_c, not from the
 * activity passed in.
 */
package com.branetor.app.sabte_amlak;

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

import com.branetor.app.sabte_amlak.config.Authentication;
import com.branetor.app.sabte_amlak.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private ArrayList data;
    /**
     * Static, so one inflater is shared by all adapters and replaced by each constructor call.
     */
    private static LayoutInflater inflater=null;
    public Resources res;
    private String current_type = "";
    /**
     * Holds the model of the row bound most recently by getView.
     */
    ListViewModel tempValues=null;
    int i=0;
    public listview_Adapter(Activity act, ArrayList items, Resources resLocal,String type_s) {

        activity = act;
        data=items;
        res = resLocal;
        current_type=type_s;

        inflater = ( LayoutInflater )activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);



    }

    public int getCount() {

        // One placeholder row is shown when there is no data
        if(data.size()<=0)
            return 1;
        // With items present the count is the list size; getView checks data.size() again to
        // decide which kind of row to draw.
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the model, so getItem yields an Integer.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept in each row view's tag so recycled rows reuse their looked-up views instead of calling
     * findViewById again.
     */
    public static class ViewHolder{

        public TextView list_tv_name;
        public TextView list_tv_search;
        public ImageButton  list_ib_m;
        public TextView list_tv_id;
        public Button sl_ib_share;
        public Button sl_ib_fav;
        public int Index;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // A new row is inflated only when the ListView has no recycled view to offer.
        if(convertView==null) {

            vi = inflater.inflate(R.layout.list_item, parent, false);

            holder = new ViewHolder();

            // Getting the Attached values to this id
            holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
            holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
            holder.list_tv_id = (TextView)vi.findViewById(R.id.list_tv_id);
            holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
            holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);
            vi.setTag(holder);
        }
        else
            holder=(ViewHolder)vi.getTag();

        // Because getCount returned 1 for an empty list, position 0 lands here and gets the
        // placeholder text.
        if(data.size()<=0) {

            Fonts font = new Fonts();
            holder.list_tv_name.setText("داده ای وجود ندارد");
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));

            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));

        }
        else
        {
            /***** Get each Model object from Arraylist ********/
            tempValues=null;
            // The cast requires every element of data to be a ListViewModel.
            tempValues = ( ListViewModel ) data.get( position );

            Fonts font = new Fonts();
            holder.list_tv_name.setText(tempValues.get_name());

            holder.list_tv_search.setText(tempValues.get_mean());

            holder.list_tv_id .setText(tempValues.get_id());
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));
            // A final copy lets the anonymous listeners reach this row's views; they read the text
            // at click time.
            final ViewHolder rowHolder = holder;

            // Listeners are set on every bind, replacing any left on a recycled row from an
            // earlier position, so a click acts on the row now shown.
            holder.sl_ib_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // Example: name "X" and mean "Y" are shared as "X  Y", with two spaces
                    // between.
                    String shareBody = rowHolder.list_tv_name.getText().toString()+"  "+rowHolder.list_tv_search.getText().toString();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody );
                    MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
                }
            });

            holder.sl_ib_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Authentication Data_a = new Authentication(MainActivity.main_c);

                    try {
                        // createDataBase runs first so the copied database exists and matches
                        // DATABASE_VERSION; openDataBase alone would throw when no file has been
                        // copied yet.
                        Data_a.createDataBase();
                    } catch (IOException e) {
                        throw new Error("Unable to create database");
                    }
                    Data_a.openDataBase();

                    // The id comes from list_tv_id's text, which was set from get_id during
                    // binding.
                    Data_a.set_fav(rowHolder.list_tv_id.getText().toString());
                    // Closing after each tap releases both the direct handle and the helper's
                    // connection.
                    Data_a.close();
                    Toast.makeText(MainActivity.main_c,"به لیست علاقه مندی ها اضافه گردید",Toast.LENGTH_LONG).show();
                }
            });
        }




        return vi;
    }

    @Override
    public void onClick(View v) {
        // Only logs a message.
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;
        private String mid;
        private String mcategory;

        OnItemClickListener(String id){
            mid = id;}

        @Override
        public void onClick(View arg0) {

        }
    }
}
