package androidx.activity;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Toast;

import app.action.DownloadCallback;
import app.action.DownloadStarter;
import app.browser.WebViewActivity;
import app.browser.scan.activity.ScanActivity;
import app.dialog.ActivityHolder;
import app.runner.DispatchRunnable;
import decode.DecodeWorker;

import www.xiaozong.cc.R;

/**
 * Follow-up work. Kind 7: the download bar after a
 * download ends. Kinds 10 (X5) and 11 (system): a URL that handleDownload refused goes to the
 * system. Kind 12: decodes the picture picked in the scanner, then hands the text on.
 */
public final class FollowUpRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public String result;

    public FollowUpRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                WebViewActivity activity = (WebViewActivity) ((DownloadCallback) target).holder.source;
                activity.startButton.setEnabled(true);
                activity.stopButton.setEnabled(false);
                return;
            }
            case 10:
            case 11: {
                DispatchRunnable refused = (DispatchRunnable) target;
                WebViewActivity activity = kind == 10
                        ? (WebViewActivity) ((ActivityHolder) refused.primary).target
                        : ((DownloadStarter) refused.primary).host;
                WebViewActivity.openExternalUrl(activity, (String) refused.payload);
                return;
            }
            default: {
                ScanActivity activity = (ScanActivity) target;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    String path = activity.selectedImagePath;
                    result = path == null ? null : DecodeWorker.decode(BitmapFactory.decodeFile(path));
                    activity.runOnUiThread(this);
                    return;
                }
                activity.progressDialog.dismiss();
                if (result != null) {
                    activity.handleDecode(result);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.scan_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
