/*
 * Holds one category with a choose mark, a desc and its second-level list second_cat. choose is a
 * boxed Boolean, so it is null until set, and unboxing it then throws NullPointerException.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import java.util.List;

public class CategoryBean {
    private Boolean choose;
    private String desc;
    private List<SecondCatBean> second_cat;

    public Boolean getChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SecondCatBean> getSecond_cat() {
        return second_cat;
    }

    public void setSecond_cat(List<SecondCatBean> second_cat) {
        this.second_cat = second_cat;
    }
}
