package app.webmenu;

import android.app.Activity;

import app.eventbus.MessageBus;

// Receives a scanned text: the browser (event 33221) loads it as a URL, then the scanner closes.
public interface ActionCallback {
    default void handleDecode(String text) {
        MessageBus.getInstance().post(new AnalyticsEvent(33221, text));
        ((Activity) this).finish();
    }
}
