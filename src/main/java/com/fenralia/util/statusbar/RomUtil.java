/*
 * Classifies the ROM from Build.MANUFACTURER alone.
 */
package com.fenralia.util.statusbar;

import android.os.Build;

/**
 * 识别定制 ROM：0 其他，1 Flyme，2 MIUI
 */
public class RomUtil {

    public static final int ROM_OTHER = 0;
    public static final int ROM_FLYME = 1;
    public static final int ROM_MIUI = 2;

    public static int getRomType() {
        // Lower-casing plus substring matching makes the test case-insensitive, and a null
        // manufacturer maps to ROM_OTHER.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) return ROM_MIUI;
        if (maker.contains("meizu")) return ROM_FLYME;
        return ROM_OTHER;
    }
}
