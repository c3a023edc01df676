package app.webmenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.browser.WebViewActivity;

import www.xiaozong.cc.R;

/**
 * Reads the update file ({"versionCode": n, "url": "...", "message": "..."}) on a thread; when
 * its version is newer than the app's, shows the update dialog on the main thread.
 */
public final class UpdateCheckTask implements Runnable, View.OnClickListener {

    public final WebViewActivity activity;
    public final String url;
    public final boolean force;
    public String downloadUrl;
    public String message;
    public AlertDialog dialog;

    public UpdateCheckTask(WebViewActivity activity, String url, boolean force) {
        this.activity = activity;
        this.url = url;
        this.force = force;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog();
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject update = new JSONObject(out.toString("UTF-8"));
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (update.getInt("versionCode") > current) {
                downloadUrl = update.getString("url");
                message = update.optString("message", "");
                activity.runOnUiThread(this);
            }
        } catch (Exception e) {
            // 服务器无应答或文件有误：不提示
        }
    }

    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title))
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton(activity.getString(R.string.update_now), null);
        if (!force) {
            builder.setNegativeButton(activity.getString(R.string.cika), null);
        }
        dialog = builder.create();
        dialog.show();
        // 强制更新时点更新也不关闭对话框
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        if (!force) {
            dialog.dismiss();
        }
    }
}
