// Stand-in for Baidu location's com.baidu.location.BDAbstractLocationListener (location SDK, not on Maven Central).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
