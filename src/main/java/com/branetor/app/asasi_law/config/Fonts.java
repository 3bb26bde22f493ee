/*
 * Loads a bundled TrueType font from the assets fonts folder as a Typeface for styling text.
 */
package com.branetor.app.asasi_law.config;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    /**
     * Builds a new Typeface from assets on each call.
     */
    public Typeface return_font(Context my_context) {
        String r_font = "W_yekan_p30download.ttf";
        final Typeface my_font = Typeface.createFromAsset(my_context.getAssets(), "fonts/" + r_font);
        return my_font;
    }

    public void set_font(String font_name, Context my_context) {
    }
}
