package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Hands saved files to the system's media scanner so that the gallery shows them. */
public final class MediaScanner {

    // 交给媒体扫描的文件数
    public static int scannedCount;

    public static void scan(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        scannedCount++;
    }

    public static void scanFile(Context context, File file) {
        scan(context, file);
    }
}
