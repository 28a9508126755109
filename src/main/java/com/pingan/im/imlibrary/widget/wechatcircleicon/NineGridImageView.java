/*
 * Lays out up to nine images as a centred square grid for group avatars. setImagesData trims the
 * list, reuses cached ImageViews and has the adapter create and fill them. onMeasure sizes every
 * child to one square cell, and onLayout places the rows with the short row on top. Both passes
 * get the column count from the child count through columnsFor, so they always agree.
 */
package com.pingan.im.imlibrary.widget.wechatcircleicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenralia.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格头像（群头像）：1 张占满，2~4 张两列，5~9 张三列，格间距为 imgGap
 */
public class NineGridImageView<T> extends ViewGroup {
    private int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    /**
     * Views created so far, reused by position across calls; this list only grows.
     */
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        gap = a.getDimensionPixelSize(R.styleable.NineGridImageView_imgGap, 0);
        a.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        // Copies at most the first nine items, so later changes to the caller's list do not reach
        // the grid; null becomes empty.
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list.subList(0, Math.min(9, list.size())));
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView;
            if (i < imageViews.size()) {
                imageView = imageViews.get(i);
            } else {
                // Without an adapter a bare ImageView is added and no image is displayed.
                imageView = adapter == null ? new ImageView(getContext()) : adapter.generateImageView(getContext());
                imageViews.add(imageView);
            }
            addView(imageView);
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, data.get(i));
            }
        }
        requestLayout();
    }

    static int columnsFor(int count) {
        // One image gives 1 column, 2 to 4 give 2, and 5 to 9 give 3; zero also gives 1.
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified height makes the view square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        int columns = columnsFor(getChildCount());
        // For example, 300 px wide with gap 6 and 3 columns gives (300 - 12) / 3 = 96 px cells.
        int cell = (Math.min(width, height) - gap * (columns - 1)) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = columnsFor(count);
        int rows = (count + columns - 1) / columns;
        int cell = getChildAt(0).getMeasuredWidth();
        int top = (getHeight() - rows * cell - (rows - 1) * gap) / 2;
        // the first row holds the remainder, centred, as in group avatars
        int inFirst = count - (rows - 1) * columns;
        for (int i = 0; i < count; i++) {
            int row = i < inFirst ? 0 : 1 + (i - inFirst) / columns;
            int col = i < inFirst ? i : (i - inFirst) % columns;
            int rowCount = i < inFirst ? inFirst : columns;
            int left = (getWidth() - rowCount * cell - (rowCount - 1) * gap) / 2 + col * (cell + gap);
            int y = top + row * (cell + gap);
            getChildAt(i).layout(left, y, left + cell, y + cell);
        }
    }
}
