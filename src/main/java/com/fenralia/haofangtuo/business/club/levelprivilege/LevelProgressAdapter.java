/*
 * Shows each level-progress entry as a row with a name, an "actual/target" count and a circular
 * progress bar whose percentage label comes from a formatter set on each bind. Counts of 10000 or
 * more are shortened into 万 units by formatCount. Each position is its own view type, so a holder
 * is only rebound at the position it was built for. That way the colors set for positions 0 to 3
 * never carry over to other rows.
 */
package com.fenralia.haofangtuo.business.club.levelprivilege;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.club.bean.HftLevelPrivilegeBean;
import com.fenralia.haofangtuo.widget.CircleProgressBar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class LevelProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; a null list gives zero items.
     */
    private List<HftLevelPrivilegeBean.LevelProgressBean> progressBeans;

    public LevelProgressAdapter(Context context, List<HftLevelPrivilegeBean.LevelProgressBean> progressBeans) {
        this.context = context;
        this.progressBeans = progressBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_list, null);
        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HftLevelPrivilegeBean.LevelProgressBean levelBean = progressBeans.get(position);

        ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
        viewHolder.nameView.setText(TextUtils.isEmpty(levelBean.getsName()) ? "" : levelBean.getsName());
        // For example, actual 8000 and target 20000 give "8000/2万".
        viewHolder.targetView.setText(formatCount(levelBean.getiActual()) + "/" + formatCount(levelBean.getiTarget()));
        viewHolder.progressBar.setMax(levelBean.getiTarget());
        viewHolder.progressBar.setProgress(levelBean.getiActual());
        // Positions 0 and 1 share one color, while 2 and 3 each get their own. Rows from position
        // 4 on get no color set here.
        if (position == 1 || position == 0) {
            viewHolder.progressBar.setProgressStartColor(Color.parseColor("#ff6B98E9"));
            viewHolder.progressBar.setProgressEndColor(Color.parseColor("#ff6B98E9"));
        } else if (position == 2) {
            viewHolder.progressBar.setProgressStartColor(Color.parseColor("#fff5a623"));
            viewHolder.progressBar.setProgressEndColor(Color.parseColor("#fff5a623"));
        } else if (position == 3) {
            viewHolder.progressBar.setProgressStartColor(Color.parseColor("#ff73C48F"));
            viewHolder.progressBar.setProgressEndColor(Color.parseColor("#ff73C48F"));
        }
        // 设置进度百分比的展示格式
        viewHolder.progressBar.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                // A zero max returns "0%" before any division, so the integer divide below never
                // divides by zero. For a positive max, progress/max is at least 1 exactly when
                // progress reaches max, so any value at or over the target shows "100%".
                if( max == 0) {
                    return "0%";
                } else if(progress/max >= 1){
                    return "100%";
                }
                DecimalFormat format = new DecimalFormat("0.##");
                format.setRoundingMode(RoundingMode.HALF_UP);
                // Below the target, the ratio is scaled to percent and kept to two decimals,
                // rounding half up. For example, progress 1 of max 3 gives 33.333… and shows
                // "33.33%", and 3 of 8 shows "37.5%".
                return format.format((float)progress/max * 100) + "%";
            }
        });

    }
    @Override
    public int getItemCount() {
        return progressBeans != null ? progressBeans.size() : 0;
    }

    @NonNull
    private String formatCount(int count) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // 12345 becomes 1.2345 and prints as "1.23万". 15000 gives "1.5万" because the pattern drops
        // trailing zeros, and 9999 stays "9999".
        return count >= 10000 ? format.format((float) count / 10000) + "万" : String.valueOf(count);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the name, count and progress views once, when the holder is created.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView targetView;
        CircleProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_name);
            targetView = (TextView)itemView.findViewById(R.id.item_target);
            progressBar = (CircleProgressBar)itemView.findViewById(R.id.custom_progress);

        }
    }
}
