// Stand-in for the Tencent IM SDK's new-message listener (no registry serves it).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
