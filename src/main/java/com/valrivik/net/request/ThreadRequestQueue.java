/*
 * enqueue submits a task that checks active again when it finally runs, so requests still waiting
 * when setActive(false) is called are skipped instead of executed. A new queue starts inactive,
 * and setActive(true) must come before anything is accepted.
 */
package com.valrivik.net.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs enqueued requests on a fixed number of worker threads. Requests enqueued while inactive
 * are dropped; shutdown stops the workers and drops what is still queued.
 */
public class ThreadRequestQueue implements RequestQueue {
	private final ExecutorService workers;
	private volatile boolean active;

	public ThreadRequestQueue(int threads) {
		workers = Executors.newFixedThreadPool(threads);
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void enqueue(final NetRequest request) {
		if (!active || workers.isShutdown()) {
			return;
		}
		workers.execute(new Runnable() {
			@Override
			public void run() {
				if (active) {
					request.execute();
				}
			}
		});
	}

	@Override
	public void shutdown() {
		active = false;
		// shutdownNow also interrupts requests that are already running.
		workers.shutdownNow();
	}
}
