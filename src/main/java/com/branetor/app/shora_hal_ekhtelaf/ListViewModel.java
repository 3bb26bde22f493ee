/*
 * Holds one list row as four strings with getters and setters. The list screens fill id, name and
 * mean, so Origin stays null for their rows.
 */
package com.branetor.app.shora_hal_ekhtelaf;

public class ListViewModel {
    private String id;
    private String Origin;
    private String name;
    private String mean;
    public void set_id(String _id) {
        id = _id;
    }
    public void set_name(String _name) {
        name =_name;
    }
    public void set_Origin(String _Origin) {
        Origin =_Origin;
    }
    public void set_mean(String _mean) {
        mean =_mean;
    }
    public String get_id() {
        return id;
    }
    public String get_name() {
        return name;
    }
    public String get_Origin() {
        return Origin;
    }
    public String get_mean() {
        return mean;
    }
}
