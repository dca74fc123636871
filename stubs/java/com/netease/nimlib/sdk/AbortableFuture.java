// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.AbortableFuture: a request to the in-memory IM that can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
