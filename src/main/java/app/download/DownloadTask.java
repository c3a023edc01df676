package app.download;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.browser.StartupApplication;
import app.model.DownloadInfo;
import app.webmenu.StringTable;

/**
 * Downloads a URL over HTTP on its own thread into savePath. The listener hears, on the main
 * thread, the start, the progress every progressInterval ms, and the end.
 */
public final class DownloadTask implements Runnable {

    public final String url;
    public String savePath;
    public boolean replaceExisting;
    public Object extra;
    public int progressInterval = 500;
    public final Handle handle = new Handle();
    public AppSettings listener;
    public volatile boolean running;
    public final DownloadInfo info = new DownloadInfo();

    public DownloadTask(String url) {
        this.url = url;
    }

    public void start() {
        running = true;
        synchronized (DownloadManager.lock) {
            DownloadManagerHolder.instance.tasks.add(this);
        }
        post(Report.START, 0, 0);
        new Thread(this).start();
    }

    @Override
    public void run() {
        Object stored = StringTable.downloadFileNames == null ? null : StringTable.downloadFileNames.get(url);
        String name = stored != null ? (String) stored : Uri.parse(url).getLastPathSegment();
        if (name == null || name.equals("")) {
            name = "download";
        }
        File folder = new File(savePath);
        if (!folder.isAbsolute()) {
            folder = new File(Environment.getExternalStorageDirectory(), savePath);
        }
        info.path = folder.getPath();
        info.inFolder = true;
        info.name = name;
        File file = new File(folder, name);
        try {
            folder.mkdirs();
            if (file.exists() && replaceExisting) {
                file.delete();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int done = 0;
            int sampleBytes = 0;
            long lastReport = SystemClock.uptimeMillis();
            long sampleStart = lastReport;
            int n;
            try {
                while (running && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - sampleStart >= handle.settings.minInterval) {
                        info.stats.details.kbPerSecond = (done - sampleBytes) * 1000L / Math.max(1L, now - sampleStart) / 1024L;
                        sampleBytes = done;
                        sampleStart = now;
                    }
                    if (now - lastReport >= progressInterval) {
                        lastReport = now;
                        post(Report.PROGRESS, done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            if (!running) {
                file.delete();
                post(Report.CANCELLED, 0, 0);
            } else {
                post(Report.PROGRESS, done, total);
                post(Report.FINISHED, 0, 0);
            }
        } catch (Exception e) {
            post(Report.ERROR, 0, 0);
        } finally {
            running = false;
            synchronized (DownloadManager.lock) {
                DownloadManagerHolder.instance.tasks.remove(this);
            }
        }
    }

    public void post(int what, int progress, int size) {
        if (listener != null) {
            StartupApplication.mainHandler.post(new Report(this, what, progress, size));
        }
    }

    /** The task's timing settings. */
    public static final class Handle {
        public final Settings settings = new Settings();
    }

    public static final class Settings {
        // 计算速度的最短间隔
        public int minInterval = 1000;
    }

    /** One report to the listener, on the main thread. */
    public static final class Report implements Runnable {
        public static final int START = 0;
        public static final int PROGRESS = 1;
        public static final int FINISHED = 2;
        public static final int CANCELLED = 3;
        public static final int ERROR = 4;

        public final DownloadTask task;
        public final int what;
        public final int progress;
        public final int size;

        public Report(DownloadTask task, int what, int progress, int size) {
            this.task = task;
            this.what = what;
            this.progress = progress;
            this.size = size;
        }

        @Override
        public void run() {
            AppSettings listener = task.listener;
            switch (what) {
                case START:
                    listener.onStart();
                    return;
                case PROGRESS:
                    listener.onProgress(task.info, progress, size);
                    return;
                case FINISHED:
                    listener.onFinished(task.info);
                    return;
                case CANCELLED:
                    listener.onCancelled();
                    return;
                default:
                    listener.onError();
            }
        }
    }
}
