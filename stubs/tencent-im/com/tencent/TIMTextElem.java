// Stand-in for the Tencent IM SDK's text element (no registry serves it).
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text;
    public TIMTextElem() { super(TIMElemType.Text); }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
