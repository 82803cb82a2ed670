/*
 * Holds one download's settings, which setup fills and NetPayload reads when it opens the
 * connection and chooses how to return the body; attach goes back untouched to the
 * RequestListener.
 */
package com.valrivik.net.core;

/**
 * What to download: the URL, an optional body (sent as POST, otherwise GET) and how the reply is
 * handed over (mode 1: the whole body as byte[], mode 2: an open InputStream).
 */
public class RequestBuilder {
	public String url;
	public byte[] body;
	public int mode;
	public Object attach;

	public void setup(String url, byte[] body, int mode, Object attach) {
		this.url = url;
		this.body = body;
		this.mode = mode;
		this.attach = attach;
	}

	public void setup(String url, int mode, Object attach) {
		setup(url, null, mode, attach);
	}
}
