/*
 * Builds the win panel: three star sprites, score and best labels drawn from the numbertime.png
 * digit atlas, and next, replay and menu buttons. The caller passes the result to setResult, which
 * shows the earned stars, stores any new best and fills both labels. Each button first posts a
 * task to the UI thread, then lets MainMenu change the level.
 */
package com.dorbenor.friutslegend;

import android.app.Activity;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;

import unnamed.WinContextTask;
import unnamed.WinContextTask2;
import unnamed.WinContextTask3;

/**
 * The layer MainScene shows when a round is won: stars, score and best, then next, replay or menu.
 */
public class Win extends Layer
{
  // x and width of the digits 0 to 9 on numbertime.png, as MainScene maps them
  private static final int[] digitX = { 1, 16, 28, 43, 56, 70, 84, 98, 112, 127 };
  private static final int[] digitWidth = { 14, 11, 14, 13, 13, 14, 13, 13, 14, 13 };

  private Sprite[] stars = new Sprite[3];
  private AtlasLabel scoreLabel;
  private AtlasLabel bestLabel;

  public Win()
  {
    Sprite panel = Sprite.make(Texture2D.make("win.png"));
    panel.setPosition(240.0F, 430.0F);
    addChild(panel);
    for (int i = 0; i < 3; ++i)
    {
      this.stars[i] = Sprite.make(Texture2D.make("star.png"));
      // The stars sit at x 160, 240 and 320, centred on the panel's x of 240.
      this.stars[i].setPosition(160.0F + 80.0F * i, 580.0F);
      addChild(this.stars[i]);
    }
    this.scoreLabel = AtlasLabel.make("0", Texture2D.make("numbertime.png"), digits());
    this.scoreLabel.setPosition(260.0F, 500.0F);
    addChild(this.scoreLabel);
    this.bestLabel = AtlasLabel.make("0", Texture2D.make("numbertime.png"), digits());
    this.bestLabel.setPosition(260.0F, 450.0F);
    addChild(this.bestLabel);
    addChild(MainMenu.button(this, "next.png", "onNext", 240.0F, 370.0F));
    addChild(MainMenu.button(this, "replay.png", "onReplay", 240.0F, 290.0F));
    addChild(MainMenu.button(this, "menu.png", "onMenu", 240.0F, 210.0F));
  }

  private static CharMap digits()
  {
    CharMap map = CharMap.make();
    for (int i = 0; i < 10; ++i)
      map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(digitX[i]), 0.0F, ResolutionIndependent.resolveDp(digitWidth[i]), ResolutionIndependent.resolveDp(19.0F)), 48 + i);
    return map;
  }

  /**
   * Shows the result; a score above the level's best is stored as the new best, which MainScene
   * reads as GuoDongLink<level>.
   */
  public void setResult(int stars, int score, int best)
  {
    // A stars value of 0 or less hides all three stars, and 3 or more shows all three.
    for (int i = 0; i < 3; ++i)
      this.stars[i].setVisible(i < stars);
    // Only a strictly higher score is stored, so a tie writes nothing. For example, a score of 120
    // against a best of 100 stores 120 and shows 120 in both labels.
    if (score > best)
    {
      best = score;
      PrefUtil.setIntPref("GuoDongLink" + MainScene.level, score);
    }
    this.scoreLabel.setText(String.valueOf(score));
    this.bestLabel.setText(String.valueOf(best));
  }

  /**
   * The next level, while the level tables hold one.
   */
  public void onNext()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new WinContextTask(this));
    // At the last level, next still posts its task but starts no round, so this layer stays on
    // screen.
    if (MainScene.level < MainMenu.LAST_LEVEL)
      MainMenu.startRound(MainScene.level + 1);
  }

  public void onReplay()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new WinContextTask2(this));
    MainMenu.startRound(MainScene.level);
  }

  public void onMenu()
  {
    ((Activity)Director.getInstance().getContext()).runOnUiThread(new WinContextTask3(this));
    MainMenu.toMenu();
  }
}
