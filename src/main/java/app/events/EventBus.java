package app.events;

/** Merged library type (DispatchRunnable kind 6): delivers a queued event. */
public interface EventBus {
    void dispatch(Event event);
}
