package com.fenralia.haofangtuo.api.robotcustomer;

public class ResultCommonBean {
    private String button;
    private String content;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class ButtonBean {
    }
}
