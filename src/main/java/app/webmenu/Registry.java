package app.webmenu;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;

import androidx.fragment.app.EventReceiver;

import app.events.Event;

/** Listeners by key, and a queue of events (DispatchRunnable kinds 4, 6). */
public final class Registry {
    public final Object entries = new HashMap<String, LinkedList<EventReceiver>>();
    public final ArrayDeque<Event> queue;

    public Registry(int capacity) {
        queue = new ArrayDeque<>(capacity);
    }

    public synchronized Event next() {
        return queue.poll();
    }

    public static void deliver(LinkedList<EventReceiver> targets, EventReceiver source) {
        for (EventReceiver target : targets) {
            target.receive(source);
        }
    }
}
