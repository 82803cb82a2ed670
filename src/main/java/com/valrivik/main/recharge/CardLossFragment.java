/*
 * Collects the card number from its arguments, shows the loss page, and sends the request on the
 * confirm tap. Only one request handle is kept: each submit releases the previous one, and
 * CardLossHandler and onDestroyView also release it. A successful result shows a custom centred
 * toast and then starts MainActivity.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.BooleanFlagData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;

/**
 * Reports a card as lost. The confirm button schedules a CardLossRequestTask, and the result
 * arrives on CardLossHandler.
 */
public class CardLossFragment extends BaseFragment {
	MyFragmentActivity activity;
	/**
	 * The response target for CardLossRequestTask; it calls cancelRequest, isSuccess and
	 * showSuccessToast on this fragment.
	 */
	Handler handler = new CardLossHandler(this);
	String cardNum;
	CampusRequests client;
	private RootViewManager page;
	private View lossView;
	private TaskScheduler service;
	/**
	 * Handle of the request in flight, or the last one scheduled; releasing it is how
	 * cancelRequest stops or closes it.
	 */
	private ProgressTask.TaskLatch requestHandle;

	public static CardLossFragment newInstance(String cardNum) {
		CardLossFragment fragment = new CardLossFragment();
		Bundle args = new Bundle();
		args.putString("cardNum", cardNum);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		Bundle args = getArguments();
		client = new CampusRequests(activity);
		// Requires the arguments bundle set by newInstance; getArguments returning null would
		// throw here.
		cardNum = args.getString("cardNum");
	}

	/**
	 * Reuses the recharge-ok toast layout, hides its second line and shows the loss-success text,
	 * then starts MainActivity.
	 */
	final void showSuccessToast() {
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(
				R.layout.kd10_toast_cetrecharge_ok, null);
		TextView msg_body = (TextView) contentView
				.findViewById(R.id.text);
		TextView text1 = (TextView) contentView
				.findViewById(R.id.text1);
		text1.setVisibility(View.GONE);
		msg_body.setText(R.string.xml_str_loss_ok);
		Toast toast = new Toast(getActivity());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(1000);
		toast.setView(contentView);
		toast.show();
		MainActivity.start(activity);
	}

	/**
	 * Converts the response's primitive flag into a Boolean that the handler unboxes.
	 */
	Boolean isSuccess(BooleanFlagData data) {
		return data.flag ? Boolean.valueOf(true) : Boolean.valueOf(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		lossView = inflater.inflate(R.layout.kd10_losscard, container, false);
		page.setCustomContent(lossView);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_loss);
		View view = lossView.findViewById(R.id.bn_loss_ok);
		page.getRootView().findViewById(R.id.fh_page_back)
				.setOnClickListener(new CardLossBackListener(this));
		view.setOnClickListener(new CardLossConfirmListener(this));
	}

	final void submitLoss() {
		// The scheduler is fetched on the first submit and kept for later ones.
		if (service == null)
			service = TaskScheduler.getInstance(activity);
		// Releasing any earlier handle first keeps at most one request tracked when the button is
		// tapped repeatedly.
		cancelRequest();
		requestHandle = service
				.schedule(new CardLossRequestTask(this), null);
	}

	final void cancelRequest() {
		if (requestHandle != null) {
			requestHandle.release();
		}
	}

	@Override
	public void onDestroyView() {
		// Released before the view goes away so a pending request is no longer held by this
		// fragment.
		cancelRequest();
		super.onDestroyView();
	}

}
