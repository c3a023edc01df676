package app.webmenu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background work (downloads, picture decoding). */
public final class TaskRunner {

    public static TaskRunner instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
