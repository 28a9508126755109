/*
 * An ItemTouchHelper callback that lets the grid reorder images by long-press drag while keeping
 * the add ("plus") cell fixed. Drag is allowed only when sorting is on and more than one image
 * exists, and no swipe starts from touch. Each accepted move goes to adapter.moveItem together
 * with the host view id. The picked-up cell is scaled to 1.2 and set back to 1.0 in clearView.
 */
package com.fenralia.haofangtuo.widget.ninegridimagebox;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖拽处理类
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private SquaredUpAdapter adapter;
    private int              viewId;
    private boolean          isSortable = false;

    public ItemTouchHelperCallback(SquaredUpAdapter adapter, int viewId, boolean isSortable) {
        this.adapter = adapter;
        this.viewId = viewId;
        this.isSortable = isSortable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Example: one image plus the add cell gives a count of 1, so long press starts no drag.
        if (isSortable && adapter.getImageCount() > 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 flags keeps the add cell from ever being picked up.
        if (adapter.isPlusItem(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        // These swipe flags are set, but isItemViewSwipeEnabled returns false, so touch never
        // starts a swipe and onSwiped stays empty.
        int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves across different view types or onto the add cell are refused. Returning true tells
        // ItemTouchHelper the adapter has already moved the item.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        } else if (adapter.isPlusItem(target.getAdapterPosition())) {
            return false;
        }
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition(), viewId);
        return true;

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The item is enlarged when a drag begins; clearView resets the scale after a drop or
        // cancel.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ViewCompat.setScaleX(viewHolder.itemView, 1.2f);
            ViewCompat.setScaleY(viewHolder.itemView, 1.2f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewCompat.setScaleX(viewHolder.itemView, 1.0f);
        ViewCompat.setScaleY(viewHolder.itemView, 1.0f);
        super.clearView(recyclerView, viewHolder);
    }

    public interface CoverImgChangedCallback {
        void onCoverImgChanged(int coverIndex, int imageCount);
    }

    public void setSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }
}
