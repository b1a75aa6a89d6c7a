// Stand-in for the HTTP client settings that the file downloader downloads with.
package com.downloader.httpclient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

    private final boolean followRedirects;

    public HttpClient(Builder builder) {
        followRedirects = builder.followRedirects;
    }

    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        return connection;
    }

    public static class Builder {

        public boolean followRedirects;
    }
}
