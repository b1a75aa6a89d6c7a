// Stand-in for the tasks library's failure listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception exception);
}
