/*
 * Shared thread wiring for Flowable chains, applied with compose(). BaseRepository uses it so its
 * listener callbacks run on the main thread.
 */
package com.mvvm.http.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /** Work on the io threads, results on the main thread. */
    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
