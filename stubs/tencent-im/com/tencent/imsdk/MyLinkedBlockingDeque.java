// Stand-in for the Tencent IM SDK's bounded blocking deque (no registry serves it).
package com.tencent.imsdk;

import java.util.concurrent.LinkedBlockingDeque;

public class MyLinkedBlockingDeque<E> extends LinkedBlockingDeque<E> {
    public MyLinkedBlockingDeque(int capacity) { super(capacity); }
}
