// Stands in for com.lzy.okserver.OkDownload (OkServer 2.x): the download tasks, by tag.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final Map<String, DownloadTask> TASKS = new ConcurrentHashMap<>();

    /** The task of tag; a new one for request when there is none. */
    public static DownloadTask request(String tag, Request<File, ?> request) {
        return TASKS.computeIfAbsent(tag, t -> new DownloadTask(request));
    }
}
