/*
 * Carries a list of case-module display entries across Android Parcels. writeToParcel flattens
 * module_list as a typed list, and the Parcel constructor, reached through CREATOR, rebuilds it
 * with CaseModuleOpenBean.CREATOR, so each entry's layout is decided by the element type's own
 * parceling.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @dest 获取对应案件模块的展示信息列表
 */

public class CaseModuleOpenListBean extends BaseModel implements Parcelable {

    private ArrayList<CaseModuleOpenBean> module_list;

    public CaseModuleOpenListBean() {

    }

    public ArrayList<CaseModuleOpenBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(ArrayList<CaseModuleOpenBean> module_list) {
        this.module_list = module_list;
    }

    protected CaseModuleOpenListBean(Parcel in) {
        // Must use the same element creator that matches writeToParcel's typed list; a list
        // written as null comes back as null.
        module_list = in.createTypedArrayList(CaseModuleOpenBean.CREATOR);
    }

    public static final Creator<CaseModuleOpenListBean> CREATOR = new Creator<CaseModuleOpenListBean>() {
        @Override
        public CaseModuleOpenListBean createFromParcel(Parcel in) {
            return new CaseModuleOpenListBean(in);
        }

        @Override
        public CaseModuleOpenListBean[] newArray(int size) {
            return new CaseModuleOpenListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(module_list);
    }
}
