/*
 * Carries one network state, none, Wi-Fi or mobile, fixed at construction and read through
 * getNetType.
 */
package com.torlavel.more.breaker.event;

public class NetEvent {

	private NetType netType;

	public NetEvent(NetType netType) {
		this.netType = netType;
	}

	public NetType getNetType() {
		return netType;
	}

	public enum NetType {
		NET_NONE,
		NET_WIFI,
		NET_MOBILE;

	}
}
