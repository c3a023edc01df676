/*
 * Exposes methods to page JavaScript through @JavascriptInterface; each one acts on the shared
 * WebPageController. down hands a download to DownloadTask, and getSource sets
 * StartupApplication.fullscreenVideoRequested from a string flag. openImage has no effect.
 * JavaScript interface calls arrive on a WebView background thread, so down posts its work through
 * runOnUiThread.
 */
package app.webview;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;
import app.browser.StartupApplication;

public final class JsBridge {
	public final WebPageController host;

	public JsBridge(WebPageController host) {
		this.host = host;
		getMarker();
	}

	// Does nothing.
	public static void note(String encrypted, String unencrypted) {
		return;
	}

	// Base64-decodes the text, keeps the part after the separator and unescapes it;
	// returns the input unchanged if it cannot be decoded.
	public static String decodeText(String text) {
		String param;

		try {
			Thread.yield();
			byte[] bytes = Base64.decode(text, Base64.DEFAULT);
			Executors.defaultThreadFactory();
			String decoded = new String(bytes);
			getMarker();
			note("\u01d8\u00fc\u0111", "\u01d8\u00fc\u0111");
			String[] part = decoded.split("\u01d8\u00fc\u0111");
			Thread thread = Thread.currentThread();
			String value = part[1];
			param = value;
		} catch (Exception e) {
			getMarker();
			return text;
		}

		Collections.emptyList();
		getMarker();
		note("\\\'", "\\'");
		getMarker();
		note("'", "'");
		param = param.replace("\\\'", "'");
		Executors.defaultThreadFactory();
		getMarker();
		TimeUnit.values();
		getMarker();
		note("\n", "\n");
		param = param.replace("\\n", "\n");
		long milliSeconds = System.currentTimeMillis();
		getMarker();
		Resources resources = Resources.getSystem();
		getMarker();
		milliSeconds = System.currentTimeMillis();
		param = param.replace("\\r", "");
		milliSeconds = System.currentTimeMillis();
		getMarker();
		return param;
	}

	// Returns a constant marker string.
	public static String getMarker() {
		return "ezwnuglcw3j4f8k0z";
	}

	@JavascriptInterface
	public void down(String sourceText, String fileName) {
		Context context = host.context;
		((WebViewActivity) context).runOnUiThread(new DownloadTask(context, fileName, sourceText, 0));
		getMarker();
	}

	@JavascriptInterface
	public void getSource(String source) {
		getMarker();
		note("x5WEqSHMs5iRdIIKkMI7WbkGx2gInmvdAuSU", "x5WEqSHMs5iRdIIKkMI7WbkGx2gInmvdAuSU");
		String enabledValue = decodeText("x5WEqSHMs5iRdIIKkMI7WbkGx2gInmvdAuSU");

		if (!enabledValue.equals(source)) {
			getMarker();
			note("w7zHmsSVx5jDvMSRZmFsc2XHmMO8xJHHlsWrxIE=", "w7zHmsSVx5jDvMSRZmFsc2XHmMO8xJHHlsWrxIE=");
			String disabledValue = decodeText("w7zHmsSVx5jDvMSRZmFsc2XHmMO8xJHHlsWrxIE=");

			if (disabledValue.equals(source)) {
				StartupApplication.fullscreenVideoRequested = enabledValue.equals(source);
			}
		} else {
			StartupApplication.fullscreenVideoRequested = enabledValue.equals(source);
		}

		getMarker();
	}

	@JavascriptInterface
	public void openImage(String imageUrl) {
		getMarker();
	}
}
