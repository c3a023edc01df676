package app.install;

/** Told when a task is removed (DispatchRunnable kind 5). */
public interface TaskListener {
    void onRemoved(Task task);
}
