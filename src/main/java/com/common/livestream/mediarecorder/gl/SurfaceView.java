/*
 * Only the Context constructor exists, so the view is created in code rather than inflated from a
 * layout.
 */
package com.common.livestream.mediarecorder.gl;

public class SurfaceView extends android.view.SurfaceView {
    public SurfaceView(android.content.Context context) {
        super(context);
    }
}
