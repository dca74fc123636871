/*
 * Holds one label string, set by the constructor and returned by getLabel.
 */
package com.torlavel.more.breaker.event;

public class LabelEvent {

	private String label = "";

	public LabelEvent(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
