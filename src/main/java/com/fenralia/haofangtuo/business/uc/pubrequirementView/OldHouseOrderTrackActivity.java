/*
 * Shows an order's progress as a header with a status image, order number, estate name and service
 * phone, above a list of order steps. onCreate binds the views and calls getListParamBuilder,
 * which creates the presenter, attaches a TrackAdapter to the shared orderSteps list and starts
 * loadTrack with the injected orderId. The presenter's answer arrives through showDetail or
 * showError, and both dismiss the loading indicator. showDetail refills orderSteps in place, then
 * updateHeader fills the header and tells the adapter to redraw. TrackAdapter styles each row by
 * the step's happen flag.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.order.bean.OrderStepBean;
import com.fenralia.haofangtuo.business.uc.presenter.OldHouseOrderTrackPresenter;
import com.fenralia.haofangtuo.business.uc.view.OldHouseOrderTrackView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * Reached through the ARouter path /view/oldHouseOrderTrack with an "order_id" string extra, and
 * passes itself to the presenter as its OldHouseOrderTrackView.
 */
@Instrumented
@Route(
        path = "/view/oldHouseOrderTrack",
        name = "二手房订单进度详情"
)
public class OldHouseOrderTrackActivity extends BaseHftTitleActivity implements View.OnClickListener, OldHouseOrderTrackView {
    ListView trackList;
    ImageView statusImage;
    TextView orderIdText;
    TextView houseNameText;
    TextView supportPhoneText;
    TextView pressText;
    /**
     * The one list read by both this activity and TrackAdapter; showDetail changes its contents
     * but never swaps the object, so the adapter always sees the current steps.
     */
    private ArrayList<OrderStepBean> orderSteps;
    private TrackAdapter adapter;
    private OldHouseOrderTrackPresenter presenter;
    /**
     * Last value passed to showDetail, possibly null; updateHeader reads it.
     */
    private DealScheduleTrackBean track;
    /**
     * Filled from the "order_id" extra by the ARouter injector and sent to the presenter by
     * loadTrack.
     */
    @Autowired(name = "order_id")
    String orderId;


    /**
     * Creating the list here means it exists before onCreate hands it to the adapter, and since it
     * is never reassigned it is never null.
     */
    public OldHouseOrderTrackActivity() {
        orderSteps = new ArrayList<OrderStepBean>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		statusImage = (ImageView) super.findViewById(R.id.order_status_track_img);
		orderIdText = (TextView) super.findViewById(R.id.order_status_track_order_id);
		houseNameText = (TextView) super.findViewById(R.id.order_status_track_house_name);
		supportPhoneText = (TextView) super.findViewById(R.id.order_status_track_support_phone);
		pressText = (TextView) super.findViewById(R.id.order_status_track_press);
		trackList = (ListView) findViewById(R.id.order_status_track_list);
		// Runs only after every view is bound, because it sets the adapter on trackList and starts
		// loading.
		getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
	}


    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_order_status_track;
    }


    @Override
    protected String getTitleText() {
        return "订单进度详情";
    }

    /**
     * The presenter is created first because loadTrack calls it straight away.
     */
    public void getListParamBuilder() {
        this.presenter = new OldHouseOrderTrackPresenter(this);
        adapter = new TrackAdapter(this,orderSteps);
        this.trackList.setAdapter(adapter);
        this.loadTrack();
    }

    /**
     * pressText is hidden on every call, even when track is null; the header text and the list
     * refresh only happen for a non-null track.
     */
    public void updateHeader() {
        pressText.setVisibility(View.GONE);
        if (track != null) {
            ImageLoader.displayImage(statusImage, track.getImageUrl(), R.drawable.default_img);
            this.orderIdText.setText("订单编号："+track.getOrderID());
            this.houseNameText.setText("楼盘名称："+track.getLoupanName());
            this.supportPhoneText.setText("客服电话："+track.getServiceTel());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null track or a null step list leaves orderSteps as it was; otherwise the old contents are
     * cleared and replaced, so three old steps and two new ones leave exactly two.
     */
    public void showDetail(DealScheduleTrackBean track) {
        this.dismissLoading();
        this.track = track;
        if (this.track != null) {
            if (this.track.getOrderStep() != null) {
                if(orderSteps != null && orderSteps.size()>0) {
                    orderSteps.clear();
                }
                this.orderSteps.addAll(this.track.getOrderStep());
            }
        }
        this.updateHeader();
    }

    /**
     * code is ignored; only msg is shown.
     */
    public void showError(int code, String msg) {
        this.dismissLoading();
        this.showToast(msg);
    }

    public void loadTrack() {
        this.showDefaultLoading();
        this.presenter.loadTrack(orderId);
    }

    /**
     * Holds one row's views and is stored as the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView dateText;
        IconFontTextView dotIcon;
        TextView titleText;

    }

    /**
     * Inner class so getView can reach the activity's resources; steps is the same list object as
     * orderSteps.
     */
    class TrackAdapter extends BaseAdapter {

        Activity context;
        ArrayList<OrderStepBean> steps;

        public TrackAdapter(Activity context, ArrayList<OrderStepBean> steps) {
            this.context = context;
            this.steps = steps;
        }

        @Override
        public int getCount() {
            return this.steps.size();
        }

        @Override
        public Object getItem(int position) {
            return this.getStep(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        public OrderStepBean getStep(int position) {
            return this.steps.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            OldHouseOrderTrackActivity.ViewHolder vh = null;
            LogUtil.debug("devuser", "=====>getView()");
            // A row is inflated only when there is no view to recycle; the sub title is hidden
            // once here and nothing shows it again, so recycled rows keep it hidden.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                view = inflater.inflate(R.layout.item_order_status_track, null);
                vh = new OldHouseOrderTrackActivity.ViewHolder();
                vh.dotIcon = (IconFontTextView) view.findViewById(R.id.item_order_status_track_point_img);
                vh.titleText = (TextView) view.findViewById(R.id.item_order_status_track_title);
                (view.findViewById(R.id.item_order_status_track_sub_title)).setVisibility(View.GONE);
                vh.dateText = (TextView) view.findViewById(R.id.item_order_status_track_date);
                view.setTag(vh);

            } else {
                view = convertView;
                vh = (OldHouseOrderTrackActivity.ViewHolder) view.getTag();
            }
            OrderStepBean step = this.steps.get(position);
            vh.titleText.setText(step.getStepName());

            vh.dateText.setText(step.getStepDate());
            // The happen flag picks the style: 1 gives a small #ff6900 dot at 30sp and an
            // orange_tab_text_color_selector title, 2 a big #ff6900 dot at 40sp with the same
            // title color, and any other value a small #999999 dot at 30sp with an
            // androidlib_color_gray title. Every branch sets color, size and glyph, so a recycled
            // row never keeps the previous step's style.
            int splash = step.getStepHappen();

            if (1 == splash) {
                vh.dotIcon.setTextColor(Color.parseColor("#ff6900"));
                vh.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                vh.dotIcon.setText(R.string.ic_small_dot);
                vh.titleText.setTextColor(OldHouseOrderTrackActivity.this.getResources().getColor(R.color.orange_tab_text_color_selector));
            } else {
                if (2 == splash) {
                    vh.dotIcon.setTextColor(Color.parseColor("#ff6900"));
                    vh.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    vh.dotIcon.setText(R.string.ic_secondary_ctr_detail_big_dot);
                    vh.titleText.setTextColor(OldHouseOrderTrackActivity.this.getResources().getColor(R.color.orange_tab_text_color_selector));
                } else {
                    vh.dotIcon.setTextColor(Color.parseColor("#999999"));


                    vh.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    vh.dotIcon.setText(R.string.ic_small_dot);

                    vh.titleText.setTextColor(OldHouseOrderTrackActivity.this.getResources().getColor(R.color.androidlib_color_gray));
                }
            }

            // Title size is set separately: 20 for flag 2 and 16 otherwise, and the unitless
            // setTextSize takes sp.
            if (2 == splash) {
                vh.titleText.setTextSize(20);
            } else {
                vh.titleText.setTextSize(16);
            }
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to CrashTrail.
        CrashTrail.getInstance().onClickEventEnter(v,this);
    }
}
