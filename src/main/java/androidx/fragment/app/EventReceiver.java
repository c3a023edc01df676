package androidx.fragment.app;

/** A listener that Registry hands events to by tag (DispatchRunnable kind 4). */
public class EventReceiver {
    public Object last;

    public void receive(EventReceiver source) {
        last = source;
    }
}
