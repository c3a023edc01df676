package app.webmenu;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;

import androidx.fragment.app.u_2;

import app.events.Event;

/** Merged library type (DispatchRunnable kinds 4, 6): listeners by key, and a queue of events. */
public final class Registry {
    public final Object entries = new HashMap<String, LinkedList<u_2>>();
    public final ArrayDeque<Event> queue;

    public Registry(int capacity) {
        queue = new ArrayDeque<>(capacity);
    }

    public synchronized Event next() {
        return queue.poll();
    }

    public static void deliver(LinkedList<u_2> targets, u_2 source) {
        for (u_2 target : targets) {
            target.receive(source);
        }
    }
}
