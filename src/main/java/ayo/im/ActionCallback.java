/*
 * Single completion callback: success flag, message, optional exception and result data.
 */
package ayo.im;

public interface ActionCallback {
    void onFinish(boolean isSuccess, String message, Throwable exception, Object data);

}
