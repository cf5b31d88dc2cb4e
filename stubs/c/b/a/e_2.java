// Stand-in for the download library: download request; see the README's Stand-ins.
package c.b.a;

/**
 * Stand-in for the download library's request: the URL to fetch and the folder and file name to
 * save it under, with the listeners that hear of its progress and its end.
 */
public class e_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public final String tag;
    public final h b;
    /** The request's id, given by the queue. */
    public int e;
    public OnProgressListener E;
    public OnDownloadListener G;

    public e_2(c_2 builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.c_4;
        b = builder.a;
    }

    /** Hears, on the main thread, how many bytes have arrived of how many (-1 when unknown). */
    public interface OnProgressListener {
        void onProgress(long bytesDone, long totalBytes);
    }

    /** Hears, on the main thread, that the file is saved or that the download failed. */
    public interface OnDownloadListener {
        void onDownloadComplete();

        void onError(String error);
    }

    /** Builds a request; a is its priority and c_4 its tag. */
    public static class c_2 {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public String c_4;
        public h a = h.MEDIUM;

        public c_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
