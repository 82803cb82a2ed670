// Stand-in for com.koudai.a.a.b_2 (koudai image picker): lets the user pick an image with the
// system's picker and hands back the decoded bitmap and the image's location (its content URI).
// The activity result is caught by a headless framework fragment added to the activity.
package com.koudai.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class b_2 {

	/** Receives the picked image. */
	public interface b_3 {
		void a(Bitmap bitmap, String url);
	}

	static final int REQUEST_PICK = 0x4b32;
	static final String TAG = "koudai.b_2";

	private final Activity activity;

	/** The flag is a picker option of the original; this stand-in's picker has no options. */
	public b_2(Activity activity, boolean flag) {
		this.activity = activity;
	}

	/**
	 * Opens the picker; the callback runs once an image is picked, not when the picker is left
	 * without one. The flag is a picker option of the original with no effect here.
	 */
	public void a(boolean flag, b_3 callback) {
		PickFragment fragment = new PickFragment();
		fragment.callback = callback;
		activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		fragment.startActivityForResult(intent, REQUEST_PICK);
	}

	public static class PickFragment extends Fragment {
		b_3 callback;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			getFragmentManager().beginTransaction().remove(this).commit();
			if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
					|| data.getData() == null || callback == null) {
				return;
			}
			Uri uri = data.getData();
			Bitmap bitmap = null;
			try {
				InputStream in = getActivity().getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			callback.a(bitmap, uri.toString());
		}
	}
}
