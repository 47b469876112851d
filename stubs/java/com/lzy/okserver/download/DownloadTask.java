// Stands in for com.lzy.okserver.download.DownloadTask (OkServer 2.x): one file download on OkGo's client.
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class DownloadTask {
    private final Progress progress = new Progress();
    private final Request<File, ?> request;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private String folder;
    private String fileName;

    public DownloadTask(Request<File, ?> request) {
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** Downloads the file unless it is downloading; a finished task whose file is there reports onFinish again. */
    public void start() {
        if (progress.status == Progress.LOADING) return;
        File file = new File(folder, fileName);
        if (progress.status == Progress.FINISH && file.exists()) {
            post(l -> l.onFinish(file, progress));
            return;
        }
        // Each start here sets the size to 0 and writes the file again from its first byte, with
        // no Range header. OkServer instead resumes from the bytes already saved.
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        progress.totalSize = -1;
        post(l -> l.onStart(progress));
        new Thread(() -> {
            try (okhttp3.Response r = request.getRawCall().execute()) {
                if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                progress.totalSize = r.body().contentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        progress.currentSize += n;
                        post(l -> l.onProgress(progress));
                    }
                }
                progress.status = Progress.FINISH;
                post(l -> l.onFinish(file, progress));
            } catch (IOException e) {
                progress.status = Progress.ERROR;
                post(l -> l.onError(progress));
            }
        }).start();
    }

    private void post(Consumer<DownloadListener> call) {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            for (DownloadListener l : listeners.values()) call.accept(l);
        });
    }
}
