package app.action;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.concurrent.Executors;

import app.download.AppSettings;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;

import app.runner.ActionClickListener;

import app.model.DownloadInfo;

import app.media.MediaScanner;
import app.config.AppConfig;
import app.util.PathUtils;
import app.webmenu.StringTable;

import www.xiaozong.cc.R;

public final class DownloadCallback
        extends AppSettings {

    public final ActionClickListener holder;

    public DownloadCallback(
            ActionClickListener holder) {
        this.holder = holder;
        marker();
    }

    @Override
    public final void onStart() {
        marker();
    }

    @Override
    public final void onFinished(
            DownloadInfo info) {
        ((WebViewActivity) holder.source).runOnUiThread(new androidx.activity.FollowUpRunnable(7, this));
        Object source = holder.source;
        WebViewActivity owner = ((WebViewActivity) source).activity;
        String path = info.path;
        boolean inFolder = info.inFolder;
        String name = info.name;
        String savedPath = null;
        if (path != null) {
            if (inFolder) {
                if (name != null) {
                    path = PathUtils.join(path, name);
                } else {
                    path = null;
                }
            }
        } else {
            path = null;
        }
        MediaScanner.scan(owner, new File(path));
        Context context = (WebViewActivity) source;
        String template = context.getString(R.string.download_saved);
        Object[] args = new Object[1];
        String pathAgain = info.path;
        boolean inFolderAgain = info.inFolder;
        String nameAgain = info.name;
        if (pathAgain != null) {
            if (inFolderAgain) {
                if (nameAgain != null) {
                    savedPath = PathUtils.join(pathAgain, nameAgain);
                }
            } else {
                savedPath = pathAgain;
            }
        }
        args[0] = savedPath;
        StringTable.showToast(context, String.format(template, args));
        marker();
    }

    @Override
    public final void onError() {
        marker();
    }

    @Override
    public final void onCancelled() {
        marker();
    }

    @Override
    public final void onResume() {
        marker();
    }

    @Override
    public final void onPause() {
        marker();
    }

    @Override
    public final void onStop() {
        marker();
    }

    @Override
    public final void onProgress(DownloadInfo info,
                                 int progress,
                                 int size) {
        long current = progress;
        String downloaded = AppConfig.formatSize(current);
        marker();
        touch("/", "/");
        long total = size;
        String sizeText = downloaded + "/" + AppConfig.formatSize(total);
        String percent;
        if (size > 0) {
            marker();
            touch("ZseYxInDumXEh3c3bkR2TVNEWk1XcnhJTWpMakF3Wk1XcnhJUEhtdTZmaU1TRsO6ZcSHw7zHlsSJ",
                    "ZseYxInDumXEh3c3bkR2TVNEWk1XcnhJTWpMakF3Wk1XcnhJUEhtdTZmaU1TRsO6ZcSHw7zHlsSJ");
            String pattern = StringDecoder.decode(unwrap("ZseYxInDumXEh3c3bkR2TVNEWk1XcnhJTWpMakF3Wk1XcnhJUEhtdTZmaU1TRsO6ZcSHw7zHlsSJ"));
            String value = new DecimalFormat(pattern).format(current * 100L / total);
            marker();
            touch("%", "%");
            percent = value + "%";
        } else {
            marker();
            touch("xavDusSLw7plxId4NXhpeElWa3hhdkVnekF1TURBbFpNV3J4SVBIbkdYRWh3PT3DumXEh2VmxIs=",
                    "xavDusSLw7plxId4NXhpeElWa3hhdkVnekF1TURBbFpNV3J4SVBIbkdYRWh3PT3DumXEh2VmxIs=");
            percent = StringDecoder.decode(unwrap("xavDusSLw7plxId4NXhpeElWa3hhdkVnekF1TURBbFpNV3J4SVBIbkdYRWh3PT3DumXEh2VmxIs="));
        }
        TextView statusText = ((WebViewActivity) holder.source).downloadStatusText;
        String name = info.name;
        marker();
        touch("\n", "\n");
        statusText.setText(name + "\n" + String.format(
                ((WebViewActivity) holder.source).getString(R.string.download_progress),
                sizeText,
                percent,
                AppConfig.formatSize(info.stats.details.kbPerSecond * 1024L)));
        marker();
    }

    public static String marker() {
        return "x44jlg62vvtjv3snhnqsu06pb3ywl09";
    }

    public static void touch(String first, String second) {}

    /**
     * Base64-decodes the input, takes the part after the separator and
     * resolves escaped quotes and line breaks; returns the input unchanged
     * when it cannot be decoded.
     */
    public static String unwrap(String encoded) {
        String payload;
        try {
            SystemClock.uptimeMillis();
            byte[] bytes = Base64.decode(encoded, 0);
            Thread.yield();
            String text = new String(bytes);
            marker();
            Thread.currentThread();
            String[] parts = text.split("\u00fae\u0107");
            Looper.getMainLooper();
            payload = parts[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }
        marker();
        Collections.emptySet();
        marker();
        touch("'", "'");
        String withQuotes = payload.replace("\\'", "'");
        Executors.defaultThreadFactory();
        marker();
        Looper.getMainLooper();
        marker();
        Runtime.getRuntime();
        String withNewlines = withQuotes.replace("\\n", "\n");
        VelocityTracker.obtain();
        marker();
        touch("\\r", "\\r");
        marker();
        touch("", "");
        String result = withNewlines.replace("\\r", "");
        System.nanoTime();
        marker();
        return result;
    }
}
