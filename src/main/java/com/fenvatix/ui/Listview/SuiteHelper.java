/*
 * Shared machinery for the list and grid views. Each row is tagged with its position and its
 * Holder, so a row can be found by position and its holder recovered. MyBaseAdapter.getView
 * creates or reuses holders and, when a row's data object changes, resets image slots and calls
 * onStartImage; it calls setViewData on every call. MyScrollListener records the visible range,
 * starts images for visible rows when scrolling stops, reports reaching the end of the list and
 * moves a MyListView's pinned title. Holder keeps each row's ImageViews with per-slot flags that
 * setHeadImage uses to drop stale or repeated bitmaps.
 */
package com.fenvatix.ui.Listview;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvatix.ui.PLAListView.internal.PLA_AbsListView;
import com.valrivik.baseData.list.ListItemData;

import java.util.ArrayList;

public class SuiteHelper {
	/**
	 * Offset added to the position for the plain tag: position 3 gives tag 110000003, which
	 * findViewWithTag matches by equality and getPosition turns back into 3.
	 */
	private static final int Tag_Key=110000000;
	static void setHolder(int position,View v,Holder holder){
		v.setTag(Tag_Key+position);
		v.setTag(Holder.Holder_Key, holder);
	}
	public static void clearHolder(View v){
		if(v!=null){
			v.setTag(Holder.Holder_Key, null);
		}
	}

	public static int getPosition(View v){
		// Needs the plain Integer tag set by setHolder.
		return ((Integer)v.getTag())-Tag_Key;
	}
	public static Holder getHolder(View v){
		return (Holder) v.getTag(Holder.Holder_Key);
	}

	public static Holder getHolder(View view,int position){
		// Searches view and its descendants and returns null when no row for that position is
		// attached.
		View v=view.findViewWithTag(Tag_Key+position);
		if(v==null){
			return null;
		}
		return (Holder) v.getTag(Holder.Holder_Key);
	}

	public static View getContentView(View view,int position){
		View v=view.findViewWithTag(Tag_Key+position);
		return v;
	}


	/**
	 * Both MyListView and MyGridView implement this by returning their listener's isMoving flag.
	 */
	public interface SuiteImp{
		boolean isMoving();
	}

	static class MyScrollListener implements AbsListView.OnScrollListener,PLA_AbsListView.OnScrollListener{

		/**
		 * -1 is not a scroll state, so the first change never counts as the end of a fling.
		 */
		private int lastState = -1;

		/**
		 * True when the last onScroll showed the final item.
		 */
		private boolean end;
		private MyBaseAdapter adapter;
		private int firstVisibleItem;
		private int visibleItemCount;
		private ScrollEndListener scrollEndListener;
		private int totalItemCount;
		/**
		 * True during a touch scroll or a fling; the views' isMoving reads it.
		 */
		boolean isMoving;

		void SetMyBaseAdapter(MyBaseAdapter adapter){
			this.adapter=adapter;
		}
		void setScrollEndListener(ScrollEndListener scrollEndListener){
			this.scrollEndListener=scrollEndListener;
		}
		private Parcelable saveState;
		public Parcelable getSaveState() {
			return saveState;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Both list families forward to the same private handlers, which take a plain View.
			onScrollStateChangedNative(view, scrollState);
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			onScrollNative(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		@Override
		public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
			onScrollStateChangedNative(view, scrollState);
		}
		@Override
		public void onScroll(PLA_AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			onScrollNative(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		private void onScrollStateChangedNative(View view, int scrollState) {
			isMoving = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING;
			// Starts images when scrolling goes idle, or when a fling ends in a non-moving state
			// while an adapter is set.
			if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE||( !isMoving&&lastState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && adapter != null)) {
				int start = firstVisibleItem,count = firstVisibleItem
						+ visibleItemCount;
				if (count > adapter.getCount()) {
					count = adapter.getCount();
				}
				// Reaches two rows above the first visible one: first 5, visible 4 and 20 items
				// give positions 3 to 8.
				if (start > 1) {
					start -= 2;
				}
				for (int i = start; i < count; i++) {
					View v = SuiteHelper.getContentView(view, i);
					if (v != null) {
						Holder holder = SuiteHelper.getHolder(v);
						adapter.onStartImage(i, v, holder);
					}
				}
			}
			// Fires when a new touch drag starts while the last item is still visible.
			if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL&&end&&scrollEndListener!=null){
				scrollEndListener.onScrollEnd();
			}
			lastState=scrollState;
		}
		/**
		 * True when the item at position and the next one have different non-null texts, so the
		 * next section starts right after position.
		 */
		private boolean isMove(int position){
			ListItemData bean = (ListItemData) adapter.getItem(position);
			ListItemData bean1 = (ListItemData) adapter.getItem(position + 1);
			if(bean!=null&&bean1!=null){
				String text = bean.getText();
				String text1 = bean1.getText();
				if(text!=null&&text1!=null){
					return !text.equals(text1);
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		private void onScrollNative(View view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if(adapter!=null){
				// Gives the adapter the raw visible range before it is stored; the default hook
				// does nothing.
				adapter.getFirstAblePosition(firstVisibleItem, visibleItemCount);
			}
			this.firstVisibleItem=firstVisibleItem;
			this.visibleItemCount=visibleItemCount;
			this.totalItemCount=totalItemCount;

			// Example: first 16, visible 4 and total 20 give 20 >= 20, so end is set.
			if(firstVisibleItem+visibleItemCount>=totalItemCount){//到最后一个
				end=true;
			}else{
				end=false;
			}

			if(adapter!=null){
				// Steps back one row when possible; the text of that item becomes the title.
				if(firstVisibleItem>0){
					firstVisibleItem-=1;
				}
				Object item = adapter.getItem(firstVisibleItem);
				ListItemData bean = item instanceof ListItemData ? (ListItemData) item : null;
				if(bean!=null){
					// Only a MyListView has a section title to move.
					if (!TextUtils.isEmpty(bean.getText()) && view instanceof MyListView) {
						// When the next item starts a new text, moveTitle slides the title up with
						// the first row; otherwise updateTitle pins it at the top with this text.
						if(isMove(firstVisibleItem)){
							((MyListView)view).moveTitle(bean.getText());
						}else {
							((MyListView)view).updateTitle(bean.getText());
						}
					}
				}

			}


		}
	}

	public interface ScrollEndListener{
		void onScrollEnd();
	}
	/**
	 * Adapter base for these views. Subclasses supply holders, row binding and image start-up. The
	 * SuiteImp passed in is the hosting view, which updataView casts to AbsListView.
	 */
	public static abstract class MyBaseAdapter extends BaseAdapter{
		public MyBaseAdapter(SuiteImp listView) {
			this.listView=listView;
		}
		private SuiteImp listView;



		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			Object oldData=null;
			// A new row, or one whose holder clearListView took, gets a fresh holder and view, while a
			// recycled row reuses its holder and keeps its previous data for comparison.
			if (convertView == null || getHolder(convertView) == null) {
				holder=createNewHolder();
				convertView=holder.getHolderView(parent, position);
			} else {
				holder = getHolder(convertView);
				oldData=holder.getData();
			}
			Object data = getItem(position);//有可能为null
			holder.setPosition(position);
			holder.setData(data);
			setHolder(position,convertView, holder);
			// Reference comparison: a recycled row shown again for the same data object keeps its
			// images, while a different object resets every image slot and starts loading.
			if(data!=oldData){
				holder.ResetImageView();
				onStartImage(position, convertView, holder);
			}

			setViewData(position, convertView,parent, holder);

			return convertView;
		}
		/**
		 * Hook called on every scroll with the visible range; it is empty by default.
		 */
		protected void getFirstAblePosition(int firstVisibleItem, int visibleItemCount){

		}
		public void updataView(int position){
			// Rebinds one row in place when it is attached; otherwise nothing happens until
			// getView shows it.
			Holder holder=getHolder((AbsListView)listView, position);
			View v=getContentView((AbsListView)listView, position);
			if(holder!=null&&v!=null){
				setViewData(position, v,(AbsListView)listView,holder);
			}
		}
		/**
		 * 开始为该项加载图片：在项的数据变化时以及滚动停止时回调。
		 */
		public abstract void onStartImage(int position, View convertView, Holder holder);



		/**
		 * 根据不同的项添加数据
		 * @param position
		 * @param convertView
		 * @param parent
		 */
		public abstract void setViewData(int position, View convertView,ViewGroup parent, Holder holder);

		public abstract Holder createNewHolder();
	}


	/**
	 * Per-row state stored under the row's Holder_Key tag: the current data and position, plus
	 * ImageViews whose setting and requesting flags sit at the same indexes.
	 */
	public static abstract class Holder{
		public static final int Holder_Key=100000008;//存放Holder的tag key
		private Object data;
		private ArrayList<ImageView> imgs;
		private ArrayList<Boolean> isRequestImages;//记录每个ImageView是否在请求
		protected int position;
		public ArrayList<Boolean> isSettingList;//记录每个ImageView是否正在设置bitmap
		public abstract View getHolderView(ViewGroup parent,int position);
		public int getPosition() {
			return position;
		}
		public void setPosition(int position) {
			this.position = position;
		}
		public void setData(Object data){
			this.data=data;
		}
		public Object getData(){
			return data;
		}

		public void setImageSeting(boolean isSeting,int pos){
			// An index outside the flags is ignored, since pos + 1 <= size means pos < size.
			if (isSettingList != null && pos + 1 <= isSettingList.size()) {
				isSettingList.set(pos, isSeting);
			}
		}
		/**
		 * 记录第pos个ImageView是否正在请求图片
		 */
		public void setRequestImageing(boolean isRequest,int pos){
			if(isRequestImages!=null&&pos+1<=isRequestImages.size()){
				isRequestImages.set(pos, isRequest);
			}
		}
		/**
		 * With no images, or with a slot out of range, the slot reads as busy (true).
		 */
		public boolean isGetingImg(int pos){
			if(isRequestImages!=null&&pos+1<=isRequestImages.size()){
				return isRequestImages.get(pos);
			}else{
				return true;
			}
		}

		public boolean getImageSetting(int pos){
			if(isSettingList!=null&&pos+1<=isSettingList.size()){
				return isSettingList.get(pos);
			}else{
				return true;
			}
		}
		/**
		 * Appending rebuilds both flag lists, which clears the flags of every earlier slot as
		 * well.
		 */
		public void setImageView(ImageView img){
			if(imgs==null){
				imgs=new ArrayList<ImageView>();
			}
			imgs.add(img);
			resetImageView();
		}
		public void replaceImageView(ImageView img, int pos) {
			if (imgs != null) {
				// Past the end it appends; otherwise inserting and then removing swaps the view at
				// pos, keeping the size and the flags. Nothing happens before any image has been
				// added.
				if (pos > imgs.size() - 1) {
					setImageView(img);
				} else {
					imgs.add(pos, img);
					imgs.remove(pos + 1);
				}
			}
		}
		public void setImageViewList(ArrayList<ImageView> imgs){
			if(this.imgs!=null){
				// addAll copies the elements in; the first list given is kept by reference as the
				// holder's own.
				this.imgs.addAll(imgs);
			}else{
				this.imgs=imgs;
			}
			resetImageView();
		}
		/**
		 * 重置每个ImageView的设置和请求状态记录
		 */
		private void resetImageView() {
			if(imgs!=null){
				isSettingList = new ArrayList<Boolean>();
				isRequestImages = new ArrayList<Boolean>();
				for(int i = 0;i < imgs.size(); i++){
					isSettingList.add(false);
					isRequestImages.add(false);
				}
			}
		}
		public ArrayList<ImageView> getImageViewList(){
			return imgs;
		}
		public ImageView getImagView(int pos){
			if(imgs!=null&&pos+1<=imgs.size()){
				return imgs.get(pos);
			} else{
				return null;
			}
		}
		/**
		 * 返回ImageView默认图片，0表示清空图片，-1表示隐藏
		 * @param pos android.widget.ImageView在列表中的索引
		 */
		public int getImageResid(int pos){
			return 0;
		}
		public void ResetImageView(int pos){
			int res=getImageResid(pos);
			if (imgs != null) {
				ImageView img = getImagView(pos);
				if (img != null) {
					// With the default getImageResid of 0 the drawable is cleared; a negative
					// value other than -1 also clears it.
					if (res > 0) {
						img.setVisibility(View.VISIBLE);
						img.setImageResource(res);
					} else if (res == -1) {
						img.setVisibility(View.GONE);
					} else {
						img.setImageDrawable(null);
					}
					// Clearing both flags lets setHeadImage accept a new bitmap for this slot.
					setImageSeting(false, pos);
					setRequestImageing(false, pos);
				}
			}
		}
		public void ResetImageView(){
			if(imgs!=null){
				for(int i=0;i<imgs.size();i++){
					ResetImageView(i);
				}
			}
		}
		/**
		 * 为position为pos的项的第index个ImageView设置图片
		 * @param bitmap
		 */
		public void setHeadImage(Bitmap bitmap,int pos,int index){
			if(bitmap==null||bitmap.isRecycled()||position!=pos){
				return;//bitmap不可用或此View已被复用
			}
			// A slot already set since its last reset keeps its image, and the flag is raised
			// before the bitmap is applied.
			if(getImageSetting(index)){
				return;
			}
			setImageSeting(true, index);
			ImageView img = getImagView(index);
			if (img != null) {
				img.setVisibility(View.VISIBLE);//之前可能被隐藏
				img.setImageBitmap(bitmap);
			}
		}

	}
}
