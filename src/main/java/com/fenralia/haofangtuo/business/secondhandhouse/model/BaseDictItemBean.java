/*
 * Adds Parcelable to LinkageDataBean and declares no members of its own.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import android.os.Parcelable;

import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;

public class BaseDictItemBean extends LinkageDataBean implements Parcelable {
}
