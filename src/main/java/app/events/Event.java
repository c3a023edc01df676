package app.events;

/** A queued event (DispatchRunnable kind 6). */
public final class Event {
}
