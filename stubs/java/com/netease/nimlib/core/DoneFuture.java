// Stand-in for the NetEase NIM SDK's request futures: the in-memory IM (LocalIM) answers at once, so a future holds its outcome and hands it to the callback when one is set.
package com.netease.nimlib.core;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class DoneFuture<T> implements AbortableFuture<T> {
    private final boolean success;
    private final T result;
    private final int code;

    private DoneFuture(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    static <T> DoneFuture<T> succeeded(T result) {
        return new DoneFuture<>(true, result, 200);
    }

    static <T> DoneFuture<T> failed(int code) {
        return new DoneFuture<>(false, null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }

    /** The request is already done, so there is nothing left to call off. */
    @Override
    public boolean abort() {
        return false;
    }
}
