// Stand-in for the cloud library's task that asks the storage service for a reference's download URL.
package c.c.c.q;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import c.c.b.a.k.g;

public class c_2 implements Runnable {

    private final e_2 reference;
    private final g<Uri> source;

    public c_2(e_2 reference, g<Uri> source) {
        this.reference = reference;
        this.source = source;
    }

    /** Completes the task with the object's HTTP URL, or fails it when the object is missing or the server unreachable. */
    @Override
    public void run() {
        String url = reference.b.httpUrl(reference.a_5);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new FileNotFoundException(reference.a_5 + ": HTTP " + code);
            }
            source.setResult(Uri.parse(url));
        } catch (IOException e) {
            source.setException(e);
        }
    }
}
