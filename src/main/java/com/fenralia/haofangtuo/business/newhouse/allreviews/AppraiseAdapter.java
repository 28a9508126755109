/*
 * Feeds the reviews of the all-reviews screen to a RecyclerView, with one header row above the
 * review rows. getItemViewType marks position 0 as the header, which shows the total count and a
 * star score that cannot be clicked. Every other position maps to reviews.get(position - 1). The
 * list is the caller's own instance, so the caller changes it and then calls notifyDataSetChanged.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.widget.RatingBar;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

public class AppraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, which is shared rather than copied.
     */
    private ArrayList<ListBean> reviews = new ArrayList<>();
    private Context context;
    /**
     * score and totalCount are fixed at construction and are used only by the header.
     */
    private float score;
    private int totalCount;

    public AppraiseAdapter(Context context, ArrayList<ListBean> reviews, float score, int totalCount) {
        this.context = context;
        this.reviews = reviews;
        this.score = score;
        this.totalCount = totalCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(context).inflate(R.layout.newhouse_comments_item, null);
            ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
            return itemViewHolder;
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.all_reviews_header_layout, null));
        }

        // Any view type other than TYPE_HEADER and TYPE_ITEM throws.
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ListBean userInfo = getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageLoader.display(itemViewHolder.headImage, userInfo.getImg(), R.drawable.hft_head);
            itemViewHolder.phoneText.setText(userInfo.getPhone());
            itemViewHolder.timeText.setText(userInfo.getCreate_time());
            itemViewHolder.contentText.setText(userInfo.getContent());
            // Row colours alternate by adapter position: the first review, at position 1, is
            // white, and the second, at position 2, uses normal_bg.
            if (position % 2 != 0) {
                itemViewHolder.itemLayout.setBackgroundResource(R.color.white);
            } else {
                itemViewHolder.itemLayout.setBackgroundResource(R.color.normal_bg);
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header text is the count followed by "条评论".
            headerHolder.countText.setText(totalCount + "条评论");
            headerHolder.scoreBar.setClickable(false);
            headerHolder.scoreBar.setStar(score);
        }

    }

    private ListBean getItem(int position) {
        // Shifted by one because position 0 is the header, so position 1 maps to the first review.
        return reviews.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still gives a count of 1 that shows only
        // the header.
        return reviews.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private static final int TYPE_HEADER = 0;  //头部：评论数与评分
    private static final int TYPE_ITEM = 1;  //单条评论

    /**
     * Holds the count text and the rating bar of the header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        RatingBar scoreBar;

        public HeaderViewHolder(View view) {
            super(view);
            countText = (TextView) view.findViewById(R.id.review_number_tv);
            scoreBar = (RatingBar) view.findViewById(R.id.score_star);
        }
    }


    /**
     * Holds the avatar, phone, time and content views of one review row, plus the layout whose
     * background alternates.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;
        public TextView phoneText;
        public TextView timeText;
        public TextView contentText;
        LinearLayout itemLayout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.user_head_img);
            phoneText = (TextView) itemView.findViewById(R.id.user_phone);
            timeText = (TextView) itemView.findViewById(R.id.comment_time);
            contentText = (TextView) itemView.findViewById(R.id.comment_content);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.comment_item);
        }

    }
}
