/*
 * Keeps Closesable entries under unique string tags so they can be closed singly or all at once.
 * Each fromContext overload ignores its argument and returns a new empty pool.
 */
package org.torbevo.closeable;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class LeakPool {
    private Map<String, Closesable<?>> pool;
    private LeakPool(){
        pool = new HashMap<String, Closesable<?>>();
    }

    public static LeakPool fromContext(Activity context){
        return new LeakPool();
    }

    public static LeakPool fromContext(Fragment context){
        return new LeakPool();
    }

    public static LeakPool fromContext(android.app.Fragment context){
        return new LeakPool();
    }

    public static LeakPool fromContext(Service context){
        return new LeakPool();
    }

    public static LeakPool fromContext(Application context){
        return new LeakPool();
    }


    public <T> void add(String tag, Closesable<T> c){
        // A duplicate tag throws instead of replacing, so an earlier entry is never dropped
        // unclosed.
        if(pool.containsKey(tag)){
            throw new RuntimeException("已经存在任务：" + tag);
        }

        pool.put(tag, c);
    }

    public void closeAndRemove(String tag){
        Closesable<?> c = pool.get(tag);
        if(c != null){
            c.close();
            pool.remove(tag);
        }
    }

    /**
     * Drops the entry without closing it; an unknown tag is ignored.
     */
    public void remove(String tag){
        Closesable<?> c = pool.get(tag);
        if(c != null){
            pool.remove(tag);
        }
    }


    public void closeAll(){
        for(Closesable<?> c: pool.values()){
            c.close();
        }
        // Cleared after the loop, because removing during iteration over values() would throw
        // ConcurrentModificationException.
        pool.clear();
    }
}
