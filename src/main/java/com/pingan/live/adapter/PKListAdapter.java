/*
 * Fills each row of a list that sets two live rooms against each other from a PKItem: dates, split
 * titles, anchor names, tags, avatars, scores and a win or draw marker. getView inflates or reuses
 * a row through a ViewHolder, then binds every field again because rows are recycled. Room titles
 * are cut into a leading part and an overflow part by measuring them with the paint of the left
 * title view, which getView stores in mPaint before the split. The PK list is created empty on
 * first use. Clicks on avatars and on the two halves are bound per row to that item's anchors and
 * rooms.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.SkinHelper;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.UIUtil;
import com.pingan.live.model.PKItem;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class PKListAdapter extends BaseAdapter {

    private Context mContext = null;

    /**
     * Paint used to measure titles; it is set from the left title view on each bind and stays null
     * until the first bind.
     */
    private Paint mPaint = null;

    private List<PKItem> mPKList = null;

    public PKListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return getPKList().size();
    }

    @Override
    public Object getItem(int position) {
        return getPKList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners created below can capture it.
        final PKItem pkItem = getPKList().get(position);
        ViewHolder viewHolder = null;
        // Only a null convertView is inflated; any recycled view is assumed to carry the
        // ViewHolder tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = createConvertView(viewHolder, pkItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.pk1DateView.setText(pkItem.getRoom1StartTime());
        viewHolder.pk2DateView.setText(pkItem.getRoom2StartTime());

        // Must run before the getData and getDataExtend calls below so titles are measured with
        // the title view's own text size and typeface; both rooms are measured with this left
        // title paint.
        setPaint(viewHolder.pk1TitleView.getPaint());
        // Each room name is split in two: part1 and part3 hold the leading characters that fit,
        // and part2 and part4 hold the remainder. Because both helpers measure the same way, the
        // two parts always join back into the full name.
        String part1 = getData(pkItem.getRoom1Name());
        String part2 = getDataExtend(pkItem.getRoom1Name());
        String part3 = getData(pkItem.getRoom2Name());
        String part4 = getDataExtend(pkItem.getRoom2Name());

        viewHolder.pk1TagView.setText(pkItem.getRoom1AnchorTag());
        viewHolder.pk2TagView.setText(pkItem.getRoom2AnchorTag());

        // An empty anchor tag hides its view, so no blank badge remains.
        viewHolder.pk1TagView.setVisibility(TextUtils.isEmpty(pkItem.getRoom1AnchorTag()) ? View.GONE : View.VISIBLE);
        viewHolder.pk2TagView.setVisibility(TextUtils.isEmpty(pkItem.getRoom2AnchorTag()) ? View.GONE : View.VISIBLE);
        //部分1
        viewHolder.pk1TitleView.setText(part1);
        if (StringUtils.isEmpty(part1)) {
            viewHolder.pk1TitleView.setVisibility(View.GONE);

        } else {
            viewHolder.pk1TitleView.setVisibility(View.VISIBLE);
        }
        // Title backgrounds and the VS text take the skin colour on every bind, each call asking
        // SkinHelper again.
        viewHolder.pk1TitleView.setBackgroundColor(getSkinColor());

        //部分2
        viewHolder.pk1TitleExtendView.setText(part2);
        // The overflow text and its shade appear and vanish together. A name that fits the width
        // leaves part2 empty, and both are hidden.
        if (StringUtils.isEmpty(part2)) {
            viewHolder.pk1TitleExtendView.setVisibility(View.GONE);
            viewHolder.pk1TitleExtendShade.setVisibility(View.GONE);
        } else {
            viewHolder.pk1TitleExtendView.setVisibility(View.VISIBLE);
            viewHolder.pk1TitleExtendShade.setVisibility(View.VISIBLE);
        }
        viewHolder.pk1TitleExtendView.setBackgroundColor(getSkinColor());

        //部分3
        viewHolder.pk2TitleView.setText(part3);
        if (StringUtils.isEmpty(part3)) {
            viewHolder.pk2TitleView.setVisibility(View.GONE);
        } else {
            viewHolder.pk2TitleView.setVisibility(View.VISIBLE);
        }
        viewHolder.pk2TitleView.setBackgroundColor(getSkinColor());

        //部分4
        viewHolder.pk2TitleExtendView.setText(part4);
        if (StringUtils.isEmpty(part4)) {
            viewHolder.pk2TitleExtendView.setVisibility(View.GONE);
            viewHolder.pk2TitleExtendShade.setVisibility(View.GONE);
        } else {
            viewHolder.pk2TitleExtendView.setVisibility(View.VISIBLE);
            viewHolder.pk2TitleExtendShade.setVisibility(View.VISIBLE);
        }
        viewHolder.pk2TitleExtendView.setBackgroundColor(getSkinColor());

        viewHolder.pk1NameView.setText(pkItem.getRoom1AnchorName());
        viewHolder.pk2NameView.setText(pkItem.getRoom2AnchorName());
        viewHolder.pkVSView.setTextColor(getSkinColor());


        UIUtil.setAvatarWithUrl(viewHolder.pk1AvatarView, pkItem.getRoom1AnchorPhoto());
        UIUtil.setAvatarWithUrl(viewHolder.pk2AvatarView, pkItem.getRoom2AnchorPhoto());

        // Listeners are created on every bind and capture the final pkItem, so a recycled row
        // always opens the profile of the anchor it now shows.
        viewHolder.pk1AvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PKListAdapter.class);
                ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mContext, pkItem.getRoom1Anchor());
            }
        });
        viewHolder.pk2AvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PKListAdapter.class);
                ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mContext, pkItem.getRoom2Anchor());
            }
        });
        // Tapping the left or right half passes that room's status and id to gotoWatch.
        viewHolder.leftClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PKListAdapter.class);
                gotoWatch(pkItem.getRoom1Status(), pkItem.getRoom1Id());
            }
        });
        viewHolder.rightClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PKListAdapter.class);
                gotoWatch(pkItem.getRoom2Status(), pkItem.getRoom2Id());
            }
        });

        // The score block is shown only when hasPKData is true, but its texts are filled either
        // way.
        if (pkItem.hasPKData()) {
            viewHolder.pkPointLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pkPointLayout.setVisibility(View.GONE);
        }

        // Each score goes through NumberUtils.getIntValue with 0 as the fallback and is then
        // followed by the live_score unit string.
        viewHolder.pk1WatcherPoint.setText(NumberUtils.getIntValue(pkItem.getPK1WatcherPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk1FavorPoint.setText(NumberUtils.getIntValue(pkItem.getPK1FavorPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk1GiftPoint.setText(NumberUtils.getIntValue(pkItem.getPK1GiftPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk1TotalPoint.setText(NumberUtils.getIntValue(pkItem.getPK1TotalPoint(), 0) + mContext.getResources().getString(R.string.live_score));

        viewHolder.pk2WatcherPoint.setText(NumberUtils.getIntValue(pkItem.getPK2WatcherPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk2FavorPoint.setText(NumberUtils.getIntValue(pkItem.getPK2FavorPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk2GiftPoint.setText(NumberUtils.getIntValue(pkItem.getPK2GiftPoint(), 0) + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk2TotalPoint.setText(NumberUtils.getIntValue(pkItem.getPK2TotalPoint(), 0) + mContext.getResources().getString(R.string.live_score));

        // The VS figures are concatenated as returned, without that conversion.
        viewHolder.pk1Plus.setText(pkItem.getPK1VsData() + mContext.getResources().getString(R.string.live_score));
        viewHolder.pk2Plus.setText(pkItem.getPK2VsData() + mContext.getResources().getString(R.string.live_score));

        // Exactly one marker ends up visible. Room 1 victory is checked first, then a draw; any
        // other outcome shows the room 2 win marker.
        if (pkItem.isRoom1Victory()) {
            viewHolder.pk1WinView.setVisibility(View.VISIBLE);
            viewHolder.pk2WinView.setVisibility(View.GONE);
            viewHolder.pkBalanceView.setVisibility(View.GONE);

        } else if (pkItem.isRoomBalance()) {
            viewHolder.pkBalanceView.setVisibility(View.VISIBLE);
            viewHolder.pk1WinView.setVisibility(View.GONE);
            viewHolder.pk2WinView.setVisibility(View.GONE);
        } else {
            viewHolder.pk2WinView.setVisibility(View.VISIBLE);
            viewHolder.pk1WinView.setVisibility(View.GONE);
            viewHolder.pkBalanceView.setVisibility(View.GONE);
        }

        return convertView;
    }

    //获取皮肤颜色
    private int getSkinColor() {
        int id = SkinHelper.getColorByStyleId();
        return mContext.getResources().getColor(id);
    }

    private void gotoWatch(String status, String roomId) {
    }

    /**
     * Inflates item_live_pk without a parent and caches every child view in the holder; the row's
     * values are filled later by getView.
     */
    private View createConvertView(ViewHolder viewHolder, PKItem pkItem) {
        View convertView;
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_pk, null);
        viewHolder.pk1DateView = (TextView) convertView.findViewById(R.id.pk1_date);
        viewHolder.pk2DateView = (TextView) convertView.findViewById(R.id.pk2_date);
        viewHolder.pk1TitleView = (TextView) convertView.findViewById(R.id.pk1_title);
        viewHolder.pk1TitleExtendView = (TextView) convertView.findViewById(R.id.pk1_title_extend);
        viewHolder.pk1TitleExtendShade = (ImageView) convertView.findViewById(R.id.pk1_title_extend_shade);
        viewHolder.pk2TitleView = (TextView) convertView.findViewById(R.id.pk2_title);
        viewHolder.pk2TitleExtendView = (TextView) convertView.findViewById(R.id.pk2_title_extend);
        viewHolder.pk2TitleExtendShade = (ImageView) convertView.findViewById(R.id.pk2_title_extend_shade);
        viewHolder.pk1AvatarView = (ImageView) convertView.findViewById(R.id.pk1_avatar);
        viewHolder.pk2AvatarView = (ImageView) convertView.findViewById(R.id.pk2_avatar);
        viewHolder.pk1NameView = (TextView) convertView.findViewById(R.id.pk1_name);
        viewHolder.pk2NameView = (TextView) convertView.findViewById(R.id.pk2_name);
        viewHolder.pk1TagView = (TextView) convertView.findViewById(R.id.pk1_tag);
        viewHolder.pk2TagView = (TextView) convertView.findViewById(R.id.pk2_tag);
        viewHolder.pkVSView = (TextView) convertView.findViewById(R.id.pk_vs);

        viewHolder.pkPointLayout = (FrameLayout) convertView.findViewById(R.id.point_layout);
        viewHolder.pk1WatcherPoint = (TextView) convertView.findViewById(R.id.pk1_watcher_point);
        viewHolder.pk1FavorPoint = (TextView) convertView.findViewById(R.id.pk1_favor_point);
        viewHolder.pk1GiftPoint = (TextView) convertView.findViewById(R.id.pk1_gift_point);
        viewHolder.pk1TotalPoint = (TextView) convertView.findViewById(R.id.pk1_total_point);
        viewHolder.pk2WatcherPoint = (TextView) convertView.findViewById(R.id.pk2_watcher_point);
        viewHolder.pk2FavorPoint = (TextView) convertView.findViewById(R.id.pk2_favor_point);
        viewHolder.pk2GiftPoint = (TextView) convertView.findViewById(R.id.pk2_gift_point);
        viewHolder.pk2TotalPoint = (TextView) convertView.findViewById(R.id.pk2_total_point);

        viewHolder.pk1Plus = (TextView) convertView.findViewById(R.id.pk1_plus);
        viewHolder.pk2Plus = (TextView) convertView.findViewById(R.id.pk2_plus);
        viewHolder.pk1WinView = (ImageView) convertView.findViewById(R.id.pk1_win);
        viewHolder.pk2WinView = (ImageView) convertView.findViewById(R.id.pk2_win);
        viewHolder.pkBalanceView = (ImageView) convertView.findViewById(R.id.pk_balance);

        viewHolder.leftClickView = convertView.findViewById(R.id.left_part);
        viewHolder.rightClickView = convertView.findViewById(R.id.right_part);

        return convertView;
    }

    /**
     * Returns the leading part of content that fits in 138 dp (69 × 2, converted to pixels by
     * dip2px) when measured with getPaint(); breakText counts characters from the start. For
     * example, if 12 of 20 characters fit, this returns characters 0 to 11. Empty input gives "".
     */
    private String getData(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        int len = getPaint().breakText(content, true, CommonUtil.dip2px(getContext(), 69 * 2), null);
        return content.substring(0, len);
    }

    /**
     * Uses the same measure as getData but returns what is left after the fitting part. In the
     * 12-of-20 example that is the last 8 characters; a name that fits entirely gives "".
     */
    private String getDataExtend(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        int len = getPaint().breakText(content, true, CommonUtil.dip2px(getContext(), 69 * 2), null);
        return content.substring(len);
    }

    /**
     * Null, from a fresh adapter or from setPKList(null), is replaced by an empty list so getCount
     * and getItem never see null.
     */
    public List<PKItem> getPKList() {
        if (mPKList == null) {
            mPKList = new ArrayList<PKItem>();
        }
        return mPKList;
    }

    /**
     * Stores the caller's list, not a copy. The list view redraws only after notifyDataSetChanged.
     */
    public void setPKList(List<PKItem> pkList) {
        mPKList = pkList;
    }

    /**
     * Without a stored paint, a new Paint with default settings is returned on each call and is
     * not kept.
     */
    public Paint getPaint() {
        if (mPaint == null) {
            return new Paint();
        }
        return mPaint;
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Caches each inflated row's child views once; leftClickView and rightClickView are the two
     * tappable halves of the row.
     */
    class ViewHolder {
        TextView pk1DateView;
        TextView pk2DateView;
        TextView pk1TitleView;
        TextView pk1TitleExtendView;
        ImageView pk1TitleExtendShade;
        TextView pk2TitleView;
        TextView pk2TitleExtendView;
        ImageView pk2TitleExtendShade;
        ImageView pk1AvatarView;
        ImageView pk2AvatarView;
        TextView pk1NameView;
        TextView pk2NameView;
        TextView pk1TagView;
        TextView pk2TagView;
        TextView pkVSView;

        FrameLayout pkPointLayout;
        TextView pk1WatcherPoint;
        TextView pk1FavorPoint;
        TextView pk1GiftPoint;
        TextView pk1TotalPoint;
        TextView pk2WatcherPoint;
        TextView pk2FavorPoint;
        TextView pk2GiftPoint;
        TextView pk2TotalPoint;
        TextView pk1Plus;
        TextView pk2Plus;
        ImageView pk1WinView;
        ImageView pk2WinView;
        ImageView pkBalanceView;
        View leftClickView;
        View rightClickView;


    }

}
