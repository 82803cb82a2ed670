/*
 * Supplies placeholder drawables to Html.fromHtml for each img tag and swaps in the real bitmap
 * once it has loaded. getDrawable wraps the default drawable in a URLDrawable, sizes it to a box
 * derived from the screen width, and asks the BitmapLoader to load the source asynchronously. The
 * request message carries a code that separates http sources from the rest, and it also carries
 * the URLDrawable itself. updataMessage receives the loader's callback and, on status 3, moves to
 * the UI thread. There it installs the bitmap, rescales the bounds to keep its aspect ratio and
 * resets the TextView text so the span is measured and drawn again.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrivik.app.baseActivity.MonitoredActivity;
import com.valrivik.util.ui.DisplayUtil;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;

public class HtmlImageGetter implements Html.ImageGetter, MessageListener
{
	private String TAG="HtmlImageGetter";

	private MonitoredActivity activity;
	private Drawable _defaultDrawable;
	final private int View_Width=150;
	final private int View_Height=100;
	int ViewBigW;
	int ViewBigH;
	int padding;
	
	TextView _htmlText;
	BitmapLoader imageGet;
	public HtmlImageGetter(TextView htmlText,Drawable defaultDrawable,BitmapLoader imgGet)
	{
		activity=(MonitoredActivity) htmlText.getContext();
		_htmlText=htmlText;
		_defaultDrawable=defaultDrawable;
		this.imageGet=imgGet;
		calcaulteValue();
	}

	/**
	 * Worked example: if 10 dp converts to 30 px on a 1080 px wide screen, the width is
	 * (1080-60)/4*3 = 765 and the height is 765*100/150 = 510. Integer division truncates at each
	 * step.
	 */
	private void calcaulteValue()
	{
		padding=DisplayUtil.dipToPx(10, activity);
		ViewBigW=activity.getScreenWidth()-padding*2;
		ViewBigW=(ViewBigW/4)*3;
		ViewBigH=(ViewBigW*View_Height)/View_Width;
	}
	
	/**
	 * These are the request codes stored in PadMessage.what. updataMessage ignores any message
	 * whose original code is neither of them, and the native code also sets the second argument of
	 * setDrawable.
	 */
	private int getimageUrl=1000;
	int getnativeImage=2000;
	public Drawable getDrawable(String source) 
	{
		URLDrawable urlDrawable = new URLDrawable(_defaultDrawable);
		if(ViewBigW>0 && ViewBigH>0)
		{
			// The bounds start at padding, so the drawn area is the box size minus twice the
			// padding. Sizing is skipped when either computed dimension is not positive.
			urlDrawable.setBounds(padding, padding, ViewBigW-padding, ViewBigH-padding);
		}
        
		if(!TextUtils.isEmpty(source))
		{
			PadMessage padMsg=new PadMessage(source.startsWith("http://")?getimageUrl:getnativeImage);
			padMsg.obj=urlDrawable;
			 imageGet.loadAsync(this, padMsg, source);
		}
        return urlDrawable; 
	}
	
	
	@Override
	public void updataMessage(PadMessage msg) 
	{
		PadMessage originalMessage=	BitmapLoader.getOriginalMessage(msg);
		ImageResponse response=BitmapLoader.getResultData(msg);
		if(originalMessage.what==getimageUrl || originalMessage.what==getnativeImage)
		{
			// state 3: the bitmap has been loaded
			if(response.status==3)
			{
				activity.runOnUiThread(new Runnable() 	
				{
					
					@Override
					public void run() 
					{
						// Once the loader has been released, the result is dropped and the text is
						// left untouched.
						if(imageGet.isReleased())
						{
							return;
						}
						URLDrawable urlDrawable = (URLDrawable) originalMessage.obj;
						Bitmap bitmap=(Bitmap) response.data;  
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						urlDrawable.setDrawable(drawable,originalMessage.what==getnativeImage);
						int newB_w= drawable.getIntrinsicWidth(), newB_h= drawable.getIntrinsicHeight();
						int n_W=ViewBigW;
						// The height follows the bitmap's aspect ratio. A 400x300 bitmap with
						// ViewBigW 765 gives 765*300/400 = 573.
						int n_H=n_W*newB_h/newB_w;
						if(n_W>0 && n_H>0)
						{
							urlDrawable.setBounds(padding, padding, n_W-padding, n_H-padding);
						}
						// Setting the same text again makes the TextView lay out its spans with
						// the new drawable bounds; without it the placeholder size would remain.
						_htmlText.setText(_htmlText.getText());
						_htmlText.requestLayout();
					}
				});
			}
		}
	}
}
