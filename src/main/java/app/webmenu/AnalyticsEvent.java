package app.webmenu;

/** An event on the app's MessageBus: 33221 carries a URL to load, 332341 a video going full screen. */
public final class AnalyticsEvent {

    public final int type;
    public final Object data;

    public AnalyticsEvent(int type) {
        this(type, null);
    }

    public AnalyticsEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
