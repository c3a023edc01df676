package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Locale;

import app.browser.WebViewActivity;
import app.license.LicenseRenewListener;

/** The settings that the app builder writes into the app, and the helpers that go with them. */
public final class AppConfig {

    // 首页，可用逗号分隔多个地址，随机取一个
    public static String homeUrl = "http://www.xiaozong.cc/";
    public static String userAgent = "";
    // 只在这些地址内浏览，其余交给其他浏览器；空为不限
    public static String urlWhitelist = "";
    public static String customScript = "";
    public static boolean disableDefaultScript = false;
    public static boolean extraScriptEnabled = false;
    public static String themeColor = "";
    public static String statusBarColor = "#3F51B5";
    // 空为跟随系统
    public static String orientation = "";
    public static String language = "zh";
    public static boolean fullscreen = false;
    public static boolean showTopBar = true;
    public static boolean showBottomBar = true;
    public static boolean allowScreenshot = true;
    public static boolean confirmExit = false;
    public static boolean backNavigation = true;
    public static boolean customViewDisabled = false;
    public static boolean showPopupWithVideo = false;
    public static boolean downloadEnabled = true;
    public static boolean contextMenuEnabled = true;

    public static boolean startPageEnabled = true;
    public static boolean showCountdown = true;
    public static boolean restrictHomeNavigation = false;
    public static boolean agreementEnabled = true;
    public static String agreementUrl = "http://www.xiaozong.cc/agreement.html";
    public static String privacyUrl = "http://www.xiaozong.cc/privacy.html";

    public static boolean noticeEnabled = true;
    public static String noticeMessage = "欢迎使用小宗浏览器";
    public static String noticeUrl = "";
    public static boolean noticeClosable = true;

    public static boolean requestPermissionsOnStart = true;
    // 存储、相机、录音、定位
    public static String permissionFlags = "true,true,false,false";
    public static String umengKey = "";

    public static boolean updateEnabled = true;
    public static String updateUrl = "http://127.0.0.1:8000/update.json";
    public static boolean updateForce = false;

    public static boolean licenseEnabled = true;
    public static String licenseUrl = "http://127.0.0.1:8001/license";
    public static String licenseKey = "";

    public static SharedPreferences preferences;

    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024L) {
            return size + "B";
        }
        if (size < 1024L * 1024L) {
            return format.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024L * 1024L) {
            return format.format(size / (1024.0 * 1024.0)) + "MB";
        }
        return format.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
    }

    // Base64 文本写入文件
    public static void writeToFile(String base64, String path) throws IOException {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    // 本机机器码：设备标识的 MD5 前 16 位
    public static String currentMachineCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.MODEL + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return id;
        }
    }

    // 向授权服务器验证，未通过时显示机器码，应用停在对话框后
    public static void verifyLicense(WebViewActivity activity, String url, String key) {
        new Thread(new LicenseRenewListener(activity, url, key)).start();
    }

    public static void applyLanguage(Context context) {
        if ("".equals(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // 长按菜单显示前，菜单文字按应用语言取
    public static void beforeContextMenu(Activity activity) {
        applyLanguage(activity);
    }
}
