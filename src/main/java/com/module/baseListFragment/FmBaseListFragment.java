/*
 * Adds a loading view and an error view, as the first two children of the root, to the list
 * screen. showLoading, showError, showErrorWithRetry and a successful setItems switch between
 * list, spinner and error by toggling visibility. The error paths attach listeners that call
 * onPullDownRefresh to try again. onCreate must have set fragmentActivity before showError or
 * showNoContent run, and onCreateView must have run before any view is toggled.
 */
package com.module.baseListFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.baseData.list.ListItemData;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

public abstract class FmBaseListFragment extends BaseListFragment{


	public final String className2 = "com.module.baseListFragment.FmBaseListFragment";

	private View loadingView;
	private View errorView;
	public MyFragmentActivity fragmentActivity;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Kept for toasts and string lookup; null until onCreate runs.
		fragmentActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewGroup root = (ViewGroup) super.onCreateView(inflater, container,savedInstanceState);
		
		loadingView = inflater.inflate(R.layout.kd10_load_onlyprocess, root , false);
		errorView = inflater.inflate(R.layout.kd10_load_error, root , false);

		// Indices 0 and 1 place loading and error views ahead of the list in the root's child
		// order.
		root.addView(loadingView, 0);
		root.addView(errorView, 1);
		
		return root;
	}

	@Override
	public <T extends ListItemData> boolean setItems(
			ArrayList<T> items) {

		boolean applied = super.setItems(items);
		// Status views are hidden only when setItems actually showed the list.
		if(applied)
		hideStatusViews();
		
		return applied;
	}

	protected void hideStatusViews()
	{
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}
	
	public void setBackground(int bgColorId)
	{
		// The list, its parent and grandparent get a fixed color resource, and bgColorId only
		// reaches the ancestor above them; a missing ancestor makes getParent return null here.
		View listViewParentView = (View) getListView().getParent();
		listViewParentView.setBackgroundResource(R.color.kd15_eeeeee);
		getListView().setBackgroundResource(R.color.kd15_eeeeee);
		
		View refreshLayoutParentView = ((View)listViewParentView.getParent());
		refreshLayoutParentView.setBackgroundResource(R.color.kd15_eeeeee);
		((View)refreshLayoutParentView.getParent()).setBackgroundResource(bgColorId);
	}
	

	
	protected void showLoading()
	{
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		
		// Hiding the list makes the spinner the only visible state.
		hideList();
	}
		
	protected void showNoContent() {
		
		// Does nothing before onCreate has set fragmentActivity.
		if(fragmentActivity != null)
			showError(fragmentActivity.getString(R.string.content_no_content));
	}

	public void showError(String error)
	{
		// With items present the list stays visible and the message goes to
		// fragmentActivity.showToast. Otherwise the list is replaced by the error view.
		if(hasItems())
			fragmentActivity.showToast(error);
		else
		{
			super.hideList();
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			
			TextView errorText =  (TextView) errorView.findViewById(R.id.error_loading_text);
			// An empty message keeps whatever text the error view already shows.
			if(!TextUtils.isEmpty(error))
				errorText.setText(error);
			
			// The whole error view becomes the retry target.
			errorView.setOnClickListener(new ErrorClickListener(this));
		}
	}
	
	public void showErrorWithRetry(String error)
	{
		if(hasItems())
			fragmentActivity.showToast(error);
		else
		{
			super.hideList();
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			
			TextView errorText =  (TextView) errorView.findViewById(R.id.error_loading_text);
			if(!TextUtils.isEmpty(error))
				errorText.setText(error);
			
			// Unlike showError, only the tv_reloading view inside the error view triggers the
			// reload.
			View reLoadingTv = errorView.findViewById(R.id.tv_reloading);
			
			reLoadingTv.setOnClickListener(new ReloadClickListener(this));
		}
	}
	
	
	
	
	

}
