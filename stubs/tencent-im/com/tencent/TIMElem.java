// Stand-in for the Tencent IM SDK's message element base (no registry serves it).
package com.tencent;

public abstract class TIMElem {
    private final TIMElemType type;
    protected TIMElem(TIMElemType type) { this.type = type; }
    public TIMElemType getType() { return type; }
}
