/*
 * Wraps RxJava 1 patterns: a main-thread delay before a callback, and work run on the IO scheduler
 * with its result or error delivered on the main thread. It also waits for several callback-driven
 * sources to finish: getObservable builds sources whose callback receives the raw Subscriber, and
 * mergeAsk subscribes to them together. mergeAsk reports once, when all sources complete or as
 * soon as one fails. No method keeps state between calls.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 这是一个rxjava的帮助类
 */

public class RxJavaUtil {
    /**
     * Delay used by the one-argument delayLoad, so delayLoad(cb) calls cb.loadOver() about 500 ms
     * later on the main thread.
     */
    private static final int DEFAULTMILLISECONDS = 500;

//###########其他的 自定义的辅助方法############################################################

    /**
     * 这是一个延时加载数据的方法==>显示的效果就是使用原来activity的view,过度已完成
     */
    public static void delayLoad(final RxCallBack callBack) {
        delayLoad(DEFAULTMILLISECONDS, callBack);
    }

    /**
     * 这是一个延时加载数据的方法==>显示的效果就是使用原来activity的view,过度已完成
     */
    public static void delayLoad(final int milliseconds, final RxCallBack callBack) {

        //1.创建Observable
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map(new Func1<Long, Object>() {

                // The timer emits one Long on the main thread after the delay; map serves only to
                // run loadOver there. Its null return is discarded, and subscribe() has no error
                // action, so an exception from loadOver reaches no callback.
                @Override
                public Object call(final Long aLong) {
                    callBack.loadOver();//执行
                    return null;
                }
            }).subscribe();
    }

    /**
     * 后台加载数据
     */
    public static <T1, T2> void threadLoad(final T1 t, final RxThreadLoadCallBack<T2> callBack) {
        //1.创建Observable
        Observable.just(t).map(new Func1<T1, T2>() {
            // The emitted t is never read; the result comes entirely from onBackGround, which runs
            // on the IO thread because of subscribeOn. With a null callback the chain emits null
            // and nothing is reported.
            @Override
            public T2 call(final T1 folder) {
                if (null != callBack) {
                    return callBack.onBackGround();//后台线程
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())//使用IO线程
            .observeOn(AndroidSchedulers.mainThread())//返回主线程
            .subscribe(new Action1<T2>() {
                // Errors are passed to onLoadError by the error handler below.
                @Override
                public void call(final T2 bitmap) {
                    if (null != callBack) {
                        callBack.onLoadOver(bitmap);//加载完成
                    }
                }
            }, new Action1<Throwable>() {
                // A Throwable thrown by onBackGround arrives here on the main thread, in place of
                // onLoadOver.
                @Override
                public void call(final Throwable e) {
                    MyLog.d("onError() called with: e = [" + e + "]");
                    if (null != callBack) {
                        callBack.onLoadError(e);
                    }
                }
            });
    }

    /**
     * 后台加载数据
     */
    public static void threadLoadNoReturn(final RxThreadLoadCallBack<Void> callBack) {
        //1.创建Observable  方式1==>创建新observable
        Observable.create(new Observable.OnSubscribe<Object>() {

            // Runs on the IO thread. Whatever onBackGround returns is dropped, and onCompleted is
            // sent only after it returns normally.
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (null != callBack) {
                    callBack.onBackGround();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())//使用IO线程
            .observeOn(AndroidSchedulers.mainThread())//返回主线程
            .subscribe(new Subscriber<Object>() {
                // Observed on the main thread; onLoadOver always receives null here and acts only
                // as a completion signal.
                @Override
                public void onCompleted() {
                    MyLog.d("onCompleted() called with: ");
                    if (null != callBack) {
                        callBack.onLoadOver(null);//加载完成
                    }
                }

                @Override
                public void onError(Throwable e) {
                    MyLog.d("onError() called with: e = [" + e + "]");
                    if (null != callBack) {
                        callBack.onLoadError(e);
                    }
                }

                @Override
                public void onNext(final Object o) {
                    MyLog.d("onNext() called with: o = [" + o + "]");
                }
            });
    }

    /**
     * 后台加载数据测试
     */
    private void testThreadLoad() {
        // decodeFile runs on the IO thread. The Bitmap, or null when the file cannot be decoded,
        // arrives in onLoadOver on the main thread.
        final String path = StorageUtil.getExternalRootPath() + "/test1.jpg";
        RxJavaUtil.threadLoad(path, new RxThreadLoadCallBack<Bitmap>() {
            @Override
            public Bitmap onBackGround() {
                //后台线程
                return BitmapFactory.decodeFile(path);
            }

            @Override
            public void onLoadOver(final Bitmap bitmap) {
                MyLog.d("onLoadOver() called with: bitmap = [" + bitmap + "]");

            }

            @Override
            public void onLoadError(final Throwable e) {
                MyLog.d("onLoadError() called with: e = [" + e + "]");

            }
        });

    }

    // //##################对merge的升级###############当有回调的时候,使用merge如何排队全部执行完###################################

    /**
     * @param needCompleted 是否需要 onCompleted(); 一般假如是 还会有接口,有数据,最后解析数据,那么就不同要结束的通知
     */
    public static Observable getObservable(final GetObservableCallBack callBack, final boolean needCompleted) {
        // Each subscription runs callBack.callBack(subscriber) synchronously on the subscribing
        // thread, then sends onCompleted if needCompleted is set. When needCompleted is false, the
        // callback itself must eventually call onCompleted or onError, or a mergeAsk waiting on
        // this source never finishes. When it is true but the callback emits later from another
        // thread, completion has already been sent before those values.
        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (null != callBack) {
                    callBack.callBack(subscriber);
                }
                if (needCompleted) {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 多个请求集中在一起之后的回调
     */
    public static void mergeAsk(final MergeCallBack mergeCallBack, final Observable<Object>... obArray) {
        // merge subscribes to every source on the calling thread and completes only after all of
        // them complete. The first onError from any source ends it with mergeError, and
        // mergeCallBack is not called. An empty obArray completes at once and calls mergeCallBack
        // immediately. Both callbacks run on the main thread, and mergeCallBack is used without a
        // null check.
        Observable.merge(obArray).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                MyLog.d("base_net", "merge onCompleted() called with: ");
                mergeCallBack.mergeCallBack();
            }

            @Override
            public void onError(Throwable e) {
                MyLog.e("base_net", "merge onError() called with: e = [" + e + "]" + MyLog.printSimpleBaseInfo());
                mergeCallBack.mergeError();
            }

            @Override
            public void onNext(final Object o) {
                // Emitted values are only logged here; mergeAsk passes none of them on.
                MyLog.e("base_net", "merge onNext() called with: o = [" + o + "]" + MyLog.printSimpleBaseInfo());

            }
        });
    }

    //##########接口##############

    public interface MergeCallBack {
        void mergeCallBack();

        void mergeError();
    }

    /**
     * Receives the raw Subscriber of one subscription to a getObservable source; what it emits and
     * whether it completes decide when mergeAsk reports.
     */
    public interface GetObservableCallBack {
        void callBack(Subscriber<? super Object> subscriber);
    }

    public interface RxCallBack {
        void loadOver();
    }

    /**
     * onBackGround runs on the IO thread; onLoadOver and onLoadError are delivered on the main
     * thread by threadLoad and threadLoadNoReturn.
     */
    public interface RxThreadLoadCallBack<T2> {
        T2 onBackGround();

        void onLoadOver(T2 bitmap);

        void onLoadError(Throwable e);
    }
}
