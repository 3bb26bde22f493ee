/*
 * Value pair read through its two getters by CustomGridViewAdapter when a cell is bound.
 */
package com.branetor.app.hoghoghi_words;

/**
 * One grid cell: an image resource and the title shown under it.
 */
public class Item {
	/**
	 * Drawable resource id handed to ImageView.setImageResource.
	 */
	int image;
	String title;

	public Item(int image, String title) {
		this.image = image;
		this.title = title;
	}

	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
