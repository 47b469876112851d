// Stands in for com.lzy.okgo.model.Progress (OkGo 3.x): a download's state, file and sizes.
package com.lzy.okgo.model;

public class Progress {
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public int status;
    /** -1 while unknown. */
    public long totalSize;
    public long currentSize;
}
