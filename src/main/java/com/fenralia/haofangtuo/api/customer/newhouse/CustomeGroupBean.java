/*
 * Immutable pair set once through the constructor; with no setters, code and name cannot change
 * after creation.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

/**
 * 报备申请选项：code 为申请类型（1 带看、2 认筹、3 认购、4 签约），name 为显示文字。
 */
public class CustomeGroupBean {
    private int code;
    private String name;

    public CustomeGroupBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
