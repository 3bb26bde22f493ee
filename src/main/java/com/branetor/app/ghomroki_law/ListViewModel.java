/*
 * Plain holder for one row's four strings, id, name, Origin and mean: each set_ method stores its
 * value and the matching get_ method returns it unchanged, and unset fields read as null.
 */
package com.branetor.app.ghomroki_law;

public class ListViewModel {
    private String id;
    private String name;
    private String Origin;
    private String mean;

    public void set_id(String Name_id){
        id=Name_id;
    }
    public void set_name(String Name_Name){
        name=Name_Name;
    }
    public void set_Origin(String Name_Origin){
        Origin=Name_Origin;
    }
    public void set_mean(String Name_mean){
        mean=Name_mean;
    }

    public String get_id(){
        return id;
    }
    public String get_name(){
        return name;
    }
    public String get_Origin(){
        return Origin;
    }
    public String get_mean(){
        return mean;
    }

}
