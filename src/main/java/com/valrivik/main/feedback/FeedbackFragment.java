/*
 * Shows the default feedback conversation as a chat list inside a fragment, framed by a
 * RootViewManager page that has a title, a loading state and a back button. The order of steps
 * matters: onCreate stores the host activity, onCreateView wraps the inflated layout in the page,
 * and onActivityCreated wires the views and only then builds the conversation and adapter. The
 * Fragment* listeners and callbacks reach back into the package-private fields.
 * FragmentReplyHandler redraws the list and shows the content when they post a message.
 */
package com.valrivik.main.feedback;

import android.annotation.SuppressLint;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackFragment extends BaseFragment {

	public static FeedbackFragment newInstance(){
		return new FeedbackFragment();
	}
	/**
	 * Row type 0 is used for user replies and type 1 for developer replies. Both must stay below
	 * the count of 2.
	 */
	private final int viewTypeCount = 2;
	private final int userViewType = 0, devViewType = 1;
	Handler handler;

	MyFragmentActivity activity;
	RootViewManager pageLayout;
	private View rootView;

	private FeedbackAgent feedbackAgent;
	Conversation conversation;
	FragmentReplyAdapter adapter;

	private ListView replyListView;
	private Button sendButton;
	EditText contentInput;
	SwipeRefreshLayout refreshLayout;


	/**
	 * Messages to this handler are handled on the looper of the thread that constructs the
	 * fragment.
	 */
	public FeedbackFragment(){
		handler = new FragmentReplyHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Stored for later steps: onCreateView, the feedback agent and the adapter's inflater all
		 // use this activity.
		 activity = this.getActivity();
	}

	private void initConversation(){
		feedbackAgent = new FeedbackAgent(activity);
		conversation = feedbackAgent.getDefaultConversation();
		adapter = new FragmentReplyAdapter();
		replyListView.setAdapter(adapter);
		loadConversation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated unattached and placed in the page's content area; the page's
		// root, not the layout itself, becomes the fragment's view.
		pageLayout = RootViewManager.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.umeng_custom, container, false);
		pageLayout.setCustomContent(rootView);
		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setTitle(getString(R.string.xml_str_feedback_title));
		// The loading state stays until loadConversation or the reply handler calls showContent.
		pageLayout.showLoading();
		//返回按钮事件
		View pageBack = pageLayout.getRootView().findViewById(R.id.fh_page_back);
		pageBack.setOnClickListener(	new BackClickListener(this));
		// initViews must come before initConversation, which attaches the adapter to
		// replyListView.
		initViews();
		initConversation();
	}


	@SuppressLint("ResourceAsColor")
	private void  initViews(){
		this.replyListView = (ListView) rootView.findViewById(R.id.fb_reply_list);
		this.sendButton = (Button) rootView.findViewById(R.id.fb_send_btn);
		this.contentInput = (EditText) rootView.findViewById(R.id.fb_send_content);
		this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fb_reply_refresh);
		this.sendButton.setOnClickListener(new FragmentSendClickListener(this));
		this.refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
		refreshLayout.setProgressBackgroundColorSchemeColor(android.R.color.transparent);
		refreshLayout.setColorSchemeResources(android.R.color.darker_gray);
	}

	/**
	 * The sync's answer arrives later through FragmentSyncCallback. Meanwhile the list is redrawn
	 * from local replies, and the loading state is cleared at once, even before the sync answers.
	 */
	final void loadConversation() {
		conversation.sync(	new FragmentSyncCallback(this));
		adapter.notifyDataSetChanged();

		pageLayout.showContent();
	}

	@Override
	public void onDestroyView() {}

	class FragmentReplyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversation.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return conversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return viewTypeCount;
		}

		@Override
		public int getItemViewType(int position) {
			Reply reply = conversation.getReplyList().get(position);
			// Only the exact type "dev_reply" gives a developer row; any other type, or null,
			// gives a user row.
			if ("dev_reply".equals(reply.type)) {
				return devViewType;
			} else {
				return userViewType;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Reply reply = conversation.getReplyList().get(position);
			FragmentReplyViewHolder holder = null;
			// ListView only passes back a view of the same type, so the dev or user layout is
			// chosen only when inflating a new row.
			if (convertView == null) {
				if ("dev_reply".equals(reply.type)) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.custom_fb_dev_reply, null);
				} else {
					convertView = LayoutInflater.from(activity).inflate(R.layout.custom_fb_user_reply, null);
				}
				holder = new FragmentReplyViewHolder();
				holder.contentView = (TextView) convertView.findViewById(R.id.fb_reply_content);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.fb_reply_progressBar);
				holder.failedIcon = (ImageView) convertView.findViewById(R.id.fb_reply_state_failed);
				holder.dateView = (TextView) convertView.findViewById(R.id.fb_reply_date);
				convertView.setTag(holder);
			} else {
				holder = (FragmentReplyViewHolder) convertView.getTag();
			}
			holder.contentView.setText(reply.content);
			// Send-status marks apply only to user rows: "not_sent" shows the failed icon and
			// "sending" shows the spinner. Both are reset otherwise, so recycled rows carry no
			// stale state.
			if (!"dev_reply".equals(reply.type)) {
				if ("not_sent".equals(reply.status)) {
					holder.failedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.failedIcon.setVisibility(View.GONE);
				}
				if ("sending".equals(reply.status)) {
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					holder.progressBar.setVisibility(View.GONE);
				}
			}

			// The timestamp appears only when the next reply is more than 100000 ms newer. For
			// example, replies at 5,000,000 and 5,200,000 differ by 200,000, so the first shows
			// its date. The last row never has one.
			holder.dateView.setVisibility(View.GONE);
			if(position + 1 < conversation.getReplyList().size()) {
				Reply nextReply = conversation.getReplyList().get(position + 1);
				if(nextReply.created_at - reply.created_at > 100000) {
					Date date = new Date(reply.created_at);
					SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					holder.dateView.setText(fmt.format(date));
					holder.dateView.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

		/**
		 * Cached in the row's tag so that findViewById runs once per inflated row.
		 */
		class FragmentReplyViewHolder {
			TextView contentView;
			ProgressBar progressBar;
			ImageView failedIcon;
			TextView dateView;
		}

	}
}
