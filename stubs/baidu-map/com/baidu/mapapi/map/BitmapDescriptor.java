// Stand-in for the Baidu Map SDK's marker image (no registry serves it).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    BitmapDescriptor(Bitmap bitmap, int resourceId) { this.bitmap = bitmap; this.resourceId = resourceId; }
    public Bitmap getBitmap() { return bitmap; }
}
