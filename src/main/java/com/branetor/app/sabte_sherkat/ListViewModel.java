/*
 * Holds one list row as four strings (id, name, Origin, mean) behind plain setters and getters;
 * the list screens fill id, name and mean, leaving Origin null.
 */
package com.branetor.app.sabte_sherkat;

public class ListViewModel {
	private String id;
	private String name;
	private String Origin;
	private String mean;

	public void set_id(String id) {
		this.id = id;
	}

	public void set_name(String name) {
		this.name = name;
	}

	public void set_Origin(String Origin) {
		this.Origin = Origin;
	}
	public void set_mean(String mean) {
		this.mean = mean;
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
