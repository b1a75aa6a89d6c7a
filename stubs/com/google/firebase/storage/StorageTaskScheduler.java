// Stand-in for the cloud library's storage task scheduler: each task runs on a thread of its own.
package com.google.firebase.storage;

public class StorageTaskScheduler {

    public static final StorageTaskScheduler INSTANCE = new StorageTaskScheduler();

    public void scheduleCommand(Runnable task) {
        new Thread(task, "storage").start();
    }
}
