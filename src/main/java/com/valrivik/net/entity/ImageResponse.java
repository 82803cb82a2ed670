/*
 * Filled in by NetPayload.start and passed unchanged to the listener; data is a byte[] for mode 1
 * and an open InputStream for mode 2, and null for every status but 3.
 */
package com.valrivik.net.entity;

import com.valrivik.net.model.NetPayload;

/**
 * The outcome of one download: status 3 is success (data holds the body), 1 no network, 2, 4 and 5
 * errors. payload is the download that produced it and cacheKey its request URL.
 */
public class ImageResponse {
	public int status;
	public Object data;
	public NetPayload payload;
	public String cacheKey;
}
