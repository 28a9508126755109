/*
 * Holds a reply as two grids: content is a list of rows, each row a list of ContentBean pieces,
 * and button is a list of rows of ButtonBean. Each piece pairs display text with a URL string. The
 * two nested classes have the same fields but stay separate types.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

/** Plain robot answer: text lines and buttons, each with an optional link. */
public class ResultCommonBean {
    private List<List<ContentBean>> content;
    private List<List<ButtonBean>> button;
    public List<List<ContentBean>> getContent() { return content; }
    public void setContent(List<List<ContentBean>> content) { this.content = content; }
    public List<List<ButtonBean>> getButton() { return button; }
    public void setButton(List<List<ButtonBean>> button) { this.button = button; }
    /**
     * A null contentUrl is stored as is; nothing here decides how a piece without a link is
     * handled.
     */
    public static class ContentBean {
        private String content;
        private String contentUrl;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    }
    public static class ButtonBean {
        private String content;
        private String contentUrl;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    }
}
