// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.Observer: the callback of the in-memory IM (com.netease.nimlib.core.LocalIM).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
