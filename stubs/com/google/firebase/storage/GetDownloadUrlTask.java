// Stand-in for the cloud library's task that asks the storage service for a reference's download URL.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Returns the object's HTTP address once a HEAD answers 200; the cloud library instead reads a
 * download URL from the object's metadata.
 */
public class GetDownloadUrlTask implements Runnable {

    private final StorageReference reference;
    private final TaskCompletionSource<Uri> source;

    public GetDownloadUrlTask(StorageReference reference, TaskCompletionSource<Uri> source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        String url = reference.storage.httpUrl(reference.storageUri);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new FileNotFoundException(reference.storageUri + ": HTTP " + code);
            }
            source.setResult(Uri.parse(url));
        } catch (IOException e) {
            source.setException(e);
        }
    }
}
