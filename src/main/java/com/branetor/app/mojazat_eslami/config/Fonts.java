/*
 * Builds a Typeface from one fixed TTF file under fonts/ in the assets on each return_font call;
 * set_font has an empty body.
 */
package com.branetor.app.mojazat_eslami.config;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    public void set_font(String font_name,Context my_context){

    }

    public Typeface return_font(Context my_context){

        String r_font = "W_yekan_p30download.ttf";

        Typeface my_font =Typeface.createFromAsset(my_context.getAssets(), "fonts/" + r_font);

        return my_font;

    }

}
