package app.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import app.dialog.DialogBuilder;
import app.webmenu.StringTable;
import app.browser.WebViewActivity;

import www.xiaozong.cc.R;

/** Kind 3: asks whether to download the URL; OK opens the download bar and starts it. */
public final class RunnableTask implements Runnable, DialogInterface.OnClickListener {

    public final WebViewActivity host;
    public final Activity activity;
    public final String url;
    public final int kind;

    public RunnableTask(WebViewActivity host, Activity activity, String url, int kind) {
        this.host = host;
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        String name = StringTable.downloadFileNames != null && StringTable.downloadFileNames.get(url) != null
                ? (String) StringTable.downloadFileNames.get(url) : Uri.parse(url).getLastPathSegment();
        DialogBuilder builder = new DialogBuilder(activity);
        builder.params.title = activity.getText(R.string.rb87);
        builder.params.message = activity.getString(R.string.download_ask, name);
        builder.setPositiveListener(this);
        builder.params.negativeButtonText = activity.getText(R.string.cika);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringTable.startDownload(host, url);
    }
}
