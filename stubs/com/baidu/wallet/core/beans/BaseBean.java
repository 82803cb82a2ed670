// Stand-in for com.baidu.wallet.core.beans.BaseBean (Baidu wallet SDK): a request that is sent
// for real over HTTP to getUrl() with getRequestParams() on a background thread; the JSON reply
// is parsed into the response class with gson, and the callback hears of it on the main thread.
package com.baidu.wallet.core.beans;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public abstract class BaseBean {

	/** getHttpMethod(): parameters in the query string. */
	public static final int METHOD_GET = 0;
	/** getHttpMethod(): parameters as a form body. */
	public static final int METHOD_POST = 1;

	protected Context context;
	private BeanCallback callback;

	public BaseBean(Context context) {
		this.context = context;
	}

	/** The request parameters, as NameValuePairs. */
	@SuppressWarnings("rawtypes")
	public abstract List getRequestParams();

	public abstract String getUrl();

	public abstract int getHttpMethod();

	/** Sign-in kind of the request; the stand-in makes no sign-in. */
	public abstract int getAuthType();

	public void setResponseCallback(BeanCallback callback) {
		this.callback = callback;
	}

	protected void sendRequest(final Class<?> responseClass) {
		new Thread(new Runnable() {
			public void run() {
				int status = -1;
				Object response = null;
				String error = null;
				try {
					String query = encode(getRequestParams());
					String url = getUrl();
					boolean post = getHttpMethod() == METHOD_POST;
					if (!post && query.length() > 0) {
						url += (url.indexOf('?') < 0 ? "?" : "&") + query;
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					if (post) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = connection.getOutputStream();
						out.write(query.getBytes("UTF-8"));
						out.close();
					}
					status = connection.getResponseCode();
					if (status == HttpURLConnection.HTTP_OK) {
						String body = read(connection.getInputStream());
						response = new Gson().fromJson(body, responseClass);
						if (response == null) {
							error = "empty reply";
						}
					} else {
						error = connection.getResponseMessage();
					}
					connection.disconnect();
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				deliver(status, response, error);
			}
		}).start();
	}

	private void deliver(final int status, final Object response, final String error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (response instanceof BeanResponse) {
					((BeanResponse) response).onResponse(context);
				}
				if (callback == null) {
					return;
				}
				if (error == null) {
					callback.onSuccess(status, response, null);
				} else {
					callback.onFailure(status, -1, error);
				}
			}
		});
	}

	@SuppressWarnings("rawtypes")
	private static String encode(List params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Object o : params) {
				NameValuePair pair = (NameValuePair) o;
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(),
								"UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
