/*
 * Mutable int box starting at 0, shared by reference so one side sets a value another reads.
 */
package com.fenralia.haofangtuo.eventbusbean;

/**
 * 类功能描述: 包装Int类型
 */
public class IntHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
