/*
 * Builds the end-of-round panel with retry and menu buttons. Each handler first posts a task to
 * the Android UI thread through the Director's context, then hands the scene change to MainMenu,
 * which stops MainScene's timer and clears its pause flag.
 */
package com.dorbenor.friutslegend;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import unnamed.GameOverCheckTask;
import unnamed.GameOverWarmupTask;

/**
 * The layer MainScene shows when a round ends under its target: retry or menu.
 */
public class GameOver extends Layer
{
  public GameOver()
  {
    Sprite panel = Sprite.make(Texture2D.make("gameover.png"));
    panel.setPosition(240.0F, 430.0F);
    addChild(panel);
    addChild(MainMenu.button(this, "retry.png", "onRetry", 240.0F, 370.0F));
    addChild(MainMenu.button(this, "menu.png", "onMenu", 240.0F, 290.0F));
  }

  public void onRetry()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new GameOverCheckTask(this));
    // Retry replays MainScene.level, the level just lost, and does not advance to the next one.
    MainMenu.startRound(MainScene.level);
  }

  public void onMenu()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new GameOverWarmupTask(this));
    MainMenu.toMenu();
  }
}
