/*
 * Carries one query row from the activity that builds it to listview_Adapter, which copies the
 * three strings into a list row's text views.
 */
package com.branetor.app.hoghoghi_words;

/**
 * Plain holder for one list row. Each getter returns what its setter last stored, or null if that
 * setter was never called.
 */
public class ListViewModel
{
	
	/**
	 * The id stays a string because the favourite button reads it back from a text view.
	 */
	private String id;
	private String name;
	private String mean;
	
	/*********** Set Methods ******************/
	public void set_id(String id)
	{
		this.id = id;
	}
	
	public void set_name(String name)
	{
		this.name = name;
	}
	
	public void set_mean(String mean)
	{
		this.mean = mean;
	}
	
	/*********** Get Methods ****************/
	
	public String get_id()
	{
		return this.id;
	}
	
	public String get_name()
	{
		return this.name;
	}
	
	public String get_mean()
	{
		return this.mean;
	}
	

}
