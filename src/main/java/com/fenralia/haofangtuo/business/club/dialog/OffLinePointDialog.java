/*
 * Shows a dialog listing point awards, each with an optional amount and an optional experience
 * value, capped at the count the server says to show, plus a note on how many more exist. onCreate
 * (through show or create) must run before bindData, because it inflates the layout and finds the
 * views that bindData fills. setListener, setUpdateId and setMessageType supply what dismiss later
 * needs. The score button opens the bean's jump url and closes the dialog, and the close icon
 * hands off to the listener or dismisses. When a listener is set, each dismiss reports the bean's
 * type, updateId and messageType to the server, and the reply is only logged.
 */
package com.fenralia.haofangtuo.business.club.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.bean.HftAddPointUpdateBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class OffLinePointDialog extends Dialog {
    /**
     * Shared theme applied by the constructor to every instance.
     */
    private static int themeResId = R.style.PADialog;

    private ListView pointListView;
    private TextView otherPointCountText;
    private TextView scoreButton;
    private ImageView deleteButton;
    private Context context;
    private OnDeleteListener listener;
    private PointAdapter adapter;
    /**
     * Rows actually shown, set by bindData to the smaller of total and show; the adapter reads it
     * to cap its count.
     */
    private int shownCount = 0;
    /**
     * Sent with the update call; stays -1 unless setUpdateId runs before dismiss.
     */
    private long updateId = -1;
    private int messageType;

    private AddPointBean pointBean;

    public OffLinePointDialog(@NonNull Context context) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_off_line_point);
        initViews();
    }

    private void initViews() {
        pointListView = (ListView) findViewById(R.id.lv_point_detail_list);
        otherPointCountText = (TextView) findViewById(R.id.tv_other_point_count);
        scoreButton = (TextView) findViewById(R.id.tv_off_line_score_btn);
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OffLinePointDialog.class);
                // Without bound data a click does nothing and the dialog stays open; otherwise it
                // opens the jump url and then dismisses, which also sends the update report when a
                // listener is set.
                if (pointBean!=null){
                    com.fenralia.haofangtuo.business.pub.util.UrlNavigator.openUrl(context,pointBean.getJumpUrl(),6);
                    dismiss();
                }
            }
        });
        deleteButton = (ImageView) findViewById(R.id.iv_off_line_score_delete);
        deleteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                CrashTrail.getInstance().onClickEventEnter(v, OffLinePointDialog.class);
                // With a listener the icon only calls onDelete and does not close the dialog
                // itself; without one it dismisses, and dismiss then sends nothing because the
                // listener is null.
                if(listener!=null){
                    listener.onDelete();
                }else{
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }


    /**
     * Needs the views from onCreate and a non-null bean, since it reads total and show at once.
     * Example: total 5 and show 3 give the text for 2 more items and shownCount 3; total 2 and
     * show 3 hide the text and give shownCount 2.
     */
    public void bindData(AddPointBean pointBean) {
        this.pointBean = pointBean;
        if (pointBean.getTotal() > pointBean.getShow()) {
            otherPointCountText.setText("还有其他" + (pointBean.getTotal() - pointBean.getShow()) + "项");
            otherPointCountText.setVisibility(View.VISIBLE);
        } else {
            otherPointCountText.setVisibility(View.GONE);
        }
        shownCount = pointBean.getTotal() > pointBean.getShow() ? pointBean.getShow() : pointBean.getTotal();

        // More than three rows fixes the list height at 183dp on its existing params object; the
        // cast assumes the list sits in a LinearLayout.
        if (shownCount > 3) {
            ViewGroup.LayoutParams paramsOrigin = pointListView.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paramsOrigin;
            params.height = DensityUtil.dpToPx(context, 183);
        }

        // A new adapter on each call, so binding again replaces the rows instead of adding to
        // them.
        adapter = new PointAdapter(context);
        adapter.setPoints(pointBean.getList());
        pointListView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Runs after the base dismiss; the report depends only on a listener being set, not on
        // which control closed the dialog.
        super.dismiss();
        if (listener!=null){
            sendUpdateMessage(pointBean);
        }
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * A null bean, as when bindData never ran, skips the network call; both callbacks only log, so
     * a failed update is neither retried nor shown.
     */
    private void sendUpdateMessage(AddPointBean bean) {
        if (bean == null) {
            return;
        }
        HaofangtuoApi.getInstance().getClubUpdateMsgPoint(bean.getType(),
                updateId,
                messageType,
                new HttpCallback<HftAddPointUpdateBean>() {
                    @Override
                    public void onSuccess(int code, String message, HftAddPointUpdateBean data, HttpResult<HftAddPointUpdateBean> o) {
                        LogUtil.log("zpan", "flag = " + data.isFlag());
                    }

                    @Override
                    public void onFailure(int errorType, String message, PaHttpException e) {
                        LogUtil.log("zpan", "onFailure = " + message);
                    }
                });
    }

    /**
     * A non-static inner class because getCount reads the dialog's shownCount.
     */
    public class PointAdapter extends BaseAdapter {
        private Context context;
        private List<AddPointBean.CommonPointBean> points = new ArrayList<>();

        public PointAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the given rows into its own list; null or empty input leaves it empty.
         */
        public void setPoints(List<AddPointBean.CommonPointBean> points) {
            this.points.clear();
            if (points != null && points.size() > 0) {
                this.points.addAll(points);
            }
        }

        @Override
        public int getCount() {
            // Shows at most shownCount rows: 5 points with shownCount 3 give 3, and 2 points with
            // shownCount 3 give 2.
            return points.size() > shownCount ? shownCount : points.size();
        }

        @Override
        public Object getItem(int position) {
            return points.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered; a recycled row is filled again below,
            // so both branches set every view's visibility.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_off_line_point, null);
            }
            AddPointBean.CommonPointBean point = (AddPointBean.CommonPointBean) getItem(position);
            TextView pointName = (TextView) ViewHolderUtil.get(convertView, R.id.tv_point_title);
            TextView amountScoreDec = (TextView) ViewHolderUtil.get(convertView, R.id.tv_amount_score_dec);
            TextView amountScoreValue = (TextView) ViewHolderUtil.get(convertView, R.id.tv_amount_score_value);
            TextView expScoreDec = (TextView) ViewHolderUtil.get(convertView, R.id.tv_exp_score_dec);
            TextView expScoreValue = (TextView) ViewHolderUtil.get(convertView, R.id.tv_exp_score_value);
            pointName.setText(point.getName());
            // A zero or negative amount hides both its label and its value, and the exp check
            // below follows the same rule.
            if (point.getAmount() > 0) {
                amountScoreValue.setText("+" + point.getAmount());
                amountScoreValue.setVisibility(View.VISIBLE);
                amountScoreDec.setVisibility(View.VISIBLE);
            } else {
                amountScoreValue.setVisibility(View.GONE);
                amountScoreDec.setVisibility(View.GONE);
            }
            if (point.getExp() > 0) {
                expScoreValue.setText("+" + point.getExp());
                expScoreValue.setVisibility(View.VISIBLE);
                expScoreDec.setVisibility(View.VISIBLE);
            } else {
                expScoreValue.setVisibility(View.GONE);
                expScoreDec.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Callback for the close icon; setting one also turns on the update report in dismiss.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
