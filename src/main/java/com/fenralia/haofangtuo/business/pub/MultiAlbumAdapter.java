/*
 * Backs a three-column image grid in which the user ticks pictures, up to maxCount of them. The
 * constructor copies the paths and sizes two parallel flag arrays to match, checkedStates and
 * invalidStates. getView draws each cell from checkedStates, flips the flag when the tick icon is
 * tapped and passes the change to the OnItemCheckedListener. The image loader's error callback
 * marks a position invalid, and later taps on it are refused. Callers read the result through
 * getSelectedPaths, getSelectedCount or getCheckedStates, and setCheckedStates restores a
 * selection and redraws.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.imagelibrary.core.ImageLoadCallback;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiAlbumAdapter extends BaseAdapter {

    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Must be a BaseHftActivity, because the click handler casts it to show toasts.
     */
    private Context context;
    /**
     * One tick flag per path, indexed like imagePaths; the selection queries, getView and
     * setCheckedStates all read or write it.
     */
    private boolean[] checkedStates;
    /**
     * A position becomes true here when its picture fails to load, and such a position cannot be
     * ticked.
     */
    private boolean[] invalidStates;
    private int itemWidth;
    private int itemHeight;
    /**
     * Upper bound on ticked pictures; a tap that would go past it is undone.
     */
    private int maxCount;

    private OnItemCheckedListener listener;

    /**
     * A null list gives an empty adapter with zero-length flag arrays.
     */
    public MultiAlbumAdapter(List<String> paths, Context context, int maxCount) {
        if (paths != null)
            imagePaths.addAll(paths);
        int count = imagePaths.size();
        checkedStates = new boolean[count];
        invalidStates = new boolean[count];
        // Java already fills new boolean arrays with false, so this loop only restates the
        // unticked, valid starting state.
        for (int i = 0; i < count; i++) {
            checkedStates[i] = false;
            invalidStates[i] = false;
        }
        this.context = context;
        // Square cells, three per row, after 20dp of padding: if 20dp is 60px, a 1080px wide
        // screen gives (1080 - 60) / 3 = 340px per side.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px
                (context, 20))
                / 3;
        itemHeight = itemWidth;
        this.maxCount = maxCount;
    }

    /**
     * Returns a new list of the ticked paths in grid order, empty when nothing is ticked.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                result.add(getPath(i));
            }
        }
        return result;
    }

    /**
     * Full scan of the flags; the click handler calls it after each toggle to check the limit.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getPath(int pos) {
        return imagePaths.get(pos);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2 = null;
        // Only a freshly inflated cell gets the fixed size and a new holder stored in its tag;
        // recycled cells reuse both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mul_album, null);
            viewHolder2 = new ViewHolder2();
            viewHolder2.imageView = (ImageView) convertView.findViewById(R.id.image);
            RelativeLayout.LayoutParams imageLayout =
                    new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            viewHolder2.imageView.setLayoutParams(imageLayout);

            viewHolder2.chooseView = (ImageView) convertView.findViewById(R.id.choose_tv);
            viewHolder2.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        // Redrawn from the flag on every bind because a recycled view may still show another
        // position's tick.
        if (this.checkedStates[position]) {
            viewHolder2.chooseView.setImageResource(R.drawable.choiced);
            viewHolder2.itemLayout.setBackgroundResource(R.drawable.bg_orange_line_rect);
        } else {
            viewHolder2.chooseView.setImageResource(R.drawable.not_choiced);
            viewHolder2.itemLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
        }

        // The handler updates this cell directly through the holder instead of redrawing the whole
        // grid.
        final ViewHolder2 clickHolder = viewHolder2;
        viewHolder2.chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MultiAlbumAdapter.class);
                // A picture that failed to load shows a toast and keeps its state unchanged.
                if (invalidStates[position]) {
                    ((BaseHftActivity) context).showToast("请选择有效图片");
                    return;
                } else if (MultiAlbumAdapter.this.checkedStates[position]) {
                    MultiAlbumAdapter.this.checkedStates[position] = false;
                    clickHolder.chooseView.setImageResource(R.drawable.not_choiced);
                    clickHolder.itemLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
                } else {
                    MultiAlbumAdapter.this.checkedStates[position] = true;
                    clickHolder.chooseView.setImageResource(R.drawable.choiced);
                    clickHolder.itemLayout.setBackgroundResource(R.drawable.bg_orange_line_rect);
                }
                // The toggle is applied first and rolled back when over the limit: with maxCount 3
                // and three ticked, a fourth tap makes the count 4, so that slot is cleared again
                // and the listener is not told.
                if (getSelectedCount() > maxCount) {

                    ((BaseHftActivity) context).showToast(context.getString(R
                            .string.hose_type_image_tips_photo, maxCount));
                    MultiAlbumAdapter.this.checkedStates[position] = false;
                    clickHolder.chooseView.setImageResource(R.drawable.not_choiced);
                    clickHolder.itemLayout.setBackgroundResource(R.drawable.bg_light_gray_line_rect);
                } else if (listener != null) {
                    listener.onItemChecked(MultiAlbumAdapter.this.checkedStates[position], position);
                }
            }
        });
        // The callback captures this position, so a load error marks that position invalid even if
        // the view has since been recycled for another item.
        ImageLoader.display(viewHolder2.imageView, getPath(position),
                R.drawable.lib_default_img_big, itemWidth, itemHeight, false, new ImageLoadCallback() {
            @Override
            public void onSuccess(String url, String path, Bitmap bitmap) {
            }

            @Override
            public void onError() {
                invalidStates[position]= true;
            }
        });
        return convertView;
    }

    class ViewHolder2 {
        ImageView imageView;
        ImageView chooseView;
        RelativeLayout itemLayout;
    }

    /**
     * Returns the live array, so writes by the caller change the selection without a redraw.
     */
    public boolean[] getCheckedStates() {
        return this.checkedStates;
    }

    /**
     * Copies into the existing array, so the argument must be at least as long as the path list;
     * extra entries are ignored, and every visible cell is then redrawn.
     */
    public void setCheckedStates(boolean[] checkedStates) {
        for (int i = 0; i < this.checkedStates.length; i++) {
            this.checkedStates[i] = checkedStates[i];
        }
        notifyDataSetChanged();
    }

    /**
     * Live array that fills in as loads fail; a position that has not been drawn yet stays false.
     */
    public boolean[] getInvalidStates() {
        return invalidStates;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener l) {
        this.listener = l;
    }

    /**
     * Receives the new tick state and the position after each toggle that stays within maxCount.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(boolean isChecked, int position);
    }

}
