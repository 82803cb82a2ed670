/*
 * Shows a paged list of messages for the user's token, loading pages from the server into one
 * accumulated list that backs the list view. onCreate requests page 1, and the response goes to a
 * handler that is bound to this fragment. showMessages then does one of four things: it swaps in
 * an empty-state layout, replaces the list for page 1, appends for later pages, or shows the
 * last-page state when a later page comes back empty. Pull-down resets pageIndex to 1 and reloads,
 * while pull-up compares the server's record count with pageIndex times pageSize before asking for
 * the next page. Tapping a row marks it read locally and opens the message detail.
 */
package com.valrivik.messagecenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.util.ui.DisplayUtil;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.message.MessageCenterItemData;
import com.valrivik.main.data.message.MessageCenterItemList;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MessageCenterFragment extends FmBaseListFragment {

    /**
     * Wraps the base list view with a title bar, back button and loading, content or
     * custom-content states. It is created in onCreateView, and showMessages and refreshList
     * depend on it.
     */
    RootViewManager rootViewManager;

    /**
     * Host activity taken in onCreate. The request helper, inflaters, broadcasts and analytics all
     * use it.
     */
    MyFragmentActivity mFragmentActivity;

    private CampusRequests campusRequests;
    /**
     * Holds every page loaded so far, and its items list is what setItems binds. It is created in
     * onCreate before the first request, so showMessages can always write into it.
     */
    private MessageCenterItemList messageData;
    /**
     * Request callbacks land here. It is built at field initialisation with a reference to this
     * fragment, so it exists before loadMessages first passes it to getPagedMessages.
     */
    private Handler handler = new MessageListHandler(this);

    /**
     * Starts at 1 but is overwritten from SettingsStore on every loadMessages call.
     * reloadFirstPage leaves it as it was.
     */
    int whereFrom = 1;
    /**
     * One-based index of the page most recently requested. showMessages reads it to choose between
     * replacing and appending, so it must be updated before the request is sent.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server as a string. onPullUpRefresh also uses it to estimate how many
     * records should exist before another page is worth requesting.
     */
    private int pageSize = 10;


    String htmlSampleOne = "<html>" +
            "啦啦啦[p=32, null, left][color=rgb(85, 85, 85)][size=16px]【IT168厂商动态】从去年年初至今，三星相继推出多款高型格的相机，其功能覆盖强大、" +
            "[color=#555555][url=http://product.it168.com/list/b/0320_1.shtml]镜头[/url][/color]实力不容小觑。无论是小巧便携的NX mini、NX3000，还是旗舰水准的NX1、NX500，" +
            "亦或是智能随享的GALAXY Camera 2，三星始终致力于为你带来优越画质与专业操控的体验与感受。" +
            "[/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　[b]GALAXY Camera 2 反应灵敏 表现优异[/b][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　GALAXY Camera 2是一部高性能的相机，它能够拍摄出画质超群的照片，与智能" +
            "[color=#555555][url=http://product.it168.com/list/b/0302_1.shtml]手机[/url][/color]的拍摄效果不可同日而语。基于4.8英寸的大屏幕仿皮质复古外观设计和内置的安卓[color=#555555][url=http://product.it168.com/list/b/0501_1.shtml]操作系统[/url]" +
            "[/color]，让用户能够尽情享受安卓平台提供的众多服务。它人性化的操控体验，灵敏的反应令用户能够轻松掌控，更加专注地捕捉完美画面，无需进行繁琐" +
            "的[color=#555555][url=http://product.it168.com/list/b/0349_1.shtml]滤镜[/url][/color]设置。[/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px]" +
            "[img]http://image20.it168.com/201506_500x375/2218/72dee9382dd7982.jpg[/img][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]" +
            "　[b]　NX30 高品质成像 操控极佳[/b][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　高品质速度成像，是NX30的主打特点。拥有" +
            "三星NX第二代混合自动对焦系统(NX AF System II)，自动对焦快速且精准，能够捕捉高速运动中的被摄物体，确保不错过生活中的点滴之美。1/8000秒高速" +
            "快门，支持9FPS高速连拍，能够清晰捕捉那些昙花一现，白驹过隙的瞬间，它能将动作进一步分解，抓住那些肉眼无法定格的画面，令每一秒精彩都可以被尽情" +
            "回味。[/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px][img]http://image20.it168.com/201506_500x375/2218/5ba9b66ce2f42838." +
            "jpg[/img][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　[b]NX mini 时尚便捷 自拍利器[/b][/size][/color][/p][p=32, null, left]" +
            "[color=rgb(85, 85, 85)][size=16px]　　作为最轻薄的可更换[color=#555555][url=http://product.pcpop." +
            "com/Lens/10734_1.html]镜头[/url][/color][color=#555555][url=http://product.it168" +
            ".com/list/b/0305_1.shtml]数码相机[/url][/color]，NX mini将时尚、小巧与光学性能完美融合，" +
            "透过充满乐趣的方式记录生活，更拥有卓越的摄影画质，是时下潮流人士的最佳选择。搭载 3.0英寸上掀式触控屏幕与广角镜头的全新NX mini，" +
            "为热爱自拍的消费者量身打造。考虑到自拍时不但要顾及优雅表情姿势还要同时按下快门键，NX mini内置Wink shot眨眼拍照功能，使用户只需对着镜头眨眼即可完成自拍。" +
            "全新超广角9mm镜头，还可保证即使只有一只手的距离，也能装下所有好姐妹![/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px]" +
            "[img]http://image20.it168.com/201506_500x375/2218/b4e570ba1b93e088.jpg[/img][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　[b]NX3000 复古美学 性价比高[/b][/size][/color][/p][p=32, null, left]" +
            "[color=rgb(85, 85, 85)][size=16px]　　注入新锐设计理念的NX3000，以坚固小巧的机身搭配皮革质感外套，在金属与皮革的交汇下多了几分成熟的韵味。自由翻转 180 度屏幕，轻松享受自拍。" +
            "搭载2030 万 APS-C CMOS 图像[color=#555555][url=http://product.it168.com/list/b/0470_1.shtml]传感器[/url][/color]，它能有效实现影像的清晰捕捉，并呈现出色彩惊艳的画面，专为摄影爱好者倾心打造，足以媲美专业水平。NX3000最高 1/4000 秒快门速度和 5FPS 高速连拍功能也同样为这款相机注入亮点，确保不会让你错过任何精彩瞬间。[/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px][img]" +
            "http://image20.it168.com/201506_500x375/2218/d9d61a0f11ebb5f0.jpg[/img][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　[b]　NX1 旗舰之王 全能出众[/b][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　三星NX1只为专业， 2820万有效像素再创新高，15张每秒高速连拍、第三代NX自动对焦系统、DRIMe V高速图像处理器及超高清4K视频拍摄功能等专业级别规格技术，无疑可以为精彩画面添分加彩。需要提及的是，NX1开创4K影像先河，致力于用出色的摄录功能让你最重视的人成为影像中的主角。而DRIMe V 图像处理系统是三星迄今为止速度最快、功能最强大的图像[color=#555555][url=http://product.pcpop.com/cgq/10734_1.html]传感器[/url][/color]。此外，NX1依然保持了NFC和Wi-Fi连接功能，方便你在拍摄后传输高分辨率的照片及视频，让分享更快速传输更智能。[/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px][img]http://image20.it168." +
            "com/201506_500x375/2218/a557cf880b554478.jpg[/img][/size][/color][/p][p=32, null, left]" +
            "[color=rgb(85, 85, 85)][size=16px]　　[b]NX500 旗舰配置 便携之选[/b][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　在今年的“三星" +
            "中国论坛”上，三星正式发布了全新智能微型单电相机——NX500。这款集新一代DRIMe 5图像处理器、混合对焦系统、2800万像素高分辨率背照式APS-C传感器及三星自动拍摄(SAS)功" +
            "能等多项创新技术于一身的全新产品，在为智能影像领域注入更多活力的同时，以堪比同级别[color=#555555][url=http://product.it168.com/list/b/1596_1.shtml]单反相机[/url][/color]的卓越" +
            "性能，为各阶段的摄影爱好者提供更为智能化、人性化的拍摄体验，确保用户不会错过每一个精彩瞬间。[/size][/color][/p][p=32, null, center][color=rgb(85, 85, 85)][size=16px]" +
            "[img]http://image20." +
            "it168.com/201506_500x375/2218/e3e55a38bc860c0.jpg[/img][/size][/color][/p][p=32, null, left][color=rgb(85, 85, 85)][size=16px]　　" +
            "从GALAXY Camera 2到NX1，三星以逐渐积累的实力不断做大做强，覆盖低端、中端及高端相机领域，重在每一个精彩瞬间，力在打造智享生活体验![/size][/color][/p]" +
            "</html>";
    String htmlSampleTwo = "<html>来来阿里啦啦啦啦啦啦[table][tr][td] 3123213123[/td][td] 3333[/td][/tr][tr][td] 343434343[/td][td] 434[/td][/tr][/table]{:7_263:}[qq]4444[" +
            "/qq][img]static/image/hrline/2.gif[/img][url=www.163.com]网易[/url][color=#f4a460]asddasfffg[/color][font=宋体][size=7][color=#000000]你看这个字大不大.[/color]" +
            "[/size][/font][font=宋体][size=4][color=#000000][backcolor=rgb(255, 0, 255)]dsadasdsaddsa[/backcolor][/color][/size][/font][img]static/image/hrline/line6.png[" +
            "/img][img=0,1]http://www.eoeandroid.com/static/image/hrline/line6.png[/img][img=0,1]http://www.eoeandroid.com/static/image/hrline/line6.png[/img][img=0,1]" +
            "http://www.eoeandroid.com/static/image/hrline/line6.png[/img][img=0,1]http://www.eoeandroid.com/static/image/hrline/line6.png[/img][img=0,1]http://www.eoeandroid.com/" +
            "static/image/hrline/line6.png[/img][indent][p=20, null, left]　欧服大乱斗已经开放：螺丝大战奈法利安[/p][/indent][color=rgb(49, 49, 49)][font=tahoma, sans-serif][b]本周主" +
            "题[/b][align=center][img=560,24]http://img3.dwstatic.com/ls/1506/298509062480/298510343601.jpg[/img][/align][align=left]　　目前国服的大乱斗模式已经开放，大家赶快来试试" +
            "吧。 [/align][align=left]　　规则嘛，就是你和对手会成为螺丝或者奈法利安，然后用特殊的卡组打。[/align][align=left][b]　　要点说明：[/b][/align][align=left]　　本周" +
            "赢第一场将获得一包经典扩展包。[/align][align=left]　　胜利场数会有记录，但目前没有任何额外奖励。[/align][align=left]　　玩家进入大乱斗后，从螺丝和奈法利安中随机选择其中一个作为英雄" +
            "使用。[/align][align=left]　　玩家不能自由选择卡组，由系统指定。[/align][align=left]　　对手是随机匹配，但可以在好友列表中，直接邀请你的好友进行大乱斗。[/align][b]阵营介绍" +
            "[/b][align=left]　　[b]螺丝方（60血）[/b][b]：[/b]随从很强，单卡质量优秀，技能为2费召唤5/1岩浆暴怒者，起手有武器而且武器很给力。虽然看起来像肌肉猛男，但后期能力却异常不错。" +
            "[/align][align=left]　　[b]套牌特点：[/b]螺丝的牌基本都是黑石山火系特色的，如爆料所说，有2费6/6嘲讽，烈酒（战吼乱斗，总是赢得乱斗），火元素，嘉顿，呼啦（非常关键）等等。" +
            "[/align][align=center][img=176,243]http://img5.dwstatic.com/ls/1506/298120667574/1434168218448.png[/img][/align][align=left]　　[b]使用要点：[/b]起手留低费不用讲了吧，最好" +
            "是2费6/6嘲讽，前期一换2不成问题。出场就有的萨弗拉斯是2/6武器，基本是补刀用的，对局面帮助不是很大。能解怪解怪，解不了赶快打脸，千万不要省。武器用完才能获得“随机打8" +
            "”，这才是真正的王牌。[/align][align=left]　　尽快过度到大螺丝阶段，不然中期没法打。即使安全过度到了随机打8阶段，感觉还是不如奈法强力。[/align][align=left]　　[b]" +
            "奈法方[/b][b]（30血30护甲）[/b][b]：[/b]奈法起手5费，技能（2费获得任意一个法术并费用变为0）能够一定程度的补充手牌，很容易打得螺丝后继无力，算是谋将却战术偏速攻。 [/align]" +
            "[align=center][img]http://img.dwstatic.com/ls/deckbuilder/pic/Dragon%20Consort.png[/img][img]http://img1.dwstatic.com/ls/deckbuilder/pic/Chromaggus.png[/img][/align]" +
            "[align=left]　　[b]套牌特色：[/b]奈法主要是龙卡牌，比如圣骑的职业龙卡，减3费的巨龙，彩色狗等等，还有一些乱七八糟的BOSS，技能不确定性比较大，但是目前感觉会更强一些。" +
            "[/align][align=left]　　[b]使用要点：[/b]用奈法注意前期一定能打脸尽量打脸，大螺丝变技能前是有机会干掉他的；后期尽量铺场，降低大螺丝技能直接打脸的概率，基本就是这样。[/align]" +
            "[/font][/color]</html>";

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    /**
     * Merges one server page into messageData according to pageIndex. A null list, or an empty
     * first page, replaces the content area with the no-message layout. For example, with
     * pageIndex 3 and an empty items list, the list is kept and showLastPage is called instead.
     */
    void showMessages(MessageCenterItemList itemList) {
        if (itemList == null) {
            // 当前还没有任何消息
            View view = LayoutInflater.from(mFragmentActivity).inflate(R.layout.kd15_no_message, rootViewManager.getContentContainer(), false);
            rootViewManager.setCustomContentView(view);
        } else {
            if (pageIndex == 1 && (itemList == null || itemList.items == null || itemList.items.size() <= 0)) {
                // 当前还没有任何消息
                View view = LayoutInflater.from(mFragmentActivity).inflate(R.layout.kd15_no_message, rootViewManager.getContentContainer(), false);
                rootViewManager.setCustomContentView(view);
            } else if (pageIndex > 1 && (itemList.items == null || itemList.items.size() <= 0)) {
                showLastPage();
            } else {
                // The model may arrive with a null items list, so it is created lazily before the
                // first merge.
                if (messageData.items == null) {
                    messageData.items = new ArrayList<MessageCenterItemData>();
                }
                // Page 1 clears the list first, so a pull-down refresh drops stale rows rather
                // than duplicating them. Later pages append to the end, in server order.
                if (pageIndex == 1) {
                    messageData.items.clear();
                    messageData.items.addAll(0, itemList.items);
                } else if (pageIndex > 1) {
                    messageData.items.addAll(itemList.items);
                }
                // refreshList re-initialises the list view and switches from the loading state to
                // content before the items are handed to setItems.
                refreshList();
                setItems(messageData.items);
            }
        }
    }

    /**
     * Runs only while the stored new-message flag is set. The flag is cleared before the broadcast
     * is sent, so repeated loads send it once until something sets the flag again.
     */
    private void sendPushCloseBroadcast() {
        if (SettingsStore.getInstance().getHasNewMsg()) {
            Intent broadcastOne = new Intent("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSHCLOSE");
            SettingsStore.getInstance().setHasNewMsg(false);
            mFragmentActivity.sendBroadcast(broadcastOne);
        }
    }

    /**
     * mFragmentActivity and campusRequests must be set before loadMessages, because the request
     * and the broadcast both use them. The first page is requested here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentActivity = getHostActivity();
        campusRequests = new CampusRequests(mFragmentActivity);
        messageData = new MessageCenterItemList();
        loadMessages();
    }

    /**
     * Requests page pageIndex with the stored token, and the result is routed to the handler. Each
     * call also logs an analytics event, so a pull-up that loads page 2 counts as another event.
     */
    private void loadMessages() {
        whereFrom = SettingsStore.getInstance().getWhereFrom();
        sendPushCloseBroadcast();
        campusRequests.getPagedMessages(String.valueOf(pageIndex), String.valueOf(pageSize), null,
                SettingsStore.getInstance().getToken(), handler, null);

        MobclickAgent.onEvent(mFragmentActivity, getString(R.string.xml_str_youmeng_messageDetail));
        MobclickAgent.flush(mFragmentActivity);//保存内存中的数据
    }

    /**
     * The base class builds the list view, and that view becomes the custom content inside the
     * root manager's layout. The manager's root view, not the list itself, is returned to the
     * framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootViewManager = RootViewManager.create(mFragmentActivity, inflater, container);
        View customContent = super.onCreateView(inflater, container, savedInstanceState);
        rootViewManager.setCustomContentView(customContent);
        return rootViewManager.getRootView();
    }

    /**
     * The screen shows loading until the first successful showMessages calls refreshList. The exit
     * listener and the back-button listener both receive this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragmentActivity.setActivityListener(new MainExitListener(this));

        rootViewManager.showLoading();

        setBackground(R.color.kd15_cccccc);

        //设置页面标题
        rootViewManager.setTitle(R.string.xml_str_message_center);
        //设置返回键点击事件
        rootViewManager.setBackClickListener(new MainButtonClickListener(this));

        // The divider uses the same colour as the background. Its height is 0.2 dp converted to
        // pixels for the current screen density.
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd15_cccccc)));
        getListView().setDividerHeight(DisplayUtil.dipToPx(0.2f, mFragmentActivity));
    }

    private void refreshList() {
        initListView();
        rootViewManager.showContent();
    }

    @Override
    public ListItemHolder<?> createHolder() {
        return new MessageCenterItemHolder();
    }

    /**
     * position indexes messageData.items directly, so it must match the order passed to setItems.
     * An unread row (readState 0) is set to 1 and its dot is hidden on the clicked view at once,
     * without waiting for a rebind. The detail screen then opens with the message id as a string.
     */
    @Override
    public void onItemClick(View parent, View v, int position, long id) {
        if (messageData.items.get(position).readState == 0) {
            messageData.items.get(position).readState = 1;
            View ivStateView = v.findViewById(R.id.iv_message_center_state);
            ivStateView.setVisibility(View.INVISIBLE);
        }
        CommActivity.startMessageCenterInfo(mFragmentActivity, String.valueOf(messageData.items.get(position).id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and fills one row of the message list. getHolderView caches the row's child views in
     * fields, and bindData writes through those fields rather than searching the passed view.
     */
    private class MessageCenterItemHolder extends ListItemHolder<MessageCenterItemData> {

        private TextView titleView;
        private TextView dateView;
        private TextView publisherView;
        private ImageView stateView;

        @Override
        public View getHolderView(ViewGroup parentView, int index) {
            View v = LayoutInflater.from(mFragmentActivity).inflate(R.layout.kd15_message_center_item,
                    parentView, false);
            initViews(v);
            return v;
        }

        /**
         * A null data item leaves the row unchanged. readState 0 shows the unread dot, and any
         * other value hides it. The row index is stored as the title view's tag.
         */
        @Override
        public void bindData(MessageCenterItemData data, int index, View v) {
            if (data != null) {
                titleView.setText(data.title);
                dateView.setText(data.date);
                publisherView.setText(data.publisher);
                if (data.readState == 0) {
                    stateView.setVisibility(View.VISIBLE);
                } else {
                    stateView.setVisibility(View.INVISIBLE);
                }
                titleView.setTag(index);
            }
        }

        private void initViews(View v) {
            titleView = (TextView) v.findViewById(R.id.tv_msg_center_title);
            dateView = (TextView) v.findViewById(R.id.tv_msg_center_date);
            publisherView = (TextView) v.findViewById(R.id.tv_msg_center_publisher);
            stateView = (ImageView) v.findViewById(R.id.iv_message_center_state);
        }
    }

    /**
     * A pull-down always reloads from page 1, whatever page the list has reached.
     */
    @Override
    public void onPullDownRefresh() {
        reloadFirstPage();
    }

    /**
     * Resets to the first page, so the response replaces the list instead of appending. Unlike
     * loadMessages, this skips the analytics event and the whereFrom update.
     */
    private void reloadFirstPage() {
        sendPushCloseBroadcast();
        pageIndex = 1;
        // The response goes to the same handler as loadMessages. Because pageIndex is now 1,
        // showMessages replaces the current list.
        campusRequests.getPagedMessages(String.valueOf(pageIndex), String.valueOf(pageSize), null,
                SettingsStore.getInstance().getToken(), handler, null);
    }

    /**
     * Returns true only when another page was requested. For example, with pageIndex 2 and
     * pageSize 10 the threshold is 21. A record count of 20 then leads to showLastPage and false,
     * while 25 moves pageIndex to 3 and loads that page.
     */
    @Override
    public boolean onPullUpRefresh() {
        if (messageData != null) {
            // The record count comes from a static field on MessageCenterItemList (records, not the
            // page count total), not from messageData, so it reflects whatever response last set it.
            int currentTotal = messageData != null ? MessageCenterItemList.records : 0;
            int nextTotal = pageIndex * pageSize + 1;
            if (currentTotal < nextTotal) {
                showLastPage();
            } else {
                // pageIndex is advanced before loadMessages, because both the request and the
                // later showMessages merge read it.
                pageIndex++;
                loadMessages();
                return true;
            }
        }
        return false;
    }
}
