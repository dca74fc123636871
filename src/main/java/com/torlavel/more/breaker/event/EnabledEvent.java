/*
 * Holds one boolean, fixed by the constructor and read back through isEnabled.
 */
package com.torlavel.more.breaker.event;

public class EnabledEvent {

	private boolean enabled;

	public EnabledEvent(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
