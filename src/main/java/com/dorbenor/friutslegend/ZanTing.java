/*
 * Builds the pause panel with continue and menu buttons. Each handler first posts a task to the
 * Android UI thread through the Director's context.
 */
package com.dorbenor.friutslegend;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import unnamed.ZanTingContextTask;
import unnamed.ZanTingContextTask2;

/**
 * The pause layer: continue resumes the round, menu leaves it.
 */
public class ZanTing extends Layer
{
  public ZanTing()
  {
    Sprite panel = Sprite.make(Texture2D.make("pausebk.png"));
    panel.setPosition(240.0F, 430.0F);
    addChild(panel);
    addChild(MainMenu.button(this, "continue.png", "onContinue", 240.0F, 370.0F));
    addChild(MainMenu.button(this, "menu.png", "onMenu", 240.0F, 290.0F));
  }

  public void onContinue()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new ZanTingContextTask(this));
    // Continue only clears the shared MainScene.paused flag and hides this layer. Unlike menu, it
    // keeps the current scene and its timer.
    MainScene.paused = Boolean.valueOf(false);
    setVisible(false);
  }

  public void onMenu()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new ZanTingContextTask2(this));
    MainMenu.toMenu();
  }
}
