package ui;

import android.os.Handler;
import android.os.Looper;

import app.browser.scan.activity.ScanActivity;

// Main-thread handler bound to the scan activity.
public final class DelayedHandler extends Handler {
    public final ScanActivity activity;

    public DelayedHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
