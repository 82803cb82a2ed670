/*
 * This is the last step of the dorm choice: it lists the rooms on the stored floor and records the
 * chosen room. onCreate captures the activity and requests "room" entries with the stored token,
 * building id, campus id and floor id. That means BuildingFragment and FloorFragment must have
 * stored their choices first. RoomResultHandler passes a successful reply to showResult. A tap
 * saves the room's id and name and a room state of 10 in SettingsStore. It then finishes the
 * activity instead of adding another page.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.DormItemData;
import com.valrivik.main.data.DormItemListData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;

public class RoomFragment extends FmBaseListFragment {

    private RootViewManager pageView;
    MyFragmentActivity activity;
    private CampusRequests netRequest;

    private Handler refreshHandler = new RoomRefreshHandler(this);
    private Handler resultHandler = new RoomResultHandler(this);
    private int itemCount = 0;

    /**
     * RoomResultHandler calls this on success. The reply is kept for onItemClick's lookups by
     * position. Views are reset before the empty check, so a null reply, a null list or zero items
     * clears old rows and then calls releaseRoot.
     */
    protected void showResult(DormItemListData dormData) {
    	dataResult = dormData;
    	disableRefresh();
    	clearViews();
    	if(dormData == null || dormData.items == null || dormData.items.size() <= 0){
    		releaseRoot();
    		return;
    	}
    	setItems(dormData.items);
    	itemCount = dormData.items.size();
    }

    private DormItemListData dataResult;

	public static RoomFragment newInstance() {
        return new RoomFragment();
    }

	/**
	 * The list is re-initialised and loading is swapped for the content. RoomResultHandler uses
	 * this on both its success and error paths.
	 */
	final void clearViews() {
        initListView();
        pageView.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequest();

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The base list content goes inside pageView, and pageView's root view is returned as this
    	// fragment's view.
    	pageView = RootViewManager.create(activity, inflater, container);
        View content = super.onCreateView(inflater, container, savedInstanceState);
        pageView.setContent(content);
        return pageView.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageView.setTitle(R.string.xml_str_select_schoolroom);
        pageView.getRootView().findViewById(R.id.fh_page_content).setPadding(0, DisplayUtil.dpToPx(20f, activity), 0, 0);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
        getListView().setDividerHeight(DisplayUtil.dpToPx(.2f, activity));
        setBackground(R.color.kd_fbfdfe_color);
        // The loading view holds until RoomResultHandler reaches showResult or its error branch.
        pageView.showLoading();      
        pageView.getRootView().findViewById(R.id.tv_reloading).setOnClickListener(backListener);
        pageView.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(backListener);	

    }

    /**
     * Field initializers run at construction, so this listener is ready before onActivityCreated
     * attaches it.
     */
    private OnClickListener backListener = new RoomBackListener(this);
    

    private void initRequest() {
        // activity is set here for later use by onCreateView and by RoomAdapter's inflater.
        activity = getActivity();
        netRequest = new CampusRequests(activity);       
        requestRooms();
    }

    private void requestRooms() {
        // This reads the building and floor ids that the two earlier pages wrote to SettingsStore.
        netRequest.getQueryByFloor(SettingsStore.getInstance().getToken(), SettingsStore.getInstance().getBuildingId(),  "room", SettingsStore.getInstance().getSchoolCampusId(), SettingsStore.getInstance().getFloorId(), resultHandler, null);
    }


    @Override
    public ListItemHolder createHolder() {
        return new RoomAdapter();
    }

    private class RoomAdapter extends
            ListItemHolder<DormItemData> {
        private TextView nameView;

		private View startLine;

		private View endLine;
		
		private ImageView nextIcon;

        @Override
        public void bindData(DormItemData item, int position, View view) {
            if (item == null) {
                return;
            }          
            // A null item returns early. Otherwise the row shows the room name and its TextView is
            // tagged with the position.
            nameView.setText(item.elecName);
            nameView.setTag(position);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.kd10_setinfoschnameitem, parent, false);
            initViews(view);
            return view;
        }

        private void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.text_schname_setinfo);
            
            startLine = view.findViewById(R.id.view_list_start_line);
            endLine = view.findViewById(R.id.view_list_end_line);
            // Room rows hide iv_next_icon, because a tap here finishes the activity instead of
            // opening another list.
            nextIcon = (ImageView) view.findViewById(R.id.iv_next_icon);
            nextIcon.setVisibility(View.GONE);
        }

    }   
    
    @Override
    public void onItemClick(View parent, View view, int position, long id) {
    	// position indexes dataResult.items. Single quotes are stripped before storing, so 'R204'
    	// is saved as R204.
    	SettingsStore.getInstance().setRoomId(dataResult.items.get(position).elecId.replaceAll("'", ""));
    	SettingsStore.getInstance().setRoom(dataResult.items.get(position).elecName.replaceAll("'", ""));
    	SettingsStore.getInstance().setRoomState(10);
    	// Finishing the hosting activity also ends the floor and room pages that were added to it
    	// on the back stack.
    	activity.finish();
    }
	@Override
	public void onPullDownRefresh() {
		// The list is released, then the room request is sent again and its reply returns through
		// showResult.
		releaseListView();
        requestRooms();		
	}

	@Override
	public boolean onPullUpRefresh() {
		// This returns false for every pull-up and makes no request.
		return false;
	}


}
