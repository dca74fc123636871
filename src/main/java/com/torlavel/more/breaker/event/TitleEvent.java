/*
 * Holds one title string, set by the constructor and returned by getTitle.
 */
package com.torlavel.more.breaker.event;

public class TitleEvent {

	private String title = "";

	public TitleEvent(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
