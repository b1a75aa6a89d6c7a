// Stand-in for the cloud library's storage reference.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {

    public final Uri storageUri;
    public final FirebaseStorage storage;

    public StorageReference(Uri storageUri, FirebaseStorage storage) {
        this.storageUri = storageUri;
        this.storage = storage;
    }
}
