// Stand-in for the cloud library's storage service. The object gs://bucket/path is served over HTTP at
// <storage.url>/bucket/path, where the system property storage.url points at a file server on this machine.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {

    public static FirebaseStorage getInstance(FirebaseApp app, Uri bucket) {
        return new FirebaseStorage();
    }

    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(Uri.parse(url), this);
    }

    /** The HTTP address of the object at a gs:// address. */
    String httpUrl(Uri reference) {
        return System.getProperty("storage.url") + "/" + reference.getAuthority() + reference.getEncodedPath();
    }
}
