package app.dialog;

import com.tencent.smtt.sdk.DownloadListener;

import app.runner.DispatchRunnable;
import app.webmenu.TaskRunner;

/** The X5 web view's download listener: hands the URL to the background runner. */
public final class ActivityHolder implements DownloadListener {

    public final Object target;

    public ActivityHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String disposition, String mime, long length) {
        TaskRunner.getInstance().post(new DispatchRunnable(this, 8, url));
    }
}
