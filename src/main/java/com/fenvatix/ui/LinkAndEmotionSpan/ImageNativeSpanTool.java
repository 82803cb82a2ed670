/*
 * Keeps a static table that maps unique placeholder img tags to paragraph-wrapped img tags. This
 * lets HTML be built with thumbnail placeholders and later rewritten to point at the real image.
 * generaterNativeImg registers a pair and returns the placeholder. replaceString swaps every
 * registered placeholder in a text and then empties the table, and generaterImgTag just builds a
 * plain img tag.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.os.SystemClock;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class ImageNativeSpanTool
{
	public final String TAG=ImageNativeSpanTool.class.getName();
		
	public static String olfhimg="olfh://showbigimg";
	public static Hashtable<String, String> imghash=new Hashtable<String, String>();

	
		
	public static String generaterNativeImg(String thumbUrl, String realUrl)
	{
		// Appending the thread's CPU-time milliseconds to the thumbnail URL makes keys for the
		// same thumbnail usually differ. As a result the placeholder's src is not the bare
		// thumbnail URL.
		String key=new StringBuffer().append("<img src=\"").append((thumbUrl+SystemClock.currentThreadTimeMillis())).append("\"/>").toString();
		String value=new StringBuffer().append("<p>").append("<img src=\"").append(realUrl).append("\"/>").append("</p>").toString();
		imghash.put(key, value);
		
		return key;
	}
	
	public static String generaterImgTag(String url,boolean addingNextLine)
	{
		StringBuffer buffer=new StringBuffer();
		if(addingNextLine)
		{
			buffer.append("<br/>");
		}
		buffer.append("<img src=\"").append(url).append("\"/>");
		return buffer.toString();
	}
	public static String replaceString(String text)
	{
		if(!imghash.isEmpty())
		{
			if(!imghash.isEmpty())
			{
				Set<Map.Entry<String, String>> set =imghash.entrySet();
				for(Map.Entry<String, String> entry : set)
				{
					String key=entry.getKey();
					String value=entry.getValue();
					text=text.replace(key, value);
				}
			}
			// The table is cleared after one replacement pass. Placeholders must therefore be
			// generated before the text they appear in is passed here, and they are replaced only
			// once.
			imghash.clear();
		}
		return text;
	}
}
