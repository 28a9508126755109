/*
 * Filter item that wraps one nested FilterBean of BaseFilterItem entries, with the field named
 * module_type, and is Java-serializable so it can be stored or passed whole.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;

import java.io.Serializable;

public class ModuleTypeFilterBean extends BaseFilterItem implements Serializable{
    /**
     * Stays null until set or filled from parsed data, so callers must check it before reading
     * entries.
     */
    private FilterBean<BaseFilterItem> module_type;

    public FilterBean<BaseFilterItem> getModule_type() {
        return module_type;
    }

    public void setModule_type(FilterBean<BaseFilterItem> module_type) {
        this.module_type = module_type;
    }
}
