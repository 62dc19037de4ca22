package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the cocos2d-x engine's activity: puts the game's view, from onCreateView(), in its content. */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
