package com.fenralia.haofangtuo.business.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.adapter.AbsBaseIMMessageCenterAdapter;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.NotificationItemBean;
import com.pingan.im.imlibrary.util.IMEmojiParser;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.util.IMUtil;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageView;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageViewAdapter;
import com.fenralia.haofangtuo.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * 消息中心的会话列表：单聊显示对方昵称，微聊圈（群）显示群名与群头像；最后一条消息、时间与未读数。
 * 点击、长按交给 OnMessageItemListner；群头像不在 iconMap 中时向它请求。
 */
public class MessageCenterAdapter extends AbsBaseIMMessageCenterAdapter {

    private final NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String url) {
            if (TextUtils.isEmpty(url)) {
                Picasso.with(context).load(R.mipmap.default_avtar).into(imageView);
            } else {
                Picasso.with(context).load(url).placeholder(R.mipmap.default_avtar).error(R.mipmap.default_avtar).into(imageView);
            }
        }
    };

    public MessageCenterAdapter(Context context, OnMessageItemListner listener, List<GotyeChatTarget> sessions, Map<Long, List<String>> iconMap) {
        super(context, listener, sessions, iconMap);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_item_message_center_chat, null);
        }
        TextView nicknameView = (TextView) convertView.findViewById(R.id.tv_message_nickname);
        TextView contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
        TextView timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
        TextView unreadView = (TextView) convertView.findViewById(R.id.iv_message_unread_num);
        NineGridImageView gridImage = (NineGridImageView) convertView.findViewById(R.id.iv_message_headpic_grid);
        ImageView headPic = (ImageView) convertView.findViewById(R.id.iv_message_headpic);
        if (getItemViewType(position) == TYPE_NOTIFICATION) {
            NotificationItemBean notification = notifications.get(position - sessions.size());
            nicknameView.setText(notification.getsTitle());
            contentView.setText("");
            timeView.setText(IMTimeUtil.getTimeFormatString(notification.getiPublishTime() * 1000L));
            unreadView.setVisibility(notification.getiReadStatus() == 0 ? View.VISIBLE : View.GONE);
            gridImage.setVisibility(View.GONE);
            headPic.setVisibility(View.VISIBLE);
            headPic.setImageResource(R.mipmap.default_avtar);
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            return convertView;
        }
        IMApi api = IMApi.getInstance();
        GotyeChatTarget target = getItem(position);
        final boolean isGroup = target.getType() == GotyeChatTargetType.GotyeChatTargetTypeGroup;
        String title;
        if (isGroup) {
            GotyeGroup group = api.getGroupDetail(target, false);
            title = group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : context.getString(R.string.default_wechat_circle_name);
            List<String> icons = iconMap == null ? null : iconMap.get(target.getId());
            if (icons == null && listener != null) {
                listener.onGroupIconRequested(target.getId());
            }
            gridImage.setVisibility(View.VISIBLE);
            headPic.setVisibility(View.GONE);
            gridImage.setAdapter(imageAdapter);
            if (icons != null && icons.size() > 0) {
                gridImage.setImagesData(icons);
            } else {
                gridImage.setBackgroundResource(R.drawable.wechat_default_icon);
            }
        } else {
            GotyeUser user = api.getUserDetail(target, false);
            title = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : target.getName();
            gridImage.setVisibility(View.GONE);
            headPic.setVisibility(View.VISIBLE);
            headPic.setImageResource(R.mipmap.default_avtar);
        }
        nicknameView.setText(title);
        GotyeMessage message = api.getLastMessage(target);
        contentView.setText(message == null ? "" : IMEmojiParser.getInstance(context).convertToEmoji(IMUtil.getImMessageType(message)));
        timeView.setText(message == null ? "" : IMTimeUtil.getTimeFormatString(message.getDate() * 1000L));
        int unread = api.getUnreadMessageCount(target);
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(String.valueOf(unread > 99 ? 99 : unread));
        final String groupName = title;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (isGroup) listener.onChatRoomMessageClick(position, groupName);
                else listener.onChatUserMessageClick(position);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) return false;
                if (isGroup) listener.onChatRoomItemLongClick(position);
                else listener.onChatUserItemLongClick(position);
                return true;
            }
        });
        return convertView;
    }
}
