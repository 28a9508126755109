// Stand-in for the Baidu Map SDK's map point of interest (no registry serves it).
package com.baidu.mapapi.map;

public final class MapPoi { }
