/*
 * Plain holder for one list row: four strings with a setter and getter each. The list screens here
 * fill id, name and mean for each row and leave Origin at its default of null.
 */
package com.branetor.app.malyat_afzode;

public class ListViewModel 
{
    private String id   ;
    private String name;
    private String Origin  ;
    private String mean         ;
    
    public void set_id(String id)
    {
    	this.id = id;
    }
    
    public void set_name(String name)
    {
    	this.name = name;
    }    
    
    public void set_Origin(String Origin)
    {
    	this.Origin = Origin;
    }
    
    public void set_mean(String mean)
    {
    	this.mean = mean;
    }
    
    public String get_id()
    {
    	return this.id ;
    }
    
    public String get_name()
    {
    	return this.name ;
    }    
    
    public String get_Origin()
    {
    	return this.Origin ;
    }
    
    public String get_mean()
    {
    	return this.mean ;
    }
}
