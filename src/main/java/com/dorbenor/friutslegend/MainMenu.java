package com.dorbenor.friutslegend;

import android.app.Activity;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.PrefUtil;

import unnamed.ExitActivityTask;
import unnamed.MainMenuWarmupTask;
import unnamed.OpenUrlTask;

/**
 * The main menu: play, more games and exit.
 */
public class MainMenu extends Scene
{
  /**
   * The last level every level table of MainScene holds: levelTargets has 60 entries and is read
   * at the level itself.
   */
  static final int LAST_LEVEL = 59;

  public String url = "market://details?id=com.kxxxl.tjmc";

  public MainMenu()
  {
    Sprite background = Sprite.make(Texture2D.make("menubk.png"));
    background.setPosition(240.0F, 400.0F);
    addChild(background, -10);
    addChild(button(this, "play.png", "onPlay", 240.0F, 420.0F));
    addChild(button(this, "more.png", "onMore", 240.0F, 320.0F));
    addChild(button(this, "exit.png", "onExit", 240.0F, 220.0F));
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new MainMenuWarmupTask(this));
  }

  static Button button(Object target, String image, String selector, float x, float y)
  {
    Button button = Button.make(Sprite.make(Texture2D.make(image)), null, null, null, target, selector);
    button.setClickScale(1.2F);
    button.setPosition(x, y);
    return button;
  }

  /**
   * Starts a round at the level; the previous round's timer stops and the pause is cleared.
   */
  static void startRound(int level)
  {
    MainScene.cancelTimer();
    MainScene.paused = Boolean.valueOf(false);
    Director.getInstance().replaceScene(new MainScene(level));
  }

  /**
   * Leaves the round for the main menu.
   */
  static void toMenu()
  {
    MainScene.cancelTimer();
    MainScene.paused = Boolean.valueOf(false);
    Director.getInstance().replaceScene(new MainMenu());
  }

  /**
   * Plays the highest level unlocked: MainScene stores GuoDongLinkXing<n> (12 when absent) once
   * level n - 1 is won.
   */
  public void onPlay()
  {
    int level = LAST_LEVEL;
    while (level > 1 && PrefUtil.getIntPref("GuoDongLinkXing" + level, 12) == 12)
      level--;
    startRound(level);
  }

  public void onMore()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new OpenUrlTask(this));
  }

  public void onExit()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new ExitActivityTask(this));
  }
}
