package app.license;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.runner.ActionClickListener;

import www.xiaozong.cc.R;

/**
 * Asks the licence server about this machine. Run on a thread it asks; run again on the main
 * thread after a refusal it shows the machine code in a dialog that cannot be dismissed. As a
 * dialog button ("renew") it asks the server again.
 */
public final class LicenseRenewListener implements DialogInterface.OnClickListener, Runnable {

    public final WebViewActivity activity;
    public final String url;
    public final String key;
    public String machineCode;

    public LicenseRenewListener(WebViewActivity activity, String url, String key) {
        this.activity = activity;
        this.url = url;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.verifyLicense(activity, url, key);
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showRefusal();
            return;
        }
        machineCode = AppConfig.currentMachineCode(activity);
        if (!accepted()) {
            activity.runOnUiThread(this);
        }
    }

    // 服务器回答 ok 才算通过；连不上、出错都算未通过
    public boolean accepted() {
        try {
            String query = url + (url.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(key, "UTF-8")
                    + "&code=" + URLEncoder.encode(machineCode, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(query).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String answer = reader.readLine();
            reader.close();
            return answer != null && answer.trim().equals("ok");
        } catch (Exception e) {
            return false;
        }
    }

    public void showRefusal() {
        if (activity.isFinishing()) {
            return;
        }
        EditText codeText = new EditText(activity);
        codeText.setText(machineCode);
        codeText.setKeyListener(null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.rb87))
                .setMessage(activity.getString(R.string.license_refused))
                .setView(codeText)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.copy), null)
                .create();
        dialog.show();
        // 复制后对话框不关闭
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(activity, codeText));
    }
}
