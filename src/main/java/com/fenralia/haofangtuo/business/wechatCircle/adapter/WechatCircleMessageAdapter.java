package com.fenralia.haofangtuo.business.wechatCircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.util.IMUtil;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageView;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageViewAdapter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleTargetBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per circle from targets. Unread count, last message and time come from the IM chat
 * target whose id matches the circle's IM group id.
 */
public class WechatCircleMessageAdapter extends RecyclerView.Adapter {

    private List<WechatCircleTargetBean> targets;
    private List<GotyeChatTarget> chatTargets;
    private Context context;
    private IMApi imApi;
    private TitleClickListener listener;

    /**
     * Rows always show the nine-grid group icon. The single head picture is hidden once at
     * creation and never shown by this adapter.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameView;
        TextView contentView;
        TextView timeView;
        TextView unreadView;
        NineGridImageView gridImage;
        RoundedImageView headPic;
        RelativeLayout layout;

        public MessageViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_message_time);
            contentView = (TextView) view.findViewById(R.id.tv_message_content);
            nicknameView = (TextView) view.findViewById(R.id.tv_message_nickname);
            unreadView = (TextView) view.findViewById(R.id.iv_message_unread_num);
            gridImage = (NineGridImageView) view.findViewById(R.id.iv_message_headpic_grid);
            headPic = (RoundedImageView) view.findViewById(R.id.iv_message_headpic);
            layout = (RelativeLayout) view.findViewById(R.id.rl_message_layout);
            gridImage.setVisibility(View.VISIBLE);
            headPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public WechatCircleMessageAdapter(Context context, List<WechatCircleTargetBean> targets, List<GotyeChatTarget> chatTargets, TitleClickListener listener) {
        this.context = context;
        this.targets = targets;
        this.chatTargets = chatTargets;
        this.listener = listener;
        imApi = IMApi.getInstance();
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_item_message_center_chat, null);
        return new MessageViewHolder(view);
    }

    /**
     * One shared image adapter for all rows. Empty URLs load the default avatar instead of passing
     * an empty path to Picasso.
     */
    NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            loadImage(context,imageView,s);
        }

        protected void loadImage(Context context, ImageView imageView, String imageUrl) {
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context)
                        .load(imageUrl)
                        .placeholder(R.mipmap.default_avtar)
                        .error(R.mipmap.default_avtar)
                        .into(imageView);
            } else {
                Picasso.with(context).load(R.mipmap.default_avtar).into(imageView);
            }
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    /**
     * Matches only group-type targets, so a user chat with the same numeric id is never picked.
     * Returns null when there is no match or the list is null.
     */
    private GotyeChatTarget findChatTarget(WechatCircleTargetBean target) {
        if (chatTargets != null && chatTargets.size() > 0) {
            for (GotyeChatTarget chatTarget : chatTargets) {
                if (chatTarget != null && chatTarget.getId() == target.getImGroupId() && chatTarget.getType() == GotyeChatTargetType.GotyeChatTargetTypeGroup) {
                    return chatTarget;
                }
            }
        }
        return null;
    }

    public void bindItem(final MessageViewHolder holder, final int position) {
        final WechatCircleTargetBean target = targets.get(position);
        if (target == null) {
            return;
        }
        GotyeChatTarget chatTarget = findChatTarget(target);
        String title = context.getString(R.string.default_wechat_circle_name);
        String content = "";
        String time = "";
        // With no IM group the row keeps the default title and empty content, and the unread view
        // stays in whatever state the recycled holder left it.
        if (chatTarget != null) {
            GotyeMessage message = imApi.getLastMessage(chatTarget);
            // Returning here skips setting content, icon, click listener, title and time. A
            // recycled holder then keeps the previous circle's row, including its click listener
            // and position.
            if (message == null) {
                return;
            }
            // Message dates are in seconds and converted to milliseconds; 1500000000 becomes
            // 1500000000000.
            time = IMTimeUtil.getTimeFormatString(message.getDate() * 1000L);
            if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
                content = message.getText();
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
                content = "图片消息";
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
                content = "语音消息";
            } else if (message.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
                content = IMUtil.getUserDataMsgType(message);
            }

            if (!TextUtils.isEmpty(message.getSender().getName())) {
                GotyeUser user = new GotyeUser();
                user.setName(message.getSender().getName());
                GotyeUser tempUser = IMApi.getInstance().getUserDetail(user, false);
                if (tempUser != null && !TextUtils.isEmpty(tempUser.getNickname())) {
                    // Nicknames beginning with "hft_" are shown as anonymous rather than exposing
                    // that name.
                    if (tempUser.getNickname().startsWith("hft_")) {
                        content = "匿名用户:" + content;
                    } else {
                        content = tempUser.getNickname() + ":" + content;
                    }
                }
            }

            int unread = imApi.getUnreadMessageCount(chatTarget);

            if (unread > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                // Counts cap at 99 for display, so 150 unread shows "99".
                holder.unreadView.setText(String.valueOf(unread > 99 ? 99 : unread));
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
        }
        holder.contentView.setText(IMEmojiParser.getInstance(context).convertToEmoji(content));

        holder.gridImage.setAdapter(imageAdapter);
        if (target.getImgList() != null && target.getImgList().size() > 0) {
            holder.gridImage.setImagesData(target.getImgList());
        } else {
            // The background is only set, never cleared, so a recycled row may keep the default
            // icon behind a later image grid.
            holder.gridImage.setBackgroundResource(R.drawable.wechat_default_icon);

        }
        if (!TextUtils.isEmpty(target.getTitle())) {
            title = target.getTitle();
        }
        final String headTitle = title;
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WechatCircleMessageAdapter.class);
                if (listener != null) {
                    listener.onTitleSelected(position, headTitle);
                }
            }
        });
        // When there is no last message, the time falls back to the circle's creation time, also
        // in seconds. A zero creation time leaves the time hidden.
        if (TextUtils.isEmpty(time) && target.getCreateTime() != 0L) {
            time = IMTimeUtil.getTimeFormatString(target.getCreateTime() * 1000L);
        }
        if (!TextUtils.isEmpty(time)) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(time);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        holder.nicknameView.setText(title);

    }

    /**
     * Replaces both lists by reference. The caller must notify the RecyclerView afterwards.
     */
    public void setData(List<WechatCircleTargetBean> targets, List<GotyeChatTarget> chatTargets) {
        this.targets = targets;
        this.chatTargets = chatTargets;
    }

    @Override
    public int getItemCount() {
        if (targets != null) {
            return targets.size();
        }
        return 0;
    }

    public GotyeChatTarget getChatTarget(int position) {
        WechatCircleTargetBean target = targets.get(position);
        return findChatTarget(target);
    }

    /**
     * Builds a group holding only the id and title and asks the IM API for its details. When the
     * entry is null, a null group is passed on.
     */
    public GotyeChatTarget getChatGroup(int position) {
        GotyeGroup gotyeGroup = null;
        WechatCircleTargetBean target = targets.get(position);
        if (target != null) {
            gotyeGroup = new GotyeGroup();
            gotyeGroup.setGroupID(target.getImGroupId());
            gotyeGroup.setGroupName(target.getTitle());
        }
        return IMApi.getInstance().getGroupDetail(gotyeGroup, true);
    }

    public interface TitleClickListener {
        void onTitleSelected(int position, String title);
    }
}
