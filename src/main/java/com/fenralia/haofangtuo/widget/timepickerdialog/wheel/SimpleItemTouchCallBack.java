/*
 * ItemTouchHelper callback that passes swipe, drag, selection and clear events from a RecyclerView
 * on to an OnMoveAndSwipedListener. getMovementFlags chooses swipe-only for linear layout managers
 * and four-way drag for any other. onMove, onSwiped, onSelectedChanged and clearView then hand
 * adapter positions or view holders to the listener. Each of these skips the listener call when
 * the listener is null.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.wheel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchCallBack extends ItemTouchHelper.Callback {

    private OnMoveAndSwipedListener listener;
    public SimpleItemTouchCallBack(OnMoveAndSwipedListener listener){
        this.listener = listener;
    }

    public interface OnMoveAndSwipedListener{

        void onItemDismiss(int position);

        boolean onItemMove(int fromPosition, int toPosition);

        void onItemSelected(RecyclerView.ViewHolder viewHolder);

        void onItemClear(RecyclerView.ViewHolder myViewHolder);
    }

    /**
     * LinearLayoutManager and its subclasses, GridLayoutManager among them, take the first branch:
     * swipe toward the start edge only, with no drag.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        /**
         * 我们创建的ItemTouch是以Flag来进行区分的
         */
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            //向起始方向滑动
            return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE,ItemTouchHelper.START);
        }else{
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlag, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves across different view types are refused before the listener sees them, and false
        // tells ItemTouchHelper the move did not happen.
        if(viewHolder.getItemViewType() != target.getItemViewType())
            return false;
        if(listener == null)
            return false;
        return listener.onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if(listener != null)
            listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // The idle state carries no held item, so the listener only hears when a swipe or drag
        // starts.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(listener != null)
                 listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(listener != null)
            listener.onItemClear(viewHolder);
        super.clearView(recyclerView, viewHolder);
    }
}
