// Stand-in for the file downloader's request priority.
package com.downloader;

public enum Priority {
    MEDIUM
}
