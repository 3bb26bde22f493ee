/*
 * Feeds a ListView from a list of ListViewModel entries, showing each row's name, meaning and id
 * in a recycled list_item layout. When the list is empty, one placeholder row with a fixed message
 * is shown. Each bound row gets two handlers. The share button sends its visible name and meaning
 * as plain text through a chooser. The favourite button opens the database through Authentication
 * in the order createDataBase, openDataBase, set_fav with the row's id text, close, and then shows
 * a toast. Fonts and intents use the static MainActivity.main_c as their context.
 */
package com.branetor.app.shora_hal_ekhtelaf;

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

import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.config.Fonts;

import java.io.IOException;
import java.util.ArrayList;

public class listview_Adapter extends BaseAdapter implements
        OnClickListener
{

    private Activity activity;
    /**
     * Raw list whose elements getView casts to ListViewModel.
     */
    private ArrayList data;
    /**
     * Static, so each new adapter overwrites the inflater shared by every instance.
     */
    private static LayoutInflater inflater = null;
    public Resources res;

    ListViewModel tempValues = null;
    int i = 0;
    private String current_type = "";

    /*************  CustomAdapter Constructor *****************/
    public listview_Adapter(Activity act, ArrayList d, Resources resLocal, String type_s) {

        /********** Take passed values **********/
        activity = act;
        data = d;
        res = resLocal;
        current_type = type_s;

        /***********  Layout inflator to call external xml layout () ***********/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);




    }

    /******** What is the size of Passed Arraylist Size ************/
    public int getCount() {

        // Reporting one row for an empty list makes the ListView call getView(0), which fills in
        // the placeholder. For example, 0 items gives a count of 1 and the no-data message.
        if (data.size() <= 0)
            return 1;

        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the model object.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder{

        public Button sl_ib_share, sl_ib_fav;
        public TextView list_tv_name;
        public TextView list_tv_search;
        public TextView list_tv_id;
        public ImageButton list_ib_m;
        public int Index;
    }

    /****** Depends upon data size called for each row , Create each ListView row *****/
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // A new row view is inflated only when none is recycled. Its holder is saved in the view's
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {

            /****** Inflate list_item.xml file for each row *******/
            vi = inflater.inflate(R.layout.list_item, parent, false);

            /****** View Holder Object to contain list_item.xml file elements ******/
            holder = new ViewHolder();
            holder.list_tv_name = (TextView) vi.findViewById(R.id.list_tv_name);
            holder.list_tv_search = (TextView) vi.findViewById(R.id.list_tv_search);
            holder.list_tv_id = (TextView) vi.findViewById(R.id.list_tv_id);
            holder.sl_ib_share = (Button) vi.findViewById(R.id.sl_ib_share);
            holder.sl_ib_fav = (Button) vi.findViewById(R.id.sl_ib_fav);



            /************  Store holder in the row view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Matches the count of 1 from getCount. Without this branch, data.get(0) would fail on the
        // empty list.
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
            // The id is kept in the row's own text view, and the favourite handler reads it back
            // from there.
            holder.list_tv_id.setText(tempValues.get_id());
            holder.list_tv_name.setTypeface(font.return_font(MainActivity.main_c));
            holder.list_tv_search.setTypeface(font.return_font(MainActivity.main_c));


            // A final copy is needed because the anonymous listeners capture it, and holder is
            // assigned in two branches.
            final listview_Adapter.ViewHolder holder1 = holder ;

            //set click listener's here
            holder.sl_ib_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = holder1.list_tv_name.getText().toString()+"  "+holder1.list_tv_search.getText().toString();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    MainActivity.main_c.startActivity(Intent.createChooser(sharingIntent, ".به اشتراک گذاری از طریق.."));
                }
            });

            holder.sl_ib_fav.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new helper per click. createDataBase has to run before openDataBase so the
                    // file exists, and it may recopy the asset if the stored version differs. A
                    // copy failure becomes an Error.
                    Authentication Data_a = new Authentication(MainActivity.main_c);
                    try
                    {
                        Data_a.createDataBase();
                    }
                    catch (IOException ioe)
                    {
                        throw new Error("Unable to create database");
                    }
                    Data_a.openDataBase();

                    Data_a.set_fav(holder1.list_tv_id.getText().toString());
                    // Releases the handle opened by openDataBase before the toast is shown.
                    Data_a.close();
                    Toast.makeText(MainActivity.main_c, "به لیست علاقه مندی ها اضافه گردید", Toast.LENGTH_LONG).show();

                }
            });


        }

        return vi;
    }

    @Override
    public void onClick(View v) {
        // The adapter's own click handler only logs. Row buttons use the anonymous listeners set
        // in getView.
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    private class OnItemClickListener  implements OnClickListener{
        private String mid;
        private int mPosition;
        private String mcategory;

        OnItemClickListener (String id)
        {
            mid = id;
        }

        @Override
        public void onClick(View arg0) {
        }
    }
}
