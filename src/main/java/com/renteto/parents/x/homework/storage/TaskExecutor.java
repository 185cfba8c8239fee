package com.renteto.parents.x.homework.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file work (decoding, saving, uploads) off the main thread, one task after another.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    /**
     * A single thread keeps tasks in the order they are submitted. As a daemon thread it does not
     * keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TaskExecutor");
        t.setDaemon(true);
        return t;
    });

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        // The queue has no bound, and a slow task holds up every task after it.
        executor.execute(task);
    }
}
