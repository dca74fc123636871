/*
 * Base network model that creates its own HttpLoader and stores the listener passed at
 * construction. Both are left public for subclasses, and receiveData stays abstract.
 */
package com.pritetra.lib_base.base_mvp;

import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.HttpLoader;

public abstract class BaseNetModelImpl  implements BaseNetModel{
    public HttpLoader httpLoader ;
    public OnNetLoadedListener listener ;

    public BaseNetModelImpl(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }
}
