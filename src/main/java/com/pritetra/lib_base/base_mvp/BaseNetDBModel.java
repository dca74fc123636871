/*
 * Network model base that caches response strings by url through a SQLPresenter and reads them
 * back on a background thread. addOrUpdate stores a response without waiting for it or reporting
 * back. query loads the saved string, converts it to the requested class with forGson and hands
 * the result to the callback through onLoadOver. If the sqlPresenter field is null when either
 * method runs, it is recreated and an error is logged.
 */
package com.pritetra.lib_base.base_mvp;

import com.pritetra.lib_base.base_mvp.presenter.SQLPresenter;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public abstract class BaseNetDBModel implements BaseNetModel {
    private SQLPresenter sqlPresenter ;

    public BaseNetDBModel() {
        sqlPresenter = new SQLPresenter();
    }

    public void addOrUpdate(final String url, final String strResponse) {
        if (sqlPresenter == null) {
            sqlPresenter = new SQLPresenter();
            MyLog.e("the class extends BaseNetDBModel's Constructor Method need call super() first" + MyLog.printSimpleBaseInfo());
        }
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                // Runs off the calling thread; onLoadError is empty, so a failed write goes
                // unreported.
                sqlPresenter.addOrUpdate(url, strResponse);
                return null;
            }

            @Override
            public void onLoadOver(Void o) {

            }

            @Override
            public void onLoadError(Throwable r) {

            }
        });
    }

    public <T> void query(final String url, final Class<T> cls, final OnDBQuaryCallBack<T> callBack) {
        if (sqlPresenter == null) {
            sqlPresenter = new SQLPresenter();
            MyLog.e("the class extends BaseNetDBModel's Constructor Method need call super() first" + MyLog.printSimpleBaseInfo());
        }
        RxJavaUtil.threadLoad(url, new RxJavaUtil.RxThreadLoadCallBack<T>() {
            @Override
            public T onBackGround() {
                String savedJsonStr = sqlPresenter.query(url);
                // A missing or empty stored string skips parsing, and the background step returns
                // null.
                if (StringUtils.isNotEmpty(savedJsonStr)) {
                    return sqlPresenter.forGson(savedJsonStr, cls);
                }
                return null;
            }

            @Override
            public void onLoadOver(T t) {
                // The callback may be null, in which case the loaded object is discarded.
                if (callBack != null) callBack.queryOver(t);
            }

            @Override
            public void onLoadError(Throwable r) {

            }
        });
    }


    /**
     * 查询回调
     */
    public interface OnDBQuaryCallBack<TT> {
        void queryOver(TT t);
    }
}
