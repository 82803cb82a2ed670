/*
 * Draws link text in the given color without an underline and, on click, passes the stored URL to
 * Navigator.openLink using the clicked view's context.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valrivik.util.navigation.Navigator;

 public class TextViewClickableSpan extends ClickableSpan 
 {
	 private String url;
	 private int textColor;
	 public TextViewClickableSpan(int txtColor,final String url)
	 {
		 this.url=url;
		 this.textColor=txtColor;
	 }
	

	@Override
	public void updateDrawState(TextPaint ds) { 
		ds.setColor(textColor);
		ds.setUnderlineText(false); //去掉下划线   
	} 
	@Override
	public void onClick(View widget) {

		Navigator.openLink(widget.getContext(), url);
	}
	
	
 }
