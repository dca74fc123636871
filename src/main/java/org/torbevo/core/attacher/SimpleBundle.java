/*
 * A map of arbitrary objects handed to an attacher by reference, together with the caller's result
 * callback; the typed getters cast the stored value.
 */
package org.torbevo.core.attacher;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 给ActivityAttacher传参数用，放在内存里，什么对象都能传，不用序列化
 */
public class SimpleBundle {

    private transient Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * The caller's callback, handed to the started attacher's getResultCallback().
     */
    transient ActivityAttacher.OnResultCallBack resultCallback;

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public boolean hasExtra(String key) {
        return extras.containsKey(key);
    }

    /**
     * false when the key is absent.
     */
    public boolean getBooleanExtra(String key) {
        Object v = extras.get(key);
        // A stored value of another type, e.g. an Integer under this key, throws
        // ClassCastException.
        return v == null ? false : (Boolean) v;
    }

    /**
     * 0 when the key is absent.
     */
    public int getIntExtra(String key) {
        Object v = extras.get(key);
        // A stored Long or String is not converted; unboxing it fails with ClassCastException.
        return v == null ? 0 : (Integer) v;
    }

    public SimpleBundle getExtras() {
        // Returns this, so code written for Intent.getExtras() works on the bundle from
        // getIntent().
        return this;
    }
}
