/*
 * Wraps a single HftRegisterResult in a BaseData subclass; the getter and setter pass the same
 * reference through, and it is null until set.
 */
package com.fenralia.haofangtuo.api.usercenter.user;

import com.fenralia.haofangtuo.api.user.HftRegisterResult;
import com.fenralia.haofangtuo.base.BaseData;

public class HftRegisterBean extends BaseData {
    private HftRegisterResult result;

    public HftRegisterResult getResult() {
        return result;
    }

    public void setResult(HftRegisterResult result) {
        this.result = result;
    }
}
