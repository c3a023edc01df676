package app.action;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;

/**
 * JavaScript interface whose buttons invoke methods of the X5 web view extension.
 */
public final class X5ExtensionBridge {

    public final WebViewActivity host;

    public X5ExtensionBridge(WebViewActivity host) {
        this.host = host;
        marker();
    }

    @JavascriptInterface
    public void onX5ButtonClicked() {
        if (host.x5WebView.getX5WebViewExtension() != null) {
            marker();
            trace("w7nDucSDZWPEjVk4ZWN4SU5reGF2RWcrVzhnT1dRcjFnMTVZV281YkdQNXBLdDVwUys1cWloNWJ5UFpNV3J4SU5sWXNTRGVjxI3HlmXEhQ==",
                    "w7nDucSDZWPEjVk4ZWN4SU5reGF2RWcrVzhnT1dRcjFnMTVZV281YkdQNXBLdDVwUys1cWloNWJ5UFpNV3J4SU5sWXNTRGVjxI3HlmXEhQ==");
            Toast.makeText(host, StringDecoder.decode(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();
            marker();
            trace("YcO8xIVlY8SNN3ArSVpjU0ZaTVdyeElOemRHRnVaR0Z5WkVaMWJHeFRZM0psWlc1a3hhdkVnOE82dzdyRWhRPT1lY8SNw7rDusSH",
                    "YcO8xIVlY8SNN3ArSVpjU0ZaTVdyeElOemRHRnVaR0Z5WkVaMWJHeFRZM0psWlc1a3hhdkVnOE82dzdyRWhRPT1lY8SNw7rDusSH");
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            Locale.getDefault();
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            Executors.defaultThreadFactory();
            data.putInt(StringDecoder.decode(decodeText("")), 0x2);
            IX5WebViewExtension ext = host.x5WebView.getX5WebViewExtension();
            marker();
            trace("7p+Ix5rEi2VjxI1Zc2VheEl0a3hhdkVnM05sZEZacFpHVnZVR0Z5WVcxelpNV3J4SVBGcTJiRWl3PT1lY8SNw7rHmsSN",
                    "7p+Ix5rEi2VjxI1Zc2VheEl0a3hhdkVnM05sZEZacFpHVnZVR0Z5WVcxelpNV3J4SVBGcTJiRWl3PT1lY8SNw7rHmsSN");
            ext.invokeMiscMethod(StringDecoder.decode(decodeText("")), data);
        }
        marker();
    }

    @JavascriptInterface
    public void onLiteWndButtonClicked() {
        if (host.x5WebView.getX5WebViewExtension() != null) {
            marker();
            Toast.makeText(host, StringDecoder.decode(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();
            marker();
            System.nanoTime();
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            ViewConfiguration.getLongPressTimeout();
            data.putBoolean(StringDecoder.decode(decodeText("")), true);
            marker();
            System.currentTimeMillis();
            data.putInt(StringDecoder.decode(decodeText("")), 0x2);
            IX5WebViewExtension ext = host.x5WebView.getX5WebViewExtension();
            marker();
            trace("ZMeUxItlY8SNeDV6SGxzU0xaTVdyeElOelpYUldhV1JsYjFCaGNtRnRjMlRGcThTRHc3eGt4SXM9ZWPEjceYY8SN",
                    "ZMeUxItlY8SNeDV6SGxzU0xaTVdyeElOelpYUldhV1JsYjFCaGNtRnRjMlRGcThTRHc3eGt4SXM9ZWPEjceYY8SN");
            ext.invokeMiscMethod(StringDecoder.decode(decodeText("")), data);
        }
        marker();
    }

    @JavascriptInterface
    public void onPageVideoClicked() {
        if (host.x5WebView.getX5WebViewExtension() != null) {
            marker();
            trace("Y2LEjWVjxI14NWJEdk1TTlpNV3J4SVBwb2JYcG5hTGxob1hsaGFqbHNZL21rcTNtbEw3bXFLSGx2STlreGF2RWcyUml4STA9ZWPEjcO5x5bEjw==",
                    "Y2LEjWVjxI14NWJEdk1TTlpNV3J4SVBwb2JYcG5hTGxob1hsaGFqbHNZL21rcTNtbEw3bXFLSGx2STlreGF2RWcyUml4STA9ZWPEjcO5x5bEjw==");
            Toast.makeText(host, StringDecoder.decode(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();
            marker();
            TimeUnit.values();
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            trace("x5rHmMSRZWPEjXg1ckR1c1NSWk1XcnhJTnpkWEJ3YjNKMFRHbDBaVmR1WkdURnE4U0RZV1RFa1E9PWVjxI3HlsO8xJM=",
                    "x5rHmMSRZWPEjXg1ckR1c1NSWk1XcnhJTnpkWEJ3YjNKMFRHbDBaVmR1WkdURnE4U0RZV1RFa1E9PWVjxI3HlsO8xJM=");
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            Runtime.getRuntime();
            data.putInt(StringDecoder.decode(decodeText("")), 0x1);
            IX5WebViewExtension ext = host.x5WebView.getX5WebViewExtension();
            marker();
            SystemClock.elapsedRealtime();
            ext.invokeMiscMethod(StringDecoder.decode(decodeText("")), data);
        }
        marker();
    }

    @JavascriptInterface
    public void onCustomButtonClicked() {
        if (host.x5WebView.getX5WebViewExtension() != null) {
            marker();
            trace("x5zFq8SNZWPEjXc3ckR1Y1NOWk1XcnhJUG1nYUxscEkxM1pXSnJhWFRsaUozbHA0dm5pcmJtZ0lGa3hhdkVnOFdydzdyRWpRPT1lY8SNw7plxI8=",
                    "x5zFq8SNZWPEjXc3ckR1Y1NOWk1XcnhJUG1nYUxscEkxM1pXSnJhWFRsaUozbHA0dm5pcmJtZ0lGa3hhdkVnOFdydzdyRWpRPT1lY8SNw7plxI8=");
            Toast.makeText(host, StringDecoder.decode(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();
            marker();
            Thread.yield();
            data.putBoolean(StringDecoder.decode(decodeText("")), true);
            marker();
            trace("x5bHlMSRZWPEjXg1Wml4SkZreGF2RWczTjFjSEJ2Y25STWFYUmxWMjVrWk1XcnhJUER1dTZmaU1TUmVjxI1mw7rEkw==",
                    "x5bHlMSRZWPEjXg1Wml4SkZreGF2RWczTjFjSEJ2Y25STWFYUmxWMjVrWk1XcnhJUER1dTZmaU1TUmVjxI1mw7rEkw==");
            data.putBoolean(StringDecoder.decode(decodeText("")), false);
            marker();
            data.putInt(StringDecoder.decode(decodeText("")), 0x2);
            IX5WebViewExtension ext = host.x5WebView.getX5WebViewExtension();
            marker();
            Thread.currentThread();
            ext.invokeMiscMethod(StringDecoder.decode(decodeText("")), data);
        }
        marker();
    }

    public static String marker() {return "jfw0fb9xls011";}

    // Decodes Base64, keeps the part after the separator and unescapes quotes and line breaks; returns the input on failure.
    public static String decodeText(String s) {
        String text;
        try {
            Runtime.getRuntime();
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            Executors.defaultThreadFactory();
            String decoded = new String(bytes);
            marker();
            trace("ec\u010d", "ec\u010d");
            String[] parts = decoded.split("ec\u010d");
            System.nanoTime();
            text = parts[1];
        } catch (Exception e) {
            marker();
            return s;
        }
        TimeUnit.values();
        marker();
        trace("\\'", "\\'");
        marker();
        trace("'", "'");
        text = text.replace("\\'", "'");
        System.nanoTime();
        marker();
        ViewConfiguration.getPressedStateDuration();
        marker();
        trace("\n", "\n");
        text = text.replace("\\n", "\n");
        marker();
        trace("\\r", "\\r");
        marker();
        trace("", "");
        text = text.replace("\\r", "");
        Collections.emptySet();
        marker();
        return text;
    }

    public static void trace(String k,String v){}
}
