// Stand-in for the Baidu Map SDK's overlay description (no registry serves it).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
