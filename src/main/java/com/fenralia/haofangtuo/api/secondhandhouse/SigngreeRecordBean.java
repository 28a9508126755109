/*
 * Four public boolean flags with no accessors; each stays false until a caller sets it.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

//用于判断申报信息是否发生了变化

public class SigngreeRecordBean {

    public boolean isComplete_date;
    public boolean isregulatory_funds;
    public boolean isregulatory_funds_type;
    public boolean issupervision_list;
}
