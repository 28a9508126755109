package com.fenralia.haofangtuo.widget.timepickerdialog.wheel;

/**
 * Wheel clicked listener interface.
 * 
 * The onItemClicked() method is called whenever a wheel's item is clicked
 *
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
