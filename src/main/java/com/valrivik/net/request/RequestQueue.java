/*
 * Contract for queues that run NetRequest objects, with an on/off switch and a final shutdown.
 */
package com.valrivik.net.request;

public interface RequestQueue {
	void setActive(boolean active);

	void enqueue(NetRequest request);

	void shutdown();
}
