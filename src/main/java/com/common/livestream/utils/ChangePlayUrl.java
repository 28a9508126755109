/*
 * Builds a new play URL by putting a quality suffix in front of the query string, or at the end
 * when there is no query. For example, "s?k=1" with "_hd" gives "s_hd?k=1".
 */
package com.common.livestream.utils;

/**
 * 码率切换
 *
 */
public class ChangePlayUrl {

    /**
     * 码率切换
     */
    public static String changeQualify(String QualifyString, String playerUrl) {
        StringBuffer newUrl = new StringBuffer();
        int index = playerUrl.indexOf("?");
        if (index != -1) {
            newUrl.append(playerUrl.substring(0, index));
            newUrl.append(QualifyString);
            newUrl.append(playerUrl.substring(index));
        } else {
            newUrl.append(playerUrl);
            newUrl.append(QualifyString);
        }
        // Shows the resulting URL in a debug toast before returning it.
        XCToast.debugShowToast("新的播放地址" + newUrl.toString());
        return newUrl.toString();
    }

}
