package app.install;

/** Merged library type (DispatchRunnable kind 5): told when a task is removed. */
public interface TaskListener {
    void onRemoved(Task task);
}
