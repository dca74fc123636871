/*
 * Small Fastjson helpers that turn JSON text into beans or lists and turn beans back into JSON.
 * They differ in how they report bad input: getBean and the keyed-object reader swallow errors and
 * return null, while getBeanList lets the exception through.
 */
package ayo.im.msg;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 依赖Fastjson
 */
public class JsonUtils {
    private JsonUtils() {

    }

    /**
     * Unlike getBean, parse errors here are not caught and propagate to the caller.
     */
    public static <T> List<T> getBeanList(String jsonArrayString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // The empty list is replaced right away, so the caller gets exactly what parseArray
        // returns.
        list = JSON.parseArray(jsonArrayString, cls);
        return list;
    }

    /**
     * Returns null instead of throwing on malformed JSON, so callers must check the result.
     */
    public static <T> T getBean(String jsonString, Class<T> cls) {
        // Logs the whole input string at debug level on every call.
        Log.d("base_general", "转换 jsonString=" + jsonString + ",cls=" + cls);
        T t = null;
        try {
            t = JSON.parseObject(jsonString, cls);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object bean) {
        // A null bean becomes "{}", the same placeholder IMMessage.flat() treats as empty.
        return bean == null ? "{}" : JSON.toJSON(bean).toString();
    }

    // 把JSON对象中每个键对应的值解析成bean，出错时返回null
    public static <T> List<T> getBeanListFromStrangJson_1(String jsonArrayString, Class<T> cls) {
        // Any failure turns the whole result into null, while a single value that getBean cannot
        // parse is added as a null entry.
        List<T> list = null;
        try {
            // Parsed with org.json. For {"a":{...},"b":{...}}, each value is read back as a string
            // and parsed by getBean on its own. The list follows the order jo.keys() yields, and
            // the keys themselves are dropped.
            JSONObject jo = new JSONObject(jsonArrayString);
            list = new ArrayList<>();
            Iterator<String> it = jo.keys();
            String k;
            while (it.hasNext()) {
                k = it.next();
                String json = jo.getString(k);
                T t = JsonUtils.getBean(json, cls);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
