/*
 * Process-wide store that lets an in-memory SimpleBundle cross an Intent: save files it under a
 * new key, the host gets it back by that key, and release drops it when the host finishes.
 */
package org.torbevo.core.attacher;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 保管启动ActivityAttacher时传的SimpleBundle：Intent里只带一个key，宿主Activity凭key取回bundle，
 * 宿主结束时释放
 */
public class BundleManager {

    /**
     * One instance per process; the map is lost with the process.
     */
    private static final BundleManager instance = new BundleManager();

    public static BundleManager getDefault() {
        return instance;
    }

    private final Map<String, SimpleBundle> bundles = new HashMap<String, SimpleBundle>();
    private int seq = 0;

    private BundleManager() {
    }

    /**
     * A fresh bundle to fill and pass to ActivityAttacher.startActivity.
     */
    public SimpleBundle fetch() {
        return new SimpleBundle();
    }

    synchronized String save(SimpleBundle bundle) {
        // Keys run bundle-1, bundle-2 and so on; seq rises under the lock, so two saves never
        // share a key.
        String key = "bundle-" + (++seq);
        bundles.put(key, bundle);
        return key;
    }

    synchronized SimpleBundle get(String key) {
        // A null key, as from an Intent without the extra, gives null.
        return key == null ? null : bundles.get(key);
    }

    synchronized void release(String key) {
        if (key != null) {
            bundles.remove(key);
        }
    }
}
