/*
 * Receives a finished download; RequestExecutor calls it on the main thread, while NetPayload
 * calls it on whichever thread ran start.
 */
package com.valrivik.net.core;

import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.model.NetPayload;

public interface RequestListener {
	/** attach is the object given to RequestBuilder.setup. */
	void handleResponse(ImageResponse response, NetPayload payload, Object attach);
}
