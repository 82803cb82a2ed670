/*
 * Shows the campus's buildings as a list and records the one the user taps. onCreate captures the
 * activity and asks CampusRequests for "building" entries, using the stored token and campus id.
 * BuildingResultHandler receives the reply and calls showResult, which rebuilds the list and fills
 * it, or releases the root when nothing came back. A tap writes the building's id and name to
 * SettingsStore and then pushes FloorFragment. FloorFragment reads that id as soon as it is
 * created, so the store must be written first. Pull-down refresh repeats the same request.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.mysupport.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public class BuildingFragment extends FmBaseListFragment {

    private RootViewManager pageView;
    MyFragmentActivity activity;
    private CampusRequests netRequest;

    private Handler refreshHandler = new BuildingRefreshHandler(this);
    private Handler resultHandler = new BuildingResultHandler(this);
    private int itemCount = 0;

    /**
     * BuildingResultHandler calls this on success. The reply is kept in dataResult because
     * onItemClick looks up rows in it by position. Refresh is turned off and the list is rebuilt
     * before the empty check. That way an old list is cleared even when the reply is null, has a
     * null list or has zero items.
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

	public static BuildingFragment newInstance() {
        return new BuildingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequest();
    }

    private void initRequest() {
        // This must be set before onCreateView, which passes activity to RootViewManager.create
        // and uses it to inflate rows.
        activity = getActivity();
        netRequest = new CampusRequests(activity);       
        // The request starts here, before any view exists. The reply comes back through
        // resultHandler.
        requestBuildings();
    }

    private void requestBuildings() {
        netRequest.getQueryByDorm(SettingsStore.getInstance().getToken(), SettingsStore.getInstance().getSchoolCampusId(), "building", resultHandler, null);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// pageView wraps the list content from the base class and supplies the title, back button
    	// and loading or content state. Its root, not the bare list, is returned as the fragment's
    	// view.
    	pageView = RootViewManager.create(activity, inflater, container);
        View content = super.onCreateView(inflater, container, savedInstanceState);
        pageView.setContent(content);
        return pageView.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageView.setTitle(R.string.xml_str_select_schoolbuillding);
        pageView.getRootView().findViewById(R.id.fh_page_content).setPadding(0, DisplayUtil.dpToPx(20f, activity), 0, 0);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
        getListView().setDividerHeight(DisplayUtil.dpToPx(.2f, activity));
        setBackground(R.color.kd_fbfdfe_color);
        // Loading stays visible until a reply reaches showResult or the error branch of
        // BuildingResultHandler. Both call clearViews, which switches to the content.
        pageView.showLoading();        
        pageView.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(backListener);	

    }

    /**
     * Field initializers run at construction, so this listener already exists when
     * onActivityCreated attaches it, even though it is declared below that method.
     */
    private OnClickListener backListener = new BuildingBackListener(this);
    

	final void clearViews() {
        // The list is re-initialised through the base class and pageView switches from loading to
        // content. BuildingResultHandler also calls this before it shows an error.
        initListView();
        pageView.showContent();
    }

    @Override
    public ListItemHolder createHolder() {
        return new BuildingAdapter();
    }

    private class BuildingAdapter extends
            ListItemHolder<DormItemData> {
        private TextView nameView;

		private View startLine;

		private View endLine;

        @Override
        public void bindData(DormItemData item, int position, View view) {
            if (item == null) {
                return;
            }          
            // A null item returns early and leaves the row as inflated. Otherwise the row's
            // TextView shows the name and is tagged with its list position.
            nameView.setText(item.elecName);
            nameView.setTag(position);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // Each row inflates the shared school-name item layout, and initViews caches its views
            // in this holder's fields.
            View view = LayoutInflater.from(activity).inflate(R.layout.kd10_setinfoschnameitem, parent, false);
            initViews(view);
            return view;
        }

        private void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.text_schname_setinfo);
            
            startLine = view.findViewById(R.id.view_list_start_line);
            endLine = view.findViewById(R.id.view_list_end_line);   
        }

    }   
    
    @Override
    public void onItemClick(View parent, View view, int position, long id) {
    	// position indexes dataResult.items directly. Every single quote is removed from both the
    	// id and the name before they are stored, so an id sent as 'B12' is saved as B12.
    	SettingsStore.getInstance().setBuildingId(dataResult.items.get(position).elecId.replaceAll("'", ""));
    	SettingsStore.getInstance().setBuilding(dataResult.items.get(position).elecName.replaceAll("'", ""));
    	// This runs after the store is written because FloorFragment requests its floors from the
    	// stored building id in its onCreate.
    	openFloorFragment();
    }
    
    private void openFloorFragment() {    	
    	FragmentTransaction transaction = getFragmentManager().beginTransaction();
    	// The floor page is added over android.R.id.content rather than replacing this page. The
    	// back stack entry lets back remove it and return here.
    	transaction.add(android.R.id.content, FloorFragment.newInstance());
    	transaction.addToBackStack("");
    	transaction.commit();
    	
    }

	@Override
	public void onPullDownRefresh() {
		// The current list is released before the request is sent again. The reply goes through
		// the same handler and showResult.
		releaseListView();
        requestBuildings();		
	}

	@Override
	public boolean onPullUpRefresh() {
		// This returns false on every pull-up and requests nothing more.
		return false;
	}

}
