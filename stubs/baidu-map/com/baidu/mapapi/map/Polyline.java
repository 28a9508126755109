// Stand-in for the Baidu Map SDK's polyline (no registry serves it).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay { }
