// Stand-in for the Gotye chat SDK's message kinds (no registry serves it).
package com.gotye.api;

public enum GotyeMessageType { GotyeMessageTypeText, GotyeMessageTypeImage, GotyeMessageTypeAudio, GotyeMessageTypeUserData }
