/*
 * Creates a navigator by reflection through its no-argument constructor; any failure, including a
 * null class, is printed and gives null.
 */
package com.fenralia.haofangtuo.business.map.navigation;

/**
 * 导航生产工厂
 */

public class NavigatorFactory {
    public static <T extends MapNavigator> T create(Class<T> clazz) {
        MapNavigator navigator = null;
        try {
            navigator = (MapNavigator) (Class.forName(clazz.getName())).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) navigator;
    }
}
