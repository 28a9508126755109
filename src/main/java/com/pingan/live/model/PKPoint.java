/*
 * Holds one PK score as a code and its value, both strings; callers find a score by its code, not
 * by its list position.
 */
package com.pingan.live.model;

/**
 * One score of a PK room: code 1 watchers, 2 praises, 3 gifts, 4 against, 5 total.
 */
public class PKPoint {
    private String code;
    private String fraction;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getFraction() { return fraction; }
    public void setFraction(String fraction) { this.fraction = fraction; }
}
