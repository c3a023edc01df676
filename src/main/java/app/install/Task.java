package app.install;

/** A task with an id (DispatchRunnable kind 5). */
public final class Task {
    public int id;
}
