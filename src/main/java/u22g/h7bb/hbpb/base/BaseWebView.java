package u22g.h7bb.hbpb.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.VelocityTracker;

import com.tencent.smtt.sdk.WebView;

import app.runner.TouchListener;

public class BaseWebView extends WebView {
	@SuppressLint("SetJavaScriptEnabled")
	public BaseWebView(Context c, AttributeSet a) {
		super(c, a);
		this.getView().setClickable(true);

		this.getView().setOnTouchListener(new TouchListener(3, this));

		this.getKeyToken();
	}

	public static String getKeyToken() {
		return "u2euyi2vsrdwd7s5m9x0tk0rug24_j3oxt7_";
	}

	public static void noOp(String prefix, String delimiter) {}

	// Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
	// returns the text unchanged when it cannot be decoded or has no marker.
	public static String decodeText(String text) {
		String result;
		try {
			byte[] data = Base64.decode(text, Base64.DEFAULT);
			result = new String(data);
			getKeyToken();
			result = result.split("\u01dac\u010f")[1];
		} catch (Exception ex) {
			getKeyToken();
			return text;
		}
		SystemClock.uptimeMillis();
		getKeyToken();
		noOp("\\'", "\\'");
		getKeyToken();
		noOp("'", "'");
		result = result.replace("\\'", "'");
		getKeyToken();
		SystemClock.elapsedRealtime();
		getKeyToken();
		noOp("\n", "\n");
		result = result.replace("\\n", "\n");
		getKeyToken();
		noOp("\\r", "\\r");
		getKeyToken();
		VelocityTracker.obtain();
		result = result.replace("\\r", "");
		Runtime.getRuntime();
		getKeyToken();
		return result;
	}
}
