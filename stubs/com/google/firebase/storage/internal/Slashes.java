// Stand-in for the cloud library's storage path helpers.
package com.google.firebase.storage.internal;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class Slashes {

    /** The bucket's own Uri, gs://bucket, from a gs:// address. */
    public static Uri bucketUri(String url) throws UnsupportedEncodingException {
        return new Uri.Builder().scheme("gs").authority(Uri.parse(url).getAuthority()).build();
    }

    public static String normalizeSlashes(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public static String preserveSlashEncode(String path) throws UnsupportedEncodingException {
        return Uri.encode(path, "/");
    }
}
