// Stand-in for the cloud library's app: its default instance is always there and names the storage bucket.
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public final Options options = new Options();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    /** Checks that the app can be used: this one always can. */
    public void checkNotDeleted() {
    }

    public static class Options {

        public String storageBucket = "storage-bucket.example";
    }
}
