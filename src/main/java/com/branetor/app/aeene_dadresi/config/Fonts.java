/*
 * Loads the app's typeface from the assets fonts folder, creating a new Typeface on every
 * return_font call.
 */
package com.branetor.app.aeene_dadresi.config;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

	public Typeface return_font(Context my_context) {
		String r_font = "W_yekan_p30download.ttf";

		Typeface my_font = Typeface.createFromAsset(my_context.getAssets(), "fonts/"
				+ r_font);
		return my_font;
	}

	public void set_font(String font_name, Context my_context) {
	}

}
