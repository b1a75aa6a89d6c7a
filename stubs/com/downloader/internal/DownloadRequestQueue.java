// Stand-in for the file downloader's request queue: each request downloads on a thread of its own.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

public class DownloadRequestQueue {

    private static final DownloadRequestQueue QUEUE = new DownloadRequestQueue();

    public static DownloadRequestQueue getInstance() {
        return QUEUE;
    }

    public void addRequest(DownloadRequest<?> request) {
        new Thread(request::run, "download").start();
    }
}
