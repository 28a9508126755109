// Stand-in for the Tencent IM SDK's image element (no registry serves it): the local image is its only size.
package com.tencent;

import android.graphics.BitmapFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    public TIMImageElem() { super(TIMElemType.Image); }
    public String getPath() { return path; }
    public void setPath(String v) { path = v; }
    public void setLevel(int v) { level = v; }

    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (path != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            // The local path stands where the real SDK gives a download URL.
            list.add(new TIMImage(TIMImageType.Original, path, o.outWidth, o.outHeight, new File(path).length()));
        }
        return list;
    }
}
