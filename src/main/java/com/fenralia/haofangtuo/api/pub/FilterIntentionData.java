package com.fenralia.haofangtuo.api.pub;

public class FilterIntentionData {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
