/*
 * Lists the campus entries returned by a "dorm" query so the user can pick one. onCreate sends the
 * request, SchoolHandler passes the reply to showSchools, and pull-down repeats it. The reply is
 * kept in schoolData. Picking a row stores that entry's name and id in SettingsStore with quote
 * marks removed, then adds BuildingFragment on top with a back-stack entry. Paging is off: footers
 * are hidden and onPullUpRefresh fetches nothing.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

public class SchoolFragment extends FmBaseListFragment {
    private RootViewManager pageScaffold;
    private CampusRequests request;
    MyFragmentActivity activity;
    /**
     * The latest reply. onItemClick reads schoolData.items by list position, so it must be the
     * same list passed to setItems.
     */
    private DormItemListData schoolData;
    private int schoolCount;

    private Handler handler = new SchoolHandler(this);
    private View.OnClickListener clickListener = new SchoolClickListener(
            this);

    protected void showSchools(DormItemListData schoolData) {
        this.schoolData = schoolData;
        // Refresh is turned off once a reply arrives.
        disableRefresh();
        resetPage();
        if (schoolData != null && schoolData.items != null
                && schoolData.items.size() > 0) {
            setItems(schoolData.items);
            schoolCount=schoolData.items.size();
        } else {
            // A null reply or no items leads to releaseRoot instead of a list.
            releaseRoot();
        }
    }

    /**
     * SchoolHandler also calls this on error, so the loading state ends on failure as well.
     */
    void resetPage() {
        initListView();
        pageScaffold.showContent();
    }

    public static SchoolFragment newInstance() {
        SchoolFragment fm = new SchoolFragment();
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequest();
    }

    /**
     * activity is set here and is read later by onCreateView(...), onActivityCreated(...) and the adapter, so this has to run
     * before them.
     */
    private void initRequest() {
        activity = getActivity();
        request = new CampusRequests(activity);
        loadSchools();
    }

    private void loadSchools() {
        // Requests the "dorm" entries with the stored token, and the reply goes to handler.
        request.getQueryByType(SettingsStore.getInstance()
                .getToken(), "dorm", handler, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Uses activity, which initRequest set in onCreate.
        pageScaffold = RootViewManager.create(activity, inflater, container);
        View content = super.onCreateView(inflater, container,
                savedInstanceState);
        pageScaffold.setContent(content);
        return pageScaffold.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageScaffold.setTitle(R.string.xml_str_select_schoolcampus);
        getListView().setDivider(
                new ColorDrawable(getResources().getColor(
                        R.color.kd10_e2e5e7)));
        getListView().setDividerHeight(DisplayUtil.dipToPx(0.2f, activity));   
        setBackground(R.color.kd_fbfdfe_color);
        getListView().getHeaderViewsCount();
        // Hidden footers match onPullUpRefresh returning false.
        hideFooters();
        pageScaffold.getRootView().findViewById(R.id.fh_page_content)
                .setPadding(0, DisplayUtil.dipToPx(20.0f, activity), 0, 0);
        // Loading stays until showSchools or an error calls resetPage.
        pageScaffold.showLoading();
        pageScaffold.getRootView().findViewById(R.id.fh_page_back)
                .setOnClickListener(clickListener);
    }

    @Override
    public ListItemHolder createHolder() {
        return new SchoolAdapter();
    }

    public void getSchoolId(){

    }
    @Override
    public void onItemClick(View parent, View view, int position,
            long id) {
        // 存储当前的校区和ID 并且跳转到下一个页面
        SettingsStore
                .getInstance()
                .setSchoolCampus(
                        schoolData.items.get(position).elecName.replaceAll(
                                "'", ""));
        // replaceAll("'", "") removes every single quote, so "A'B" is stored as "AB". The name in
        // the step above is cleaned the same way.
        SettingsStore.getInstance().setSchoolCampusId(
                schoolData.items.get(position).elecId.replaceAll("'",
                        ""));
        openNextPage();
    }

    private void openNextPage() {
        android.mysupport.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        // BuildingFragment is added over android.R.id.content rather than replacing this one. The
        // back-stack entry makes back remove it and show this list again.
        ft.add(android.R.id.content, BuildingFragment.newInstance());
        ft.addToBackStack("");
        ft.commit();
    }

    @Override
    public void onPullDownRefresh() {
        // The list view is released before the same request is sent again.
        releaseListView();
        loadSchools();
    }

    @Override
    public boolean onPullUpRefresh() {
        // No further pages exist, so a pull-up sends no request.
        return false;
    }

    /**
     * Shows one entry's elecName and tags the name view with its position.
     */
    private class SchoolAdapter extends ListItemHolder<DormItemData> {
        private TextView nameText;
        private View startLine;
        private View endLine;

        @Override
        public void bindData(DormItemData itemData, int position, View holderView) {
            if (itemData != null) {
                nameText.setText(itemData.elecName);
                nameText.setTag(position);
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // Inflated with the parent for layout params but left unattached.
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.kd10_setinfoschnameitem, parent, false);
            bindViews(view);
            return view;
        }

        private void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.text_schname_setinfo);
            startLine = view.findViewById(R.id.view_list_start_line);
            endLine = view.findViewById(R.id.view_list_end_line);
        }
    }

}
