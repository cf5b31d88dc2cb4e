// Stand-in for the download library: download task; see the README's Stand-ins.
package c.b.e;

import android.os.Handler;
import android.os.Looper;

import c.b.a.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the download library's task: fetches the request's URL into dirPath/fileName on
 * the executor's thread and reports progress, completion or failure on the main thread.
 */
public class d_2 implements Runnable {
    public final e_2 request;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public d_2(e_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        File file = new File(request.dirPath, request.fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url.replace(" ", "%20")).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(request.url + ": HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    done += length;
                    final long bytesDone = done;
                    mainHandler.post(() -> {
                        if (request.E != null) request.E.onProgress(bytesDone, total);
                    });
                }
            }
            mainHandler.post(() -> {
                a_2.a().a.remove(request);
                if (request.G != null) request.G.onDownloadComplete();
            });
        } catch (IOException e) {
            file.delete();
            mainHandler.post(() -> {
                a_2.a().a.remove(request);
                if (request.G != null) request.G.onError(e.getMessage());
            });
        }
    }
}
