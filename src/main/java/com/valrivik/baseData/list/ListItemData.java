/*
 * List row data holding a single text and a cached list of texts. getTexts fills that list from
 * buildText on first call, and the base buildText returns null.
 */
package com.valrivik.baseData.list;

import android.text.TextUtils;

import java.util.ArrayList;

public class ListItemData {
	
	private String text;
	private ArrayList<String> texts;
	public final String dataClassName = "com.fenvatix.baseData.data.BaseListItemData";
	
	public ListItemData(){}
	
	public String getText(){
		return text;
	}
	
	public void setText(String s){
		text = s;
	}

	public String buildText() {
		return null;
	}

	/**
	 * Caches the built list on the first non-empty result. With an empty or null text nothing is
	 * cached, and null is returned again on each call.
	 */
	public ArrayList<String> getTexts() {
		if(texts != null){
			return texts;
		}else{
			String text = buildText();
			if(!TextUtils.isEmpty(text)){
				texts = new ArrayList<String>();
				texts.add(text);
				return texts;
			}
			return null;
		}
	}
	

}
