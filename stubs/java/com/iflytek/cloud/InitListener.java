// Stand-in for iFlytek's com.iflytek.cloud.InitListener (speech SDK with native engine and iFlytek's server; not on Maven Central).
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 means the engine is ready. */
    void onInit(int code);
}
