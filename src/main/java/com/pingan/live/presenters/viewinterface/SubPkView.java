/*
 * Callbacks that deliver fetched SubPkEntity items or a fetch failure, outside the MvpView
 * hierarchy.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.SubPkEntity;

import java.util.List;

public interface SubPkView {
    void onFetchSubPk(List<SubPkEntity> subPks);
    void onFetchSubPkFail();
}
