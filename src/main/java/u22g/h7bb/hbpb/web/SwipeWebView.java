package u22g.h7bb.hbpb.web;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.webmenu.StringTable;

import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.base.BaseWebView;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SwipeWebView extends BaseWebView {

    public View.OnTouchListener touchListener;
    public float touchStartX;

    public void setWebViewPage(WebViewActivity webViewPage) {
        this.getKeyToken2();
    }

    public void setParent(int parent) {

        this.getKeyToken2();
    }

    public SwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getKeyToken2();
    }

    public static String getKeyToken2() {
        return "tgm4tu1kcp6si1d1zigd5oq1gwuh5oijmutp7_z";
    }

    public static void noOp2(String prefix, String delimiter) {}

    // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
    // returns the text unchanged when it cannot be decoded or has no marker.
    public static String decodeText2(String text) {
        String result;
        try {
            Resources.getSystem();
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            Thread.currentThread();
            result = new String(data);
            getKeyToken2();
            noOp2("a\u01d6\u0111", "a\u01d6\u0111");
            Thread.currentThread();
            result = result.split("a\u01d6\u0111")[1];
        } catch (Exception ex) {
            getKeyToken2();
            return text;
        }
        VelocityTracker.obtain();
        getKeyToken2();
        getKeyToken2();
        noOp2("'", "'");
        result = result.replace("\\'", "'");
        Looper.getMainLooper();
        getKeyToken2();
        TimeUnit.values();
        getKeyToken2();
        noOp2("\n", "\n");
        result = result.replace("\\n", "\n");
        getKeyToken2();
        VelocityTracker.obtain();
        getKeyToken2();
        Executors.defaultThreadFactory();
        result = result.replace("\\r", "");
        Looper.getMainLooper();
        getKeyToken2();
        return result;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        getKeyToken2();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        this.requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getRawY();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(!(touchStartX < ((StringTable.screenWidth * 1.0f / 5))));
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
        touchListener = listener;
        this.getKeyToken2();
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
        getKeyToken2();
    }
}
