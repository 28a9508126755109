// Stand-in for the Tencent IM SDK's group system notice element (no registry serves it).
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    private final TIMGroupSystemElemType subtype;
    public TIMGroupSystemElem(TIMGroupSystemElemType subtype) { super(TIMElemType.GroupSystem); this.subtype = subtype; }
    public TIMGroupSystemElemType getSubtype() { return subtype; }
}
