// Stand-in for the file downloader's request: it fetches a URL over HTTP into a folder under a file name, which
// appears only once the whole file is there. Its listeners hear on the main thread.
package c.b.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class a_2<T> {

    /** The progress and download listeners. */
    public c.b.e.b_2 z;
    public c.b.e.a_2 B;
    private final h<?> builder;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public a_2(h<?> builder) {
        this.builder = builder;
    }

    /** Downloads the file, on the calling thread. */
    public void run() {
        File part = new File(builder.dirPath, builder.fileName + ".part");
        try {
            HttpURLConnection connection = builder.i.open(builder.url);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(builder.url + ": HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            part.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long progress = done;
                    mainThread.post(() -> z.onProgress(progress, total));
                }
            }
            if (total >= 0 && done != total) {
                throw new IOException(builder.url + ": " + done + " of " + total + " bytes");
            }
            if (!part.renameTo(new File(builder.dirPath, builder.fileName))) {
                throw new IOException("Cannot save " + builder.fileName);
            }
            mainThread.post(() -> B.onDownloadComplete());
        } catch (IOException e) {
            part.delete();
            mainThread.post(() -> B.onError(new c.b.c.a_2(e)));
        }
    }

    /** The request's builder: c_4 its tag, a its priority, i its HTTP client. */
    public static class h<T> {

        public String c_4;
        public f_2 a;
        public e.d_2 i;
        private final String url;
        private final String dirPath;
        private final String fileName;

        public h(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
