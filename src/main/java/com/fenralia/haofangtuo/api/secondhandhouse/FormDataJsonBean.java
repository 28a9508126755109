/*
 * Holds one form entry: keyName, its value and a unit. value is a String, so numbers come and go
 * as text, and unit is stored apart from it rather than joined in.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class FormDataJsonBean {
    private String keyName;
    private String unit;
    private String value;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
