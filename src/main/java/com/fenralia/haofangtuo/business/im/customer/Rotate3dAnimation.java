package com.fenralia.haofangtuo.business.im.customer;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about a given center on one axis, moving the camera along Z by depth over the
 * run.
 */
public class Rotate3dAnimation extends Animation {
    /**  
     * Rotation axis
     */ 
	private Byte axis;
    public final static Byte AXIS_X=0;
    public final static Byte AXIS_Y=1;
    public final static Byte AXIS_Z=2;
    
    private final float fromDegrees;  
    private final float toDegrees;
    private final float centerX;  
    private final float centerY;  
    private final float depth;  
    private final boolean reverse;  
    private Camera camera;
	
    /**  
     * Create a 3D rotation animation which rotates on the specified center point and rotation axis.
     *  
     * @param fromDegrees The rotation angle at the beginning.  
     * @param toDegrees  The rotation angle at the ending.  
     * @param centerX The X-axis of the rotation center point.  
     * @param centerY The Y-axis of the rotation center point.  
     * @param depth The camera's translation along the Z axis
     * @param axis Rotation axis
     * @param reverse true to move the camera away over the animation, false to move it back.  
     */  
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY, float depth,Byte axis,boolean reverse) {  
        this.fromDegrees = fromDegrees;  
        this.toDegrees = toDegrees;  
        this.centerX = centerX;  
        this.centerY = centerY;  
        this.depth = depth;  
        this.axis=axis;
        this.reverse = reverse;  
    }  
  
    @Override  
    public void initialize(int width, int height, int parentWidth, int parentHeight) {  
        super.initialize(width, height, parentWidth, parentHeight);  
        // A Camera is created on each initialize; applyTransformation needs initialize to have run
        // first.
        camera = new Camera();  
    }  
  
    @Override  
    protected void applyTransformation(float interpolatedTime, Transformation t) {  
        final float fromDegrees = this.fromDegrees;  
        // Linear blend by progress: from 0 to 90 at 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;  
  
        final float centerX = this.centerX;  
        final float centerY = this.centerY;  
        final Camera camera = this.camera;  
        final Matrix matrix = t.getMatrix();  
  
        camera.save();  
      
       // reverse moves from 0 to depth; otherwise from depth back to 0.
       if (reverse) {
           camera.translate(0.0f, 0.0f, depth * interpolatedTime);  
       } else {
           camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));  
       }
       // Any axis value other than AXIS_X or AXIS_Y, including null, rotates about Z.
       if(AXIS_X.equals(axis))
    	   camera.rotateX(degrees);  
       else if(AXIS_Y.equals(axis))
    	   camera.rotateY(degrees);  
       else
        	camera.rotateZ(degrees);  
       camera.getMatrix(matrix);  
       // restore undoes save so each frame starts from the same camera state.
       camera.restore();  
  
       // Shift the pivot to the origin before the rotation and back after, so the view turns about
       // centerX and centerY.
       matrix.preTranslate(-centerX, -centerY);  
       matrix.postTranslate(centerX, centerY);  
    }  
}
