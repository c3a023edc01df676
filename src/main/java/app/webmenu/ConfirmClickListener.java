package app.webmenu;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.files.FileHasher;
import app.runner.DispatchRunnable;

import www.xiaozong.cc.R;

/**
 * The long-press menu on a picture: 0 saves it (then DispatchRunnable kind 12), 1 copies its
 * link, 2 opens it in the browser, 3 closes the menu. Run on a thread, it saves the picture.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener, Runnable {

    public final Activity activity;
    public final String url;

    public ConfirmClickListener(SystemLongPressListener listener, WebView.HitTestResult result) {
        this(listener.activity, result.getExtra());
    }

    public ConfirmClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            TaskRunner.getInstance().post(this);
        } else if (which == 1) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
            StringTable.showToast(activity, activity.getString(R.string.link_copied));
        } else if (which == 2) {
            ((WebViewActivity) activity).loadUrl(url);
        }
    }

    // 保存图片到相册目录，扩展名按文件头改正
    @Override
    public void run() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis());
        try {
            if (url.startsWith("data:")) {
                AppConfig.writeToFile(url.substring(url.indexOf(",") + 1), file.getPath());
            } else {
                InputStream in = new URL(url).openStream();
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            }
            File named = new File(file.getPath() + "." + FileHasher.detectExtension(file));
            file.renameTo(named);
            activity.runOnUiThread(new DispatchRunnable(activity, named, 12));
        } catch (Exception e) {
            file.delete();
            StringTable.showToast(activity, activity.getString(R.string.save_failed));
        }
    }
}
