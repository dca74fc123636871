/*
 * Holds one query string, taken from the constructor's start argument and returned by getQuery.
 */
package com.torlavel.more.breaker.event;

public class SearchEvent {

	private String query = "";

	public SearchEvent(String start) {
		this.query = start;
	}

	public String getQuery() {
		return query;
	}
}
