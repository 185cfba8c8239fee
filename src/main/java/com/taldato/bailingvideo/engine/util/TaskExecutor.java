package com.taldato.bailingvideo.engine.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the engine's tasks in order on one thread of its own; start() may be called more than once.
 */
public class TaskExecutor {

	private ExecutorService executor;
	private volatile Thread thread;

	public synchronized void start() {
		if (executor == null) {
			// The factory records the thread so that execute can tell when a call comes from it.
			executor = Executors.newSingleThreadExecutor(r -> {
				thread = new Thread(r, "TaskExecutor");
				// Daemon, so the executor's thread does not keep the JVM alive.
				thread.setDaemon(true);
				return thread;
			});
		}
	}

	/**
	 * Runs the task at once on the executor's own thread, else queues it.
	 */
	public void execute(Runnable task) {
		if (Thread.currentThread() == thread) {
			// A task run inline here goes ahead of any tasks already queued.
			task.run();
		} else {
			post(task);
		}
	}

	public void post(Runnable task) {
		// Until start() has been called, executor is null and this throws a NullPointerException.
		executor.execute(task);
	}
}
