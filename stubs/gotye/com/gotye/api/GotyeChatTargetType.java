// Stand-in for the Gotye chat SDK's chat target kinds (no registry serves it).
package com.gotye.api;

public enum GotyeChatTargetType { GotyeChatTargetTypeUser, GotyeChatTargetTypeRoom, GotyeChatTargetTypeGroup }
