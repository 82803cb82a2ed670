/*
 * Generic list holder whose items list is created lazily on the first non-null add, so items stays
 * null until then and null items are skipped.
 */
package com.valrivik.baseData.list;

import java.util.ArrayList;

public class DataList<T> {
	
	public ArrayList<T> items;
	
	public final String dataClassName = "com.fenvatix.baseData.baseListData.BaseListdata";;
	
	public DataList(){}
	
	public void add(T item){
		if(item != null){
			if(items == null){
				items = new ArrayList<T>();
			}
			items.add(item);
		}
	}

}
