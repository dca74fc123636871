/*
 * Thin presenter over SQLModel for key-value storage: add, query and clear pass straight to the
 * model, and forGson turns stored JSON strings into objects.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pritetra.lib_base.base_mvp.BaseNetView;
import com.pritetra.lib_base.base_mvp.model.SQLModel;

/**
 * description: SQL
 */
public class SQLPresenter {

    private SQLModel sqlModel;

    private BaseNetView sqlView;

    private Gson mGson;

    {
        // The instance initializer runs before the constructor body, so every constructor gets a
        // model and a Gson.
        sqlModel = new SQLModel();
        mGson = new Gson();
    }

    public SQLPresenter() {

    }

    /**
     * 插入或更新数据
     *
     * @param key   需要插入或更新数据的key
     * @param value 需要插入或更新数据的value
     */
    public void addOrUpdate(String key, String value) {
        sqlModel.addOrUpdate(key, value);
    }

    /**
     * 查询数据：根据key查询
     */
    public String query(String key) {
        return sqlModel.query(key);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        sqlModel.clear();
    }

    /**
     * 泛型转换工具
     */
    public <T> T forGson(String json, Class<T> tClass) {
        T t = null;
        try {
            // Malformed JSON prints a stack trace and returns null.
            t = mGson.fromJson(json, tClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}
