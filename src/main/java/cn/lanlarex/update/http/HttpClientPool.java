/*
 * Downloads a URL on a static two-thread pool and streams the response body into the file that the
 * DownloadClient supplies. After each chunk it calls the client's onProgress, then onSuccess at
 * the end, or onFailure with the IOException. Because the pool is static and shared by every
 * instance, at most two downloads run at once and any further ones wait in its queue. The client's
 * isInterrupt flag is polled between chunks to stop a download.
 */
package cn.lanlarex.update.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.lanlarex.update.DownloadClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs downloads on a small pool of threads and writes them to the client's file, reporting
 * progress (bytes so far and speed in KB/s) to the client.
 */
public class HttpClientPool {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private final OkHttpClient client = new OkHttpClient();

    public void download(final String url, final DownloadClient downloadClient) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                File file = downloadClient.getFile();
                Response response = null;
                try {
                    // execute() blocks this pool thread until the response headers arrive; a
                    // network error goes straight to the catch and so to onFailure.
                    response = client.newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    // Missing parent directories are created so FileOutputStream can open the
                    // file; if mkdirs fails, the open throws FileNotFoundException, an
                    // IOException, which is reported through onFailure.
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and the progress call
                    // then reports the bytes read so far as the total.
                    long total = body.contentLength();
                    long current = 0;
                    long start = System.currentTimeMillis();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            if (downloadClient.isInterrupt()) {
                                // Throwing an IOException reuses the catch below, so an
                                // interrupted download reaches the client through onFailure, after
                                // the output stream is closed.
                                throw new InterruptedIOException("download interrupted");
                            }
                            out.write(buf, 0, n);
                            current += n;
                            // Elapsed time is clamped to at least 1 ms so a fast first chunk
                            // cannot divide by zero; bytes per millisecond is close to KB/s, e.g.
                            // 512000 bytes in 500 ms gives 1024.
                            long elapsed = Math.max(1, System.currentTimeMillis() - start);
                            downloadClient.onProgress(total > 0 ? total : current, current, current / elapsed);
                        }
                    } finally {
                        out.close();
                    }
                    // onSuccess is called with a null argument, and only after the file stream has
                    // been closed.
                    downloadClient.onSuccess(null);
                } catch (IOException e) {
                    downloadClient.onFailure(e);
                } finally {
                    // Closing the response releases its connection on success and on failure
                    // alike.
                    if (response != null) response.close();
                }
            }
        });
    }
}
