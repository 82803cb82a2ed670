/*
 * Turns raw text into a SpannableStringBuilder with clickable links, tappable images and emotion
 * images. The first pass parses HTML through Html.fromHtml with the HtmlImageGetter, replaces link
 * spans with styled clickable spans, and makes http images open an image viewer. Next,
 * parenthesised emotion tokens found in the EmotionTools table are covered with image spans.
 * Finally, bare URLs in the text get clickable spans. Each pass works on the builder returned by
 * the one before, so offsets refer to the text after tags are stripped.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.ui.FaceEmotion.EmotionTools;
import com.valrivik.app.baseActivity.MonitoredActivity;
import com.valrivik.util.navigation.Navigator;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkAndEmotionParserUtil {

	/**
	 * An emotion token is one or more ASCII letters, digits or CJK ideographs inside parentheses,
	 * matched lazily, for example "(smile)".
	 */
	private static final String REX_EMOTION = "\\([a-zA-Z0-9\u4e00-\u9fa5]+?\\)";
	private static final String REX_HTML = "<([^>]*)>";
	private static final String REX_LINK = "(http://|https://|ftp://|www\\.){1}[a-zA-Z_0-9\\-]+(\\.[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+\\%/\\.\\w]+)?";
	/**
	 * A short link is a fixed http host followed by exactly six letters or digits.
	 */
	private static final String REX_RRURL_LINK = "http://rrurl.cn/[a-z0-9A-Z]{6}";

	public final String TAG=LinkAndEmotionParserUtil.class.getName();
	private boolean flag=false;
	

	/**
	 * The shared instance is created lazily, but the public constructor still allows separate
	 * instances.
	 */
	private static LinkAndEmotionParserUtil instance = null;
	public LinkAndEmotionParserUtil() {
	}
	public static synchronized LinkAndEmotionParserUtil getInstance() {
		if (instance == null) {
			instance = new LinkAndEmotionParserUtil();
		}
		return instance;
	}

	//解析链接和表情
	public SpannableStringBuilder parserLinkAndEmotion(MonitoredActivity activity,String text,HtmlImageGetter imageGetter,TextView richtext_html ){

		SpannableStringBuilder builder;
		// Null input returns an empty builder without running any pass.
		if(text==null)
		{
			builder= new SpannableStringBuilder("");
			return builder;
		}else
		{
			builder= new SpannableStringBuilder(text);
		}
		if(text!=null)
		{
			// The HTML pass must come first, because Html.fromHtml returns a new builder and spans
			// set earlier would be lost.
			builder=parseHtmlHrefLinkUrl(activity,builder,imageGetter);
			builder=parseEmotion(activity, builder,richtext_html);
			builder=parseLinkURL(activity, builder);
		}
		
		return builder;
	}

	
	/**
	 * 解析html超链接
	 */
	private SpannableStringBuilder parseHtmlHrefLinkUrl(Context context,SpannableStringBuilder paramBuilder,HtmlImageGetter imageGetter){

		SpannableStringBuilder  builder=paramBuilder;
		
		// Html.fromHtml runs only for empty text or text containing something between angle
		// brackets. Plain text keeps the original builder.
		Matcher hrefMather = Pattern.compile(REX_HTML,Pattern.CASE_INSENSITIVE).matcher(paramBuilder);
		if(TextUtils.isEmpty(builder) || hrefMather.find())
		{
			String content=paramBuilder.toString();
			
			builder=(SpannableStringBuilder) Html.fromHtml(content, imageGetter, null);
			
			URLSpan[] urlSpans=builder.getSpans(0, builder.length(), URLSpan.class);
			if(urlSpans.length>0)
			{
				for(URLSpan urlSpan:urlSpans)
				{
					int urlStart=builder.getSpanStart(urlSpan);
					int urlEnd=builder.getSpanEnd(urlSpan);
					
					ClickableSpan[] useClickSpans= builder.getSpans(urlStart, urlEnd, ClickableSpan.class);
					// URLSpan is itself a ClickableSpan, so this removes it along with any other
					// clickable span over the range. The link then clicks only through
					// TextViewClickableSpan, with the app's color and navigation.
					if(useClickSpans.length!=0)//if use ClickableSpan,so delete it.
					{
						for(ClickableSpan span:useClickSpans)
						{
							builder.removeSpan(span);
						}
					}
					builder.setSpan(new TextViewClickableSpan(context.getResources().getColor(R.color.navy_blue2), urlSpan.getURL()), urlStart, urlEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			
			
			ImageSpan[] imgSpans=builder.getSpans(0, builder.length(), ImageSpan.class);
			if(imgSpans.length>0)
			{
				// The same list is handed by reference to every imgSpanClickable made in this
				// loop. Each click therefore sees all http image sources collected by the end of
				// the loop, not only the ones before it.
				ArrayList<String> imgSourcesArray=new ArrayList<String>();
				for(ImageSpan imgSpan:imgSpans)
				{
					String imgSource=imgSpan.getSource();
					if(!TextUtils.isEmpty(imgSource)) 
					{
						if(imgSource.toLowerCase().startsWith("http://"))
						{
							imgSourcesArray.add(imgSource);///show big img array
							int urlStart=builder.getSpanStart(imgSpan);
							int urlEnd=builder.getSpanEnd(imgSpan);
							ClickableSpan[] useClickSpans= builder.getSpans(urlStart, urlEnd, ClickableSpan.class);
							// An image that already sits under a clickable span, such as an
							// enclosing link, keeps that span and gets no viewer click.
							if(useClickSpans.length==0)//only when no ClickableSpan is set yet
							{
								builder.setSpan(new imgSpanClickable(context,imgSource,imgSourcesArray), urlStart, urlEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}
			}
		}
		
		
		
		return builder;
		
	}
	
	/**
	 * 解析表情
	 * @param paramBuilder
	 * @return
	 */
	private SpannableStringBuilder parseEmotion(MonitoredActivity activity,SpannableStringBuilder paramBuilder,TextView richtext_html){
		
		SpannableStringBuilder  builder=paramBuilder;
		
		if(TextUtils.isEmpty(builder))
		{
			return builder;
		}
		else
		{
			Pattern pattern = Pattern.compile(REX_EMOTION);
			Matcher matcher = pattern.matcher(paramBuilder);
			while (matcher.find()) {
				String tmp = matcher.group();
				// Only tokens present in the emotion table become images; other parenthesised text
				// stays as text.
				if(EmotionTools.getInstance(activity).hashEmotion.containsKey(tmp))
				{
					builder.setSpan(EmotionTools.getInputFace(tmp, richtext_html), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
			}
		}
		
		return builder;
	}
	
	
	/**
	  * 解析普通链接文本
	  * @param context
	 */
	private SpannableStringBuilder parseLinkURL(Context context,SpannableStringBuilder paramBuilder)
	{
		String text=paramBuilder.toString();
		
		if(TextUtils.isEmpty(text))
		{
			return paramBuilder;
		}
		boolean isMatcherRRUrlLink=false;
	    Pattern pattern;
		Matcher matcher;
		//先判断RR短网址，优先待之。
	    pattern = Pattern.compile(REX_RRURL_LINK);
	    matcher = pattern.matcher(text);
	    while (matcher.find()) 
	    {
	    	isMatcherRRUrlLink=true;
	    	String tmp = matcher.group();
	    	startLinkWithBrowser(context, tmp, paramBuilder, matcher.start(), matcher.end());
	    }
	    if(!isMatcherRRUrlLink)
	    {
	    	//再判断 纯文本链接类型
	    	pattern = Pattern.compile(REX_LINK,Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			while (matcher.find()) 
			{
				String tmp=matcher.group();
				if(tmp!=null)
				{
					if(tmp.startsWith("http://") || tmp.startsWith("HTTP://") 
							|| tmp.startsWith("https://") || tmp.startsWith("HTTPS://")
							|| tmp.startsWith("ftp://") || tmp.startsWith("FTP://"))
					{
						startLinkWithBrowser(context, tmp, paramBuilder, matcher.start(), matcher.end());
					}else
					{
						startLinkWithBrowser(context, "http://"+tmp, paramBuilder, matcher.start(), matcher.end());
					}
					
				}
		    }
	    }
	    
		return paramBuilder;
	}
	
	
	/**
	  * 为链接文本设置可点击样式
	  * @param context
	  * @param linkText
	  * @param builder SpannableStringBuilder是可编辑文本的实现  
	  * @param start
	  * @param end
	  */
	private void startLinkWithBrowser(Context context,String linkText,SpannableStringBuilder builder,int start, int end){
		
		final String link = linkText;
		
		builder.setSpan(new TextViewClickableSpan(context.getResources().getColor(R.color.navy_blue2), link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	
	
	/**
	 * 去掉所有样式
	 * @param text
	 * @param imageGetter
	 */
	private void removeAllSpan(String text,HtmlImageGetter imageGetter){
		
		SpannableStringBuilder  builder=new SpannableStringBuilder(text);
		builder=(SpannableStringBuilder) Html.fromHtml(builder.toString(), imageGetter, null);
		URLSpan[] urlSpans=builder.getSpans(0, builder.length(), URLSpan.class);
		if(urlSpans.length>0)
		{
			for(URLSpan urlSpan:urlSpans)
			{
				int urlStart=builder.getSpanStart(urlSpan);
				int urlEnd=builder.getSpanEnd(urlSpan);
				ClickableSpan[] clickSpans= builder.getSpans(urlStart, urlEnd, ClickableSpan.class);
				if(clickSpans.length!=0)//if use ClickableSpan,yes delete it.
				{
					for(ClickableSpan span:clickSpans)
					{
						builder.removeSpan(span);
					}
				}
			}
		}
	}
	
	
	/**
	 * A click opens the image viewer at this span's source, together with the shared list of image
	 * URLs.
	 */
	private  class imgSpanClickable extends ClickableSpan
	{
		 private Context context=null;
		 private String source=null;
		 private ArrayList<String> imageUrls=null;
		 public imgSpanClickable(Context c,String url,ArrayList<String> urlArray)
		 {
			 context=c;
			 source=url;
			 imageUrls=urlArray;
			 
		 }
		@Override
		public void onClick(View widget) 
		{
			Navigator.showImages(context, source,imageUrls);
		}
		
	}
	
	
}
