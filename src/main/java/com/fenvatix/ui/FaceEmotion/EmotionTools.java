/*
 * Holds one process-wide table from emotion text to drawable resource id and turns an entry into
 * an ImageSpan. getInstance creates the table lazily under the class lock, and the context
 * argument is not kept.
 */
package com.fenvatix.ui.FaceEmotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 表情: maps each emotion text such as "(微笑)" to its drawable. The app ships no emotion images,
 * so the table is empty and such text stays plain.
 */
public class EmotionTools {

	private static EmotionTools instance;

	public final HashMap<String, Integer> hashEmotion = new HashMap<String, Integer>();

	private EmotionTools() {
	}

	public static synchronized EmotionTools getInstance(Context context) {
		if (instance == null) {
			instance = new EmotionTools();
		}
		return instance;
	}

	/**
	 * The emotion as an image span sized to the text.
	 */
	public static ImageSpan getInputFace(String key, TextView textView) {
		Drawable drawable = textView.getResources().getDrawable(getInstance(textView.getContext()).hashEmotion.get(key));
		// Square bounds at the text size make the image as tall as the surrounding text; for
		// example, 42 px text gives a 42 by 42 image.
		int size = (int) textView.getTextSize();
		drawable.setBounds(0, 0, size, size);
		return new ImageSpan(drawable);
	}
}
