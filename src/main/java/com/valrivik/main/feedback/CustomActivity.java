/*
 * Shows the default feedback conversation as a chat list in an activity, and lets the user send
 * new messages. onCreate binds the views and listeners, builds the conversation and adapter, then
 * starts a sync. SendClickListener, RefreshListener and SyncCallback reach back into the
 * package-private fields, and ActivityReplyHandler redraws the list when they post a message. The
 * adapter reads the conversation's reply list on every call, so any change to that list shows
 * after the next notifyDataSetChanged.
 */
package com.valrivik.main.feedback;

import android.content.Context;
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

import com.thinkjoy.valrivik.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomActivity  extends MyFragmentActivity {

	@Override
	public void setupViews() {}

	/**
	 * There are two row layouts: user replies use type 0 and developer replies use type 1. Each
	 * type returned by getItemViewType must stay below the count.
	 */
	private final int viewTypeCount = 2;
	private final int userViewType = 0, devViewType = 1;
	private final String className = CustomActivity.class.getName();

	private Context context;
	private FeedbackAgent feedbackAgent;
	Conversation conversation;
	ReplyAdapter adapter;
	Handler handler;

	private ListView replyListView;
	private Button sendButton;
	EditText sendContent;
	SwipeRefreshLayout refreshLayout;


	/**
	 * The handler is created here, so its messages are handled on the looper of the thread that
	 * constructs the activity.
	 */
	public CustomActivity(){
		handler = new ActivityReplyHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_custom);
		this.context = this;

		// initViews must run first, because it sets replyListView, which the adapter is attached
		// to below.
		initViews();

		feedbackAgent = new FeedbackAgent(this);
		conversation = new FeedbackAgent(this).getDefaultConversation();
		adapter = new ReplyAdapter();
		replyListView.setAdapter(adapter);
		loadConversation();

	}

	private void initViews() {
		this.replyListView = (ListView) findViewById(R.id.fb_reply_list);
		this.sendButton = (Button) findViewById(R.id.fb_send_btn);
		this.sendContent = (EditText) findViewById(R.id.fb_send_content);
		this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
		this.sendButton.setOnClickListener(new SendClickListener(this));
		this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * Starts a sync whose answer arrives through SyncCallback, then redraws at once from the
	 * replies already held locally, such as one just added by the send button.
	 */
	final void loadConversation() {
		conversation.sync(	new SyncCallback(this));
		adapter.notifyDataSetChanged();
	}


	class ReplyAdapter extends BaseAdapter {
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

		/**
		 * Only the exact type "dev_reply" counts as a developer row; any other type, or null,
		 * gives a user row.
		 */
		@Override
		public int getItemViewType(int position) {
			Reply reply = conversation.getReplyList().get(position);
			if ("dev_reply".equals(reply.type)) {
				return devViewType;
			} else {
				return userViewType;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Reply reply = conversation.getReplyList().get(position);
			ReplyViewHolder holder = null;
			// A recycled view is reused as it is, because ListView only hands back a view of the
			// same type, so the layout choice matters only when inflating.
			if (convertView == null) {
				if ("dev_reply".equals(reply.type)) {
					convertView = LayoutInflater.from(context).inflate(R.layout.umeng_custom_fb_dev_reply, null);
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.umeng_custom_fb_user_reply, null);
				}
				holder = new ReplyViewHolder();
				holder.contentView = (TextView) convertView.findViewById(R.id.fb_reply_content);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.fb_reply_progressBar);
				holder.failedIcon = (ImageView) convertView.findViewById(R.id.fb_reply_state_failed);
				holder.dateView = (TextView) convertView.findViewById(R.id.fb_reply_date);
				convertView.setTag(holder);
			} else {
				holder = (ReplyViewHolder) convertView.getTag();
			}
			holder.contentView.setText(reply.content);
			// Status marks are set only on user rows: "not_sent" shows the failed icon and
			// "sending" shows the progress bar.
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

			// The date is shown only when the next reply came more than 100000 ms later. For
			// example, 1,000,000 followed by 1,150,000 differ by 150,000, so the first row shows
			// its date. The last row never shows one.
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

		class ReplyViewHolder {
			TextView contentView;
			ProgressBar progressBar;
			ImageView failedIcon;
			TextView dateView;
		}

	}
}
