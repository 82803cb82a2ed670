/*
 * Each execute wraps the caller's listener, registers the NetPayload in running and starts it on
 * the pool. The worker's result is posted to the main looper and delivered only if the payload is
 * still registered. stop cancels and unregisters every payload at once, so a response already
 * posted but not yet run is dropped rather than delivered.
 */
package com.valrivik.net.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.model.NetPayload;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on its own worker threads and hands each response to its listener on the main
 * thread.
 */
public class RequestExecutor {
	private final Context context;
	private final ExecutorService workers;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Payloads started but not yet delivered or stopped; guarded by its own monitor because
	 * execute and stop may come from any thread while delivery runs on the main thread.
	 */
	private final ArrayList<NetPayload> running = new ArrayList<NetPayload>();

	private RequestExecutor(Context context, int threads) {
		this.context = context;
		this.workers = Executors.newFixedThreadPool(threads);
	}

	public static RequestExecutor create(Context context, int threads) {
		return new RequestExecutor(context, threads);
	}

	public NetPayload execute(final RequestListener listener, RequestBuilder builder) {
		final NetPayload payload = new NetPayload(new RequestListener() {
			@Override
			public void handleResponse(final ImageResponse response, final NetPayload np, final Object attach) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (running) {
							// stop() came first: nothing is delivered.
							if (!running.remove(np)) {
								return;
							}
						}
						listener.handleResponse(response, np, attach);
					}
				});
			}
		}, builder, context);
		// Registered before the worker starts so that even a very fast reply finds the payload in
		// running; registering afterwards could let delivery see no entry and drop the response.
		synchronized (running) {
			running.add(payload);
		}
		workers.execute(new Runnable() {
			@Override
			public void run() {
				payload.start();
			}
		});
		return payload;
	}

	/** Cancels every download not yet delivered. */
	public void stop() {
		synchronized (running) {
			for (NetPayload np : running) {
				np.cancel();
			}
			running.clear();
		}
	}
}
