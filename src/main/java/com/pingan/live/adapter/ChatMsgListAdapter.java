/*
 * Feeds a ListView of chat messages, colouring each row by message type and, when the
 * live-animator setting is on, fading rows out over ANIMATORDURING ms. The constructor makes the
 * adapter the list's scroll and touch listener. Lifting a finger decides whether a refresh should
 * jump to the bottom, dragging freezes rows fully opaque, and going idle restarts the fades.
 * notifyDataSetChanged trims old messages and their timing records, cancels running fades,
 * refreshes, resumes fades from each row's recorded start time, then posts a scroll restore.
 * listMessage and mAnimatorInfoList are read in parallel by position.
 */
package com.pingan.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.jar.utils.FaceUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.ChatEntity;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.views.customviews.CustomTextView;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChatMsgListAdapter extends BaseAdapter implements View.OnTouchListener, AbsListView.OnScrollListener {

    private static String TAG = "ChatMsgListAdapter";

    private ListView mListView;
    /**
     * Hidden once the list settles with its last row visible; it is never shown here.
     */
    private TextView mNoticeView;

    /**
     * Resolved once in initData; ask messages reuse the ordinary audience message colour resource.
     */
    private int admin_name_color;
    private int admin_msg_color;
    private int host_name_color;
    private int host_msg_color;
    private int audience_name_color;
    private int audience_msg_color;
    private int audience_ask_name_color;
    private int audience_ask_msg_color;
    private int audience_gift_name_color;
    private int audience_gift_msg_color;

    public static final int TYPE_TEXT_SEND = 0;
    public static final int TYPE_TEXT_RECV = 1;

    private LayoutInflater inflater;
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list appear only through addListMessage.
     */
    private List<ChatEntity> listMessage = new ArrayList<ChatEntity>();
    //添加过动画的list
    private ArrayList<ChatEntity> myArray = new ArrayList<ChatEntity>();
    private Context context;
    private LinearLayout layout_2;
    /**
     * Number of newest rows whose measured heights set the list height in redrawListViewHeight.
     */
    private static final int ITEMCOUNT        = 7;//当前可见条数
    /**
     * clearFinishItem keeps at most this many messages, and notifyDataSetChanged resumes every
     * visible fade only once the list holds this many.
     */
    private static final int MAXITEMCOUNT     = 50;
    /**
     * Only the newest rows fade: with 50 messages, continueAnimator acts on positions 42 to 49,
     * because 50 - 1 - pos must be below 8.
     */
    private static final int MAXANIMATORCOUNT = 8;//可以加动画的最大条数

    /**
     * Also scales alpha: a row with 5000 ms left resumes at 5000 / 8000 = 0.625.
     */
    private static final int ANIMATORDURING = 8000;//动画时间
    //动画集合
    private LinkedList<AnimatorSet> mAnimatorSetList;
    /**
     * Fade start times in ms, one per row position, appended when getView first meets an entity
     * and reset on scroll idle.
     */
    private LinkedList<AnimatorInfo> mAnimatorInfoList;

    /**
     * Top offset and first visible position saved on scroll idle, restored after a refresh when
     * the user is away from the bottom.
     */
    private int mChatPannelTop = 0;
    private int mChatPannelVisible = 0;
    /**
     * Starts true, so new messages scroll into view until a touch ends away from the last row.
     */
    private boolean mScrollToBtm = true;
    /**
     * True from touch scroll until idle; a fling keeps it true because only those two states
     * change it.
     */
    private boolean mScrolling = false;
    /**
     * getView starts fades only while this is true; redrawListViewHeight clears it around its
     * measuring getView calls.
     */
    private boolean mCreateAnimator = false;

    /**
     * Setting the scroll and touch listeners replaces any that the ListView already had.
     */
    public ChatMsgListAdapter(Context context, ListView lv, List<ChatEntity> list, TextView noticeView){
        this.context = context;
        mListView = lv;
        mNoticeView = noticeView;
        inflater = LayoutInflater.from(context);
        listMessage.clear();
        listMessage.addAll(list);
        initData();
        mAnimatorSetList = new LinkedList<AnimatorSet>();
        mAnimatorInfoList = new LinkedList<AnimatorInfo>();
        mListView.setOnScrollListener(this);
        mListView.setOnTouchListener(this);
    }

    /**
     * Only appends; trimming to MAXITEMCOUNT and redrawing wait for the caller's
     * notifyDataSetChanged.
     */
    public void addListMessage(List<ChatEntity> list){
        listMessage.addAll(list);
    }

    /**
     * Only messages are dropped; clearFinishItem later removes the leftover timing records, since
     * it trims them until there are fewer than messages.
     */
    public void clearData() {
        listMessage.clear();
    }

    private void initData() {
        admin_name_color      = context.getResources().getColor(R.color.live_admin_name);
        admin_msg_color       = context.getResources().getColor(R.color.live_admin_msg);
        host_name_color       = context.getResources().getColor(R.color.live_host_name);
        host_msg_color        = context.getResources().getColor(R.color.live_host_msg);
        audience_name_color   = context.getResources().getColor(R.color.live_audience_name);
        audience_msg_color    = context.getResources().getColor(R.color.live_audience_msg);
        audience_ask_name_color = context.getResources().getColor(R.color.live_audience_ask);
        audience_ask_msg_color= context.getResources().getColor(R.color.live_audience_msg);
        audience_gift_name_color   = context.getResources().getColor(R.color.live_gift_name);
        audience_gift_msg_color= context.getResources().getColor(R.color.live_gift_msg);
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chatmsg,null);
            vh.sendContext = (CustomTextView) convertView.findViewById(R.id.sendcontext);
            convertView.setTag(R.id.tag_first, vh);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        ChatEntity entity = listMessage.get(pos);
        // An empty sender name falls back to the default nickname; either way ": " is appended, so
        // the name prefix ends with it.
        String name = TextUtils.isEmpty(entity.getSenderName()) ? context.getString(R.string.live_default_nickname) + ": " : entity.getSenderName() + ": ";

        // Fading runs before styling so the recycled row's old set is cancelled first.
        if(mCreateAnimator && MySelfInfo.getInstance().isbLiveAnimator()){
            playViewAnimator(convertView, pos, entity);
        }

        ZNLog.e(TAG,"msgtype " + entity.getType());
        // Defaults apply to any type the switch does not list.
        int context_name_color = audience_name_color;
        int context_msg_color = audience_msg_color;
        int context_backgroud_color = R.drawable.live_audience_admin_bg;

        switch (entity.getType()){
            //管理员
            case 5:
            case 9:
            case 13:
                vh.sendContext.setShadowLayer(1, 1, 1, 0x4D000000);
                name = context.getString(R.string.live_admin);
                context_name_color       = admin_name_color;
                context_msg_color        = admin_msg_color;
                context_backgroud_color  = R.drawable.live_audience_admin_bg;
                break;
            //主播消息
            case 6:
                context_name_color       = host_name_color;
                context_msg_color        = host_msg_color;
                context_backgroud_color  = R.drawable.live_host_msg_bg;
                vh.sendContext.setShadowLayer(0, 0, 0, 0);
                break;
            case 7:
            case 14:
                context_name_color       = audience_name_color;
                context_msg_color        = audience_msg_color;
                vh.sendContext.setShadowLayer(1, 1, 1, 0x4D333333);
                context_backgroud_color  = R.drawable.live_audience_admin_bg;
                break;
            //提问
            case 8:
                context_name_color       = audience_ask_name_color;
                context_msg_color        = audience_ask_msg_color;
                vh.sendContext.setShadowLayer(0, 0, 0, 0);
                context_backgroud_color  = R.drawable.live_audience_ask_bg;
                break;
            //礼物
            case 10:
                context_name_color      = audience_gift_name_color;
                context_msg_color       = audience_gift_msg_color;
                vh.sendContext.setShadowLayer(1, 1, 1, 0x4D000000);
                break;
            //系统提示
            case 12:
                // Replaces the sender name with the system label.
                name = context.getString(R.string.live_system);
                context_name_color       = admin_name_color;
                context_msg_color        = admin_msg_color;
                vh.sendContext.setShadowLayer(1, 1, 1, 0x4D000000);
                break;
            default:
                break;
        }

        //替换表情
        FaceUtils mSofFaceUtils = FaceUtils.getInstance(context);
        // The FaceUtils instance is shared, so its text size and alignment are set on every bind
        // to match this row.
        float textsize = vh.sendContext.getTextSize();
        mSofFaceUtils.setTextSize(textsize);
        mSofFaceUtils.setAlignBottom(false);
        SpannableString span = mSofFaceUtils.addSpan(context,name + entity.getContext());

        // Colours only the name prefix, including ": "; the message text takes the colour set by
        // setTextColor.
        span.setSpan(new ForegroundColorSpan(context_name_color), 0, name.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字颜色
        vh.sendContext.setTextColor(context_msg_color);
        //设置文字背景
        vh.sendContext.setBackgroundResource(context_backgroud_color);

        vh.sendContext.setText(span);
        return convertView;
    }

    /**
     * Puts the shared FaceUtils settings back to size 0 and bottom alignment after getView changed
     * them.
     */
    public void onDestory() {
        FaceUtils mSofFaceUtils = FaceUtils.getInstance(context);
        mSofFaceUtils.setTextSize(0);
        mSofFaceUtils.setAlignBottom(true);
    }

    private void stopViewAnimator(View convertView){
        // Reads the set that playViewAnimator stored on this row; the tag keeps pointing at the
        // cancelled set.
        AnimatorSet set = (AnimatorSet) convertView.getTag(R.id.tag_second);
        if(set != null){
            set.cancel();
            mAnimatorSetList.remove(set);
        }
    }

    /**
     * Fades from the given alpha to 0 over dur ms. The set is kept in mAnimatorSetList and on the
     * row so stopAnimator or stopViewAnimator can cancel it.
     */
    private void playViewAnimator(View convertView, float alpha, long dur){
        ObjectAnimator animator = ObjectAnimator.ofFloat(convertView, "alpha", alpha, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(dur);
        set.play(animator);
        set.start();
        mAnimatorSetList.add(set);
        convertView.setTag(R.id.tag_second, set);
    }

    /**
     * Runs a full fade only for positions at or below the first visible one; earlier positions are
     * only logged.
     */
    public void playDisappearAnimator(int pos, View view){
        int first = mListView.getFirstVisiblePosition();
        if(first <= pos) {
            playViewAnimator(view, 1.0f, ANIMATORDURING);
        } else {
            ZNLog.d(TAG,"playDisappearAnimator->unexpect pos: " + pos+"/"+first);
        }
    }

    /**
     * Resumes a row's fade from its recorded start. Made 3000 ms ago, it runs 5000 ms from alpha
     * 0.625. Made over 8000 ms ago, dur is negative and the row goes transparent at once. Without
     * a record it fades fully from 1.0. Rows outside the newest MAXANIMATORCOUNT keep whatever
     * alpha they have.
     */
    private void continueAnimator(View view, int pos, ChatEntity entity) {
        float alpha = 1.0f;
        long dur = ANIMATORDURING;

        if(listMessage.size() - 1 - pos < MAXANIMATORCOUNT) {
            stopViewAnimator(view);
            if (pos < mAnimatorInfoList.size()) {
                long time = mAnimatorInfoList.get(pos).getCreateTime();
                long interval = System.currentTimeMillis() - time;
                dur -= interval;
                alpha = dur * 1.0f / ANIMATORDURING;
                if (dur < 0) {
                    view.setAlpha(0.0f);
                    ZNLog.v(TAG, "continueAnimator->already end animator:" + pos + "/" + entity.getContext() + "-" + dur);
                    return;
                }
            }
            ZNLog.v(TAG, "continueAnimator->pos: " + pos + "/" + listMessage.size() + ", alpha:" + alpha + ", dur:" + dur);
            playViewAnimator(view, alpha, dur);
        } else {
            ZNLog.v(TAG,"continueAnimator->ignore pos: " + pos + "/" + listMessage.size());
        }
    }

    private void playDisappearAnimator(){
        // Child index plus the first visible position gives the adapter position used to index the
        // timing list.
        for(int index = 0; index < mListView.getChildCount(); index ++) {
            View view = mListView.getChildAt(index);
            if (view == null) {
                ZNLog.w(TAG, "playDisappearAnimator->view not found: " + index + "/"+mListView.getCount());
                break;
            }

            int index2 = mListView.getFirstVisiblePosition() + index;
            if (index2 < mAnimatorInfoList.size()) {
                mAnimatorInfoList.get(index2).setCreateTime(System.currentTimeMillis());
            } else {
                ZNLog.e(TAG, "playDisappearAnimator->error: " + index2 + "/" + mAnimatorInfoList.size());
            }
            //所有可见行使用同一渐变速度
            playViewAnimator(view, 1.0f, ANIMATORDURING);
        }
    }

    /**
     * The first bind of an entity appends a start time, with contains using equals. While dragging
     * the row stays opaque; otherwise its fade resumes.
     */
    private void playViewAnimator(View view, int pos, ChatEntity entity) {
        if(!myArray.contains(entity)){
            myArray.add(entity);
            mAnimatorInfoList.add(new AnimatorInfo(System.currentTimeMillis()));
        }

        if(mScrolling){
            view.setAlpha(1.0f);
        } else {
            continueAnimator(view, pos, entity);
        }
    }

    private void clearFinishItem(){
        //List
        while(listMessage.size() > MAXITEMCOUNT){
            listMessage.remove(0);
            if(mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            }
        }

        //ArrayList
        while(myArray.size() > MAXITEMCOUNT * 2){
            myArray.remove(0);
        }

        //Info
        while(mAnimatorInfoList.size() >= listMessage.size()){
            ZNLog.e(TAG,"clearFinishItem->error size: " + mAnimatorInfoList.size() + "/" + listMessage.size());
            if(mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            } else {
                break;
            }
        }
    }

    //按最后几条消息的高度重设listview高度
    private void redrawListViewHeight(){
        if(listMessage.size() <= 0){
            return;
        }

        // Keeps the measuring getView calls below from registering entities or starting fades.
        mCreateAnimator = false;
        int size = listMessage.size() - 1;
        int count = 0;
        int totalHeight = 0;
        while(size >= 0 && count < ITEMCOUNT){
            // A null convertView makes getView inflate a fresh row each time, so visible rows are
            // not disturbed.
            View view = getView(size ,null, mListView);
            // Zero specs mean UNSPECIFIED, so each row reports its natural height.
            view.measure(0,0);
            totalHeight += view.getMeasuredHeight();
            size --;
            count ++;
        }
        mCreateAnimator = true;
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Adds one divider between each pair of counted rows: 7 rows of 40 px with 2 px dividers
        // give 280 + 12 = 292.
        params.height = totalHeight + (mListView.getDividerHeight() * (count - 1));
        mListView.setLayoutParams(params);
    }

    @Override
    public void notifyDataSetChanged() {
        ZNLog.v(TAG, "notifyDataSetChanged->scroll: " + mScrolling);
        //滚动中进来的通知直接刷新
        if(mScrolling){
            super.notifyDataSetChanged();
            return;
        }

        clearFinishItem();

        if(MySelfInfo.getInstance().isbLiveAnimator()) {
            // Running fades are cancelled before the redraw so rebound rows start from a clean
            // state.
            stopAnimator();
            mAnimatorSetList.clear();
        }
        //开始刷新
        super.notifyDataSetChanged();
        if(MySelfInfo.getInstance().isbLiveAnimator()) {
            // Below MAXITEMCOUNT rows, fades come from getView as rows bind; once full, visible
            // rows are resumed explicitly.
            if(listMessage.size() >= MAXITEMCOUNT){
                continueAllAnimator();
            }
        }

        // Posted so positions are read after the refreshed list has laid out.
        mListView.post(new Runnable() {
            public void run() {
                // Restores the saved position only when at least two rows lie below the last
                // visible one; a later jump to the bottom overrides it.
                if(mListView.getLastVisiblePosition() < (mListView.getCount() - 2)){ //保持界面不动
                    mListView.setSelectionFromTop(mChatPannelVisible, mChatPannelTop);
                }
                if(mScrollToBtm) {  //滑到底部
                    mListView.setSelection(mListView.getCount() - 1);
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // Idle saves the position, hides the notice at the bottom and restarts fades; touch scroll
        // cancels fades and makes rows opaque.
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mScrolling = false;
                mChatPannelVisible = mListView.getFirstVisiblePosition();
                if(mListView.getLastVisiblePosition() >= (mListView.getCount() - 1) && mNoticeView.getVisibility() == View.VISIBLE){
                    mNoticeView.setVisibility(View.INVISIBLE);
                }
                View firstVisibleItemView = mListView.getChildAt(0);
                mChatPannelTop = firstVisibleItemView != null? firstVisibleItemView.getTop() : 0;

                if(MySelfInfo.getInstance().isbLiveAnimator()) {
                    playDisappearAnimator();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if(MySelfInfo.getInstance().isbLiveAnimator()) {
                    stopAnimator();
                    resetAlpha();
                }
                mScrolling = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Cancels every tracked set; rows keep the alpha they reached unless resetAlpha follows.
     */
    private void stopAnimator(){
        for(AnimatorSet set : mAnimatorSetList) {
            set.cancel();
        }
        mAnimatorSetList.clear();
    }

    private void resetAlpha() {
        for(int index = 0; index < mListView.getChildCount(); index ++) {
            mListView.getChildAt(index).setAlpha(1.0f);
        }
    }

    /**
     * Maps each visible child to its adapter position and resumes its fade, skipping positions
     * past the message list.
     */
    private void continueAllAnimator(){
        int firstIndex = mListView.getFirstVisiblePosition();
        for(int index = 0; index < mListView.getChildCount(); index ++) {
            View view = mListView.getChildAt(index);
            if(view != null){
                int pos = firstIndex + index;
                if(pos < listMessage.size()){
                    continueAnimator(view, pos, listMessage.get(pos));
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
                if(mListView.getLastVisiblePosition() < (mListView.getCount() - 1)){
                    mScrollToBtm = false;
                }else{
                    mScrollToBtm = true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Lets callers force or stop jumping to the bottom on the next refresh.
     */
    public void setmScrollToBtm(boolean mScrollToBtm) {
        this.mScrollToBtm = mScrollToBtm;
    }

    static class ViewHolder {
        public LinearLayout textItem;
        public CustomTextView sendContext;
    }

    /**
     * Start time in ms of one row's fade, compared with the current time to work out the remaining
     * duration.
     */
    class AnimatorInfo {
        long createTime;

        public AnimatorInfo(long time) {
            createTime = time;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
