package app.download;

import app.model.DownloadInfo;

/** What a DownloadTask tells about its download, on the main thread. */
public abstract class AppSettings {

    public abstract void onStart();

    public abstract void onFinished(DownloadInfo info);

    public abstract void onError();

    public abstract void onCancelled();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onProgress(DownloadInfo info, int progress, int size);
}
