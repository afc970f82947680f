package app.content.loader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 辅助工具类。
 */
public class RxHelper {

    /**
     * 订阅 Observable 并把结果交给回调
     *
     * @param observable Rx 流
     * @param callback   回调（运行在订阅所用的调度线程上）
     */
    public static <T> void subscribeWithCallback(Observable<T> observable,
                                                 final SearchRepository.SearchCallback<T> callback) {
        // Runs on the scheduler returned by Schedulers.io(); callback methods are invoked on that
        // thread, not the main thread, so callers must switch threads before touching views.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Observer<T>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override public void onNext(T t) {
                        // The second argument is always an empty string here, unlike
                        // SearchRepository, which passes the search word.
                        callback.onResult(t, "");
                    }
                    @Override public void onError(Throwable e) {
                        // Every error, whatever its cause, is reported as the fixed code 404.
                        callback.onFailure(404);
                    }
                    @Override public void onComplete() {}
                });
    }

    /**
     * 订阅 Observable，结果与错误均交给回调
     */
    public static <T> void subscribeQuietly(Observable<T> observable,
                                            final SearchRepository.SearchCallback<T> callback) {
        // Same wiring as subscribeWithCallback: callbacks arrive on the Schedulers.io() thread, and
        // the returned subscription is never kept, so it cannot be cancelled.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Observer<T>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override public void onNext(T t) {
                        callback.onResult(t, "");
                    }
                    @Override public void onError(Throwable e) {
                        callback.onFailure(404);
                    }
                    @Override public void onComplete() {}
                });
    }
}
