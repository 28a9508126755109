/*
 * Abstract base activity holding shared state for the multi-step house-publishing screens. It
 * keeps the selected house type, building and estate ids, a submit flag, the current step index,
 * the basic publish info and three building-number results.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.fenralia.haofangtuo.api.secondhandhouse.PublishHouseBaseBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

public abstract class CommonPushHouseActiviity extends BaseHftTitleActivity {
    /**
     * The ids start at -1 until a subclass assigns a selection.
     */
    public int houseTypeId = -1;
    public int buildingId = -1;
    public int estateId  = -1;
    protected boolean isSubmitting = false;
    /**
     * Step indices start at 0.
     */
    protected int currentStep = 0;
    // 发布房源基本信息
    protected PublishHouseBaseBean publishBaseInfo = new PublishHouseBaseBean();
    /**
     * Three separate building-number results, all created empty, so each is non-null before any
     * assignment.
     */
    ReturnSecondHandHouseBuildingNumberBean buildingNumbersFirst = new ReturnSecondHandHouseBuildingNumberBean();
    ReturnSecondHandHouseBuildingNumberBean buildingNumbersSecond = new ReturnSecondHandHouseBuildingNumberBean();
    ReturnSecondHandHouseBuildingNumberBean buildingNumbersThird = new ReturnSecondHandHouseBuildingNumberBean();
}
