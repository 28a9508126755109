/*
 * A staggered-grid layout manager that sizes its RecyclerView from the content. onMeasure measures
 * every item up front, each against one span's share of the cross axis, adds each item to the
 * currently shortest column the way a staggered grid places it, and reports the tallest column as
 * the size along the scrolling axis. An EXACTLY spec on either axis overrides the computed value.
 * measuredSize is a scratch array that measureItem overwrites for each item.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class SquaredUpLayoutManager extends StaggeredGridLayoutManager {

    private int[] measuredSize = new int[2];
    private int columnHeights[];

    public SquaredUpLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    private int findMax(int[] array) {
        int max = array[0];
        for (int value : array) {
            max = Math.max(value, max);
        }
        return max;
    }

    /**
     * Takes the view for the position from the recycler, measures it with the given specs minus
     * this manager's padding, writes width and height including margins into measuredSizes, then
     * gives the view back to the recycler. If the position is out of range or anything throws,
     * measuredSizes keeps the previous item's values.
     */
    private void measureItem(
            RecyclerView.Recycler recycler, int position,
            int widthSpec, int heightSpec, int[] measuredSizes) {

        //先从缓存中寻找View
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    measuredSizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredSizes[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;

                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first index holding the smallest value, so ties go to the lower column: with
     * heights {0,0,0} the first item lands in column 0, and with {300,200,200} the next one goes
     * to column 1.
     */
    private int findMinIndex(int nums[]) {
        int num = nums[0];
        int index = 0;
        for (int a = 0; a < nums.length; a++) {
            if (nums[a] < num) {
                num = nums[a];
                index = a;
            }
        }
        return index;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        //得到child的个数
        int count = getItemCount();
        //声明一个数组保存每列的高度
        columnHeights = new int[getSpanCount()];
        // Each item is measured against its span's share of the cross axis (measureItem takes the
        // padding off again) and unbounded along the scrolling axis.
        boolean vertical = getOrientation() == SquaredUpLayoutManager.VERTICAL;
        int padding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // Padding is taken off before dividing and added back because measureItem subtracts it
        // again; for example, with a vertical width of 1000, padding 20+20 and 3 spans, the spec
        // is (1000-40)/3+40 = 360, and the child ends up measured against 320.
        int spanSpec = View.MeasureSpec.makeMeasureSpec(((vertical ? widthSize : heightSize) - padding) / getSpanCount() + padding,
                vertical ? widthMode : heightMode);
        int scrollSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int a = 0; a < count; a++) {
            measureItem(recycler,
                    a,
                    vertical ? spanSpec : scrollSpec,
                    vertical ? scrollSpec : spanSpec,
                    measuredSize);
            if(getOrientation() == SquaredUpLayoutManager.VERTICAL){
                // Adds the item's extent along the scrolling axis to the shortest column; for
                // example, with heights {300,200,250} and an item 150 tall, column 1 becomes 350.
                columnHeights[findMinIndex(columnHeights)] += measuredSize[1];
            }else{
                columnHeights[findMinIndex(columnHeights)] += measuredSize[0];
            }
        }

        int measuredWidth = 0;
        int measuredHeight = 0;
        if(getOrientation() == SquaredUpLayoutManager.VERTICAL){
            measuredHeight = findMax(columnHeights);
        }else{
            measuredWidth = findMax(columnHeights);
        }


        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
