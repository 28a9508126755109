/*
 * Shows the app's own chat message kinds inside the chat page: shared addresses, house cards,
 * block notices, house-intention notices, house-detail cards and lists of second-hand houses. Each
 * kind has two steps. A handle…ViewHolder or handler…ViewHolder method looks up views from an
 * inflated row and stores them in the shared ViewHolder. A handle…Msg method then decodes the
 * message's user data as JSON into a bean and fills those same fields, so the lookup must run
 * before the bind. Taps and long presses go to the messageItemClick and messageItemLongClick
 * callbacks, and each use is null-checked. Only sent rows (direction 0) also get a delivery status
 * and a resend tap on the status icon.
 */
package com.fenralia.haofangtuo.business.im.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.adapter.AbsBaseHFTChatPageAdapter;
import com.pingan.im.imlibrary.adapter.LibAbsChatPageAdapter;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMEsfMsgBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class HftChatMessageAdapter extends AbsBaseHFTChatPageAdapter {
    /**
     * Activity of the hosting fragment, taken once in the constructor. It supplies the
     * block-notice strings and the context for the nested house list in second-hand house rows.
     */
    private Context context;
    public HftChatMessageAdapter(AbsBaseChatPageFragment context, List<GotyeMessage> messages, MessageItemClick itemClickListener, MessageItemLongClick itemLongClickListener) {
        super(context, messages, itemClickListener, itemLongClickListener);
        // Stores the fragment's Activity, not the fragment, because later calls need a Context for
        // resources and for building the nested RecyclerView's layout manager and adapter.
        this.context = context.getActivity();

    }

    @Override
    protected void onImageClick(String imgurl) {
        ArrayList<String> list = new ArrayList<>();
        list.add(imgurl);
        // Opens the single-album route with a one-element list holding the tapped URL, so the
        // total count is 1. The current position extra is passed as 1 even though the list has
        // only one entry.
        ARouter.getInstance().build("/view/singleAlbum")
                .withInt("type", 0)
                .withInt("id", 1)
                .withInt("image_total_num", 1)
                .withStringArrayList("image_urls", list)
                .withInt("current_image_position", 1)
                .withInt("showsavebutton", 2)
                .navigation();
    }

    @Override
    protected void handleAddressMsg(final GotyeMessage message, final LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        // The user-data bytes are decoded with the platform default charset. They must hold the
        // JSON of an address bean for the next line to parse.
        String userData = new String(message.getUserData());
        final IMAddressBean addressBean = JsonUtil.fromJson(userData, IMAddressBean.class);
        // The preview image is a map picture built from the bean's latitude and longitude. The
        // default avatar is shown until it loads or if it fails.
        ImageLoader.loadImage(holder.iv, IMUtil.getBaiduMapLocationUrl(addressBean.getLat(), addressBean.getLng()), R.mipmap.default_avtar);
        holder.tv.setText(addressBean.getAddress());

        // 0: message sent by this side
        if (getDirect(message) == 0) {
            // Status display and the resend tap are limited to sent rows because only the
            // send-side lookup assigns ivStatus. The receive-side address lookup leaves it unset.
            handleMessageStatus(message, holder);
            holder.ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                    if (messageItemClick != null) {
                        messageItemClick.onResendCLick(message);
                    }
                }
            });
        }
        // Tapping the avatar reports no message or position, only that the chat partner's head was
        // tapped.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onChatTargetHeadClick();
                }
            }
        });
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);

                    if (messageItemClick != null) {
                        messageItemClick.onAddressClick(addressBean);
                    }

            }
        });

        // The long press passes "1" to mark an address message, while house and second-hand house
        // rows pass "2". Returning true consumes the press, so the normal tap on the same image
        // does not fire afterwards.
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageItemLongClick != null) {
                    messageItemLongClick.onAddressLongClick(message, "1", position);
                }
                return true;
            }
        });

    }


    @Override
    protected void handleHouseMsg(final GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        String userData = new String(message.getUserData());
        final IMHouseInfoBean houseBean = JsonUtil.fromJson(userData, IMHouseInfoBean.class);
        // FIT_XY stretches the cover image to the view's exact size, ignoring its aspect ratio.
        holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(holder.iv, houseBean.getImgUrl(), R.drawable.default_img);
        holder.tv.setText(houseBean.getTitle());
        // The house-message type is compared as the text "2". That branch and the branch for any
        // other value, including null, fill the same four fields in the same way.
        if (String.valueOf(2).equals(houseBean.getHouseMsgType())) {
            holder.tvHouseType.setText(houseBean.getHouseType());
            // Price and unit are joined with nothing between them.
            holder.tvHousePrice.setText(houseBean.getPrice() + houseBean.getPriceUnit());
            holder.tvHouseRegion.setText(houseBean.getRegion());
            holder.tvHouseSpace.setText(houseBean.getArea());
        } else {
            holder.tvHouseType.setText(houseBean.getHouseType());
            holder.tvHousePrice.setText(houseBean.getPrice() + houseBean.getPriceUnit());
            holder.tvHouseRegion.setText(houseBean.getRegion());
            holder.tvHouseSpace.setText(houseBean.getArea());
        }
        // The whole card opens the house through onHouseClick, using the bean parsed on this bind.
        holder.rlHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onHouseClick(houseBean);
                }
            }
        });
        if (getDirect(message) == 0) {
            handleMessageStatus(message, holder);
            holder.ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                    if (messageItemClick != null) {
                        messageItemClick.onResendCLick(message);
                    }
                }
            });
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onChatTargetHeadClick();
                }
            }
        });

        // The long press is on the card container, not the image, and uses the same "2" marker as
        // second-hand house rows.
        holder.rlHouse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageItemLongClick != null) {
                    messageItemLongClick.onHouseLongClick(message, "2", position);
                }
                return true;
            }
        });
    }

    @Override
    protected void handleBlockMsg(GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        String userData = new String(message.getUserData());
        // Block notices set no listeners. They only pick one of four texts from direction and
        // flag: a received message with block "1" shows receive_block_msg. Any other flag value,
        // null included, counts as a cancel notice.
        IMBlockBean blockBean = JsonUtil.fromJson(userData, IMBlockBean.class);
        if (getDirect(message) == 0) {
            if ("1".equals(blockBean.getBlock())) {
                holder.tv.setText(context.getString(R.string.send_block_msg));
            } else {
                holder.tv.setText(context.getString(R.string.send_cancel_block_msg));
            }
        } else {
            if ("1".equals(blockBean.getBlock())) {
                holder.tv.setText(context.getString(R.string.receive_block_msg));
            } else {
                holder.tv.setText(context.getString(R.string.receive_cancel_block_msg));
            }

        }
    }


    @Override
    protected void handleHouseIntentionMsg(GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        // Ignores the payload and always shows the same fixed text.
        holder.tv.setText("对方向你发送新的需求");
    }

    @Override
    protected void handleHouseDetailMsg(GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        // House-detail rows use their own m-prefixed holder fields, set in
        // handlerRececiveHouseDetailViewHolder. There is no direction check, so these rows never
        // show a status or resend tap.
        String userData = new String(message.getUserData());
        final IMHouseInfoBean houseInfoBean = JsonUtil.fromJson(userData, IMHouseInfoBean.class);
        ImageLoader.loadImage(holder.mRiAgentHousIcon, houseInfoBean.getImgUrl(), R.drawable.default_img);
        holder.mTvHouseTitle.setText(houseInfoBean.getTitle());
        holder.mTvHouseAddress.setText(houseInfoBean.getRegion());
        holder.mTvHouseType.setText(houseInfoBean.getHouseType());
        holder.mTvHousePrice.setText(houseInfoBean.getPrice() + houseInfoBean.getPriceUnit());
        holder.mTvHouseSpace.setText(houseInfoBean.getArea());
        // The "sent house" label reports both the bean and its row position to onHouseLinkClick.
        // The rest of the card reports only the bean to onHouseClick.
        holder.mTvSentHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onHouseLinkClick(houseInfoBean, position);
                }
            }
        });
        holder.mRlAgentRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onHouseClick(houseInfoBean);
                }
            }
        });
    }

    @Override
    protected void handleEsfHouseMsg(final GotyeMessage message, LibAbsChatPageAdapter.ViewHolder holder, final int position) {
        String userData = new String(message.getUserData());
        IMEsfMsgBean houseListBean = JsonUtil.fromJson(userData, IMEsfMsgBean.class);
        // A new LinearLayoutManager is set on every bind, including when the row is recycled.
        holder.mHouseRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // The first bind of a row creates the nested adapter. Later binds of the same recycled row
        // reuse it and only swap in the new list, so the cast expects the EsfHouseAdapter set
        // here.
        if (holder.mHouseRecycleView.getAdapter() == null) {
            holder.mHouseRecycleView.setAdapter(new EsfHouseAdapter(context, houseListBean.getList()));
        } else {
            ((EsfHouseAdapter) holder.mHouseRecycleView.getAdapter()).setHouses(houseListBean.getList());
        }
        if (getDirect(message) == 0) {
            handleMessageStatus(message, holder);
            holder.ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                    if (messageItemClick != null) {
                        messageItemClick.onResendCLick(message);
                    }
                }
            });
            // Sent rows hide the top divider. Received rows show the divider and fixed title only
            // when sopType is 2. Other received rows get back the title and divider visibility
            // the layout first had.
            holder.mTopDivider.setVisibility(View.GONE);
        } else {
            // A sopType of 2 replaces the title with fixed text. Because recycled rows keep that
            // text, the else branch must restore the title for every other received row.
            if (houseListBean.getSopType() == 2) {
                holder.mHouseMsgTitle.setText("我想了解下这个房源");
                holder.mTopDivider.setVisibility(View.VISIBLE);
            } else {
                // Both values come from tags that handlerReceiveEsfHouseViewHolder saved at
                // lookup, keyed by each view's own id. The divider tag holds a boxed visibility
                // int, which is why the cast is to Integer.
                holder.mHouseMsgTitle.setText((CharSequence) holder.mHouseMsgTitle.getTag(R.id.msg_title));
                holder.mTopDivider.setVisibility((Integer) holder.mTopDivider.getTag(R.id.item_im_divider));
            }
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChatMessageAdapter.class);
                if (messageItemClick != null) {
                    messageItemClick.onChatTargetHeadClick();
                }
            }
        });

        // The long press is on the list container and reports the whole message with marker "2",
        // not a single house from the list.
        holder.mLlHouse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageItemLongClick != null) {
                    messageItemLongClick.onHouseLongClick(message, "2", position);
                }
                return true;
            }
        });
    }


    @Override
    protected void handleSendBlockMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        // Block rows need only the one text view, whichever direction they come from.
        holder.tv = (TextView) cView
                .findViewById(R.id.tv_block);
    }

    @Override
    protected void handleSendHouseMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        // The send-side house lookup adds the status icon, delivered label and sending progress
        // bar, which handleHouseMsg and the base status handling use for sent rows. The receive
        // side has none of these and instead looks up the user name.
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_house_title);
        holder.ivStatus = (ImageView) cView.findViewById(R.id.msg_status);
        holder.tvDelivered = (TextView) cView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
        holder.tvHouseRegion = (TextView) cView.findViewById(R.id.tv_house_region);
        holder.pb = (ProgressBar) cView.findViewById(R.id.pb_sending);
        holder.rlHouse = (RelativeLayout) cView.findViewById(R.id.rl_house);
        holder.tvHousePrice = (TextView) cView.findViewById(R.id.tv_house_price);
        holder.tvHouseType = (TextView) cView.findViewById(R.id.tv_house_type);
        holder.tvHouseSpace = (TextView) cView.findViewById(R.id.tv_house_space);
    }

    @Override
    protected void handleSendAddressMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        // The send-side address lookup differs from the receive side only by the status icon and
        // delivered label.
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_address);
        holder.ivStatus = (ImageView) cView.findViewById(R.id.msg_status);
        holder.tvDelivered = (TextView) cView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
    }

    @Override
    protected void handleReceiveAddressMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_address);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
    }

    @Override
    protected void handleReceiveBlockMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        holder.tv = (TextView) cView
                .findViewById(R.id.tv_block);
    }

    @Override
    protected void handleReceiveHouseMsgViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_house_title);
        holder.tvUserName = (TextView) cView.findViewById(R.id.tv_userid);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
        holder.tvHouseRegion = (TextView) cView.findViewById(R.id.tv_house_region);
        holder.tvHousePrice = (TextView) cView.findViewById(R.id.tv_house_price);
        holder.tvHouseType = (TextView) cView.findViewById(R.id.tv_house_type);
        holder.rlHouse = (RelativeLayout) cView.findViewById(R.id.rl_house);
        holder.tvHouseSpace = (TextView) cView.findViewById(R.id.tv_house_space);
    }

    @Override
    protected void handlerReceiveHouseIntentionViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        // House-intention rows reuse the tv_block text view id from the block-notice layout.
        holder.tv = (TextView) cView
                .findViewById(R.id.tv_block);
    }

    @Override
    protected void handlerRececiveHouseDetailViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        // Fills only the m-prefixed fields read by handleHouseDetailMsg. The avatar, status and
        // plain house fields are left unset for this row kind.
        holder.mRlAgentRootView = (RelativeLayout) cView
                .findViewById(R.id.house_layout);
        holder.mRiAgentHousIcon = (ImageView) cView.findViewById(R.id.item_hft_secondary_resource_house_img);
        holder.mTvHouseTitle = (TextView) cView.findViewById(R.id.item_hft_secondary_resource_location_tv);
        holder.mTvHouseAddress = (TextView) cView.findViewById(R.id.item_hft_secondary_resource_street_tv);
        holder.mTvHouseType = (TextView) cView.findViewById(R.id.item_hft_secondary_resource_housetype_tv);
        holder.mTvHousePrice = (TextView) cView.findViewById(R.id.item_hft_secondary_resource_house_price_tv);
        holder.mTvSentHouse = (TextView) cView.findViewById(R.id.sent_house);
        holder.mTvHouseSpace = (TextView) cView.findViewById(R.id.house_space);
    }

    @Override
    protected void handlerSendEsfHouseViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_house_title);
        holder.ivStatus = (ImageView) cView.findViewById(R.id.msg_status);
        holder.tvDelivered = (TextView) cView.findViewById(R.id.tv_delivered);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
        holder.tvHouseRegion = (TextView) cView.findViewById(R.id.tv_house_region);
        holder.pb = (ProgressBar) cView.findViewById(R.id.pb_sending);
        // The send side saves no title or divider tags because handleEsfHouseMsg reads those tags
        // only for received rows.
        holder.mHouseMsgTitle = (TextView) cView.findViewById(R.id.msg_title);
        holder.mHouseRecycleView = (RecyclerView) cView.findViewById(R.id.recycle_view_house);
        holder.mLlHouse = (LinearLayout) cView.findViewById(R.id.ll_house);
        holder.mTopDivider = cView.findViewById(R.id.item_im_divider);
    }

    @Override
    protected void handlerReceiveEsfHouseViewHolder(LibAbsChatPageAdapter.ViewHolder holder, View cView) {
        holder.iv = ((ImageView) cView.findViewById(R.id.iv_sendPicture));
        holder.ivHead = (ImageView) cView.findViewById(R.id.iv_userhead);
        holder.tv = (TextView) cView.findViewById(R.id.tv_house_title);
        holder.tvSendTime = (TextView) cView.findViewById(R.id.timestamp);
        holder.tvUserName = (TextView) cView.findViewById(R.id.tv_userid);
        holder.mHouseMsgTitle = (TextView) cView.findViewById(R.id.msg_title);
        // Saves the title text as the layout first had it, before any bind changes it.
        // handleEsfHouseMsg uses this to restore rows whose sopType is not 2.
        holder.mHouseMsgTitle.setTag(R.id.msg_title, holder.mHouseMsgTitle.getText());
        holder.mHouseRecycleView = (RecyclerView) cView.findViewById(R.id.recycle_view_house);
        holder.mLlHouse = (LinearLayout) cView.findViewById(R.id.ll_house);
        holder.mTopDivider = cView.findViewById(R.id.item_im_divider);
        // Saves the divider's first visibility for the same restore step, stored as an Integer tag
        // under the divider's id.
        holder.mTopDivider.setTag(R.id.item_im_divider, holder.mTopDivider.getVisibility());
    }


}
