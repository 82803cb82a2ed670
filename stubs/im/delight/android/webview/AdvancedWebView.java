// Stand-in for im.delight.android.webview.AdvancedWebView (a WebView library): a WebView that
// reports page start, finish, errors and downloads to its Listener, and lets pages pick files to
// upload through the system's file chooser.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

	public interface Listener {
		void onPageStarted(String url, Bitmap favicon);

		/** The page finished loading. */
		void onPageFinished(String url);

		void onPageError(int errorCode, String description, String failingUrl);

		/**
		 * A link leads off the permitted hosts. No host list is set in this app, so the
		 * stand-in never calls it.
		 */
		void onExternalPageRequest(String url);

		void onDownloadRequested(String url, String userAgent, String contentDisposition,
				String mimeType, long contentLength);
	}

	/** Request code of the file chooser started for an upload. */
	static final int REQUEST_CODE_FILE_PICKER = 51426;

	private Activity activity;
	private Listener listener;
	private String uploadableFileTypes = "*/*";
	private ValueCallback<Uri[]> fileCallback;

	public AdvancedWebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (listener != null) {
					listener.onPageStarted(url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null) {
					listener.onPageFinished(url);
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				if (listener != null && request.isForMainFrame()) {
					listener.onPageError(error.getErrorCode(),
							String.valueOf(error.getDescription()), request.getUrl().toString());
				}
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
					FileChooserParams params) {
				if (activity == null) {
					return false;
				}
				if (fileCallback != null) {
					fileCallback.onReceiveValue(null);
				}
				fileCallback = callback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType(uploadableFileTypes);
				activity.startActivityForResult(Intent.createChooser(intent, null),
						REQUEST_CODE_FILE_PICKER);
				return true;
			}
		});
		setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimeType, long contentLength) {
				if (listener != null) {
					listener.onDownloadRequested(url, userAgent, contentDisposition, mimeType,
							contentLength);
				}
			}
		});
	}

	/** The activity starts the file chooser; results come back through onActivityResult. */
	public void setListener(Activity activity, Listener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/** MIME type the upload chooser offers, e.g. "image/*". */
	public void setUploadableFileTypes(String mimeType) {
		uploadableFileTypes = mimeType;
	}

	/** Hands the chosen file, or none when the chooser was cancelled, to the waiting page. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_CODE_FILE_PICKER && fileCallback != null) {
			Uri[] result = null;
			if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
				// Only one chosen file is returned, and the chooser params at 386 are ignored,
				// whereas the library asks for several files when the page allows it and returns
				// them all.
				result = new Uri[] { intent.getData() };
			}
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}

	/** Destroys the web view, taking it out of its parent first. */
	public void onDestroy() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		removeAllViews();
		destroy();
	}
}
