// Stand-in for the HTTP client settings that the file downloader downloads with.
package e;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class d_2 {

    private final boolean followRedirects;

    public d_2(a_2 builder) {
        followRedirects = builder.b;
    }

    /** Opens a connection to the URL with these settings. */
    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        return connection;
    }

    public static class a_2 {

        /** Whether redirects are followed. */
        public boolean b;
    }
}
