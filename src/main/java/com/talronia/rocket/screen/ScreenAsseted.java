/*
 * Abstract libGDX screen base whose subclasses must supply asset loading and unloading; its one
 * static flag starts false and is shared by every subclass.
 */
package com.talronia.rocket.screen;

import com.badlogic.gdx.Screen;
import com.talronia.rocket.IDefines;

/**
 * 使用资源的Screen
 */
public abstract class ScreenAsseted extends IDefines implements Screen{
    
    public static boolean isLoadFinished = false;

    public ScreenAsseted(){
        
    }
    
    /**
     * 加载资源
     */
    public abstract void loadAsset(); 
    
    /**
     * 释放资源
     */
    public abstract void unLoadAsset(); 
    
}
