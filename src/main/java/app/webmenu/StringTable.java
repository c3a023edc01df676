package app.webmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.action.ButtonClickListener;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.runner.ActionClickListener;
import app.runner.DispatchRunnable;

public abstract class StringTable {

    public static int screenWidth;
    public static HashMap downloadFileNames;
    public static final String[] shortLabels;
    public static final String[] labels;

    // Both tables are filled from encoded strings, each passed through decodeString and then StringDecoder
    static {
        tag();
        debugLog("ZGbEk8O8YsSTeGF2SGxzU05aTVdyeElNdWFuQm5aTVdyeElQSG1tYkVqUT09w7xixJPDucWrxJU=",
                "ZGbEk8O8YsSTeGF2SGxzU05aTVdyeElNdWFuQm5aTVdyeElQSG1tYkVqUT09w7xixJPDucWrxJU=");
        String[] shortList = new String[5];
        String fourthLabel = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Parcel.obtain();
        String fifthLabel = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Locale.getDefault();
        shortList[0] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Thread.currentThread();
        shortList[1] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("x5zHlMSHw7xixJN3N3BpeEpWa3hhdkVneTVxY0dWblpNV3J4SVBEdXNlY3hJRT3DvGLEk+6fiGbEiQ==",
                "x5zHlMSHw7xixJN3N3BpeEpWa3hhdkVneTVxY0dWblpNV3J4SVBEdXNlY3hJRT3DvGLEk+6fiGbEiQ==");
        shortList[2] = StringDecoder.decodeMarked(decodeString(""));
        shortList[3] = fourthLabel;
        shortList[4] = fifthLabel;
        shortLabels = shortList;
        tag();
        debugLog("x5zDvMSJw7xixJNZOGVjeElOa3hhdkVneTV0Y0ROa3hhdkVnMkxIbU1TRMO8YsSTx5RmxIs=",
                "x5zDvMSJw7xixJNZOGVjeElOa3hhdkVneTV0Y0ROa3hhdkVnMkxIbU1TRMO8YsSTx5RmxIs=");
        String[] list = new String[18];
        list[0] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Collections.emptySet();
        list[1] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("ZMO6xI3DvGLEk1ltTEVoMlRGcThTRExtRjJhV1RGcThTRFpNV3J4SWM9w7xixJPFq8eaxI8=",
                "ZMO6xI3DvGLEk1ltTEVoMlRGcThTRExtRjJhV1RGcThTRFpNV3J4SWM9w7xixJPFq8eaxI8=");
        list[2] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("w7rDucSPw7xixJM3cCtJWThTSlpNV3J4SU11YlROMVpNV3J4SU5oWnNTSsO8YsSTx5hixJE=",
                "w7rDucSPw7xixJM3cCtJWThTSlpNV3J4SU11YlROMVpNV3J4SU5oWnNTSsO8YsSTx5hixJE=");
        list[3] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("YWHEkcO8YsSTeDVSa3hJdGt4YXZFZ3k1dE5HRmt4YXZFZzJISG1zU0zDvGLEk2Hun4jEkw==",
                "YWHEkcO8YsSTeDVSa3hJdGt4YXZFZ3k1dE5HRmt4YXZFZzJISG1zU0zDvGLEk2Hun4jEkw==");
        list[4] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Calendar.getInstance();
        list[5] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("w7zun4jEgcO8YsSTWm1URWoyVEZxOFNETG0wMGNHVEZxOFNEdzd6SG1NU1DDvGLEk2NjxIM=",
                "w7zun4jEgcO8YsSTWm1URWoyVEZxOFNETG0wMGNHVEZxOFNEdzd6SG1NU1DDvGLEk2NjxIM=");
        list[6] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        list[7] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("w7nHnMSFw7xixJN4NXJIbU1TVFpNV3J4SU11YlRSMlpNV3J4SVBIbk82ZmlNU1TDvGLEk8O8x5TEhw==",
                "w7nHnMSFw7xixJN4NXJIbU1TVFpNV3J4SU11YlRSMlpNV3J4SVBIbk82ZmlNU1TDvGLEk8O8x5TEhw==");
        list[8] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        ViewConfiguration.getPressedStateDuration();
        list[9] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        list[10] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("ZMeYxIvDvGLEk3g1Wmx4SVZreGF2RWd5NXRjRE5reGF2RWc4ZVd4NWpFaFE9PcO8YsSTw7nHnMSN",
                "ZMeYxIvDvGLEk3g1Wmx4SVZreGF2RWd5NXRjRE5reGF2RWc4ZVd4NWpFaFE9PcO8YsSTw7nHnMSN");
        list[11] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        Looper.getMainLooper();
        list[12] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        debugLog("Y8O6xI/DvGLEkzdwK0l4NXpFaVdURnE4U0RMbTF3WldURnE4U0R3N3JIbk1TSsO8YsSTx5bHlsSR",
                "Y8O6xI/DvGLEkzdwK0l4NXpFaVdURnE4U0RMbTF3WldURnE4U0R3N3JIbk1TSsO8YsSTx5bHlsSR");
        list[13] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        list[14] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        ViewConfiguration.getLongPressTimeout();
        list[15] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        SystemClock.uptimeMillis();
        list[16] = StringDecoder.decodeMarked(decodeString(""));
        tag();
        System.currentTimeMillis();
        list[17] = StringDecoder.decodeMarked(decodeString(""));
        labels = list;
        tag();
    }

    public static void debugLog(String current, String tag) { }

    // 记下下载文件名
    public static void storeFileName(String key, String value) {
        if (downloadFileNames == null) {
            downloadFileNames = new HashMap<>();
        }
        if (downloadFileNames.containsKey(key)) {
            tag();
            return;
        }
        if (value != null) {
            tag();
            debugLog("=", "=");
            if (value.contains("=")) {
                String[] split = value.split("=");
                if (split != null && split.length >= 2) {
                    String rawValue = split[1];
                    tag();
                    debugLog("\"", "\"");
                    tag();
                    VelocityTracker.obtain();
                    String unquoted = rawValue.replace("\"", "");
                    tag();
                    Executors.defaultThreadFactory();
                    value = unquoted.replace("]", "");
                    downloadFileNames.put(key, value);
                }
            } else {
                downloadFileNames.put(key, value);
            }
        } else {
            downloadFileNames.put(key, value);
        }
        tag();
    }

    // showToast
    public static void showToast(Context context, String text) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new DispatchRunnable(context, text, 13));
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
        tag();
    }

    // Takes the part after the marker and unescapes quotes and line breaks; returns the input if that fails
    public static String decodeString(String data) {
        String str;
        try {
            byte[] decode = Base64.decode(data, 0);
            Locale.getDefault();
            String str2 = new String(decode);
            tag();
            debugLog("\u00fcb\u0113", "\u00fcb\u0113");
            str = str2.split("\u00fcb\u0113")[1];
        } catch (Exception e) {
            tag();
            return data;
        }
        tag();
        debugLog("\\'", "\\'");
        tag();
        Resources.getSystem();
        str = str.replace("\\'", "'");
        tag();
        debugLog("\\n", "\\n");
        tag();
        str = str.replace("\\n", "\n");
        tag();
        debugLog("\\r", "\\r");
        tag();
        debugLog("", "");
        str = str.replace("\\r", "");
        Looper.getMainLooper();
        tag();
        return str;
    }

    public static void startDownload(Context context, String url) {
        WebViewActivity ctx = (WebViewActivity) context;
        ctx.downloadBar.setVisibility(View.VISIBLE);
        ctx.startButton.setOnClickListener(new ActionClickListener(ctx, url, 2));
        ctx.startButton.performClick();
        ctx.closeButton.setOnClickListener(new ButtonClickListener(ctx, 1));
        ctx.stopButton.setOnClickListener(new ButtonClickListener(ctx, 2));
        tag();
    }

    public static String tag() {
        return "ttggx3qnmjt";
    }

}
