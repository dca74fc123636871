/*
 * Model contract that receives a request code plus any number of response strings.
 */
package com.pritetra.lib_base.base_mvp;

public interface BaseNetModel {
    void receiveData(int netRequestWhat, String... netResponses);
}
