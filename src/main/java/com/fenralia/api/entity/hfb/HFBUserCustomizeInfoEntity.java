/*
 * BaseEntity response wrapper whose data is a list of HFBUserCustomizeInfoItem, typed as List
 * rather than ArrayList. The apiUrl constructor passes its argument to BaseEntity unchanged.
 */
package com.fenralia.api.entity.hfb;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.List;

public class HFBUserCustomizeInfoEntity extends BaseEntity {
    private List<HFBUserCustomizeInfoItem> data;

    public HFBUserCustomizeInfoEntity() {
    }

    public HFBUserCustomizeInfoEntity(String apiUrl) {
        super(apiUrl);
    }

    public List<HFBUserCustomizeInfoItem> getData() {
        return data;
    }

    public void setData(List<HFBUserCustomizeInfoItem> data) {
        this.data = data;
    }
}
