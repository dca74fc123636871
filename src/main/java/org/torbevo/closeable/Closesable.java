/*
 * Holds its target only through a WeakReference, so it never keeps it alive. close() calls closeMe
 * only while the target is still reachable.
 */
package org.torbevo.closeable;

import java.lang.ref.WeakReference;

/**
 * Description:
 * 为了避免内存泄露的工具类
 */
public abstract class Closesable<T> {
    private WeakReference<T> closeable;
    public Closesable(T t){
        this.closeable = new WeakReference<T>(t);
    }

    public void close(){
        T t = closeable.get();
        if(t != null){
            closeMe(t);
        }
    }

    protected abstract void closeMe(T t);
}
