/*
 * Builds a Typeface from one fixed font file in the assets fonts folder, for the list adapter to
 * apply to its text views.
 */
package com.branetor.app.malyat_afzode.config;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {
	
	public Typeface return_font(Context my_context)
	{
	      Typeface my_font;
	      String r_font = "W_yekan_p30download.ttf";
	      // Each call creates a new Typeface from the asset; nothing is cached.
	      my_font = Typeface.createFromAsset(my_context.getAssets(),"fonts/"+r_font);
	      
	      return my_font;
	}
	
	public void set_font(String font_name,Context my_context)
	{
		
	}
}
