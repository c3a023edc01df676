package app.download;

/** The app's one DownloadManager. */
public final class DownloadManagerHolder {

    public static final DownloadManager instance = new DownloadManager();
}
