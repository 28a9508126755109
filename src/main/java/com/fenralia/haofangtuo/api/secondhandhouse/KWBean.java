/*
 * Pairs an int id with a value string; an unset id reads 0 and an unset value stays null.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class KWBean {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
