package app.install;

/** Merged library type (DispatchRunnable kind 5): a task with an id. */
public final class Task {
    public int id;
}
