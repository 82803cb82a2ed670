/*
 * Feeds a list of ListItemData into a SuiteHelper list and fills each row's image slots from a
 * small bitmap cache or an asynchronous load. setViewData binds a row through the host-made
 * ListItemHolder and applies whatever the cache already holds for each url. onStartImage checks
 * every slot and asks the activity's BitmapLoader for missing bitmaps, tagging each request with
 * messageType and an array of holder, item, position, slot and url. updataMessage unpacks that
 * array when a load ends, caches the bitmap and posts it to ListHandler, which sets it on the
 * holder.
 */
package com.module.baseListFragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.ui.Listview.SuiteHelper;
import com.valrivik.app.baseActivity.MonitoredActivity;
import com.valrivik.baseData.list.ListItemData;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.bitmap.ReferenceCache;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter extends SuiteHelper.MyBaseAdapter implements MessageListener
{
	public final String className="com.module.baseListFragment.BaseListAdapter";
	AdapterHost host;
	ViewGroup hostView;
	private BitmapLoader bitmapLoader;
	public ArrayList<ListItemData> items;

	
	private MonitoredActivity activity;
	private View.OnClickListener clickListener = new ItemClickListener(this);

	ReferenceCache<String , Bitmap> imageCache;
	/**
	 * Tag put on every image request; updataMessage drops any result whose original message
	 * carries a different what.
	 */
	private int messageType=-100;

	
	
	
	/**
	 * Only passed to the ReferenceCache constructor; nothing else here reads it.
	 */
	public final int cacheSize = 10;
	
	public BaseListAdapter(SuiteHelper.SuiteImp suitHelper,AdapterHost adapterHost)
	{
		super(suitHelper);
		
		host  = adapterHost;
		// The suite helper must also be a ViewGroup whose context is a MonitoredActivity, or these
		// casts throw ClassCastException.
		hostView = (ViewGroup)suitHelper;
		activity = (MonitoredActivity) hostView.getContext();
		bitmapLoader = activity.getBitmapLoader();
		
		imageCache = new ReferenceCache<String, Bitmap>(cacheSize);
		
		// Bitmaps leaving the cache get recycled by HeadImageCallback, which is why onStartImage
		// treats a recycled cached bitmap the same as a missing one.
		imageCache.setRemovalListener(new HeadImageCallback(this));
		
		// The instance is not kept here; only its superclass constructor receives the activity,
		// and its onLowMemory clears imageCache.
		new ActivityLowMemoryListener(this, activity);
	}


	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}
	
	
	public ListItemData getItemAt(int position)
	{
		// Yields null with no list or a position at or past the end, e.g. position 5 with 5 items.
		return items != null && position < items.size()? items.get(position):null;
	}

	@Override
	public SuiteHelper.Holder createNewHolder() {
		return createHolder() ;
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position) ;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public void onStartImage(int itemposition, View v,SuiteHelper.Holder holder) {
		
		ListItemData data = getItemAt(itemposition);
		ArrayList<String> imageUrls =  data.getTexts();
		
		// Decides in requestImage between loadScaled at 384 by 384 and plain loadAsync; with no
		// host it stays false.
		boolean needScale = host == null ? false : host.isImageEnabled();
		
		ArrayList<ImageView> imageViews = holder.getImageViewList(); 
		
		ListItemHolder baseHolder = (ListItemHolder)holder;
		
	
		if(baseHolder == null || imageViews == null)
		{
			return;
		}
		if(imageUrls == null)
		{
			holder.ResetImageView();
			return;
		}

		// Slots are matched to urls by index: a slot whose getImageSetting is true is skipped, an
		// empty url only resets its view, and a missing or recycled cache entry starts a load.
		for(int i=0;i<imageUrls.size();i++)
		{
        	if(baseHolder.getImageSetting(i))
        	{
        		continue;
        	}
        	String headUrl = imageUrls.get(i);
    		if(TextUtils.isEmpty(headUrl))
    		{
     				baseHolder.ResetImageView(i);
     				baseHolder.setRequestImageing(true, i);
    		}
    		else
    		{
    			Bitmap cachedBitmap  = imageCache.get(headUrl);
    			if(cachedBitmap == null || cachedBitmap.isRecycled())
    			{
    				// The request goes out before the slot is reset; the requesting flag set next
    				// stays on until updataMessage clears it.
    				requestImage(headUrl, baseHolder , data , itemposition, i,needScale);
    				baseHolder.ResetImageView(i);
    				baseHolder.setRequestImageing(true, i);
    			}
    			else
    				baseHolder.setHeadImage(cachedBitmap, itemposition, i);
    		}
		}
	}

	@Override
	public void setViewData(int position, View givenview, ViewGroup parent,
			SuiteHelper.Holder givenholderBase) {
		
		// Returns early for a position with no item, leaving the view as it was.
		ListItemData data = getItemAt(position);
		
		if(data == null)
			return;
		
		ListItemHolder givenholder = (ListItemHolder )givenholderBase;
		 
		// One listener serves all rows; ItemClickListener works out the row position from the
		// clicked view.
		givenview.setOnClickListener(clickListener);
		
		givenholder.bindData(data , position , givenview);
		
		ArrayList<String> imageUrls =  data.getTexts();
		ArrayList<ImageView> imageViews = givenholder.getImageViewList(); 
		
		if(imageUrls == null || imageViews == null)
			return;

		for(int i=0;i<imageUrls.size();i++)
		{
        	String url = imageUrls.get(i);
        	if(TextUtils.isEmpty(url))
        		continue;
        	// May be null when the url has not loaded yet; actual loading is left to onStartImage.
        	Bitmap  bitmapcache  = imageCache.get(url);
        	applyHeadImage(bitmapcache, position, givenholder, i);
   		}
	}

	private void applyHeadImage(Bitmap headbitmap , int position,ListItemHolder  holder ,int num)
	{
		holder.setHeadImage(headbitmap, position,num);
	}
	
	public ListItemHolder createHolder() 
	{
		// No holder can be made without a host.
		return host == null ? null : host.createHolder();
	}
	
	private void requestImage(String url ,ListItemHolder holder , ListItemData data,int p , int num ,boolean needScale ) 
	{

		PadMessage msg = new PadMessage(messageType);
		// The order holder, item, position, slot, url must match the indices updataMessage reads
		// back.
		Object[] d = new Object[5];
		d[0] = holder;
		d[1] = data;
		d[2] = p;
		d[3] = num;
		d[4] = url;
		msg.obj = d;
		
		if(needScale)
			bitmapLoader.loadScaled(this, msg, url , 384, 384);
		else 
			bitmapLoader.loadAsync(this, msg, url);
	}

	@Override
	public void updataMessage(PadMessage msg) {
		// The filter on what and the unpacking below rely on this being the PadMessage built in
		// requestImage.
		PadMessage originalMessage = BitmapLoader.getOriginalMessage(msg);
		
		ImageResponse response = BitmapLoader.getResultData(msg);
		
		if(originalMessage.what  !=  messageType)
			return;
		Object[] arg = (Object[]) originalMessage.obj;
    	ListItemHolder holder =(ListItemHolder) arg[0];
		ListItemData data = (ListItemData)arg[1];
		int p = (Integer)arg[2];
		int num = (Integer)arg[3];
		String url = (String)arg[4];
		
		
		// Cleared for every matched result, whether or not a bitmap arrived.
		holder.setRequestImageing(false, num);
		
		// result type 3 carries a bitmap
		if(response.status == 3 && !activity.isReleased())
		{
			Bitmap bitmap = (Bitmap)response.data;
        	// Caching under the url before posting lets a later setViewData or onStartImage for
        	// that url reuse the bitmap without a new load.
        	imageCache.put(url, bitmap);
			sendImageMessage(p , bitmap , holder , num);
		}
	}
	
    /**
     * Built when the adapter is constructed, so its messages are handled on the looper of the
     * constructing thread.
     */
    private Handler handler = new ListHandler(this);
	private void sendImageMessage(int p , Bitmap bitmap , ListItemHolder baseHolder , int num){
		Message msg = Message.obtain();
		// What 10 and the order position, bitmap, holder, slot must match
		// ListHandler.handleMessage.
		msg.what = 10;
		Object[] obj = new Object[]{p,bitmap,baseHolder,num};
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
   	public <T extends  ListItemData> void setData(List<T> adapterDatas)
	{
   		// The list is kept by cast, not copied, so it must be an ArrayList or null; null makes
   		// getCount return 0.
   		this.items = (ArrayList<ListItemData> )adapterDatas;
   		notifyDataSetChanged();
   	}

 
    /**
     * BaseListFragment implements this to supply row holders, receive row clicks and choose scaled
     * image loading.
     */
    public interface AdapterHost
    {
		ListItemHolder createHolder();
		void onItemClick(View parent, View view, int position, long id);
		boolean isImageEnabled();
	
    }
	
}
