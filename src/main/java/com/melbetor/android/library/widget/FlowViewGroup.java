/*
 * Places visible children left to right and wraps to a new row when the running width would pass
 * the container width. onMeasure does this walk with unconstrained child sizes to count rows and
 * total height. onLayout repeats the same walk to position children, so the two wrapping rules
 * must stay in step. Row height comes from the current child, so rows line up only when children
 * share one height.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局
 */
public class FlowViewGroup extends ViewGroup {

    public FlowViewGroup(Context context) {
        super(context);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 定位子View在ViewGroup中的位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int row = 0;
        for(int i =0;i < getChildCount(); i++){
            View child = getChildAt(i);
            if(child.getVisibility() != View.GONE){
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                x += measuredWidth;
                // The bottom edge is taken from this child's height: on row 1 with height 40, y =
                // 1*40+40 = 80.
                y = row * measuredHeight + measuredHeight;
                // A child wider than the whole container still wraps, then overflows its row
                // starting at x=0.
                if(x > width){
                    x = measuredWidth;
                    row++;
                    y = row * measuredHeight + measuredHeight;
                }
                child.layout(x - measuredWidth, y - measuredHeight, x, y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        //获得它的父容器为它设置的大小
        int wSpecSize = MeasureSpec.getSize( widthMeasureSpec );
        int width = wSpecSize;
        int rowCount=1;
        int childrenCount=getChildCount();

        int lineWidth = 0;
        int lineHeight = 0;
        for (int i =0 ; i < childrenCount ; i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility()!= View.GONE)
            {

                // A spec of 0 means UNSPECIFIED with size 0, so each child reports the size it
                // wants.
                child.measure( 0 ,0 ); //以不限制大小的方式测量子View
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                lineWidth += childWidth;

                // On a wrap this becomes childHeight*(rowCount+1); for example, three 100px
                // children in 250px give a third-child wrap and two rows of height.
                lineHeight = childHeight*rowCount;
                if (lineWidth > width)
                {
                    lineWidth = childWidth;

                    rowCount++;
                    lineHeight +=childHeight;
                }
            }
        }
        // With no visible children the height is 0.
        int hSpecSize = lineHeight;
        setMeasuredDimension(width, hSpecSize);

    }

}
