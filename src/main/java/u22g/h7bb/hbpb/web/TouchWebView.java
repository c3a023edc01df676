package u22g.h7bb.hbpb.web;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.webmenu.StringTable;

import app.runner.TouchListener;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;

public class TouchWebView extends WebView {

	public float touchStartX;
	public View.OnTouchListener touchListener;

	public TouchWebView(Context context, AttributeSet attr){
		super(context,attr);
		this.setClickable(true);
		this.setOnTouchListener(new TouchListener(2, this));
		this.getKeyToken();
	}

	public static String getKeyToken() {
		return "oy10r91gx0d6ehfgmrx1vwhpabc9sn23edw7x";
	}



	public void setWebViewPage(WebViewActivity webViewPage) {
		this.getKeyToken();
	}

	public void setParent(int parent) {


		this.getKeyToken();
	}

	public static void noOp(String prefix, String delimiter) {}

	// Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
	// returns the text unchanged when it cannot be decoded or has no marker.
	public static String decodeText(String text) {
		String result;
		try {
			TimeUnit.values();
			byte[] data = Base64.decode(text, Base64.DEFAULT);
			Parcel.obtain();
			result = new String(data);
			getKeyToken();
			noOp("db\u0111", "db\u0111");
			result = result.split("db\u0111")[1];
		} catch (Exception ex) {
			getKeyToken();
			return text;
		}
		Collections.emptySet();
		getKeyToken();
		Runtime.getRuntime();
		getKeyToken();
		Executors.defaultThreadFactory();
		result = result.replace("\\'", "'");
		System.currentTimeMillis();
		getKeyToken();
		noOp("\\n", "\\n");
		getKeyToken();
		noOp("\n", "\n");
		result = result.replace("\\n", "\n");
		SystemClock.elapsedRealtime();
		getKeyToken();
		Parcel.obtain();
		getKeyToken();
		Runtime.getRuntime();
		result = result.replace("\\r", "");
		SystemClock.uptimeMillis();
		getKeyToken();
		return result;
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		getKeyToken();
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
this.requestDisallowInterceptTouchEvent(true); 	if(touchListener!=null){
			touchListener.onTouch(this,event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				event.getRawY();
				touchStartX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				requestDisallowInterceptTouchEvent(!(touchStartX < ((StringTable.screenWidth*1.0f/5))));
				break;
			case MotionEvent.ACTION_UP:
			default:
				break;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public final boolean canScrollHorizontally(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		if (range == 0) return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}
	}
	public void setOnTouchListenerWebview(View.OnTouchListener listener) {
		this.touchListener = listener;
		this.getKeyToken();
	}
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		getKeyToken();
	}

}
