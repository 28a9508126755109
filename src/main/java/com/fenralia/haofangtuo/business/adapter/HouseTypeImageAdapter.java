/*
 * Shows house type images in a two-column grid of square cells and lets the user check up to
 * maxCount of them. One boolean per item in checkedStates holds the selection, and getView
 * rebuilds each cell's look from it. Tapping a cell's checkbox area flips its flag, and if the
 * count then goes over maxCount the flip is undone with a toast; otherwise the
 * OnCheckChangeListener is told. Tapping the image reports its position to the
 * OnImageClickListener, and callers can read or restore the flags through getCheckedStates and
 * setCheckedStates.
 */
package com.fenralia.haofangtuo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.HftSecondaryHouseTypeImageDetailBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeImageAdapter extends BaseAdapter {
    private ArrayList<HftSecondaryHouseTypeImageDetailBean> items =
        new ArrayList<HftSecondaryHouseTypeImageDetailBean>();
    /**
     * Sized once in the constructor to match items; nothing here adds items later, so index i
     * always refers to item i.
     */
    private boolean[] checkedStates;
    private OnCheckChangeListener checkListener;
    private Context context;
    private OnImageClickListener clickListener;
    private int itemWidth;
    private int itemHeight;
    private int maxCount;

    @Override
    public Object getItem(int position) {

        return getItemBean(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public HouseTypeImageAdapter(List<HftSecondaryHouseTypeImageDetailBean> items,
                                 Context context, int maxCount) {
        // A null list gives an empty adapter; otherwise the elements are copied into this
        // adapter's own list, so later changes to the caller's list are not seen.
        if (items != null)
            this.items.addAll(items);

        int size = this.items.size();
        this.checkedStates = new boolean[size];
        for (int i = 0; i < size; i++) {
            this.checkedStates[i] = false;
        }

        this.context = context;
        // Half of the screen width left after a 42 dp margin; if getScreenWidth returns 1080 and
        // dip2px returns 126, each cell is (1080 - 126) / 2 = 477 px wide and, being square, 477
        // px tall.
        this.itemWidth =
            (DensityUtil.getScreenWidth(context) - DensityUtil
                .dip2px(context, 42.0F)) / 2;
        this.itemHeight = itemWidth;
        this.maxCount = maxCount;
    }

    /**
     * Returns the checked items in position order.
     */
    public ArrayList<HftSecondaryHouseTypeImageDetailBean> getSelectedItems() {
        ArrayList<HftSecondaryHouseTypeImageDetailBean> selectedItems =
            new ArrayList<HftSecondaryHouseTypeImageDetailBean>();
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                selectedItems.add(getItemBean(i));
            }
        }

        return selectedItems;
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i])
                count++;
        }
        return count;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public HftSecondaryHouseTypeImageDetailBean getItemBean(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_existed_house_type, null);
        }

        final ImageView imageView = (ImageView) ViewHolderUtil.get(convertView, R.id.image);
        // The size is set on every bind, so recycled cells keep the square size too.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        final ImageView checkBox =
            (ImageView) ViewHolderUtil.get(convertView, R.id.choice_checkBox);
        RelativeLayout relativeLayout =
            (RelativeLayout) ViewHolderUtil.get(convertView, R.id.checkbox_rl);
        final FrameLayout frameLayout = (FrameLayout) ViewHolderUtil.get(convertView, R.id.item_fr);

        // New listeners are made on each bind so the captured position matches the row the
        // recycled view now shows.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HouseTypeImageAdapter.class);
                if (clickListener != null)
                    clickListener.onImageClick(position);
            }
        });

        // The look comes from checkedStates, not from the recycled view, so a reused cell never
        // shows another cell's check.
        if (checkedStates[position]) {
            checkBox.setImageResource(R.drawable.choiced);
            frameLayout.setBackgroundResource(R.drawable.bg_orange_line_rect);
        } else {
            checkBox.setImageResource(R.drawable.not_choiced);
            frameLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HouseTypeImageAdapter.class);
                if (checkedStates[position]) {
                    checkedStates[position] = false;
                    checkBox.setImageResource(R.drawable.not_choiced);
                    frameLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
                } else {
                    checkedStates[position] = true;
                    checkBox.setImageResource(R.drawable.choiced);
                    frameLayout.setBackgroundResource(R.drawable.bg_orange_line_rect);
                }

                // Only a check can push the count over the limit; with maxCount 3 and three items
                // checked, a fourth tap sets the flag, the count becomes 4, the toast shows and
                // the flag is cleared again, and the listener is not called. The toast needs the
                // adapter's Context to be a BaseHftActivity.
                if (getSelectedCount() > maxCount) {
                    ((BaseHftActivity) context).showToast(context.getString(
                        R.string.hose_type_image_tips, maxCount));
                    checkedStates[position] = false;
                    checkBox.setImageResource(R.drawable.not_choiced);
                    frameLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
                } else if (checkListener != null) {
                    checkListener.onCheckChanged(checkedStates[position], position);
                }
            }
        });


        // The image is requested at the cell size, with a default drawable shown until it loads.
        ImageLoader.displayImage(imageView, getItemBean(position).getsPicUrl(),
            R.drawable.lib_default_img_big, itemWidth, itemHeight,false);

        return convertView;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked, int position);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Returns the adapter's own array, not a copy, so writes to it change the selection without a
     * redraw.
     */
    public boolean[] getCheckedStates() {

        return checkedStates;
    }

    /**
     * Copies as many flags as this adapter has items, so the given array must be at least that
     * long, then redraws.
     */
    public void setCheckedStates(boolean[] chckedStates) {
        for (int i = 0; i < this.checkedStates.length; i++) {
            this.checkedStates[i] = chckedStates[i];
        }
        notifyDataSetChanged();
    }


}
