/*
 * Holds one name string, set by the constructor and returned by getName.
 */
package com.torlavel.more.breaker.event;

public class NameEvent {

	private String name = "";

	public NameEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
