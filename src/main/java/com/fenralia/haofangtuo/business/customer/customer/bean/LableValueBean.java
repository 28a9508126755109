/*
 * One picker option: label is the text shown and val is the int submitted. It is Serializable so
 * it can travel in an Intent or Bundle.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import java.io.Serializable;

/**
 * 字典选项：显示文字 label 与提交的值 val。
 */
public class LableValueBean implements Serializable {
    private String label;
    private int val;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getVal() { return val; }
    public void setVal(int val) { this.val = val; }
}
