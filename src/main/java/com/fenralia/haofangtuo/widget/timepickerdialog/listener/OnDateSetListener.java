/*
 * Callback interface that receives a TimePickerDialog and a time as a long millisecond count.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.listener;

import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millisSeconds);

}
