/*
 * Holds one token string, taken from the constructor's flag argument and returned by getToken.
 */
package com.torlavel.more.breaker.event;

public class TokenEvent {

	private String token = "";

	public TokenEvent(String flag) {
		this.token = flag;
	}

	public String getToken() {
		return token;
	}
}
