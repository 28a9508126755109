/*
 * Stores and reads a signed sig per user name through the config manager; with an empty name,
 * saveSig does nothing and readSig returns "".
 */
package com.pingan.live.utils;

import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.utils.StringUtils;

public class SigSPUtils {

    public static void saveSig(String name, String signedSig) {
        if(StringUtils.isEmpty(name))
            return;
        SystemManager.getConfigManager().setUserSig(name,signedSig);
    }

    public static String readSig(String name) {
        if(StringUtils.isEmpty(name))
            return "";
        return SystemManager.getConfigManager().getUserSig(name);
    }
}
