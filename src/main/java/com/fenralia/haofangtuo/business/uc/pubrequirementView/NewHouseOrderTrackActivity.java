/*
 * Shows the progress of one order, whose ID arrives as a route parameter. onCreate finds the
 * header and list views and wires the press button, then getListParamBuilder creates the presenter
 * and list adapter before requesting the track. Results come back through onDetailLoaded,
 * onRemindSuccess and onRequestError, and each of these hides the loading indicator that
 * loadDetail or remindAgent showed. The track entries live in one list shared by reference with
 * TrackAdapter, so it is refilled in place and the adapter is then told to redraw.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.order.MyIncomeOrderDetailData;
import com.fenralia.haofangtuo.api.order.MyIncomeOrderTrackInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.uc.presenter.NewHouseOrderTrackPresenter;
import com.fenralia.haofangtuo.common.permission.ViewAnimationHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

@Route(path = "/view/newHouseOrderTrack", name = "订单进度详情")
@Instrumented
public class NewHouseOrderTrackActivity extends BaseHftTitleActivity implements View.OnClickListener {

    @Override
    protected String getTitleText() {
        return "订单进度详情";
    }

    /**
     * Not private so the injector in the same package can assign it; it holds the order_id extra,
     * or null when the intent lacks it.
     */
    @Autowired(name = "order_id")
    String orderId;

    private NewHouseOrderTrackPresenter presenter;
    ImageView statusImage;
    TextView orderIdText;
    TextView houseNameText;
    TextView supportPhoneText;
    TextView pressButton;
    ListView trackList;
    private TrackAdapter adapter;
    /**
     * This is the same list instance that TrackAdapter reads, so it must be updated in place, not
     * replaced.
     */
    private ArrayList<MyIncomeOrderTrackInfo> trackInfos = new ArrayList<>();
    private MyIncomeOrderDetailData detailData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        statusImage = (ImageView) findViewById(R.id.order_status_track_img);
        orderIdText = (TextView) findViewById(R.id.order_status_track_order_id);
        houseNameText = (TextView) findViewById(R.id.order_status_track_house_name);
        supportPhoneText = (TextView) findViewById(R.id.order_status_track_support_phone);
        pressButton = (TextView) findViewById(R.id.order_status_track_press);
        trackList = (ListView) findViewById(R.id.order_status_track_list);
        // The press button pulses and then sends a remind request; refreshViews shows it only when
        // the loaded detail allows it.
        pressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseOrderTrackActivity.class);
                ViewAnimationHelper.pulse(pressButton);
                remindAgent();
            }
        });
        // Must run after trackList is found, since it attaches the adapter to it, and it starts
        // the first load.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public void getListParamBuilder() {
        presenter = new NewHouseOrderTrackPresenter(this);
        adapter = new TrackAdapter(this, trackInfos);
        trackList.setAdapter(adapter);
        loadDetail();
    }


    /**
     * A null detail leaves every view as it was. Otherwise the header texts are rebuilt, the press
     * button shows for any showPress other than 0, and the list redraws from the already refilled
     * track list.
     */
    public void refreshViews() {
        dismissLoading();
        if (detailData != null) {
            ImageLoader.loadImage(statusImage, detailData.getImageUrl(), R.drawable.default_img);
            orderIdText.setText("订单编号：" + detailData.getOrderId());
            houseNameText.setText("楼盘名称：" + detailData.getHouseName());
            supportPhoneText.setText("客服电话：" + detailData.getSupportPhone());
            if (detailData.getShowPress() == 0) {
                pressButton.setVisibility(View.GONE);
            } else {
                pressButton.setVisibility(View.VISIBLE);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows loading and asks the presenter to send a reminder for this order; the loading stays up
     * until a callback dismisses it.
     */
    public void remindAgent() {
        showDefaultLoading();
        presenter.refreshTrack(orderId);
    }

    public void onRemindSuccess() {
        dismissLoading();
        showAlert("您的催办消息已经发送成功，我们会尽快通知相关人员！");
    }

    /**
     * Replaces the track entries with the detail's list and redraws, while a null detail keeps the
     * old entries. The detail's list must not be null, since ArrayList.addAll throws on null.
     */
    public void onDetailLoaded(MyIncomeOrderDetailData detail) {
        dismissLoading();
        detailData = detail;
        if (detailData != null) {
            if (trackInfos != null && trackInfos.size() > 0) {
                trackInfos.clear();
            }
            trackInfos.addAll(detailData.getList());
        }
        refreshViews();
    }

    /**
     * The error code is not used; only the message is shown.
     */
    public void onRequestError(int code, String msg) {
        dismissLoading();
        showAlert(msg);
    }

    public void loadDetail() {
        showDefaultLoading();
        presenter.loadTrack(orderId);
    }


    /**
     * Reads the activity's track list directly, so it sees each refill without needing a new
     * adapter.
     */
    class TrackAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<MyIncomeOrderTrackInfo> tracks;

        public TrackAdapter(Activity activity, ArrayList<MyIncomeOrderTrackInfo> tracks) {
            this.activity = activity;
            this.tracks = tracks;
        }

        @Override
        public int getCount() {
            return tracks.size();
        }

        @Override
        public Object getItem(int position) {
            return getTrackAt(position);
        }

        public MyIncomeOrderTrackInfo getTrackAt(int pos) {
            return tracks.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row and its stored holder when one is given, so the four views are
         * looked up only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            TrackItemHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_status_track,
                        null);
                holder = new TrackItemHolder();
                holder.pointIcon = (IconFontTextView) view.findViewById(R.id
                        .item_order_status_track_point_img);
                holder.titleView = (TextView) view.findViewById(R.id.item_order_status_track_title);
                holder.subTitleView = (TextView) view.findViewById(R.id
                        .item_order_status_track_sub_title);
                holder.dateView = (TextView) view.findViewById(R.id
                        .item_order_status_track_date);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (TrackItemHolder) convertView.getTag();
            }
            MyIncomeOrderTrackInfo trackInfo = this.getTrackAt(position);
            holder.titleView.setText(trackInfo.getTitle());
            if (TextUtils.isEmpty(trackInfo.getSubTitle())) {
                holder.subTitleView.setVisibility(View.GONE);
            } else {
                holder.subTitleView.setVisibility(View.VISIBLE);
                holder.subTitleView.setText(trackInfo.getSubTitle());
            }
            holder.subTitleView.setText(trackInfo.getSubTitle());
            holder.dateView.setText(trackInfo.getDate());
            // Status 1 colors the row orange; within it, step 1 gets the big dot at 30sp and any
            // other step the small dot at 40sp. Any other status gets a gray small dot at 40sp
            // with gray texts. For example, status 1 step 2 gives an orange small dot, and status
            // 0 step 1 gives a gray small dot.
            int status = trackInfo.getStatus();
            int step = trackInfo.getStep();
            if (status == 1) {
                if (1 == step) {
                    holder.pointIcon.setTextColor(Color.parseColor("#ff6900"));
                    holder.pointIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    holder.pointIcon.setText(R.string.ic_secondary_ctr_detail_big_dot);
                } else {
                    holder.pointIcon.setTextColor(Color.parseColor("#ff6900"));
                    holder.pointIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    holder.pointIcon.setText(R.string.ic_small_dot);
                }
                holder.titleView.setTextColor(getResources().getColor(R.color.orange_tab_text_color_selector));
                holder.subTitleView.setTextColor(getResources().getColor(R.color
                        .orange_tab_text_color_selector));
            } else {
                holder.pointIcon.setTextColor(Color.parseColor("#999999"));
                holder.pointIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                holder.pointIcon.setText(R.string.ic_small_dot);
                holder.titleView.setTextColor(getResources().getColor(R.color.androidlib_color_gray));
                holder.subTitleView.setTextColor(getResources().getColor(R.color.androidlib_color_gray));
            }

            // Title size depends only on step, not status: step 1 is 20sp and every other step
            // 16sp, since setTextSize with a plain number uses scaled pixels. So status 0 step 1
            // still gets the larger title.
            if (1 == step) {
                holder.titleView.setTextSize(20);
            } else {
                holder.titleView.setTextSize(16);
            }
            return view;
        }

    }

    class TrackItemHolder {
        IconFontTextView pointIcon;
        TextView titleView;
        TextView subTitleView;
        TextView dateView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_order_status_track;
    }

    /**
     * Only records the click for crash tracing; the press button uses its own listener set in
     * onCreate.
     */
    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
    }
}
