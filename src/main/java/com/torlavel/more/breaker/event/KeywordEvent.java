/*
 * Holds one keyword string; the constructor argument replaces the empty default, null included.
 */
package com.torlavel.more.breaker.event;

public class KeywordEvent {

	/**
	 * 关键字
	 */
	private String keyword = "";

	public KeywordEvent(String keyword){
		this.keyword = keyword;
	}

	public String getKeyword(){
		return keyword;
	}
}
