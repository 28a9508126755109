/*
 * Wraps a set of dispatch entries with a total count. Nothing here ties total to the size of the
 * list, so a null or empty list can sit beside a nonzero total.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ModuleDispatchListEntity extends BaseBean {

        private int total;
        private ArrayList<ModuleDispatchListBean> list;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(ArrayList<ModuleDispatchListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<ModuleDispatchListBean> getList() {
            return list;
        }

}
