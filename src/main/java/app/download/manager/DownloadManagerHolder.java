/*
 * Exposes the shared FileDownloadManager through a static field assigned once, at class
 * initialization.
 */
package app.download.manager;

public final class DownloadManagerHolder {

    public static final FileDownloadManager manager;

    static {
        FileDownloadManager.Companion.getClass();
        manager = FileDownloadManager.instance;
    }
}
