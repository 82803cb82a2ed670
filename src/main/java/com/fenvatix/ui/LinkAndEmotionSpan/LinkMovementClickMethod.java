/*
 * Lets a TextView treat a tap on a clickable span as a click only when the finger lifts near where
 * it went down, and within CLICK_DELAY ms. On down it keeps a copy of the event, selects the span
 * under the finger and records the time. On up it measures the distance from the stored down event
 * and, if the timing allows, fires the first span at that offset. Other actions and touches
 * outside spans go to LinkMovementMethod.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

	
	private MotionEvent downEvent;

	   
	/**
	 * This distance is in pixels; a touch that moves more than it between down and up is consumed
	 * as a swipe without a click. For example, dx 30 and dy 45 give about 54, which is a swipe.
	 */
	private final int swipe_min_distance=50;

	public static MovementMethod getInstance() {
		return getSharedInstance();
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) 
	{
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			if(action==MotionEvent.ACTION_DOWN)
			{
				downEvent=MotionEvent.obtain(event);
			}else 
			{
				// This expects an earlier ACTION_DOWN to have stored downEvent, which is cleared
				// again after each up.
				float deltaY=Math.abs(downEvent.getY()-event.getY());
				float deltaX=Math.abs(downEvent.getX()-event.getX());
				float value=(float) Math.sqrt(deltaY*deltaY+deltaX*deltaX);
				downEvent=null;
				if(value>swipe_min_distance)
				{
					return true;
				}
			}
			
			int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll turns the view-relative touch point into layout
            // coordinates, so the offset lookup lands on the right character.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
            	if(action==MotionEvent.ACTION_UP)
            	{
            		// The click fires only if the up comes less than CLICK_DELAY ms after the down
            		// on the span. A longer press over a span is consumed without a click.
            		if(System.currentTimeMillis()-lastClickTime<CLICK_DELAY)
                    {
                		link[0].onClick(widget);
                    }	
            	}else if (action==MotionEvent.ACTION_DOWN){
            		Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            		  lastClickTime=System.currentTimeMillis();
            	}
                
                return true;
            }else {
                // A touch outside every span clears the selection and falls through to the default
                // handling.
                Selection.removeSelection(buffer);
            }
		}
		
		
	return super.onTouchEvent(widget, buffer, event);
	}
	private long lastClickTime;
	private final static long CLICK_DELAY=500;
	
	  /**
	   * The single instance is created lazily without synchronisation. downEvent and lastClickTime
	   * are therefore shared by every TextView that uses it.
	   */
	  public static LinkMovementClickMethod getSharedInstance() {
		   if (sInstance == null) {
		    sInstance = new LinkMovementClickMethod();
		       }             
		   return sInstance;
	   }
	  private static LinkMovementClickMethod sInstance=null;
}
