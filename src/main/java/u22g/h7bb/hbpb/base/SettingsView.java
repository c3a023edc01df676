package u22g.h7bb.hbpb.base;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.runner.RunnerView;

import java.util.Collections;
import java.util.Locale;

public class SettingsView extends RunnerView {

	public SettingsView(Context c, AttributeSet a) {
		super(c, a);
		getKeyToken();
	}


	public static String getKeyToken() {
		return "w6f8paawn2njmx3ojh2m6xt5lg5nrvdnrzh";
	}

	public static void noOp(String prefix, String delimiter) {}

	// Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
	// returns the text unchanged when it cannot be decoded or has no marker.
	public static String decodeText(String text) {
		String result;
		try {
			System.currentTimeMillis();
			byte[] data = Base64.decode(text, Base64.DEFAULT);
			result = new String(data);
			getKeyToken();
			VelocityTracker.obtain();
			Collections.emptyList();
			result = result.split("\ue7c8\ue7c8\u010f")[1];
		} catch (Exception ex) {
			getKeyToken();
			return text;
		}
		SystemClock.elapsedRealtime();
		getKeyToken();
		getKeyToken();
		result = result.replace("\\'", "'");
		Looper.getMainLooper();
		getKeyToken();
		noOp("\\n", "\\n");
		getKeyToken();
		Locale.getDefault();
		result = result.replace("\\n", "\n");
		ViewConfiguration.getPressedStateDuration();
		getKeyToken();
		noOp("\\r", "\\r");
		getKeyToken();
		noOp("", "");
		result = result.replace("\\r", "");
		Collections.emptySet();
		getKeyToken();
		return result;
	}
}
