package app.events;

/** Delivers a queued event (DispatchRunnable kind 6). */
public interface EventBus {
    void dispatch(Event event);
}
