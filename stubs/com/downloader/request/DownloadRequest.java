// Stand-in for the file downloader's request: it fetches a URL over HTTP into a folder under a file name, which
// appears only once the whole file is there. Its listeners hear on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Priority;
import com.downloader.httpclient.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadRequest<T> {

    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;
    private final Builder<?> builder;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public DownloadRequest(Builder<?> builder) {
        this.builder = builder;
    }

    /** Downloads the file, on the calling thread. */
    public void run() {
        File part = new File(builder.dirPath, builder.fileName + ".part");
        try {
            HttpURLConnection connection = builder.httpClient.open(builder.url);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(builder.url + ": HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            part.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long progress = done;
                    // Unlike the library, which skips a listener left null, this stub calls
                    // onProgressListener without a check, so it must be set before run.
                    mainThread.post(() -> onProgressListener.onProgress(progress, total));
                }
            }
            if (total >= 0 && done != total) {
                throw new IOException(builder.url + ": " + done + " of " + total + " bytes");
            }
            if (!part.renameTo(new File(builder.dirPath, builder.fileName))) {
                throw new IOException("Cannot save " + builder.fileName);
            }
            // This stub also calls onDownloadListener without the library's null check, both on
            // success and, below, on failure.
            mainThread.post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            part.delete();
            mainThread.post(() -> onDownloadListener.onError(new Error(e)));
        }
    }

    public static class Builder<T> {

        public String tag;
        public Priority priority;
        public HttpClient httpClient;
        private final String url;
        private final String dirPath;
        private final String fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
