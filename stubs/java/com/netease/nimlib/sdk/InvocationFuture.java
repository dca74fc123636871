// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.InvocationFuture: the pending result of a request to the in-memory IM.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
