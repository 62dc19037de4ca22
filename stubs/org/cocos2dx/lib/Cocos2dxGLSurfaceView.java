package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/** Stand-in for the cocos2d-x engine's GL view; the engine's renderer is not rebuilt, so nothing draws. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        Log.d("Cocos2dxGLSurfaceView", "setEGLConfigChooser " + red + "," + green + "," + blue + "," + alpha + "," + depth + "," + stencil);
        super.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
    }
}
