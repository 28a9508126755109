/*
 * Holds one result string with a getter and setter.
 */
package com.fenralia.haofangtuo.api.uc;

public class HftFeedCommitBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
