/*
 * Sends requests through a RequestExecutor and hands each result to the caller's MessageListener
 * inside a PadMessage. request and requestWithBody wrap the caller's message and listener in an
 * envelope message (what 20, arg1 10) that travels with the request and comes back as the obj
 * argument of handleResponse. handleResponse turns the status into an error text, or decodes,
 * decrypts and formats the byte payload, then rewrites the envelope to what 10, holding the
 * caller's message and the response. The static getters unpack that envelope. cancel sets a flag,
 * clears the temporary cache directory and stops whichever loaders exist.
 */
package com.valrivik.net.request2;

import android.content.Context;

import com.valrivik.common.io.ByteDecoder;
import com.valrivik.util.cache.CacheManager;
import com.valrivik.common.text.ResponseFormatter;
import com.valrivik.config.CryptoUtils;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.core.RequestBuilder;
import com.valrivik.net.core.RequestExecutor;
import com.valrivik.net.core.RequestListener;
import com.thinkjoy.valrivik.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class RequestHandler implements RequestListener {
	private Context context;
	// text for net error

	private String netErrorText;
	// net open str
	private String noNetText;

	// cache dir
	private String cacheDir;
	// pending Request
	private ArrayList<NetPayload> pendingRequests;
	// load controll
	private RequestExecutor localLoader;
	private RequestExecutor networkLoader;
	private RequestExecutor remoteLoader;
	// is cancelled
	private boolean cancelled;

	private final int modeOne = 1;
	private final int modeZero = 0;
	/** 
	 * Local load mode 
	 */
	private final int modeTen = 10;
	private final int modeTenAlt = modeTen;
	/** 
	 * Net load mode 
	 */
	private final int modeTwenty = 20;
	/** 
	 * Remote load mode 
	 */
	private final int modeThirty = 30;
	private final int modeTenLast = modeTen;
	private final int modeTwentyLast = modeTwenty;

	/**
	 * Constructor with Context
	 * 
	 * @param context
	 *            Context
	 */
	public RequestHandler(Context context) {
		this.context = context;
		netErrorText = context.getResources().getString(R.string.net_err_str);
		noNetText = context.getResources().getString(R.string.net_no_open_str);

		// init cache dir
		CacheManager cm = CacheManager.getInstance();
		// Every handler uses the same subfolder of the shared cache root, and it is emptied on
		// construction, so files left there by an earlier handler are removed.
		this.cacheDir = cm.getCacheDir() + "/._cache_temp2/";
		cm.clearDirectory(cacheDir);
	}

	/**
	 * Returns null unless what is 10, which handleResponse sets only when it delivers a result;
	 * objs[0] is then the message the caller passed to request.
	 */
	public static PadMessage getRequestMessage(PadMessage message) {
		if (message.what != 10) {
			return null;
		}

		Object[] objs = (Object[]) message.obj;
		return (PadMessage) objs[0];
	}

	public static ImageResponse getResponse(PadMessage message) {
		if (message.what != 10 ) {
			return null;
		}

		Object[] objs = (Object[]) message.obj;
		// After delivery objs[1] no longer holds the listener, because handleResponse has replaced
		// it with the response.
		return (ImageResponse) objs[1];
	}

	/**
	 * send Request with data
	 * 
	 * @param url
	 *            String
	 * @param listener
	 *            MessageListener
	 * @param body
	 *            byte[]
	 * @param message
	 *            PadMessage
	 * @return NetPayload
	 */
	public NetPayload requestWithBody(String url, MessageListener listener,
			byte[] body, PadMessage message) {
		NetPayload np = null;

		if (listener == null)
			return np;

		if (pendingRequests == null) {
			pendingRequests = new ArrayList<NetPayload>();
		}

		RequestBuilder rb = new RequestBuilder();
		PadMessage msg = new PadMessage();
		msg.what = 20;
		msg.obj = new Object[] { message,
				listener };
		msg.arg1 = 10;
		rb.setup(url, body, modeOne,  msg);
		if (networkLoader == null) {
			// The executor is built on the first call and then shared with request, so both
			// methods queue on the same loader.
			networkLoader = RequestExecutor.create(context, 2);
		}
		np = networkLoader.execute(this, rb);
		return np;
	}

	/**
	 * send Request
	 * 
	 * @param url
	 *            String
	 * @param listener
	 *            MessageListener
	 * @param message
	 *            PadMessage
	 * @return NetPayload
	 */
	public NetPayload request(String url, MessageListener listener,
			PadMessage message) {
		NetPayload np = null;

		if (listener == null)
			return np;

		RequestBuilder rb = new RequestBuilder();
		PadMessage msg = new PadMessage();
		msg.what = 20;
		msg.obj = new Object[] { message,
				listener };
		msg.arg1 = 10;
		// Same envelope as requestWithBody, but with no body passed to setup.
		rb.setup(url, modeOne, msg);
		if (networkLoader == null) {
			networkLoader = RequestExecutor.create(context, 2);
		}
		np = networkLoader.execute(this, rb);
		return np;
	}

	@Override
	public void handleResponse(ImageResponse response, NetPayload payload,
			Object obj) {
		PadMessage msg = (PadMessage) obj;
		// Splits the envelope tag into a tens part and a units part. For the 20 set by the request
		// methods, loadMode is 20 and the remainder is 0, so needCancelNet is false. A tag of 31
		// would give mode 30 and stop the remote loader after delivery.
		int loadMode = msg.what - msg.what % modeTen;
		boolean needCancelNet = msg.what % modeTen == modeOne ? true
				: false;

		// A null response delivers nothing and leaves the payload unfinished.
		if (response != null) {
			payload.finish();
			String err = null;
			// Only status 3 leaves err null and reaches the decoding path. Status 6 sets an empty
			// but non-null text, so it is still reported as an error. Unknown codes are rewritten
			// to 5 before being reported.
			switch (response.status) {
			case 1:
				err = noNetText;
				break;
			case 2:
				err = netErrorText;
				break;
			case 3:
				break;
			case 4:
				err = netErrorText;
				break;
			case 5:
				err = netErrorText;
				break;
			case 6:
				err = "";
				break;
			default:
				response.status = 5;
				err = netErrorText;
				break;
			}

			Object[] objs = (Object[]) msg.obj;
			MessageListener listener;
			// The listener check also makes delivery one-shot: after delivery objs[1] holds the
			// response, so a repeated callback with the same envelope does nothing.
			if (objs[1] instanceof MessageListener) {
				listener = (MessageListener) objs[1];

				// notify listener of error
				if (err != null) {
					// Setting what to 10 before the callback lets the listener use
					// getRequestMessage and getResponse on the message it receives.
					msg.what = 10;
					response.data = err;
					objs[1] = response;
					listener.updataMessage(msg);
					return;
				}
				// data process
				switch (loadMode) {
				// Modes 10, 20 and 30 all fall through to decoding, since modeTenAlt and
				// modeTwentyLast equal 10 and 20. Any other mode passes the raw response data to
				// the listener.
				case modeTenAlt:
				case modeTwentyLast:

				case modeThirty:
					// cnovert byte data to string
					byte[] data = (byte[]) response.data;
					String str = null;
					try {
						// A decoding failure is ignored, so the undecoded bytes are turned into
						// text instead.
						data = ByteDecoder.decode(data);
					} catch (Exception e) {
					}
					try {
						str = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						// The fallback uses the platform default charset.
						str = new String(data);
					} catch (OutOfMemoryError e) {
						// report error
						// Running out of memory while building the string is reported as code 5
						// with the network error text.
						response.status = 5;
						msg.what = 10;
						response.data = netErrorText;
						objs[1] = response;
						listener.updataMessage(msg);
						return;
					}

					if (str != null) {
						str = CryptoUtils.decrypt(str);
					}
					// The listener receives the formatted decrypted text in place of the bytes.
					response.data = ResponseFormatter.format(str);
					break;
				}

				// notify listener
				msg.what = 10;
				objs[1] = response;
				listener.updataMessage(msg);

				// stop loader
				if (needCancelNet) {
					RequestExecutor loader = null;
					// Picks the loader that matches the tens part of the tag; any other mode
					// leaves it null, so nothing is stopped.
					switch (loadMode) {
					case modeTen:
						loader = localLoader;
						break;
					case modeTwenty:
						loader = networkLoader;
						break;
					case modeThirty:
						loader = remoteLoader;
						break;
					}

					if (loader != null)
						loader.stop();
				}

			}
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * cancel Request
	 * 
	 */
	public void cancel() {
		// The flag is only stored here; the shown request methods do not read it.
		cancelled = true;
		CacheManager cm = CacheManager.getInstance();
		if (cacheDir != null) {
			cm.clearDirectory(cacheDir);
		}
		if (localLoader != null) {
			localLoader.stop();
		}
		if (remoteLoader != null) {
			remoteLoader.stop();
		}
		if (networkLoader != null) {
			networkLoader.stop();
		}
	}
}
