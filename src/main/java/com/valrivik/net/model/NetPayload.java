/*
 * start checks connectivity, opens the connection through serverUrl, optionally posts the body,
 * and maps the outcome or the exception to a status in an ImageResponse. The connection and reply
 * stream live in fields so finish and cancel can close them from outside. start closes them itself
 * on every failure, and download closes them after reading a mode 1 body, while a mode 2 stream
 * stays open for the listener to read until finish is called.
 */
package com.valrivik.net.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrivik.net.core.RequestBuilder;
import com.valrivik.net.core.RequestListener;
import com.valrivik.net.entity.ImageResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * One HTTP download. start() runs it on the calling thread and hands the ImageResponse to the
 * listener unless cancel() came first. The system property valrivik.server, when set, replaces
 * the app's fixed server address at the start of the URL.
 */
public class NetPayload {
	private static final String SERVER = "http://203.0.113.10";

	private final RequestListener listener;
	private final RequestBuilder builder;
	private final Context context;
	private volatile boolean cancelled;
	private HttpURLConnection connection;
	private InputStream stream;

	public NetPayload(RequestListener listener, RequestBuilder builder, Context context) {
		this.listener = listener;
		this.builder = builder;
		this.context = context;
	}

	public void start() {
		ImageResponse response = new ImageResponse();
		response.payload = this;
		response.cacheKey = builder.url;
		try {
			if (!isConnected()) {
				response.status = 1;
			} else {
				response.data = download();
				response.status = response.data == null ? 2 : 3;
			}
		} catch (ConnectException e) {
			response.status = 1;
		} catch (UnknownHostException e) {
			response.status = 1;
		} catch (NoRouteToHostException e) {
			response.status = 1;
		} catch (SocketTimeoutException e) {
			response.status = 4;
		} catch (Exception e) {
			response.status = 5;
		}
		// Status 3 leaves the connection alone: mode 1 already closed it in download, and a mode 2
		// stream must stay open for the listener.
		if (response.status != 3) {
			finish();
		}
		if (!cancelled) {
			listener.handleResponse(response, this, builder.attach);
		}
	}

	/** The URL with the fixed server address replaced by the setting valrivik.server, when set. */
	public static String serverUrl(String url) {
		String server = System.getProperty("valrivik.server");
		// Only a URL that starts with SERVER is rewritten: SERVER followed by "/a" becomes the
		// property value followed by "/a". Other URLs, or an unset property, return the URL as
		// given.
		if (server != null && url.startsWith(SERVER)) {
			return server + url.substring(SERVER.length());
		}
		return url;
	}

	/** The body, or null when the server answers with a status other than 2xx. */
	private Object download() throws IOException {
		connection = (HttpURLConnection) new URL(serverUrl(builder.url)).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		if (builder.body != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(builder.body);
			out.close();
		}
		int code = connection.getResponseCode();
		if (code < 200 || code >= 300) {
			return null;
		}
		stream = connection.getInputStream();
		// Mode 2 hands the open stream to the listener; every other mode, including 1, reads the
		// whole body into memory.
		if (builder.mode == 2) {
			return stream;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = stream.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		finish();
		return bytes.toByteArray();
	}

	private boolean isConnected() {
		ConnectivityManager cm = context == null ? null
				: (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no context or no connectivity service, a network is assumed and the connection
		// attempt decides.
		if (cm == null) {
			return true;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Closes the reply stream and the connection. */
	public void finish() {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
		}
		if (connection != null) {
			connection.disconnect();
		}
	}

	/** Stops the download; the listener is not called afterwards. */
	public void cancel() {
		// The flag is set before closing, so when the close makes start's blocked read fail, start
		// sees cancelled and does not call the listener.
		cancelled = true;
		finish();
	}
}
