package app.events;

/** Merged library type (DispatchRunnable kind 6): a queued event. */
public final class Event {
}
