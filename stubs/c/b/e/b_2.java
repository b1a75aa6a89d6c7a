// Stand-in for the file downloader's progress listener.
package c.b.e;

public interface b_2 {

    void onProgress(long bytesSoFar, long totalBytes);
}
