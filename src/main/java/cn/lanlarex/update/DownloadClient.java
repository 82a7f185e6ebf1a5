package cn.lanlarex.update;

import java.io.File;

/**
 * One file download: where it goes and what to do as it runs. HttpClientPool.download drives it;
 * setInterrupt(true) makes the transfer stop at its next chunk. onSuccess gets no bytes (the file
 * is on disk, see getFile()).
 */
public class DownloadClient {
    private final File file;
    private volatile boolean interrupt;

    public DownloadClient(String path) {
        this.file = new File(path);
    }

    public DownloadClient(String rootFile, String fileName) {
        this.file = new File(rootFile, fileName);
    }

    public File getFile() {
        return file;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    public void onProgress(long totalSize, long currentSize, long speed) {
    }

    public void onFailure(Throwable error) {
    }

    public void onSuccess(byte[] binaryData) {
    }
}
