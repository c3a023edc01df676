package app.install;

import java.util.HashSet;

/** Merged library type (DispatchRunnable kind 5): the tasks in progress and their listener. */
public final class TaskTracker {
    public TaskTracker host = this;
    public Object listener;
    public final HashSet<Integer> active = new HashSet<>();
}
