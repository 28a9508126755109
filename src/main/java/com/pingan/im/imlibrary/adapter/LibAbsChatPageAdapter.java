/*
 * Backs a chat screen's message list: it holds a list of GotyeMessage objects and turns each one
 * into a row view chosen by message kind and by whether the logged-in user sent it. getView
 * inflates a layout via createViewByMessage, fills a ViewHolder with that layout's views the first
 * time, then binds text, image, voice or custom user-data content on every call. Custom user-data
 * messages carry JSON whose "_type" field picks one of several house, address or block layouts;
 * subclasses supply their view lookup, binding and image-click handling. Avatars and group
 * nicknames are resolved through a shared bitmap cache and a per-adapter list of fetched users.
 * The list is mutated in place by the update methods, and each one that refreshes the screen calls
 * notifyDataSetChanged.
 */
package com.pingan.im.imlibrary.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.pingan.haofang.db.xutils.log.XUtilsLogUtil;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;
import com.pingan.im.imlibrary.util.IMBitmapUtil;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMImageCache;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.util.IMVoicePlayClickPlayListener;
import com.pingan.im.imlibrary.widget.IMimageView;
import com.fenralia.im.R;
import com.fenralia.util.DateUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天页消息列表的adapter
 */
public abstract class LibAbsChatPageAdapter extends BaseAdapter
{

    /**
     * The caller's list reference is kept as is, so the add, remove and replace methods below
     * change the caller's list too; refreshData swaps in a different list.
     */
    private List<GotyeMessage> mMessageList;
    protected LayoutInflater inflater;
    /**
     * Shared singleton cache keyed both by file path and by user name, since avatar hits are
     * re-stored under the user name.
     */
    private IMImageCache cache;
    private IMApi api;
    private AbsBaseChatPageFragment mChatPage;
    /**
     * Read once in the constructor; getDirect compares each sender name against it, so the
     * direction of every row depends on this value.
     */
    private String currentLoginName;
    public MessageItemClick messageItemClick;
    /**
     * Users fetched for group-chat nicknames, searched by name in getCacheUser and replaced by
     * updateUser.
     */
    private List<GotyeUser> locaUserList;
    /**
     * Users whose avatar download was already requested, so setIconOfRoom asks for each one only
     * once; membership uses the user's equals.
     */
    private List<GotyeUser> updateUserIconList;
    public MessageItemLongClick messageItemLongClick;
    /**
     * Compared against differences of message dates, which handleSendTime treats as seconds by
     * multiplying by 1000 before formatting, so 300 means a five-minute gap.
     */
    private static final long FIVE_MINUES = 300;

    /**
     * TYPE_RECEIVE_TEXT 文本接收消息 TYPE_RECEIVE_IMAGE 图片接收消息 TYPE_RECEIVE_VOICE 语音接收消息
     * TYPE_RECEIVE_HOUSE 楼盘信息接收消息 MESSAGE_DIRECT_RECEIVE 接收 MESSAGE_DIRECT_SEND 发送
     */ public static final int TYPE_RECEIVE_TEXT = 0;
    /**
     * View type values run from 0 to 15 so that they match ITEM_TYPE_COUNT, because BaseAdapter
     * needs every type returned by getItemViewType to lie in the range 0 to getViewTypeCount() -
     * 1.
     */
    public static final int TYPE_RECEIVE_IMAGE = 1;
    public static final int TYPE_RECEIVE_VOICE = 2;
    public static final int TYPE_RECEIVE_ADDRESS = 3;
    public static final int TYPE_RECEIVE_HOUSE = 4;
    public static final int TYPE_RECEIVE_BLOCK = 5;
    public static final int TYPE_SEND_TEXT = 6;
    public static final int TYPE_SEND_IMAGE = 7;
    public static final int TYPE_SEND_VOICE = 8;
    public static final int TYPE_SEND_ADDRESS = 9;
    public static final int TYPE_SEND_HOUSE = 10;
    public static final int TYPE_SEND_BLOCK = 11;
    public static final int TYPE_HOUSE_INTENTION = 12; // 房源意向
    public static final int TYPE_HOUSE_FROMDETAIL = 13; // 从房源详情跳入
    public static final int TYPE_RECEIVE_ESF_HOUSE = 14; // 意向楼盘

    public static final int TYPE_SEND_ESF_HOUSE = 15; // 意向楼盘
    /**
     * These two are house categories, not view types; their values overlap TYPE_RECEIVE_IMAGE and
     * TYPE_RECEIVE_VOICE, so they belong to a separate numbering.
     */
    public static final int TYPE_HOUSE_ESF = 1; // 二手房
    public static final int TYPE_HOUSE_ZF = 2; // 租房
    /**
     * Returned by getViewTypeCount; it must grow if a view type of 16 or higher is added.
     */
    public static final int ITEM_TYPE_COUNT = 16;

    /**
     * getDirect returns one of these two values, and every layout and view-type choice branches on
     * it.
     */
    public static final int MESSAGE_DIRECT_RECEIVE = 1;
    public static final int MESSAGE_DIRECT_SEND = 0;

    /**
     * Used both as the view type for unrecognised user data and as the "no index found" marker for
     * houseLinkindex.
     */
    public static final int INVALID_TYPE = -1;
    /**
     * Index of the first house-detail link message in the list that refreshData is about to
     * replace; set by setHouseLinkindex.
     */
    private int houseLinkindex = INVALID_TYPE;

    /**
     * The fragment must be attached to an activity, because that activity's inflater is used for
     * every row; the login user must exist when the adapter is built, since its name is read here.
     */
    public LibAbsChatPageAdapter(AbsBaseChatPageFragment mChatPage, List<GotyeMessage> mMessageList, MessageItemClick messageItemClick,
            MessageItemLongClick messageItemLongClick)
    {
        super();
        this.mChatPage = mChatPage;
        this.cache = IMImageCache.getInstance();
        this.mMessageList = mMessageList;
        this.inflater = mChatPage.getActivity().getLayoutInflater();
        api = IMApi.getInstance();
        currentLoginName = api.getLoginUser().getName();
        this.messageItemClick = messageItemClick;
        this.messageItemLongClick = messageItemLongClick;
        locaUserList = new ArrayList<GotyeUser>();
        updateUserIconList = new ArrayList<GotyeUser>();
    }

    /**
     * 新消息更新到List底部，已存在则原位替换
     */
    public void addMsgToBottom(GotyeMessage message)
    {
        // Every match yields the same index, because indexOf returns the first element equal to
        // the message; for example, with the list [a, b, c] and a message equal to b, index is 1,
        // while a new message d leaves index at -1 and is appended at position 3.
        int index = -1;
        for (GotyeMessage message_temp : mMessageList)
        {
            if (message.equals(message_temp))
            {
                index = mMessageList.indexOf(message);
            }
        }
        if (index < 0)
        {
            mMessageList.add(message);
        } else
        {
            // Removing and re-adding at the same index keeps the row in place but stores the new
            // object, so its fresh status and media are what the next bind reads.
            mMessageList.remove(index);
            mMessageList.add(index, message);
        }
        notifyDataSetChanged();
    }

    /**
     * 正在发送的消息通过此方法更新内容
     */
    public void updateMessage(GotyeMessage message)
    {

        // Unlike addMsgToBottom, a message not already in the list is ignored rather than
        // appended.
        int index = mMessageList.indexOf(message);
        if (index < 0)
        {
            return;
        }
        mMessageList.remove(index);
        mMessageList.add(index, message);
        notifyDataSetChanged();
    }

    /**
     * 替换列表中已有的消息，不刷新界面
     */
    public void updateChatMessage(GotyeMessage msg)
    {

        // No notifyDataSetChanged here, so the new content appears only after the caller or a
        // later change refreshes the list.
        if (mMessageList.contains(msg))
        {
            int i = mMessageList.indexOf(msg);
            mMessageList.remove(i);
            mMessageList.add(i, msg);
        }
    }

    /**
     * 删除消息
     */
    public void deleteMessage(int position)
    {

        // Throws if position is out of range. No bounds check is done here.
        mMessageList.remove(position);
        // Later messages shift down by one; the refresh rebinds rows, so listeners that captured
        // the old positions are replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows, so getView is never called for it.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public GotyeMessage getItem(int position)
    {
        // Out-of-range positions return null instead of throwing; handleSendTime relies on this
        // when it asks for position - 1 on the first row.
        if (position < 0 || position >= mMessageList.size())
            return null;
        return mMessageList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they are not stable when messages are inserted or deleted.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Combines message kind with direction; for example, a text from another user gives
        // TYPE_RECEIVE_TEXT (0) and one from the login user gives TYPE_SEND_TEXT (6). User-data
        // messages are classified by parsing their JSON.
        GotyeMessage message = getItem(position);
        if (message.getType() == GotyeMessageType.GotyeMessageTypeText)
        {
            return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage)
        {
            return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_IMAGE : TYPE_SEND_IMAGE;

        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio)
        {
            return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_VOICE : TYPE_SEND_VOICE;

        } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData)
        {
            return getUserDataMsgType(message);
        }
        return INVALID_TYPE;
    }

    @Override
    public int getViewTypeCount()
    {
        return ITEM_TYPE_COUNT;
    }

    /*
     * 创建ViewHolder，子类可重写
     */
    protected ViewHolder createViewHolder()
    {
        // Called only when a new row is built, so a subclass can return a ViewHolder subclass with
        // extra fields that its user-data methods fill.
        return new ViewHolder();
    }

    /**
     * 按消息类型创建或复用条目视图并填充数据
     */ @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled convertView keeps the holder set up for its first message; this works because
        // the list reuses views only within the same getItemViewType, so the recycled layout
        // matches this message's layout.
        final GotyeMessage message = getItem(position);
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = createViewHolder();
            convertView = createViewByMessage(message, position);
            if (message.getType() == GotyeMessageType.GotyeMessageTypeImage)
            {
                handleImageMsgViewHolder(holder, convertView);

            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio)
            {
                handleAudioMsgViewHolder(holder, convertView);

            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeText)
            {
                handleTextMsgViewHolder(holder, convertView);

            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData)
            {
                // Receives the message as well as the view because user-data layouts differ by
                // JSON type, so the subclass must know which views to look up.
                handleUserDataViewHolder(message, holder, convertView);
            } else
            {
                // Other message kinds use the text-row lookup, which matches the text layout that
                // createViewByMessage inflates by default.
                handleTextMsgViewHolder(holder, convertView);
            }
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, so each handler must reset
        // every visibility, image and listener it touches rather than rely on what a previous
        // message left.
        GotyeMessageType type = message.getType();
        switch (type)
        {
            case GotyeMessageTypeImage:
                handleImageMessage(message, holder, position, convertView);
                break;
            case GotyeMessageTypeAudio:
                handleVoiceMessage(message, holder, position, convertView);
                break;
            case GotyeMessageTypeText:
                handleTextMessage(message, holder, position);
                break;
            case GotyeMessageTypeUserData:
                handleUserDataMessage(message, holder, position);
                break;
            default:
                handleTextMessage(message, holder, position);
        }

        return convertView;
    }

    /**
     * listview条目UI的id分配
     */
    public static class ViewHolder
    {
        /**
         * One holder type serves every layout: each lookup method fills only the views that its
         * layout has, leaving the others null, and the house fields are not set by any lookup
         * method here.
         */
        public RecyclerView mHouseRecycleView;
        public ProgressBar pb;
        public ImageView ivHead;
        public ImageView ivStatus;
        public ImageView ivReadStatus;
        public TextView tv;
        public TextView extraData;
        public TextView tvDelivered;
        public TextView tvUserName;
        /**
         * 图片Message的View
         */
        public IMimageView mimageView;
        /**
         * 语音Message的View
         */
        public ImageView iv;
        public LinearLayout mLlHouse;
        public RelativeLayout rlHouse;
        public TextView tvHouseRegion;
        public TextView tvHousePrice;
        public TextView tvHouseSpace;
        public TextView mHouseMsgTitle;
        public TextView tvHouseType;
        public View mTopDivider;
        public RelativeLayout mRlAgentRootView;
        public ImageView mRiAgentHousIcon;
        public TextView mTvHouseTitle;
        public TextView mTvHouseAddress;
        public TextView mTvHousePrice;
        public TextView mTvHouseSpace;
        public TextView mTvHouseType;
        public TextView mTvSentHouse;
        /**
         * 发送时间显示
         */ public TextView tvSendTime;

    }

    /**
     * Called once per new user-data row, before it is stored as the view's tag.
     */
    protected abstract void handleUserDataViewHolder(GotyeMessage message, ViewHolder holder, View convertView);

    /**
     * Called on every bind of a user-data row, including recycled ones.
     */
    public abstract void handleUserDataMessage(GotyeMessage message, ViewHolder holder, int position);

    /**
     * 用户头像处理
     */
    public void handleUserIcon(GotyeMessage message, ViewHolder holder)
    {
        // 群聊时同时显示昵称
        if (AbsBaseChatPageFragment.chatType == 1)
        {
            // The static chatType of the fragment class is read for every row, so all adapters see
            // the same mode; the non-group path never touches tvUserName.
            setIconOfRoom(holder.tvUserName, holder.ivHead, message.getSender().getName(), cache);
        } else
        {
            setIcon(holder.ivHead, message.getSender().getName(), cache);
        }
    }

    /**
     * Views missing from the inflated layout come back null from findViewById; handleMessageStatus
     * checks tvDelivered for null for this reason.
     */
    private void handleTextMsgViewHolder(ViewHolder holder, View convertView)
    {
        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
        holder.ivStatus = (ImageView) convertView.findViewById(R.id.msg_status);
        holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_userid);
        holder.tvDelivered = (TextView) convertView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) convertView.findViewById(R.id.timestamp);
    }

    public void handleImageMsgViewHolder(ViewHolder holder, View convertView)
    {
        holder.mimageView = (IMimageView) convertView.findViewById(R.id.iv_sendPicture);
        holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
        // In image rows, tv holds the percentage view and pb the progressBar view, not the ids
        // that text rows use.
        holder.tv = (TextView) convertView.findViewById(R.id.percentage);
        holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
        holder.ivStatus = (ImageView) convertView.findViewById(R.id.msg_status);
        holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_userid);
        holder.tvDelivered = (TextView) convertView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) convertView.findViewById(R.id.timestamp);
    }

    private void handleAudioMsgViewHolder(ViewHolder holder, View convertView)
    {
        holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
        holder.ivHead = ((ImageView) convertView.findViewById(R.id.iv_userhead));
        // In voice rows, tv holds the duration view.
        holder.tv = ((TextView) convertView.findViewById(R.id.tv_length));
        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
        holder.ivStatus = (ImageView) convertView.findViewById(R.id.msg_status);
        holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_userid);
        holder.ivReadStatus = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
        holder.extraData = (TextView) convertView.findViewById(R.id.extra_data);
        holder.tvDelivered = (TextView) convertView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) convertView.findViewById(R.id.timestamp);
    }

    private void handleImageMessage(final GotyeMessage message, ViewHolder holder, final int position, View convertView)
    {
        handleUserIcon(message, holder);
        // The placeholder is set first because setImageMessage leaves the image unchanged when no
        // bitmap is found, which would otherwise show the previous message's picture in a recycled
        // row.
        holder.mimageView.setImageResource(R.mipmap.chat_image_pressed);

        setImageMessage(holder.mimageView, message, holder);
        handleSendTime(position, holder.tvSendTime);
        // Sent rows show the send status and make the status icon a resend trigger; received rows
        // make the avatar open the chat target. A listener is set on every bind because recycled
        // views keep the old one.
        if (getDirect(message) == MESSAGE_DIRECT_SEND)
        {
            // 处理状态
            handleMessageStatus(message, holder);
            holder.ivStatus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onResendCLick(message);
                    }
                }

            });
        } else
        {
            holder.ivHead.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onChatTargetHeadClick();
                    }
                }

            });
        }
        holder.mimageView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (null != messageItemLongClick)
                {
                    // The long-click callbacks get a fixed string code per kind ("4" for text, "5"
                    // for image, "6" for voice) plus the position this row was bound at.
                    messageItemLongClick.onImageLongClick(message, "5", position);
                }
                return true;
            }
        });
    }

    private void handleTextMessage(final GotyeMessage message, ViewHolder holder, final int position)
    {
        handleUserIcon(message, holder);
        handleSendTime(position, holder.tvSendTime);
        // 设置内容
        String extraStr = null;
        // The extra-data bytes are decoded with the platform default charset by new
        // String(byte[]).
        if (message.getExtraData() == null)
        {
            extraStr = null;
        } else
        {
            extraStr = new String(message.getExtraData());
        }

        // When extra data is present, the text is shown as is with the extra data appended; only
        // the plain path goes through emoji conversion.
        if (!TextUtils.isEmpty(extraStr))
        {
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText)
            {
                holder.tv.setText(message.getText() + "\n额外数据：" + extraStr);
            } else
            {
                // Reached for message kinds that getView's default case sends here; the user-data
                // bytes are shown as text after a label.
                holder.tv.setText("自定义消息：" + new String(message.getUserData()) + "\n额外数据：" + extraStr);
            }
        } else
        {
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText)
            {
                holder.tv.setText(IMEmojiParser.getInstance(mChatPage.getActivity().getApplicationContext()).convertToEmoji(message.getText()));

            } else
            {
                holder.tv.setText("自定义消息：" + new String(message.getUserData()));
            }
        }
        if (getDirect(message) == MESSAGE_DIRECT_SEND)
        {
            // 处理状态
            handleMessageStatus(message, holder);

            holder.ivStatus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onResendCLick(message);
                    }
                }
            });
        } else
        {
            holder.ivHead.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onChatTargetHeadClick();
                    }
                }

            });
        }
        holder.tv.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (null != messageItemLongClick)
                {
                    messageItemLongClick.onTextLongCLick(message, "4", position);
                }
                return true;
            }
        });
    }

    private void handleVoiceMessage(final GotyeMessage message, ViewHolder holder, final int position, View convertView)
    {
        handleUserIcon(message, holder);
        handleSendTime(position, holder.tvSendTime);
        // The media duration is formatted into the length view on every bind.
        holder.tv.setText(DateUtils2.formatDuration(message.getMedia().getDuration()));
        // A new play listener is built per bind with this message, the icon view, this adapter and
        // the fragment, so a recycled row never plays the previous message.
        holder.iv.setOnClickListener(new IMVoicePlayClickPlayListener(message, holder.iv, this, mChatPage));
        holder.iv.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (null != messageItemLongClick)
                {
                    messageItemLongClick.onVoiceLongClick(message, "6", position);
                }
                return true;
            }
        });

        // A playing row loads the direction's voice icon and starts it; the cast needs that
        // drawable to be an AnimationDrawable.
        if (isPlaying(message))
        {
            if (getDirect(message) == MESSAGE_DIRECT_RECEIVE)
            {
                holder.iv.setImageResource(R.drawable.voice_from_icon);
            } else
            {
                holder.iv.setImageResource(R.drawable.voice_to_icon);
            }
            AnimationDrawable drawable = (AnimationDrawable) holder.iv.getDrawable();
            drawable.start();
        } else
        {
            // Idle rows show a fixed frame, so a recycled row stops showing another message's
            // animation.
            if (getDirect(message) == MESSAGE_DIRECT_RECEIVE)
            {
                holder.iv.setImageResource(R.drawable.chat_anim_voice_3);
            } else
            {
                holder.iv.setImageResource(R.drawable.chat_anim_voice_white_3);
            }

        }
        // The extra-data view is hidden for every voice row.
        holder.extraData.setVisibility(View.GONE);

        if (getDirect(message) == MESSAGE_DIRECT_RECEIVE)
        {
            // The unread marker shows only on received voice messages whose status is unread;
            // INVISIBLE keeps its space in the layout.
            if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread)
            {
                holder.ivReadStatus.setVisibility(View.VISIBLE);
            } else
            {
                holder.ivReadStatus.setVisibility(View.INVISIBLE);
            }
            holder.ivHead.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onChatTargetHeadClick();
                    }
                }

            });

        } else
        {
            holder.ivStatus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                    if (null != messageItemClick)
                    {
                        messageItemClick.onResendCLick(message);
                    }
                }

            });
            handleMessageStatus(message, holder);

            // This runs after handleMessageStatus, so for sent voice rows the media download
            // status has the last word on pb: visible only while downloading.
            switch (message.getMedia().getStatus())
            {
                case MEDIA_STATUS_DOWNLOADING:
                    holder.pb.setVisibility(View.VISIBLE);
                    break;

                default:

                    holder.pb.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sending shows only the spinner; a failed send shows only the status icon, which the bind
     * methods make the resend target; sent and every other status hide both. tvDelivered is hidden
     * in all cases.
     */
    public void handleMessageStatus(GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder)
    {

        switch (message.getStatus())
        {
            case GotyeMessageStatusSending:
            {
                holder.pb.setVisibility(View.VISIBLE);
                holder.ivStatus.setVisibility(View.GONE);
                if (null != holder.tvDelivered)
                {
                    holder.tvDelivered.setVisibility(View.GONE);
                }
                break;
            }
            case GotyeMessageStatusSent:
            {
                holder.pb.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                if (null != holder.tvDelivered)
                {
                    holder.tvDelivered.setVisibility(View.GONE);
                }
                break;
            }
            case GotyeMessageStatusSendingFailed:
            {
                holder.pb.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.VISIBLE);
                if (null != holder.tvDelivered)
                {
                    holder.tvDelivered.setVisibility(View.GONE);
                }
                break;
            }
            default:
            {
                holder.pb.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                if (null != holder.tvDelivered)
                {
                    holder.tvDelivered.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 是否在播放某条语音消息
     */
    private boolean isPlaying(GotyeMessage message)
    {
        // Matches on the database id against the id the fragment reports as playing.
        return message.getDbId() == mChatPage.getPlayingId();
    }

    // 通过消息获取各种类型的layout
    private View createViewByMessage(GotyeMessage message, int position)
    {
        // Must stay in step with getItemViewType, because recycling assumes that each view type
        // always gets the same layout. Inflating with a null parent means the root's layout params
        // from XML are not applied.
        GotyeMessageType messageType = message.getType();
        switch (messageType)
        {
            case GotyeMessageTypeImage:
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? inflater.inflate(R.layout.lib_item_chat_row_received_picture, null) : inflater.inflate(R.layout.lib_item_chat_row_sent_picture, null);
            case GotyeMessageTypeAudio:
                return this.getDirect(message) == MESSAGE_DIRECT_RECEIVE ? inflater.inflate(R.layout.lib_item_chat_row_received_voice, null) : inflater.inflate(R.layout.lib_item_chat_row_sent_voice, null);

            case GotyeMessageTypeUserData:
                // User data with an unrecognised JSON type falls back to the picture layouts for
                // its direction.
                return getUserDataMsgLayout(message) != null ? getUserDataMsgLayout(message) : (getDirect(message) == MESSAGE_DIRECT_RECEIVE ? inflater.inflate(R.layout.lib_item_chat_row_received_picture, null) : inflater.inflate(R.layout.lib_item_chat_row_sent_picture, null));
            default:
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? inflater.inflate(R.layout.lib_item_chat_row_received_message, null) : inflater.inflate(R.layout.lib_item_chat_row_sent_message, null);
        }
    }

    private void setImageMessage(ImageView iv, final GotyeMessage msg, ViewHolder holder)
    {

        // Cache hits come first; on a miss the file at the media path is decoded and cached. When
        // the path is null neither step runs, so the placeholder and the progress bar stay as they
        // were.
        Bitmap bitmap = cache.get(msg.getMedia().getPath());

        if (bitmap != null)
        {
            iv.setImageBitmap(bitmap);
            holder.pb.setVisibility(View.GONE);
        } else if (msg.getMedia().getPath() != null)
        {
            Bitmap bit = IMBitmapUtil.getBitmap(msg.getMedia().getPath());
            if (bit != null)
            {
                iv.setImageBitmap(bit);
                cache.put(msg.getMedia().getPath(), bit);
            }
            holder.pb.setVisibility(View.GONE);
        }
        iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CrashTrail.getInstance().onClickEventEnter(v, LibAbsChatPageAdapter.class);
                // If getPathEx names an existing file, the subclass's onImageClick opens it; an
                // empty path or a missing file asks the API to download the message's media
                // instead.
                String path = msg.getMedia().getPathEx();
                if (!TextUtils.isEmpty(path))
                {
                    File f = new File(path);
                    if (f.exists())
                    {
                        onImageClick(path);
                        return;
                    }
                }
                api.downloadMediaInMessage(msg);
            }

        });
    }

    public int getDirect(GotyeMessage message)
    {
        // For example, with login name "u1", a message sent by "u1" is MESSAGE_DIRECT_SEND (0) and
        // one from anyone else is MESSAGE_DIRECT_RECEIVE (1).
        return message.getSender().getName().equals(currentLoginName) ? MESSAGE_DIRECT_SEND : MESSAGE_DIRECT_RECEIVE;
    }

    /**
     * Shows the timestamp on the first row and wherever the gap to the previous message exceeds
     * 300 seconds; with a previous date of 1000, a current date of 1400 (gap 400) shows it and
     * 1200 (gap 200) hides it. Dates are multiplied by 1000L so the product is computed in long
     * arithmetic as milliseconds.
     */
    public void handleSendTime(int position, TextView tvTimeWrapper)
    {
        GotyeMessage current = getItem(position);
        GotyeMessage previous = getItem(position - 1);
        if (current != null && previous != null && current.getDate() - previous.getDate() > FIVE_MINUES)
        {
            tvTimeWrapper.setText(IMTimeUtil.getTimeFormatString(current.getDate() * 1000L));
            tvTimeWrapper.setVisibility(View.VISIBLE);
        } else
        {
            if (previous == null)
            {
                tvTimeWrapper.setText(IMTimeUtil.getTimeFormatString(current.getDate() * 1000L));
                tvTimeWrapper.setVisibility(View.VISIBLE);
            } else
            {
                tvTimeWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the avatar in this order: cache by user name, then user detail from the API, cache
     * by icon path, and decoding the icon file, with the default avatar as the last step. Any hit
     * is re-stored under the user name, so the next bind stops at the first lookup.
     */
    public void setIcon(ImageView iconImageView, String userName, IMImageCache cache)
    {
        Bitmap iconBit = cache.get(userName);

        if (iconBit != null)
        {
            iconImageView.setImageBitmap(iconBit);
        } else
        {
            GotyeUser user = new GotyeUser();
            user.setName(userName);
            GotyeUser detailUser = IMApi.getInstance().getUserDetail(user, false);

            if (detailUser != null && detailUser.getIcon() != null)
            {
                Bitmap iconBitMap = cache.get(detailUser.getIcon().getPath());
                if (iconBitMap != null)
                {
                    iconImageView.setImageBitmap(iconBitMap);
                    cache.put(userName, iconBitMap);
                } else
                {
                    Bitmap bit = IMBitmapUtil.getBitmap(detailUser.getIcon().getPath());
                    if (bit != null)
                    {
                        iconImageView.setImageBitmap(bit);
                        cache.put(userName, bit);
                    } else
                    {
                        iconImageView.setImageResource(R.mipmap.default_avtar);
                    }
                }
            } else
            {
                iconImageView.setImageResource(R.mipmap.default_avtar);
            }
        }
    }

    /**
     * Linear search by exact name, skipping null users and users with empty names; returns null
     * when none matches.
     */
    private GotyeUser getCacheUser(String name)
    {
        for (GotyeUser m : locaUserList)
        {
            if (m != null && !TextUtils.isEmpty(m.getName()))
            {
                if (m.getName().equals(name))
                {
                    return m;
                }
            }

        }
        return null;
    }

    /**
     * If several entries share the name, the last one's index is kept; that entry is removed and
     * the new user appended. For example, [a, b] updated with a new b becomes [a, b'], and the
     * refresh rebinds rows so nicknames and avatars pick it up.
     */
    public void updateUser(GotyeUser user)
    {
        int index = -1;
        for (int i = 0; i < locaUserList.size(); i++)
        {

            GotyeUser m = locaUserList.get(i);
            if (m != null && !TextUtils.isEmpty(m.getName()))
            {
                if (m.getName().equals(user.getName()))
                {
                    index = i;
                }
            }
        }
        if (index >= 0 && index < locaUserList.size())
        {
            locaUserList.remove(index);
        }
        locaUserList.add(user);
        notifyDataSetChanged();
    }

    public void setIconOfRoom(TextView nickName, ImageView imageView, String userName, IMImageCache cache)
    {
        GotyeUser user = getCacheUser(userName);
        // Caches the user detail in locaUserList. A null result of getUserDetail is not added,
        // and the nickname is left empty until it is known.
        if (user == null)
        {
            GotyeUser tempUser = new GotyeUser();
            tempUser.setName(userName);
            user = IMApi.getInstance().getUserDetail(tempUser, true);
            if (user != null)
                locaUserList.add(user);
        }
        if (null != nickName)
        {
            nickName.setVisibility(View.VISIBLE);
            String nick = user == null ? null : user.getNickname();
            // Nicknames starting with "hft_" are replaced by a fixed anonymous label instead of
            // being shown.
            if (nick != null && nick.startsWith("hft_"))
                nickName.setText("匿名用户");
            else
                nickName.setText(nick);
        }

        // Same lookup order as setIcon, but a failed decode requests the icon download and shows
        // the default avatar, and a user with no icon data triggers another detail request.
        Bitmap iconBit = cache.get(userName);
        if (iconBit != null)
        {
            XUtilsLogUtil.log("setIconOfRoombit is not null");
            imageView.setImageBitmap(iconBit);
        } else if (user != null && user.getIcon() != null)
        {
            Bitmap iconBitMap = cache.get(user.getIcon().getPath());
            if (iconBitMap != null)
            {
                XUtilsLogUtil.log("setIconOfRoomgetPath is not null");
                imageView.setImageBitmap(iconBitMap);
                cache.put(userName, iconBitMap);
            } else
            {
                Bitmap bit = IMBitmapUtil.getBitmap(user.getIcon().getPath());
                if (bit != null)
                {
                    XUtilsLogUtil.log("setIconOfRoomgetBitmap is not null");
                    imageView.setImageBitmap(bit);
                    cache.put(userName, bit);
                } else
                {
                    XUtilsLogUtil.log("setIconOfRoomgetBitmap is not null");
                    // The list guard means each user's icon download is requested at most once
                    // during this adapter's life, even though every bind of their rows reaches
                    // this branch until the file decodes.
                    if (!updateUserIconList.contains(user))
                    {
                        IMApi.getInstance().downloadMedia(user.getIcon());
                        updateUserIconList.add(user);
                    }
                    imageView.setImageResource(R.mipmap.default_avtar);
                }
            }

        } else if (user != null)
        {
            IMApi.getInstance().getUserDetail(user, true);
        }
    }

    /**
     * setHouseLinkindex must run before the assignment, because it reads the current list to find
     * the link and inserts that message into the new list, which the caller also holds.
     */
    public void refreshData(List<GotyeMessage> messageList)
    {
        setHouseLinkindex(messageList);
        mMessageList = messageList;
        notifyDataSetChanged();
    }

    private void setHouseLinkindex(List<GotyeMessage> newList)
    {
        // Scans the old list, not the new one, for the first house-detail link. houseLinkindex
        // is reset first, so it stays INVALID_TYPE when no link is found.
        houseLinkindex = INVALID_TYPE;
        for (GotyeMessage message : mMessageList)
        {
            int type = getUserDataMsgType(message);
            if (TYPE_HOUSE_FROMDETAIL == type)
            {
                houseLinkindex = mMessageList.indexOf(message);
                break;
            }
        }
        if (houseLinkindex > INVALID_TYPE)
        {
            // 获取从房源详情页跳入IM的房源咨询记录
            GotyeMessage fromHouse = mMessageList.get(houseLinkindex);
            // Keeps the link the same distance from the end: an old list of 5 with the link at 1
            // has 3 messages after it, and a new list of 8 gives 8 - 4 + 1 = 5, so 3 messages
            // again follow it. Math.max clamps the index to 0 when the new list is shorter.
            newList.add(Math.max(0, newList.size() - (mMessageList.size() - 1) + houseLinkindex), fromHouse);

        }
    }

    /**
     * 点击图片消息时回调，path为本地图片路径
     */
    protected abstract void onImageClick(String path);

    /**
     * item点击事件处理
     */
    public interface MessageItemClick
    {
        /**
         * Fired from the status icon of sent text, image and voice rows, which handleMessageStatus
         * shows for failed sends.
         */
        void onResendCLick(GotyeMessage message);

        void onHouseLinkClick(IMHouseInfoBean houseInfo, int linkType);

        /**
         * Fired from the avatar of received text, image and voice rows.
         */
        void onChatTargetHeadClick();

        void onHouseClick(IMHouseInfoBean houseInfo);

        void onAddressClick(IMAddressBean addressBean);

    }

    /**
     * 长按事件处理
     */
    public interface MessageItemLongClick
    {
        /**
         * chatType carries the string code of the row kind and which carries the position the row
         * was bound at.
         */
        void onVoiceLongClick(GotyeMessage message, String chatType, int which);

        void onImageLongClick(GotyeMessage message, String chatType, int which);

        void onTextLongCLick(GotyeMessage message, String chatType, int which);

        void onAddressLongClick(GotyeMessage message, String chatType, int which);

        void onHouseLongClick(GotyeMessage message, String chatType, int which);
    }

    /**
     * Maps each user-data view type to its layout; TYPE_HOUSE_INTENTION reuses the sent block
     * layout. A null return makes createViewByMessage fall back to the picture layouts. Subclasses
     * may override this to add layouts.
     */
    protected View getUserDataMsgLayout(GotyeMessage message)
    {
        if (message == null || message.getUserData() == null)
            return null;
        switch (getUserDataMsgType(message))
        {
            case TYPE_SEND_ADDRESS:
                return inflater.inflate(R.layout.lib_item_chat_row_sent_address, null);

            case TYPE_RECEIVE_ADDRESS:
                return inflater.inflate(R.layout.lib_item_chat_row_received_address, null);

            case TYPE_SEND_HOUSE:
                return inflater.inflate(R.layout.lib_item_chat_row_sent_house_info, null);

            case TYPE_RECEIVE_HOUSE:
                return inflater.inflate(R.layout.lib_item_chat_row_received_house_info, null);

            case TYPE_HOUSE_FROMDETAIL:
                return inflater.inflate(R.layout.lib_item_chat_houselink, null);
            case TYPE_RECEIVE_BLOCK:
                return inflater.inflate(R.layout.lib_item_chat_row_received_block, null);
            case TYPE_SEND_BLOCK:
                return inflater.inflate(R.layout.lib_item_chat_row_sent_block, null);
            case TYPE_HOUSE_INTENTION:
                return inflater.inflate(R.layout.lib_item_chat_row_sent_block, null);
            case TYPE_RECEIVE_ESF_HOUSE:
                return inflater.inflate(R.layout.lib_item_chat_row_received_esf_house_info, null);

            case TYPE_SEND_ESF_HOUSE:
                return inflater.inflate(R.layout.lib_item_chat_row_sent_esf_house_info, null);
            default:
                return null;
        }
    }

    /**
     * Decodes the user data as JSON and branches on "_type" compared as a string, so optString
     * makes the number 1 and the string "1" both match. For example,
     * {"_type":"2","fromHouseDetail":"true"} gives TYPE_HOUSE_FROMDETAIL whatever the direction.
     * Malformed JSON is logged and, like an unknown type, gives INVALID_TYPE.
     */
    public int getUserDataMsgType(GotyeMessage message)
    {
        if (message == null || message.getUserData() == null)
            return INVALID_TYPE;

        String dataStr = new String(message.getUserData());

        try
        {
            JSONObject json = new JSONObject(dataStr);
            // Type "1" maps to the address view type for the message's direction.
            if ("1".equals(json.optString("_type")))
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_ADDRESS : TYPE_SEND_ADDRESS;
            else if ("2".equals(json.optString("_type")))// 房源
            {
                // The fromHouseDetail check is made before direction, so such links share one view
                // type whoever sent them.
                if ("true".equals(json.optString("fromHouseDetail")))// 从房源详情过来了
                {
                    return TYPE_HOUSE_FROMDETAIL;
                }
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_HOUSE : TYPE_SEND_HOUSE;
            } else if ("3".equals(json.optString("_type")))// 楼盘
            {
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_BLOCK : TYPE_SEND_BLOCK;
            } else if ("4".equals(json.optString("_type")))// 房源意向
            {
                // 只显示收到的房源意向，发送的不显示
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_HOUSE_INTENTION : INVALID_TYPE;
            } else if ("5".equals(json.optString("_type")))// 二手房意向楼盘
            {
                // Type "5" maps to the second-hand house view type for the message's direction.
                return getDirect(message) == MESSAGE_DIRECT_RECEIVE ? TYPE_RECEIVE_ESF_HOUSE : TYPE_SEND_ESF_HOUSE;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return INVALID_TYPE;
    }
}
