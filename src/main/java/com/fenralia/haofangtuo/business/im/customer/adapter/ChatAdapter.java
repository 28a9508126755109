/*
 * Renders one chat conversation in a RecyclerView: plain text, picture and voice messages, plus
 * structured robot cards built from JSON. Each MessageBean's numeric type, and for text, picture
 * and voice also the sender side, selects one of thirteen view ids. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder sends the row to a bind method. Robot cards
 * parse userData into CustomerMsgBean on every bind and expand it into titles, nested house lists,
 * recommendation rows, button grids and rating icons. Clicks go out through the ChatListener given
 * to setListener, or to openUrl for links, and no rows exist until setMessages supplies a list.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.activity.ChatMenu;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.sqlite.MessageBean;
import com.pingan.im.imlibrary.util.IMBitmapUtil;
import com.pingan.im.imlibrary.util.IMImageCache;
import com.pingan.im.imlibrary.util.IMTimeUtil;
import com.pingan.im.imlibrary.widget.IMimageView;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMsgBean;
import com.fenralia.haofangtuo.api.robotcustomer.ResultCommonBean;
import com.fenralia.haofangtuo.api.robotcustomer.ResultListBean;
import com.fenralia.haofangtuo.api.robotcustomer.ResultListPicBean;
import com.fenralia.haofangtuo.api.robotcustomer.ResultRecommendBean;
import com.fenralia.haofangtuo.business.im.customer.HtmlTagHandler;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.tab.adapter.SpacingItemDecoration;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.DateUtils2;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The message list is stored by reference, so changes the caller makes to that list appear the
 * next time rows are bound.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View ids returned by getItemViewType. Message types 3 to 9 map to ids of the same value,
     * while types 0, 1 and 2 split into a left id (0 to 2) and a right id (10 to 12) according to
     * the sender side.
     */
    private static final int TYPE_TEXT_LEFT = 0;
    private static final int TYPE_PICTURE_LEFT = 1;
    private static final int TYPE_VOICE_LEFT = 2;
    private static final int TYPE_OPENING = 3;
    private static final int TYPE_PICTURE_LIST_LEFT = 4;
    private static final int TYPE_LIST_LEFT = 5;
    private static final int TYPE_RECOMMEND = 6;
    private static final int TYPE_COMMON = 7;
    private static final int TYPE_DIVIDER = 8;
    private static final int TYPE_TO_CUSTOMER = 9;
    private static final int TYPE_TEXT_RIGHT = 10;
    private static final int TYPE_PICTURE_RIGHT = 11;
    private static final int TYPE_VOICE_RIGHT = 12;

    // messages from others are shown on the left, own and customer-service ones on the right
    private static final int MSG_SIDE_LEFT = 1;
    /**
     * These two values are only compared against getSenderSide's result; nothing else uses their
     * numbers.
     */
    private static final int MSG_SIDE_RIGHT = 0;

    /**
     * May stay null. Every callback site checks it first, so row clicks have no effect until
     * setListener runs.
     */
    private ChatListener listener;
    private Context context;
    private List<MessageBean> messages;
    /**
     * Read once in the constructor from the IM login user. getSenderSide compares sender ids
     * against this name and customerId.
     */
    private String loginUserName;
    private String customerId;

    /**
     * One shared singleton cache holds two kinds of keys: avatars stored under user names and
     * pictures stored under file paths.
     */
    private IMImageCache imageCache = IMImageCache.getInstance();

    /**
     * customerId is the sender whose messages go on the right together with the login user's own.
     * IMApi must already have a login user, because its name is read here.
     */
    public ChatAdapter(Context context,String customerId) {
        this.context = context;
        this.customerId = customerId;
        this.loginUserName = IMApi.getInstance().getLoginUser().getName();
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list without notifying RecyclerView, so the caller must request a refresh after
     * calling this.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_TEXT_LEFT: {
                View view = inflater.inflate(R.layout.customer_item_chat_row_received_message, parent, false);
                return new TextHolder(view);
            }
            case TYPE_PICTURE_LEFT: {
                View view = inflater.inflate(R.layout.lib_item_chat_row_received_picture, parent, false);
                return new PictureHolder(view);
            }
            case TYPE_VOICE_LEFT: {
                View view = inflater.inflate(R.layout.lib_item_chat_row_received_voice, parent, false);
                return new VoiceHolder(view);
            }
            case TYPE_OPENING: {
                View view = inflater.inflate(R.layout.customer_item_chat_openning_message, parent, false);
                return new OpeningHolder(view);
            }
            case TYPE_PICTURE_LIST_LEFT: {
                View view = inflater.inflate(R.layout.customer_item_chat_row_received_house_list, parent, false);
                return new HouseListHolder(view);
            }
            case TYPE_LIST_LEFT: {
                View view = inflater.inflate(R.layout.customer_item_chat_row_received_house_list, parent, false);
                return new HouseListHolder(view);
            }
            case TYPE_RECOMMEND: {
                View view = inflater.inflate(R.layout.customer_item_chat_recommend, parent, false);
                return new RecommendHolder(view);
            }
            case TYPE_COMMON: {
                View view = inflater.inflate(R.layout.customer_item_chat_common, parent, false);
                return new CommonHolder(view);
            }
            case TYPE_DIVIDER: {
                View view = inflater.inflate(R.layout.customer_item_chat_history_divider, parent, false);
                return new DividerHolder(view);
            }
            case TYPE_TO_CUSTOMER: {
                View view = inflater.inflate(R.layout.customer_item_chat_row_to_customer, parent, false);
                return new ToCustomerHolder(view);
            }
            case TYPE_TEXT_RIGHT: {
                View view = inflater.inflate(R.layout.customer_item_chat_row_sent_message, parent, false);
                return new TextHolder(view);
            }
            case TYPE_PICTURE_RIGHT: {
                View view = inflater.inflate(R.layout.lib_item_chat_row_sent_picture, parent, false);
                return new PictureHolder(view);
            }
            case TYPE_VOICE_RIGHT: {
                View view = inflater.inflate(R.layout.lib_item_chat_row_sent_voice, parent, false);
                return new VoiceHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageBean bean = messages.get(position);
        // The view id is computed again here, and each cast depends on onCreateViewHolder having
        // built the matching holder for that same id. The divider and to-customer binds receive no
        // position because those rows show no timestamp.
        switch (getItemViewType(position)) {
            case TYPE_TEXT_LEFT:
            case TYPE_TEXT_RIGHT:
                bindTextHolder((TextHolder) holder, bean, position);
                break;
            case TYPE_PICTURE_LEFT:
            case TYPE_PICTURE_RIGHT:
                bindPictureHolder((PictureHolder) holder, bean, position);
                break;
            case TYPE_VOICE_LEFT:
            case TYPE_VOICE_RIGHT:
                bindVoiceHolder((VoiceHolder) holder, bean, position);
                break;
            case TYPE_OPENING:
                bindOpeningHolder((OpeningHolder) holder, bean, position);
                break;
            case TYPE_PICTURE_LIST_LEFT:
                bindPicListHolder((HouseListHolder) holder, bean, position);
                break;
            case TYPE_LIST_LEFT:
                bindListHolder((HouseListHolder) holder, bean, position);
                break;
            case TYPE_RECOMMEND:
                bindRecommendHolder((RecommendHolder) holder, bean, position);
                break;
            case TYPE_COMMON:
                bindCommonHolder((CommonHolder) holder, bean, position);
                break;
            case TYPE_DIVIDER:
                bindDividerHolder((DividerHolder) holder, bean);
                break;
            case TYPE_TO_CUSTOMER:
                bindToCustomerHolder((ToCustomerHolder) holder, bean);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageBean bean = messages.get(position);
        switch (bean.getType()) {
            case 0:
                return getSenderSide(bean) == MSG_SIDE_LEFT ? TYPE_TEXT_LEFT : TYPE_TEXT_RIGHT;
            case 1:
                return getSenderSide(bean) == MSG_SIDE_LEFT ? TYPE_PICTURE_LEFT : TYPE_PICTURE_RIGHT;
            case 2:
                return getSenderSide(bean) == MSG_SIDE_LEFT ? TYPE_VOICE_LEFT : TYPE_VOICE_RIGHT;
            case 3:
                return TYPE_OPENING;
            case 4:
                return TYPE_PICTURE_LIST_LEFT;
            case 5:
                return TYPE_LIST_LEFT;
            case 6:
                return TYPE_RECOMMEND;
            case 7:
                return TYPE_COMMON;
            case 8:
                return TYPE_DIVIDER;
            case 9:
                return TYPE_TO_CUSTOMER;
            default:
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before setMessages has supplied a list.
        return messages == null ? 0 : messages.size();
    }


    /**
     * Returns the index of the third-from-last message, or 0 when there are fewer than three. For
     * example, 10 messages give 7 and 2 messages give 0.
     */
    public int getRecentStartIndex() {
        return messages != null && messages.size() >= 3 ? messages.size() - 3 : 0;
    }

    /**
     * Right side when the sender id equals the login user's name or customerId, left side
     * otherwise. A null sender id fails both equals calls and goes left, provided customerId
     * itself is non-null.
     */
    public int getSenderSide(MessageBean messageBean) {
        if(loginUserName.equals(messageBean.getSenderId()) || customerId.equals(messageBean.getSenderId())) {
            return MSG_SIDE_RIGHT;
        }
        return MSG_SIDE_LEFT;
    }

    private void bindTextHolder(final TextHolder holder, final MessageBean bean, final int position) {
        holder.chatText.setText(bean.getText());
        // An empty sender id shows the bundled robot_circle_icon instead of looking up an avatar.
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        }else {
            holder.avatarView.setImageResource(R.drawable.robot_circle_icon);
        }
        // Only right-side text rows update their send indicators; left-side rows leave them as
        // inflated or recycled.
        if (getSenderSide(bean) == MSG_SIDE_RIGHT) {
            updateStatus(bean, holder);
        }
        showTimestamp(position, holder.timeText);
        // The text is read back from the view after setText, so the long-press handler captures
        // exactly what is displayed. ChatMenu opens with code "7", the row position and that text.
        final String content = holder.chatText.getText().toString();
        holder.chatText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatMenu.open(context, "7", position,content);
                return true;
            }
        });
    }

    /**
     * Unlike text rows, picture rows always look up the avatar by sender id and always update
     * status, whichever side they are on. loadPicture runs after updateStatus, so its sendingBar
     * change wins.
     */
    private void bindPictureHolder(PictureHolder holder, MessageBean bean, int position) {
        holder.percentageText.setText(bean.getText());
        loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        updateStatus(bean, holder);
        loadPicture(holder.pictureView,bean,holder);
        showTimestamp(position,holder.timeText);
    }

    private void bindVoiceHolder(VoiceHolder holder, MessageBean bean, int position) {
        // This text is replaced by the formatted duration at the end of the method, so
        // durationText ends up showing DateUtils2.formatDuration of getDuration().
        holder.durationText.setText(bean.getText());
        loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        updateStatus(bean,holder);
        showTimestamp(position,holder.timeText);
        holder.durationText.setText(DateUtils2.formatDuration(bean.getDuration()));
    }

    /**
     * Builds a house-list card from the ResultListPic section of the JSON in userData. The order
     * is: timestamp, parse, avatar, title and more text, button grid, paged nested list, then
     * rating. Each missing piece along the way (empty userData, a failed parse, or no section)
     * ends the bind early.
     */
    private void bindPicListHolder(final HouseListHolder holder, final MessageBean bean, int position) {
        final String dataStr = bean.getUserData();

        showTimestamp(position, holder.timeText);
        // The timestamp is set before parsing, so it shows even when userData is empty or cannot
        // be parsed.
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        CustomerMsgBean customerMsgBean = JsonUtil.parseObject(dataStr, CustomerMsgBean.class);
        if (customerMsgBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        }else {
            holder.avatarView.setImageResource(R.drawable.robot_circle_icon);
        }

        final ResultListPicBean pic_bean = customerMsgBean.getResultListPic();
        if (pic_bean == null) {
            return;
        }
        // The title row is hidden when there is no title. Otherwise its HTML is rendered into
        // titleIcon.
        if(!TextUtils.isEmpty(pic_bean.getTitle())){
            holder.titleLayout.setVisibility(View.VISIBLE);
            setHtmlText(pic_bean.getTitle(),holder.titleIcon);
        }else{
            holder.titleLayout.setVisibility(View.GONE);
        }
        // The more label is set whether or not a title exists. setHtmlText leaves the view
        // unchanged when the string is empty.
        setHtmlText(customerMsgBean.getResultListPic().getMore(),holder.moreIcon);

        // The title row gets a click handler only when moreUrl is present. Clicking it opens that
        // URL through openUrl.
        if(!TextUtils.isEmpty(pic_bean.getMoreUrl())) {
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                    openUrl(pic_bean.getMoreUrl());
                }
            });
        }

        // Button data is a list of rows, and each row is a list of buttons. Each row becomes a
        // freshly inflated item_customer_button_parent group, and each button becomes an
        // item_customer_button view inside it. buttonLayout is cleared first so a recycled holder
        // does not keep old rows.
        if(pic_bean.getButton() != null && pic_bean.getButton().size() > 0){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.removeAllViews();
            for(int i = 0; i < pic_bean.getButton().size(); i++){
                // Inflated without a parent and attached to buttonLayout once the row is complete.
                LinearLayout group = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_customer_button_parent,null);
                group.removeAllViews();
                List<ResultListPicBean.ButtonBean> buttonBeans = pic_bean.getButton().get(i);
                for(int j = 0; j < buttonBeans.size(); j++) {
                    View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_button, group,false);
                    IconFontTextView view = (IconFontTextView) item.findViewById(R.id.button_tv);
                    View divier = item.findViewById(R.id.divier_line);
                    setHtmlText(buttonBeans.get(j).getContent(),view);
                    // Only buttons with a contentUrl are clickable. finalJ copies the loop index
                    // because the anonymous listener can only capture effectively final locals.
                    if(!TextUtils.isEmpty(buttonBeans.get(j).getContentUrl())) {
                        final int finalJ = j;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                                openUrl(buttonBeans.get(finalJ).getContentUrl());
                            }
                        });
                    }
                    // Hides the divider after the last button of a row, so separators appear only
                    // between buttons. For example, a row of three shows dividers after the first
                    // and second buttons only.
                    if(j == buttonBeans.size() - 1) {
                        divier.setVisibility(View.GONE);
                    }else {
                        divier.setVisibility(View.VISIBLE);
                    }
                    group.addView(item);
                }
                holder.buttonLayout.addView(group);
            }
        }else {
            holder.buttonLayout.setVisibility(View.GONE);
        }

        // A new LinearLayoutManager is installed on every bind.
        holder.houseRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A one-element array, so the switch listener can advance the page index it captures.
        // Every bind restarts at page 0.
        final int[] group = {0};
        List<ResultListPicBean.ListBean> show_list = pic_bean.getList();
        // Paging applies only when needRandom is 1 and the list has more than randomNumber items.
        // Page g covers items g*n up to min((g+1)*n, size). For example, 7 items with n = 3 give
        // pages 0–2, 3–5 and 6.
        if (pic_bean.getNeedRandom() == 1 && show_list != null && show_list.size() > pic_bean.getRandomNumber()) {
            int end = (group[0] + 1) * pic_bean.getRandomNumber() > pic_bean.getList().size() ? pic_bean.getList().size() : (group[0] + 1) * pic_bean.getRandomNumber();
            show_list = pic_bean.getList().subList(group[0] * pic_bean.getRandomNumber(), end);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                    group[0]++;
                    // The wrap check runs after the increment, so the last partial page is still
                    // shown before cycling back. From page 2 of the 7-item example, 3*3 = 9 >= 7
                    // resets to page 0.
                    if (group[0] * pic_bean.getRandomNumber() >= pic_bean.getList().size()) {
                        group[0] = 0;
                    }
                    int end = (group[0] + 1) * pic_bean.getRandomNumber() > pic_bean.getList().size() ? pic_bean.getList().size() : (group[0] + 1) * pic_bean.getRandomNumber();
                    List<ResultListPicBean.ListBean> show_list = pic_bean.getList().subList(group[0] * pic_bean.getRandomNumber(), end);
                    ((HouseListAdapter) holder.houseRecycler.getAdapter()).setHouseList(show_list);
                    // The nested adapter receives the new slice and is fully redrawn.
                    holder.houseRecycler.getAdapter().notifyDataSetChanged();
                }
            });
        } else {
            holder.switchLayout.setVisibility(View.GONE);
        }
        // The nested adapter is created on the holder's first bind and reused afterwards, with
        // only its items replaced. The cast depends on RecyclerView reusing holders only within
        // one view type.
        if (holder.houseRecycler.getAdapter() == null) {
            holder.houseRecycler.setAdapter(new HouseListAdapter(context, show_list));
        } else {
            ((HouseListAdapter) holder.houseRecycler.getAdapter()).setHouseList(show_list);
            holder.houseRecycler.getAdapter().notifyDataSetChanged();
        }

        // Draws the rating bar for this message and attaches the row's long-press menu.
        bindRating(holder,bean,customerMsgBean,position);
    }

    /**
     * Follows the same flow as bindPicListHolder but reads the ResultList section and fills the
     * nested list through a CustomerListAdapter. Unlike the picture variant, its title can also
     * carry its own titleUrl.
     */
    private void bindListHolder(final HouseListHolder holder, final MessageBean bean, int position) {
        final String dataStr = bean.getUserData();

        showTimestamp(position, holder.timeText);
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        CustomerMsgBean customerMsgBean = JsonUtil.parseObject(dataStr, CustomerMsgBean.class);
        if (customerMsgBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        }else {
            holder.avatarView.setImageResource(R.drawable.robot_circle_icon);
        }

        final ResultListBean resultList = customerMsgBean.getResultList();
        if (resultList == null) {
            return;
        }
        if(!TextUtils.isEmpty(resultList.getTitle())){
            holder.titleLayout.setVisibility(View.VISIBLE);
            setHtmlText(resultList.getTitle(),holder.titleIcon);
            // Title clicks open titleUrl only when one is given.
            if(!TextUtils.isEmpty(resultList.getTitleUrl())){
                holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                        openUrl(resultList.getTitleUrl());
                    }
                });
            }

        }else{
            holder.titleLayout.setVisibility(View.GONE);
        }
        setHtmlText(resultList.getMore(),holder.moreIcon);

        holder.houseRecycler.setLayoutManager(new LinearLayoutManager(context));

        // When moreUrl is present, this listener is set after the titleUrl one above and replaces
        // it, because a view holds only one click listener.
        if(!TextUtils.isEmpty(resultList.getMoreUrl())) {
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                    openUrl(resultList.getMoreUrl());
                }
            });
        }

        // The same row-and-button grid as the picture list, built from ResultListBean.ButtonBean
        // rows.
        if(resultList.getButton() != null && resultList.getButton().size() > 0){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.removeAllViews();
            for(int i = 0; i < resultList.getButton().size(); i++){
                LinearLayout group = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_customer_button_parent,null);
                group.removeAllViews();
                List<ResultListBean.ButtonBean> buttonBeans = resultList.getButton().get(i);
                for(int j = 0; j < buttonBeans.size(); j++) {
                    View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_button, group,false);
                    IconFontTextView view = (IconFontTextView) item.findViewById(R.id.button_tv);
                    View divier = item.findViewById(R.id.divier_line);
                    setHtmlText(buttonBeans.get(j).getContent(),view);
                    if(!TextUtils.isEmpty(buttonBeans.get(j).getContentUrl())) {
                        final int finalJ = j;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                                openUrl(buttonBeans.get(finalJ).getContentUrl());
                            }
                        });
                    }
                    if(j == buttonBeans.size() - 1) {
                        divier.setVisibility(View.GONE);
                    }else {
                        divier.setVisibility(View.VISIBLE);
                    }
                    group.addView(item);
                }
                holder.buttonLayout.addView(group);
            }
        }else {
            holder.buttonLayout.setVisibility(View.GONE);
        }

        // The same wrap-around paging as the picture list, with setItems on CustomerListAdapter
        // instead of setHouseList.
        final int[] group = {0};
        List<ResultListBean.ListBean> show_list = resultList.getList();
        if(resultList.getNeedRandom() == 1 && show_list != null && show_list.size() > resultList.getRandomNumber()){
            int end = (group[0] + 1) * resultList.getRandomNumber() > resultList.getList().size() ? resultList.getList().size() : (group[0] + 1) * resultList.getRandomNumber();
            show_list = resultList.getList().subList(group[0] * resultList.getRandomNumber(), end);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                    group[0]++;
                    if(group[0] * resultList.getRandomNumber() >= resultList.getList().size()){
                        group[0] = 0;
                    }
                    int end = (group[0] + 1) * resultList.getRandomNumber() > resultList.getList().size() ? resultList.getList().size() : (group[0] + 1) * resultList.getRandomNumber();
                    List<ResultListBean.ListBean> show_list = resultList.getList().subList(group[0] * resultList.getRandomNumber(), end);
                    ((CustomerListAdapter) holder.houseRecycler.getAdapter()).setItems(show_list);
                    holder.houseRecycler.getAdapter().notifyDataSetChanged();
                }
            });
        }else {
            holder.switchLayout.setVisibility(View.GONE);
        }
        // A TYPE_LIST_LEFT holder only ever gets its adapter from this method, so the adapter is a
        // CustomerListAdapter.
        if (holder.houseRecycler.getAdapter() == null) {
            holder.houseRecycler.setAdapter(new CustomerListAdapter(context, show_list));
        } else {
            ((CustomerListAdapter) holder.houseRecycler.getAdapter()).setItems(show_list);
            holder.houseRecycler.getAdapter().notifyDataSetChanged();
        }

        bindRating(holder,bean,customerMsgBean,position);
    }

    /**
     * Builds a recommendation card from the ResultRecommend section. It has a list of content
     * links, an optional secondary question list shown in one of two paging modes, a button grid,
     * and the rating bar.
     */
    private void bindRecommendHolder(final RecommendHolder holder, final MessageBean bean, int position) {
        final String dataStr = bean.getUserData();

        showTimestamp(position,holder.timeText);
        if(TextUtils.isEmpty(dataStr)){
            return;
        }
        CustomerMsgBean customerMsgBean = JsonUtil.parseObject(dataStr,CustomerMsgBean.class);
        if(customerMsgBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        }else {
            holder.avatarView.setImageResource(R.drawable.robot_circle_icon);
        }
        final ResultRecommendBean recommendBean = customerMsgBean.getResultRecommend();
        if (recommendBean == null) {
            return;
        }
        // Each content entry is a list, and only its first element is displayed. An entry whose
        // inner list is empty still adds a blank row.
        holder.recommendLayout.removeAllViews();
        if (recommendBean.getContent() != null) {
            for (int i = 0; i < recommendBean.getContent().size(); i++) {
                View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_recommand, null);
                IconFontTextView view = (IconFontTextView) item.findViewById(R.id.recommend_tv);
                if ((recommendBean.getContent().get(i)).size() > 0) {
                    setHtmlText(recommendBean.getContent().get(i).get(0).getContent(), view);
                    if (!TextUtils.isEmpty(recommendBean.getContent().get(i).get(0).getContentUrl())) {
                        final int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                                openUrl(recommendBean.getContent().get(finalI).get(0).getContentUrl());
                            }
                        });
                    }
                }
                holder.recommendLayout.addView(item);

            }
        }

        // The secondary list is hidden when it is null or empty. Otherwise it is rebuilt from
        // scratch on each bind.
        final List<ResultRecommendBean.RecommendBean> beans = recommendBean.getRecommend();
        if(beans != null && beans.size() > 0){
            holder.secondaryRecommendLayout.setVisibility(View.VISIBLE);
            holder.secondaryRecommendLayout.removeAllViews();
            // inputMethod 0 selects the next-batch mode of bindRecommendPager and hides the switch
            // control. Any other value selects the cycling mode of bindRecommendSwitch and hides
            // the nothing button. A randNumber of 0 means one page holding everything, so 5 items
            // with randNumber 0 give a page size of 5.
            if(customerMsgBean.getInputMethod() == 0){
                // True when randomising is on and the items outnumber randNumber. In pager mode it
                // decides whether the next-batch button may appear.
                boolean showSwitch = (recommendBean.getNeedRand() == 1) && beans.size() > recommendBean.getRandNumber();
                holder.switchLayout.setVisibility(View.GONE);
                bindRecommendPager(holder.secondaryRecommendLayout,holder.nothingButton,beans,recommendBean.getRandNumber() == 0 ? beans.size() : recommendBean.getRandNumber(),bean,showSwitch);
            }else{
                holder.nothingButton.setVisibility(View.GONE);
                // Switch mode shows its control under the same condition that pager mode uses for
                // its button.
                if((recommendBean.getNeedRand() == 1) && beans.size() > recommendBean.getRandNumber()) {
                    holder.switchLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.switchLayout.setVisibility(View.GONE);
                }
                bindRecommendSwitch(holder.secondaryRecommendLayout, holder.switchLayout, beans,recommendBean.getRandNumber() == 0 ? beans.size() : recommendBean.getRandNumber());
            }
        }else {
            holder.secondaryRecommendLayout.setVisibility(View.GONE);
        }

        // The same button grid as the other cards. Here each button's data is captured directly in
        // the final local button_data instead of through an index.
        if(recommendBean.getButton() != null && recommendBean.getButton().size() > 0){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.removeAllViews();
            for(int i = 0; i < recommendBean.getButton().size(); i++){
                LinearLayout group = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_customer_button_parent,null);
                group.removeAllViews();
                List<ResultRecommendBean.ButtonBean> buttonBeans = recommendBean.getButton().get(i);
                for(int j = 0; j < buttonBeans.size(); j++) {
                    View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_button, group,false);
                    IconFontTextView view = (IconFontTextView) item.findViewById(R.id.button_tv);
                    View divier = item.findViewById(R.id.divier_line);
                    final ResultRecommendBean.ButtonBean button_data = buttonBeans.get(j);
                    setHtmlText(button_data.getContent(),view);
                    if(!TextUtils.isEmpty(button_data.getContentUrl())) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                                openUrl(button_data.getContentUrl());
                            }
                        });
                    }
                    if(j == buttonBeans.size() - 1) {
                        divier.setVisibility(View.GONE);
                    }else {
                        divier.setVisibility(View.VISIBLE);
                    }
                    group.addView(item);
                }
                holder.buttonLayout.addView(group);
            }
        }else {
            holder.buttonLayout.setVisibility(View.GONE);
        }

        bindRating(holder,bean,customerMsgBean,position);
    }

    /**
     * Shows the slice starting at the message's showenCount, with at most randNumber items. For
     * example, 8 items with showenCount 3 and randNumber 3 show items 3–5, and finalEnd is 6. The
     * button appears only when switching is allowed and canShowNextRecommend is still 0.
     */
    private void bindRecommendPager(LinearLayout layout, Button buttonText, final List<ResultRecommendBean.RecommendBean> recommendBeans, int randNumber, final MessageBean messageBean, boolean isShowSwitch) {
        if(isShowSwitch && messageBean.getCanShowNextRecommend() == 0){
            buttonText.setVisibility(View.VISIBLE);
        }else {
            buttonText.setVisibility(View.GONE);
        }

        int end = messageBean.getShowenCount() + randNumber > recommendBeans.size() ? recommendBeans.size() : randNumber + messageBean.getShowenCount();
        final int finalEnd = end;
        final List<ResultRecommendBean.RecommendBean> pageData = recommendBeans.subList(messageBean.getShowenCount(), end);
        fillRecommendItems(layout, pageData);
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                if (listener != null) {
                    // The message is marked as advanced before the callback, so a rebind hides the
                    // button. The callback receives the new end index and whether items remain
                    // beyond it (6 < 8 in the example). This method never changes showenCount
                    // itself.
                    messageBean.setCanShowNextRecommend(1);
                    listener.onRecommendPage(messageBean, finalEnd,finalEnd < recommendBeans.size());
                }
            }
        });

    }

    /**
     * Cycles through beans in pages of randNumber, starting at page 0 on each bind. The page index
     * lives in a captured one-element array. For example, 5 items with randNumber 2 give pages
     * 0–1, 2–3 and 4, and the next click after page 4 wraps back to the start.
     */
    private void bindRecommendSwitch(LinearLayout layout, LinearLayout switchLayout, final List<ResultRecommendBean.RecommendBean> beans, int randNumber) {
        int[] page = {0};
        int end = (page[0] + 1) * randNumber > beans.size() ? beans.size() : (page[0] + 1) * randNumber;
        List<ResultRecommendBean.RecommendBean> pageData = beans.subList(page[0] * randNumber, end);
        fillRecommendItems(layout, pageData);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                page[0]++;
                // Wraps once the next page would start at or beyond the end of the list.
                if (page[0] * randNumber >= beans.size()) {
                    page[0] = 0;
                }
                int end = (page[0] + 1) * randNumber > beans.size() ? beans.size() : (page[0] + 1) * randNumber;
                List<ResultRecommendBean.RecommendBean> show_list;
                show_list = beans.subList(page[0] * randNumber, end);
                fillRecommendItems(layout, show_list);
            }
        });
    }

    /**
     * Replaces all children of layout with one row per item. Tapping a row sends that item's
     * question to onAction with type 0, whereas opening chips use type 2.
     */
    private void fillRecommendItems(LinearLayout layout, List<ResultRecommendBean.RecommendBean> show_list) {
        layout.removeAllViews();
        for (int i = 0; i < show_list.size(); i++) {
            View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_recommand, null);
            IconFontTextView view = (IconFontTextView) item.findViewById(R.id.recommend_tv);
            setHtmlText(show_list.get(i).getContent(), view);
            layout.addView(item);
            // finalI copies the loop index for the listener. show_list is the method parameter and
            // is captured as it was passed.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                    if (listener != null) {
                        listener.onAction(show_list.get(finalI).getQuestion(), 0);
                    }
                }
            });
        }
    }

    /**
     * Builds a common-answer card from the ResultCommon section: content rows, the shared button
     * grid and the rating bar. Unlike the recommend card, it adds a content row only when the
     * first element has non-empty text.
     */
    private void bindCommonHolder(final CommonHolder holder, final MessageBean bean, int position) {
        final String dataStr = bean.getUserData();

        showTimestamp(position,holder.timeText);
        if(TextUtils.isEmpty(dataStr)){
            return;
        }
        CustomerMsgBean customerMsgBean = JsonUtil.parseObject(dataStr,CustomerMsgBean.class);
        if(customerMsgBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.avatarView,bean.getSenderId(),imageCache);
        }else {
            holder.avatarView.setImageResource(R.drawable.robot_circle_icon);
        }
        final ResultCommonBean commonBean = customerMsgBean.getResultCommon();
        if(commonBean == null) {
            return;
        }

        holder.commonLayout.removeAllViews();
        for (int i = 0; i < commonBean.getContent().size(); i++) {
            View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_recommand, null);
            IconFontTextView view = (IconFontTextView) item.findViewById(R.id.recommend_tv);
            // Entries whose first element has no text produce no row at all, so the layout can end
            // up with fewer rows than entries.
            if(commonBean.getContent().get(i).size() > 0 && !TextUtils.isEmpty(commonBean.getContent().get(i).get(0).getContent())) {
                setHtmlText(commonBean.getContent().get(i).get(0).getContent(), view);
                if(!TextUtils.isEmpty(commonBean.getContent().get(i).get(0).getContentUrl())) {
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                            openUrl(commonBean.getContent().get(finalI).get(0).getContentUrl());
                        }
                    });
                }
                holder.commonLayout.addView(item);
            }
        }

        // The same button grid as the list and recommend cards, built from
        // ResultCommonBean.ButtonBean rows.
        if(commonBean.getButton() != null && commonBean.getButton().size() > 0){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.removeAllViews();
            for(int i = 0; i < commonBean.getButton().size(); i++){
                LinearLayout group = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_customer_button_parent,null);
                group.removeAllViews();
                List<ResultCommonBean.ButtonBean> buttonBeans = commonBean.getButton().get(i);
                for(int j = 0; j < buttonBeans.size(); j++) {
                    View item = (LayoutInflater.from(context)).inflate(R.layout.item_customer_button, group,false);
                    IconFontTextView view = (IconFontTextView) item.findViewById(R.id.button_tv);
                    View divier = item.findViewById(R.id.divier_line);
                    setHtmlText(buttonBeans.get(j).getContent(),view);
                    if(!TextUtils.isEmpty(buttonBeans.get(j).getContentUrl())) {
                        final int finalJ = j;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                                openUrl(buttonBeans.get(finalJ).getContentUrl());
                            }
                        });
                    }
                    if(j == buttonBeans.size() - 1) {
                        divier.setVisibility(View.GONE);
                    }else {
                        divier.setVisibility(View.VISIBLE);
                    }
                    group.addView(item);
                }
                holder.buttonLayout.addView(group);
            }
        }else {
            holder.buttonLayout.setVisibility(View.GONE);
        }

        bindRating(holder,bean,customerMsgBean,position);
    }

    /**
     * Parses the message text as a JSON array of CustomerMoreTypeBean and shows the items as a
     * horizontal chip strip. Tapping a chip sends its content to onAction with type 2.
     */
    private void bindOpeningHolder(OpeningHolder holder, MessageBean bean, int position) {
        showTimestamp(position, holder.timestampText);
        // parse to list
        List<CustomerMoreTypeBean> types = (ArrayList<CustomerMoreTypeBean>) JsonUtil.parseArray(bean.getText(), CustomerMoreTypeBean.class);

        // Each opening holder builds its adapter on its first bind; later binds of that holder
        // reuse it and swap in the new items.
        if(holder.openingRecycler.getAdapter() == null){
            // Layout manager, spacing and listener are set up only while the holder has no adapter
            // yet. Because of this, the 8dp item decoration is added once and does not stack on
            // later binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.openingRecycler.setLayoutManager(layoutManager);
            SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtil.dip2px(context, 8f));
            holder.openingRecycler.addItemDecoration(decoration);
            openningAdapter = new OpeningAdapter(context);
            openningAdapter.setItems(types);
            openningAdapter.setOnOpeningClickListener(new OpeningAdapter.OnOpeningClickListener() {
                @Override
                public void onOpeningClick(String content) {
                    if (listener != null) {
                        listener.onAction(content, 2);
                    }
                }
            });
            holder.openingRecycler.setAdapter(openningAdapter);
        } else {
            ((OpeningAdapter) holder.openingRecycler.getAdapter()).setItems(types);
            holder.openingRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * When the text equals the str_robot_refresh_tip resource, both side lines are hidden so only
     * the text shows. Any other text shows both lines. Both branches set visibility, so a recycled
     * divider never keeps the previous state.
     */
    private void bindDividerHolder(DividerHolder holder, MessageBean bean) {
        holder.dividerText.setText(bean.getText());
        if(context.getResources().getString(R.string.str_robot_refresh_tip).equals(bean.getText())){
            holder.dividerLine1.setVisibility(View.GONE);
            holder.dividerLine2.setVisibility(View.GONE);
        }else{
            holder.dividerLine1.setVisibility(View.VISIBLE);
            holder.dividerLine2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the avatar, or the robot icon when the sender id is empty, and forwards clicks on the
     * link text to onToCustomerClick.
     */
    private void bindToCustomerHolder(ToCustomerHolder holder, MessageBean bean) {
        if(!TextUtils.isEmpty(bean.getSenderId())){
            loadAvatar(holder.userHeadView,bean.getSenderId(),imageCache);
        }else {
            holder.userHeadView.setImageResource(R.drawable.robot_circle_icon);
        }

        holder.toCustomerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                if(listener != null){
                    listener.onToCustomerClick();
                }
            }
        });
    }

    /**
     * Draws the cai and zan icons from the showRating and canRating fields. canRating 0 shows both
     * icons unselected and attaches click handlers. A value of 1 highlights cai and 2 highlights
     * zan, and neither branch attaches handlers. A showRating other than 1 hides the whole pair.
     */
    private void bindRating(BaseHolder holder,final MessageBean bean,final CustomerMsgBean customerMsgBean, final int position){
        if(customerMsgBean.getShowRating() == 1) {
            holder.caiZanLayout.setVisibility(View.VISIBLE);
            if(customerMsgBean.getCanRating() == 0){

                holder.caiText.setText(R.string.ic_rob_house_cai_unselect);
                holder.caiText.setTextColor(context.getResources().getColor(R.color.text_cai_unselect));
                holder.zanText.setText(R.string.ic_rob_house_zan_unselect);
                holder.zanText.setTextColor(context.getResources().getColor(R.color.text_cai_unselect));
                holder.caiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                        // The canRating test is repeated at click time, and both handlers share
                        // this customerMsgBean. Once either icon has been chosen, a second tap on
                        // either one does nothing. The listener is checked in the same expression.
                        boolean canRate = listener != null & customerMsgBean.getCanRating() == 0;
                        if (canRate) {
                            // The rating is recorded before the callback. canRating is set to 1,
                            // and the bean is serialised back into the message's userData, so the
                            // next bind parses the rated state and draws cai selected.
                            customerMsgBean.setCanRating(1);
                            bean.setUserData(JsonUtil.toJsonString(customerMsgBean));
                            listener.onRate(customerMsgBean.getRequestId(),bean,position);
                        }
                    }
                });
                holder.zanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,ChatAdapter.class);
                        boolean canRate = listener != null & customerMsgBean.getCanRating() == 0;
                        if (canRate) {
                            // zan records canRating 2 and reports through onCancelRate, mirroring
                            // the cai path above.
                            customerMsgBean.setCanRating(2);
                            bean.setUserData(JsonUtil.toJsonString(customerMsgBean));
                            listener.onCancelRate(customerMsgBean.getRequestId(),bean,position);
                        }
                    }
                });
            }else if(customerMsgBean.getCanRating() == 1){
                holder.caiText.setText(R.string.ic_rob_house_cai_select);
                holder.caiText.setTextColor(context.getResources().getColor(R.color.text_cai_select));
                holder.zanText.setText(R.string.ic_rob_house_zan_unselect);
                holder.zanText.setTextColor(context.getResources().getColor(R.color.text_content_color));
            }else if(customerMsgBean.getCanRating() == 2){
                holder.zanText.setText(R.string.ic_rob_house_zan_select);
                holder.zanText.setTextColor(context.getResources().getColor(R.color.text_cai_select));
                holder.caiText.setText(R.string.ic_rob_house_cai_unselect);
                holder.caiText.setTextColor(context.getResources().getColor(R.color.text_content_color));
            }
        }else {
            holder.caiZanLayout.setVisibility(View.GONE);
        }
        // Every card that calls bindRating gets this long-press, even when its rating bar is
        // hidden. It opens ChatMenu with code "8" and the row position.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatMenu.open(context, "8", position);
                return true;
            }
        });
    }

    /**
     * Tries three sources in order: the cache under the user name, the cache under the icon path
     * from IMApi's user detail, then decoding that path with IMBitmapUtil. A hit from the second
     * or third source is stored under the user name, so later binds stop at the first step. When
     * there is no detail, no icon or no decodable bitmap, default_avtar is shown.
     */
    public void loadAvatar(ImageView imageView, String userName, final IMImageCache cache) {

        // The cache lookup and the user-detail query both use the userName argument, and the icon
        // is cached under that name after the first load.
        Bitmap bitmap = cache.get(userName);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            GotyeUser loginUser = new GotyeUser();
            loginUser.setName(userName);
            GotyeUser user = IMApi.getInstance().getUserDetail(loginUser, false);

            if (user != null && user.getIcon() != null) {
                bitmap = cache.get(user.getIcon().getPath());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    cache.put(userName, bitmap);
                } else {
                    bitmap = IMBitmapUtil.getBitmap(user.getIcon().getPath());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        cache.put(userName, bitmap);
                    } else {
                        imageView.setImageResource(R.mipmap.default_avtar);
                    }
                }

            } else {
                imageView.setImageResource(R.mipmap.default_avtar);
            }
        }
    }

    private void loadPicture(ImageView imageView, MessageBean message, BaseHolder holder) {
        // Looks the image up by media path and, on a miss, decodes the file and caches the result
        // under that path.
        Bitmap bitmap = imageCache.get(message.getMediaPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            holder.sendingBar.setVisibility(View.GONE);
        } else {
            // Once a path exists, the progress bar is hidden even if decoding fails, in which case
            // the image view keeps its previous content. With a null path and no cached image,
            // both stay as they were.
            if (message.getMediaPath() != null) {
                bitmap = IMBitmapUtil.getBitmap(message.getMediaPath());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    imageCache.put(message.getMediaPath(), bitmap);
                }
                holder.sendingBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null for any index outside the list. showTimestamp uses this for the first row,
     * where position - 1 is -1.
     */
    private MessageBean getMessage(int position) {
        if (position < 0 || position >= messages.size()) {
            return null;
        } else {
            return messages.get(position);
        }
    }


    /**
     * last holds the message at position and cur the one before it. The time is shown for the
     * first message, or when the gap in getDate() units is strictly greater than 300; otherwise it
     * is hidden. For example, dates 1000 then 1400 differ by 400 and show the time, while 1000
     * then 1300 differ by exactly 300 and hide it.
     */
    public void showTimestamp(int position, TextView textView) {
        final TextView finalTimeText = textView;
        MessageBean last = getMessage(position);
        MessageBean cur = getMessage(position - 1);

        if (cur != null && last != null && last.getDate() - cur.getDate() > 300) {
            // getDate() is multiplied by 1000 as a long before formatting, so large values do not
            // overflow int arithmetic.
            finalTimeText.setText(IMTimeUtil.getTimeFormatString(last.getDate() * 1000L));
            finalTimeText.setVisibility(View.VISIBLE);
        } else if (cur == null) { // first message
            finalTimeText.setText(IMTimeUtil.getTimeFormatString(last.getDate() * 1000L));
            finalTimeText.setVisibility(View.VISIBLE);
        } else {
            finalTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the adapter created by the most recent first bind of an opening holder. Each opening
     * RecyclerView keeps its own adapter separately.
     */
    OpeningAdapter openningAdapter;

    /**
     * Null or empty data leaves the view's current text unchanged. The empty <TEXT> tags around
     * the content are an unknown tag to Html.fromHtml, which passes such tags to the supplied
     * HtmlTagHandler.
     */
    private void setHtmlText(String data, IconFontTextView textView){
        if(!TextUtils.isEmpty(data)) {
            textView.setText(Html.fromHtml("<TEXT></TEXT>"+data+"<TEXT></TEXT>", null, new HtmlTagHandler(context)));
        }
    }

    /**
     * Status 1 shows the sending bar, status 2 shows the status icon, and 0 or any other value
     * shows neither. deliveredText is hidden in every case and is null-checked because
     * findViewById returns null when a layout lacks tv_delivered.
     */
    public void updateStatus(MessageBean message,BaseHolder holder){
        switch (message.getStatus()) {
            case 0: {
                holder.sendingBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                if(holder.deliveredText != null) {
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
            break;
            case 1: {
                holder.sendingBar.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                if(holder.deliveredText != null) {
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
            break;
            case 2: {
                holder.sendingBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                if(holder.deliveredText != null) {
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
            break;
            default: {
                holder.sendingBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                if(holder.deliveredText != null) {
                    holder.deliveredText.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Decodes the URL as UTF-8 before passing it to UrlNavigator with -1 as the last argument.
     * Decoding also turns each + into a space. A thrown UnsupportedEncodingException is only
     * printed, and nothing opens.
     */
    private void openUrl(String url){
        try {
            String decodedUrl = URLDecoder.decode(url, "utf-8");
            UrlNavigator.openUrl(context,decodedUrl,-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Row callbacks: onToCustomerClick comes from the to-customer link, and onRecommendPage from
     * the next-batch button. onAction uses type 0 for recommended questions and 2 for opening
     * chips. onRate and onCancelRate fire after the rating has been written back into the
     * message's userData.
     */
    public interface ChatListener {
        void onToCustomerClick();
        void onRecommendPage(MessageBean bean, int page,boolean isShow);
        void onAction(String content,int type);
        void onRate(String requestId,MessageBean messageBean,int position);
        void onCancelRate(String requestId,MessageBean messageBean,int position);
    }

    /**
     * Holds the views shared by message rows. sendingBar and the rating views are assigned by
     * subclasses, because the progress bar id differs between layouts (pb_sending or progressBar)
     * and only the card layouts contain rating views.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        ProgressBar sendingBar;
        TextView zanText;
        TextView caiText;
        LinearLayout caiZanLayout;
        ImageView statusIcon;
        ImageView avatarView;
        TextView timeText;
        TextView deliveredText;

        public BaseHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Holds the centred divider text and the two lines beside it, which bindDividerHolder shows or
     * hides together.
     */
    public static class DividerHolder extends RecyclerView.ViewHolder {
        TextView dividerText;
        View dividerLine1;
        View dividerLine2;
        public DividerHolder(View itemView) {
            super(itemView);
            dividerLine1 = itemView.findViewById(R.id.divider_line1);
            dividerLine2 = itemView.findViewById(R.id.divider_line2);
            dividerText = (TextView) itemView.findViewById(R.id.divider_tv);
        }
    }

    /**
     * Holds only the link text and avatar, because this row has no timestamp or status.
     */
    public static class ToCustomerHolder extends RecyclerView.ViewHolder{
        TextView toCustomerText;
        ImageView userHeadView;
        public ToCustomerHolder(View itemView) {
            super(itemView);
            toCustomerText = (TextView) itemView.findViewById(R.id.tv_to_customer);
            userHeadView = (ImageView) itemView.findViewById(R.id.iv_userhead);
        }
    }

    /**
     * Uses its own timestampText field because it does not extend BaseHolder, and holds the
     * horizontal chip list.
     */
    public static class OpeningHolder extends RecyclerView.ViewHolder {
        TextView timestampText;
        RecyclerView openingRecycler;
        public OpeningHolder(View itemView) {
            super(itemView);
            timestampText = (TextView) itemView.findViewById(R.id.timestamp);
            openingRecycler = (RecyclerView) itemView.findViewById(R.id.openning_recycler_view);
        }
    }

    /**
     * Used for both text view ids. Left and right layouts must both provide pb_sending and
     * tv_chatcontent.
     */
    public static class TextHolder extends BaseHolder {
        TextView chatText;
        public TextHolder(View itemView) {
            super(itemView);
            sendingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            chatText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    /**
     * Used for both picture view ids. Here the sending bar is the progressBar view, and percentage
     * receives the message text.
     */
    public static class PictureHolder extends BaseHolder {
        IMimageView pictureView;
        TextView percentageText;
        public PictureHolder(View itemView) {
            super(itemView);
            pictureView = (IMimageView) itemView.findViewById(R.id.iv_sendPicture);
            sendingBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentageText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Used for both voice view ids. tv_length shows the formatted duration.
     */
    public static class VoiceHolder extends BaseHolder {
        ImageView voiceIcon;
        TextView durationText;
        ImageView unreadIcon;
        TextView extraText;
        public VoiceHolder(View itemView) {
            super(itemView);
            sendingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            durationText = (TextView) itemView.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            extraText = (TextView) itemView.findViewById(R.id.extra_data);
        }
    }

    /**
     * Shared by both house-list view ids, which inflate the same layout. It assigns the rating
     * views so bindRating can reach them through BaseHolder.
     */
    public static class HouseListHolder extends BaseHolder {
        ImageView coverImage;
        TextView houseTitleText;
        TextView houseRegionText;
        IconFontTextView titleIcon;
        RecyclerView houseRecycler;
        LinearLayout houseLayout;
        RelativeLayout titleLayout;
        View dividerView;
        LinearLayout switchLayout;
        IconFontTextView moreIcon;
        LinearLayout buttonLayout;
        public HouseListHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_sendPicture);
            houseTitleText = (TextView) itemView.findViewById(R.id.tv_house_title);
            houseRegionText = (TextView) itemView.findViewById(R.id.tv_house_region);
            sendingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            titleIcon = (IconFontTextView) itemView.findViewById(R.id.msg_title);
            houseRecycler = (RecyclerView) itemView.findViewById(R.id.recycle_view_house);
            houseLayout = (LinearLayout) itemView.findViewById(R.id.ll_house);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
            dividerView = itemView.findViewById(R.id.item_im_divider);
            switchLayout = (LinearLayout) itemView.findViewById(R.id.switch_layout);
            zanText = (TextView) itemView.findViewById(R.id.icon_zan);
            caiText = (TextView) itemView.findViewById(R.id.icon_cai);
            caiZanLayout = (LinearLayout) itemView.findViewById(R.id.cai_zan_layout);
            moreIcon = (IconFontTextView) itemView.findViewById(R.id.title_right_tv);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
        }
    }

    /**
     * nothingButton is the next-batch button of pager mode, and switchLayout is the cycling
     * control of switch mode. Only one of the two is visible at a time.
     */
    public static class RecommendHolder extends BaseHolder {
        LinearLayout switchLayout;
        LinearLayout recommendLayout;
        LinearLayout secondaryRecommendLayout;
        IconFontTextView switchText;
        LinearLayout buttonLayout;
        Button nothingButton;
        public RecommendHolder(View itemView) {
            super(itemView);
            switchLayout = (LinearLayout) itemView.findViewById(R.id.switch_layout);
            recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommand);
            secondaryRecommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommand1);
            switchText = (IconFontTextView) itemView.findViewById(R.id.switch_tv);
            zanText = (TextView) itemView.findViewById(R.id.icon_zan);
            caiText = (TextView) itemView.findViewById(R.id.icon_cai);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
            caiZanLayout = (LinearLayout) itemView.findViewById(R.id.cai_zan_layout);
            nothingButton = (Button) itemView.findViewById(R.id.nothing_button);
        }
    }

    /**
     * Assigns the rating views for bindRating. bindCommonHolder fills commonLayout and
     * buttonLayout.
     */
    public static class CommonHolder extends BaseHolder {
        LinearLayout switchLayout;
        LinearLayout commonLayout;
        IconFontTextView switchText;
        LinearLayout buttonLayout;
        public CommonHolder(View itemView) {
            super(itemView);
            switchLayout = (LinearLayout) itemView.findViewById(R.id.switch_layout);
            commonLayout = (LinearLayout) itemView.findViewById(R.id.ll_common);
            switchText = (IconFontTextView) itemView.findViewById(R.id.switch_tv);
            zanText = (TextView) itemView.findViewById(R.id.icon_zan);
            caiText = (TextView) itemView.findViewById(R.id.icon_cai);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
            caiZanLayout = (LinearLayout) itemView.findViewById(R.id.cai_zan_layout);
        }
    }
}
