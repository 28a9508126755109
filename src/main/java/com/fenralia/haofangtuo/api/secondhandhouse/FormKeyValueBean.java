/*
 * Pairs a keyName with a value string, like FormDataJsonBean in this package but without the unit.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class FormKeyValueBean {
    private String keyName;
    private String value;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
