/*
 * Unit of work for a RequestQueue; ThreadRequestQueue calls only execute, and on a worker thread.
 */
package com.valrivik.net.request;

/**
 * A unit of work for a RequestQueue: execute runs on a worker thread.
 */
public abstract class NetRequest {
	public abstract void execute();

	public abstract void finish();

	public abstract void cancel();
}
