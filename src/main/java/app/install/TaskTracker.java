package app.install;

import java.util.HashSet;

/** The tasks in progress and their listener (DispatchRunnable kind 5). */
public final class TaskTracker {
    public TaskTracker host = this;
    public Object listener;
    public final HashSet<Integer> active = new HashSet<>();
}
