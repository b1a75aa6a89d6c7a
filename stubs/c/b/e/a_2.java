// Stand-in for the file downloader's download listener.
package c.b.e;

public interface a_2 {

    void onDownloadComplete();

    void onError(c.b.c.a_2 error);
}
