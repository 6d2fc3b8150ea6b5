/*
 * Runs one timed level of a fruit-linking board game: a 7 by 7 grid of fruit sprites is filled,
 * the player drags through neighbouring fruits of one type, and lifting the finger scores and
 * removes the chain. Board state lives in two parallel arrays indexed [column][row]: gridType
 * holds the fruit type, or -1 for an empty cell, and gridSpritePointers holds the sprite. Marked
 * fruits carry a name tag ("BING", "ZADANHENG", "ZADANSHU" or "ZADANZHOUWEI") and an overlay kept
 * in propEntries. Touch handlers build selectedCells, resolveSelection clears it along with any
 * cells that marked fruits queue in pendingCells, and each cleared cell starts a burst animation
 * whose end callback drops fruits down and adds new ones at the top. A one-unit Timer drains the
 * time bar through updateLabel, which at the end grades the score, stores stars in preferences and
 * shows the win or game-over layer, while the static paused flag gates every touch and tick.
 */
package com.dorbenor.friutslegend;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kxxxl.tjmc.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import unnamed.MainSceneContextTask;
import unnamed.MoveCounterTask;
import unnamed.PointYComparator;
import unnamed.SpritePair;
import unnamed.InterstitialOrPauseTask;
import unnamed.AdCounterTask;

public class MainScene extends Scene
  implements Action.Callback, Animation.IAnimationCallback
{
  /**
   * Shared by every instance: the constructor replaces it, and cancelTimer unschedules whichever
   * timer it holds, so only the most recently built scene's timer can be reached through it.
   */
  private static Timer updateTimer;
  /**
   * Width and height of one frame in the burst sheet used by playExplosion; cellRect steps along
   * that sheet horizontally by this width.
   */
  private static float cellWidth = 96.0F;

  // frame rectangles of the explosion sheet; the row argument is not used
  private static WYRect cellRect(int column, int row) {
    // Frame n starts at x = n * 96, so column 11, the twelfth frame, is the rectangle at x 1056,
    // 96 wide and 96 high; y is always 0.
    return WYRect.make(column * cellWidth, 0.0F * cellHeight, cellWidth, cellHeight);
  }

  private static float cellHeight = 96.0F;
  /**
   * Frame size of the three-frame sheet that resolveSelection plays over a "BING" fruit.
   */
  private static float frameWidth = 150.0F;

  // frame rectangles of the ice-break sheet; the row argument is not used
  private static WYRect frameRect(int column, int row) {
    // Frame 2 spans x 300 to 450 in that sheet, 141 high, with y fixed at 0.
    return WYRect.make(column * frameWidth, 0.0F * frameHeight, frameWidth, frameHeight);
  }

  private static float frameHeight = 141.0F;
  /**
   * Grid geometry in scene units: cell (c, r) has its bottom-left corner at (startX + 68c, 82 +
   * 69r), so the corner cell (6, 6) sits at (408, 496). Row indexes grow upward, matching the GL
   * coordinates that touches are converted to, and new fruits enter from y 850.
   */
  private int startX = 0;
  private int gridTop = 82;
  private int cellStepX = 68;
  private int cellStepY = 69;
  /**
   * Type of each cell, indexed [column][row]. It is an index into fruitImages, selectedImages and
   * lineImages, or -1 once a cell has been cleared and not yet refilled.
   */
  private int[][] gridType = null;
  /**
   * Native pointer of the sprite shown in each cell, taken from getPointer and turned back into a
   * sprite with Sprite.from; the refill writes 0 into a cell whose sprite has moved down.
   */
  private int[][] gridSpritePointers = null;
  /**
   * Both grid arrays are allocated from these in the constructor, and every loop and bounds check
   * in the class uses them.
   */
  private int columns = 7;
  private int rows = 7;
  /**
   * How many leading entries of the level's row in levelTypePools are drawn from; it is set per
   * level from levelTypeCounts.
   */
  private int typeCount = 5;
  private int targetScore = 4000;
  /**
   * Public and static, so the value is shared by all instances; the constructor overwrites it, and
   * it indexes every per-level table.
   */
  public static int level = 1;
  /**
   * While true, touches and timer ticks are ignored. It is static, so its value outlives a scene;
   * this class sets it in updateLabel at time-out, in wyKeyDown and in onPause.
   */
  public static Boolean paused = Boolean.valueOf(false);
  public int moves = 0;
  /**
   * Points, with x the column and y the row, of the chain in the order they were dragged through;
   * touchesMoved never adds a cell that is already in it.
   */
  private ArrayList selectedCells = new ArrayList();
  /**
   * Cells queued by row, column and neighbour props during resolveSelection, kept disjoint from
   * selectedCells.
   */
  private ArrayList pendingCells = new ArrayList();
  /**
   * One pulsing marker per selected cell, in the same order as selectedCells; the undo step in
   * touchesMoved depends on that order.
   */
  private ArrayList selectionSprites = new ArrayList();
  /**
   * Connector sprites between consecutive chain cells, rebuilt from scratch on each
   * drawSelectionLines call.
   */
  private ArrayList lineSprites = new ArrayList();
  /**
   * SpritePair entries, with first the overlay and second the marked fruit. Entries are matched to
   * cells by comparing the overlay's position with the fruit's centre.
   */
  private ArrayList propEntries = new ArrayList();
  private Random random = new Random();
  /**
   * Indexed by fruit type 0 to 7; the two arrays below follow the same order, so a type selects
   * its fruit, selection marker and connector images.
   */
  private String[] fruitImages = { "fruit1.png", "fruit2.png", "fruit3.png", "fruit4.png", "fruit5.png", "fruit6.png", "fruit7.png", "fruit8.png" };

  private String[] selectedImages = { "sel01.png", "sel02.png", "sel03.png", "sel04.png", "sel05.png", "sel06.png", "sel07.png", "sel08.png" };

  private String[] lineImages = { "xian01.png", "xian02.png", "xian03.png", "xian04.png", "xian05.png", "xian06.png", "xian07.png", "xian08.png" };

  /**
   * Target score, looked up with the level number itself in the constructor, so level 1 reads 1500
   * and level 44 reads 7800 before any adjustment.
   */
  private int[] levelTargets = { 1000, 1500, 1600, 1700, 1800, 2000, 2200, 2300, 2600, 2900, 3000, 3200, 3300, 3600, 3800, 4000, 4200, 4300, 4400, 4500, 4600, 4700, 4800, 4900, 5000, 5100, 5200, 5300, 5400, 5500, 5600, 5700, 5800, 5900, 6000, 6100, 6200, 6300, 6400, 6500, 7000, 7200, 7300, 7600, 7800, 8000, 8300, 8500, 8700, 8900, 9000, 9100, 9300, 9500, 9800, 11000, 13000, 13500, 14000, 14500 };

  /**
   * Per-level fruit type pools, looked up with level - 1. Only the first typeCount entries of a
   * row can be drawn, so level 1 with typeCount 5 draws types 0 to 4 from {0, 1, 2, 3, 4}.
   */
  private int[][] levelTypePools = {
    { 0, 1, 2, 3, 4 }, { 1, 2, 3, 4, 5 }, { 2, 3, 4, 5, 6 }, { 3, 4, 5, 6, 2 }, { 4, 5, 6, 3, 0 },
    { 5, 6, 2, 0, 1 }, { 6, 3, 0, 1, 2 }, { 5, 0, 1, 2, 3 }, { 0, 1, 2, 3, 4 }, { 1, 2, 3, 4, 5 },
    { 2, 3, 4, 5, 6, 1 }, { 3, 4, 5, 6, 1, 2 }, { 4, 5, 6, 1, 0, 3 }, { 5, 6, 3, 0, 1, 2 }, { 6, 3, 0, 1, 2, 4 },
    { 4, 0, 1, 2, 3, 5 }, { 0, 1, 2, 3, 4, 6 }, { 1, 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6, 0 }, { 3, 4, 5, 6, 2, 1 },
    { 4, 5, 6, 1, 0, 2, 3 }, { 5, 6, 2, 0, 1, 4, 3 }, { 6, 3, 0, 1, 2, 4, 5 }, { 5, 0, 1, 2, 3, 4, 6 }, { 0, 1, 2, 3, 4, 5, 6 },
    { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 },
    { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 },
    { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 },
    { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 },
    { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 }, { 1, 2, 3, 4, 5, 0, 6 },
    { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 },
    { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 },
    { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 },
    { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 },
    { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 7 } };

  /**
   * Number of "BING" placement attempts per level, looked up with level; an attempt that hits an
   * already named cell places nothing.
   */
  private int[] bingCounts = { 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5,
    5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };

  /**
   * Placement attempts for spawnHorizontalProp per level, looked up with level; levels up to 14
   * get none.
   */
  private int[] horizontalPropCounts = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 3, 3, 3, 3, 3,
    3, 3, 3, 3, 3, 4, 4, 4, 4, 5,
    5, 5, 5, 5, 5, 5, 5, 5, 5, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4 };

  /**
   * Placement attempts for spawnPositionProp per level, indexed like the table above.
   */
  private int[] positionPropCounts = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 1, 1, 1, 1, 1,
    1, 1, 1, 1, 1, 4, 4, 4, 4, 5,
    5, 5, 5, 5, 5, 5, 5, 5, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4 };

  /**
   * Fruit type count per level, looked up with level - 1. A value of 7 also lowers the target by
   * 1000: level 44 reads 7 at index 43, so its target becomes 7800 - 1000 = 6800.
   */
  private int[] levelTypeCounts = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
    6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 5, 7, 7, 6, 6, 6, 6, 5, 6, 6, 5, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7 };

  private AtlasLabel scoreLabel = null;
  private AtlasLabel targetLabel = null;
  private int score = 0;
  /**
   * Remaining ticks. Each updateLabel call subtracts its step, and totalTime keeps the starting
   * 120 as the denominator for the bar.
   */
  private int timeLeft = 120;
  private int totalTime = timeLeft;
  private ProgressTimer timeBar = null;
  /**
   * Set by the touch handlers right before drawSelectionLines, so that call empties selectedCells
   * and clears the flag instead of drawing connectors.
   */
  private Boolean needsReset = Boolean.valueOf(false);

  private Win winLayer = null;
  private GameOver gameOverLayer = null;
  private ZanTing pauseLayer = null;
  /**
   * Result of the adjacency test in touchesMoved, also reset by its undo step; only touchesMoved
   * reads it.
   */
  private Boolean lastMoveValid = Boolean.valueOf(true);
  /**
   * Count of burst animations still running. playExplosion and the "BING" burst raise it, and
   * onAnimationEnded lowers it and refills the board once it falls below 2.
   */
  private int animationCount = 0;
  private TargetSelector updateSelector;

  public static void cancelTimer()
  {
    // Removes the shared update timer from the global scheduler so updateLabel stops ticking; the
    // node-scheduled updateSprite keeps running.
    Scheduler.getInstance().unschedule(updateTimer);
  }

  private void playExplosion(float x, float y)
  {
    // The burst is counted before it starts, so onAnimationEnded holds back the refill while two
    // or more bursts are still playing.
    this.animationCount += 1;
    Sprite localSprite = Sprite.make(Texture2D.make("baoza1.png"), WYRect.make(0.0F, 0.0F, 113.0F, 113.0F));
    localSprite.setPosition(x, y);
    localSprite.autoRelease();
    addChild(localSprite, 20);
    Animation localAnimation = new Animation(0, 0.0F);
    // Twelve frames of 0.04 each give a run of about 0.48 before the end callback fires.
    localAnimation.addFrame(0.04F, cellRect(0, 0), cellRect(1, 0), cellRect(2, 0), cellRect(3, 0), cellRect(4, 0), cellRect(5, 0), cellRect(6, 0), cellRect(7, 0), cellRect(8, 0), cellRect(9, 0), cellRect(10, 0), cellRect(11, 0));
    // The name carries the sprite pointer as decimal text, the only link from the finished
    // animation back to its sprite in onAnimationEnded.
    localAnimation.setName(String.valueOf(localSprite.getPointer()));
    localAnimation.setCallback(this);
    localSprite.runAction((Animate)Animate.make(localAnimation).autoRelease());
  }

  private void pulseBingAt(Sprite sprite)
  {
    // Starts an endless grow-and-shrink pulse on each "BING" overlay over the given fruit; it is
    // called when that fruit joins the chain, and wyTouchesEnded stops these pulses and resets the
    // scale.
    Iterator localIterator = this.propEntries.iterator();
    while (localIterator.hasNext())
    {
      SpritePair localSpritePair = (SpritePair)localIterator.next();
      Sprite localSprite = localSpritePair.first;
      // Fruits use a bottom-left anchor and overlays a centre anchor, so an overlay matches when
      // it sits exactly at the fruit's position plus half its size. updateSprite puts overlays
      // there on every update, which is what lets this exact float comparison succeed.
      if ((localSpritePair.second.getName().contains("BING")) && (sprite.getPositionX() + sprite.getWidth() / 2.0F == localSprite.getPositionX()) && (sprite.getPositionY() + sprite.getHeight() / 2.0F == localSprite.getPositionY()))
      {
        // ScaleTo built from 0.6, 1.0 and 1.3, followed by its reverse and repeated forever.
        ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 1.0F, 1.3F).autoRelease();
        Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
        localSprite.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
      }
    }
  }

  public MainScene(int levelIndex)
  {
    // Assigned before anything else because the tables, fillGrid and the labels below all read the
    // static level.
    level = levelIndex;
    // Indexed [column][row]; with 7 by 7 both start as 49 zeros.
    this.gridType = new int[this.columns][this.rows];
    this.gridSpritePointers = new int[this.columns][this.rows];

    setTouchEnabled(true);

    // The win, game-over and pause layers are created once, at z 25 above the board, and later
    // only made visible by updateLabel, wyKeyDown and onPause.
    this.winLayer = new Win();
    this.winLayer.setResult(2, 456, 789);
    addChild(this.winLayer, 25);
    this.winLayer.setVisible(false);

    this.gameOverLayer = new GameOver();
    addChild(this.gameOverLayer, 25);
    this.gameOverLayer.setVisible(false);

    this.pauseLayer = new ZanTing();
    addChild(this.pauseLayer, 25);
    this.pauseLayer.setVisible(false);

    // Example: level 20 reads levelTargets[20] = 4600 and levelTypeCounts[19] = 5, so its target
    // stays 4600.
    this.targetScore = this.levelTargets[level];
    this.typeCount = this.levelTypeCounts[(level - 1)];
    if (this.typeCount == 7) {
      this.targetScore -= 1000;
    }
    WYSize localWYSize = Director.getInstance().getWindowSize();

    Sprite background = Sprite.make(Texture2D.make("gamebk.jpg"));
    background.setPosition(localWYSize.width / 2.0F, localWYSize.height / 2.0F);
    background.autoRelease();
    background.setContentSize(localWYSize.width, localWYSize.height);
    background.setAutoFit(true);
    addChild(background, -10);
    // Every effect that this class plays later through playEffect is preloaded here.
    AudioManager.preloadEffect(R.raw.down, 3);
    AudioManager.preloadEffect(R.raw.selected, 3);
    AudioManager.preloadEffect(R.raw.hangxiao, 2);
    AudioManager.preloadEffect(R.raw.clearmusic, 1);
    AudioManager.preloadEffect(R.raw.goodmusic, 1);
    AudioManager.preloadEffect(R.raw.overmusic, 1);
    AudioManager.preloadEffect(R.raw.props1music, 1);
    AudioManager.preloadEffect(R.raw.props2music, 1);
    AudioManager.preloadEffect(R.raw.props3music, 1);
    AudioManager.preloadEffect(R.raw.winmusic, 1);
    AudioManager.preloadEffect(R.raw.music, 3);
    Sprite topBar = Sprite.make(Texture2D.make("gameding.png"));
    topBar.setPosition(localWYSize.width / 2.0F, -45.0F + localWYSize.height);
    topBar.autoRelease();
    addChild(topBar);
    Sprite frame = Sprite.make(Texture2D.make("kuang.png"));
    frame.setPosition(localWYSize.width / 2.0F, 615.0F);
    addChild(frame);
    frame.autoRelease();
    Sprite frameLines = Sprite.make(Texture2D.make("kuangxian.png"));
    frameLines.setPosition(localWYSize.width / 2.0F, 320.0F);
    addChild(frameLines);
    frameLines.autoRelease();
    Sprite timeBarSprite = Sprite.make(Texture2D.make("jinduheng.png"));
    timeBarSprite.autoRelease();
    // The bar wraps the sprite and starts full; updateLabel lowers its percentage on each tick.
    this.timeBar = ProgressTimer.make(timeBarSprite);
    this.timeBar.setStyle(3);
    this.timeBar.setPercentage(100.0F);
    this.timeBar.setAnchor(0.0F, 0.0F);
    this.timeBar.setPosition(12.0F, 593.0F);
    addChild(this.timeBar, 3);
    // All four button states use the same image, and a click calls onPause by name on this scene.
    Button localButton = Button.make(Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), this, "onPause");
    localButton.setClickScale(1.2F);
    localButton.setPosition(447.0F, 685.0F);
    addChild(localButton);

    // The grid is filled before any marks are placed, because placement reads the sprite pointers
    // that fillGrid stores.
    fillGrid();
    // Each pass picks one random cell and skips a fruit that already has a name or a pointer of 0
    // or less, so bingCounts[level] is an upper bound on the fruits marked; level 1 gets
    // bingCounts[1] = 1 attempt.
    for (int i = 0; i < this.bingCounts[level]; ++i)
    {
      int column = this.random.nextInt(this.columns);
      int row = this.random.nextInt(this.rows);
      Sprite fruit = Sprite.from(this.gridSpritePointers[column][row]);
      if (fruit.getName().length() > 0) continue;
      if (this.gridSpritePointers[column][row] <= 0) continue;
      fruit.setName("BING");
      Sprite ice = Sprite.make(Texture2D.make("bingdong.png"));
      ice.setAnchor(0.5F, 0.5F);
      float x = fruit.getPositionX() + fruit.getWidth() / 2.0F;
      float y = fruit.getPositionY() - 3.0F;
      // The overlay starts 3 units below the fruit centre; updateSprite moves it onto the exact
      // centre on the next update.
      ice.setPosition(x, y + fruit.getHeight() / 2.0F);
      // At z 13 this overlay is drawn above the fruits at z 10.
      addChild(ice, 13);
      SpritePair icePair = new SpritePair();
      icePair.second = fruit;
      icePair.first = ice;
      this.propEntries.add(icePair);
    }
    // Marked fruits are placed first, so these placements skip cells already tagged "BING".
    for (int i = 0; i < this.horizontalPropCounts[level]; ++i)
      spawnHorizontalProp();
    for (int j = 0; j < this.positionPropCounts[level]; ++j)
      spawnPositionProp();

    // Maps rectangles of the digit strip in numbertime.png to character codes 48 to 57, the digits
    // '0' to '9'. The same map is built three times, once for each label.
    CharMap localCharMap1 = CharMap.make();
    localCharMap1.autoRelease();
    localCharMap1.mapChar(WYRect.make(1.0F, 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 48);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(16.0F), 0.0F, ResolutionIndependent.resolveDp(11.0F), ResolutionIndependent.resolveDp(19.0F)), 49);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(28.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 50);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(43.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 51);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(56.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 52);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(70.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 53);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(84.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 54);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(98.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 55);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(112.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 56);
    localCharMap1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(127.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 57);
    Texture2D localTexture2D1 = Texture2D.make("numbertime.png");
    // Score label, rewritten with setText each time resolveSelection changes the score.
    this.scoreLabel = AtlasLabel.make(String.valueOf(this.score), localTexture2D1, localCharMap1);
    this.scoreLabel.setPosition(-60.0F + localWYSize.width, 742.0F);
    addChild(this.scoreLabel);

    CharMap localCharMap2 = CharMap.make();
    localCharMap2.autoRelease();
    localCharMap2.mapChar(WYRect.make(1.0F, 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 48);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(16.0F), 0.0F, ResolutionIndependent.resolveDp(11.0F), ResolutionIndependent.resolveDp(19.0F)), 49);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(28.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 50);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(43.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 51);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(56.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 52);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(70.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 53);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(84.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 54);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(98.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 55);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(112.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 56);
    localCharMap2.mapChar(WYRect.make(ResolutionIndependent.resolveDp(127.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 57);
    Texture2D localTexture2D2 = Texture2D.make("numbertime.png");
    // Shows the target after the type-count adjustment above.
    this.targetLabel = AtlasLabel.make(String.valueOf(this.targetScore), localTexture2D2, localCharMap2);
    this.targetLabel.setPosition(localWYSize.width / 2.0F + 8.0F, 736.0F);
    this.targetLabel.setScale(1.2F);
    addChild(this.targetLabel);

    CharMap localCharMap3 = CharMap.make();
    localCharMap3.autoRelease();
    localCharMap3.mapChar(WYRect.make(1.0F, 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 48);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(16.0F), 0.0F, ResolutionIndependent.resolveDp(11.0F), ResolutionIndependent.resolveDp(19.0F)), 49);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(28.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 50);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(43.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 51);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(56.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 52);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(70.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 53);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(84.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 54);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(98.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 55);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(112.0F), 0.0F, ResolutionIndependent.resolveDp(14.0F), ResolutionIndependent.resolveDp(19.0F)), 56);
    localCharMap3.mapChar(WYRect.make(ResolutionIndependent.resolveDp(127.0F), 0.0F, ResolutionIndependent.resolveDp(13.0F), ResolutionIndependent.resolveDp(19.0F)), 57);
    Texture2D localTexture2D3 = Texture2D.make("numbertime.png");
    // Shows the level number.
    AtlasLabel localAtlasLabel = AtlasLabel.make(String.valueOf(level), localTexture2D3, localCharMap3);
    localAtlasLabel.setPosition(95.0F, 755.0F);
    addChild(localAtlasLabel);
    // Calls updateLabel(0, 1) on each firing of the timer, so each tick takes one unit off
    // timeLeft.
    this.updateSelector = new TargetSelector(this, "updateLabel(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(1) });
    // The Timer is built with an interval of 1.0 and stored in the static field so that
    // cancelTimer can reach it.
    updateTimer = new Timer(this.updateSelector, 1.0F);
    updateTimer.autoRelease();
    Scheduler.getInstance().unschedule(updateTimer);
    Scheduler.getInstance().schedule(updateTimer);
    // updateSprite runs on this node's own schedule, separate from the global timer, and keeps
    // overlays on their fruits.
    schedule(new TargetSelector(this, "updateSprite(float)", new Object[] { Float.valueOf(0.0F) }));
  }

  @Override
  public void onAnimationFrameChanged(int animationPointer, int frameIndex)
  {
  }

  @Override
  public void onAnimationEnded(int animationPointer)
  {
    // Removes the finished burst sprite. Both playExplosion and the "BING" burst name their
    // animation with the sprite pointer, which is parsed back here.
    Sprite explosion = Sprite.from(Integer.valueOf(Animation.from(animationPointer).getName()).intValue());
    explosion.stopAllActions();
    removeChild(explosion, true);
    this.animationCount -= 1;
    // The refill runs whenever the count is below 2 after this decrement, so with a single burst
    // it runs once the count reaches 0.
    if (this.animationCount < 2)
      for (int column = this.columns - 1; column >= 0; --column)
        for (int row = this.rows - 1; row >= 0; --row) {
          // Rows are scanned from the top down. Example: with gaps at rows 2 and 4 of a column,
          // row 4 goes first, rows 5 and 6 drop to 4 and 5 and a new fruit enters row 6; then row
          // 2 is handled, rows 3 to 6 drop to 2 to 5 and another new fruit enters row 6.
          if (this.gridType[column][row] >= 0) {
            continue;
          }
          // The loop runs up to rows inclusive. Each cell above the gap moves down one row, and
          // the final step (sourceRow == rows) spawns a new fruit into the top row.
          int sourceRow = row + 1;
          while (sourceRow < this.rows + 1)
          {
            // Target position of the cell one row below sourceRow, which is the cell this step
            // fills.
            int x = this.cellStepX * column + this.startX;
            int y = this.gridTop + (sourceRow - 1) * this.cellStepY;
            if (sourceRow < this.rows)
            {
              Sprite fruit = Sprite.from(this.gridSpritePointers[column][sourceRow]);
              MoveTo localMoveTo3 = (MoveTo)MoveTo.make(1.0F, fruit.getPositionX(), fruit.getPositionY(), x, y).autoRelease();
              // The second move starts and ends at the same point over 1.0, so the fruit stays at
              // its cell after the bounce-in fall.
              MoveTo localMoveTo4 = (MoveTo)MoveTo.make(1.0F, x, y, x, y).autoRelease();
              EaseBounceIn localEaseBounceIn3 = EaseBounceIn.make(localMoveTo3);
              EaseBounceIn localEaseBounceIn4 = EaseBounceIn.make(localMoveTo4);
              Sequence localSequence2 = (Sequence)Sequence.make(localEaseBounceIn3, localEaseBounceIn4).autoRelease();
              // onStop does nothing for moves named "DanB"; only moves named "FenDongHua" remove a
              // sprite there.
              localMoveTo3.setName("DanB");
              fruit.runAction(localSequence2);
              localMoveTo3.setCallback(this);
              // Type and pointer move down with the sprite, and the source cell is marked empty
              // (-1 and 0), so the next step of this loop fills it.
              this.gridType[column][(sourceRow - 1)] = this.gridType[column][sourceRow];
              this.gridType[column][sourceRow] = -1;
              this.gridSpritePointers[column][(sourceRow - 1)] = this.gridSpritePointers[column][sourceRow];
              this.gridSpritePointers[column][sourceRow] = 0;
            }
            else
            {
              // New fruits use the same pool draw as fillGrid: a random index below typeCount into
              // the level's row of levelTypePools.
              int poolIndex = Math.abs(this.random.nextInt(this.typeCount));
              int type = this.levelTypePools[(level - 1)][poolIndex];
              Sprite newFruit = Sprite.make(Texture2D.make(this.fruitImages[type]));
              newFruit.setAnchor(0.0F, 0.0F);
              newFruit.setName("");
              // New fruits start at y 850, above the grid, and fall into the top row; their empty
              // name makes them plain fruits.
              newFruit.setPosition(x, 850.0F);
              newFruit.autoRelease();
              addChild(newFruit, 10);
              MoveTo localMoveTo1 = (MoveTo)MoveTo.make(1.0F, newFruit.getPositionX(), newFruit.getPositionY(), x, y).autoRelease();
              MoveTo localMoveTo2 = (MoveTo)MoveTo.make(1.0F, x, y, x, y).autoRelease();
              EaseBounceIn localEaseBounceIn1 = EaseBounceIn.make(localMoveTo1);
              EaseBounceIn localEaseBounceIn2 = EaseBounceIn.make(localMoveTo2);
              Sequence localSequence1 = (Sequence)Sequence.make(localEaseBounceIn1, localEaseBounceIn2).autoRelease();
              localMoveTo1.setName("DanB");
              newFruit.runAction(localSequence1);
              localMoveTo1.setCallback(this);
              this.gridType[column][(sourceRow - 1)] = type;
              this.gridSpritePointers[column][(sourceRow - 1)] = newFruit.getPointer();
            }
            ++sourceRow;
          }
        }
  }

  @Override
  public void onStart(int actionPointer)
  {
  }

  @Override
  public void onStop(int actionPointer)
  {
    MoveTo localMoveTo = MoveTo.from(actionPointer);
    // Removes the floating score sprite when its rise ends, using the pointer stored as the move's
    // tag when the move was made.
    if (localMoveTo.getName().contains("FenDongHua")) {
      removeChild(Sprite.from(localMoveTo.getTag()), true);
    }
  }

  @Override
  public void onUpdate(int actionPointer, float time)
  {
  }

  public void updateLabel(float delta, int step)
  {
    // Nothing happens while paused, though the timer keeps firing.
    if (!paused.booleanValue())
    {
      this.timeLeft -= step;
      // Example: with totalTime 120, timeLeft 1 gives 0.83 percent and ends the level, while
      // timeLeft 2 gives 1.67 and does not, so the level ends on the 119th tick.
      float fraction = (float)this.timeLeft / this.totalTime;
      float percent = 100.0F * fraction;
      this.timeBar.setPercentage(percent);
      if (percent < 1.0F)
      {
        // Unscheduling the timer and setting paused stop further ticks and touch input before the
        // result layer appears.
        Scheduler.getInstance().unschedule(updateTimer);
        paused = Boolean.valueOf(true);
        // Star bands above the target. Example with target 4000: 4300 lies between 4200 and 4500
        // and gives 1 star, 4700 gives 2, 5100 gives 3, 4100 gives 0 but still passes, and 3900
        // gives -1, a loss.
        int oneStarScore = 200 + this.targetScore;
        int twoStarScore = 500 + this.targetScore;
        int threeStarScore = 1000 + this.targetScore;
        int stars;
        if ((this.score > oneStarScore) && (this.score < twoStarScore))
          stars = 1;
        else
          stars = 0;
        if ((this.score > twoStarScore) && (this.score < threeStarScore))
          stars = 2;
        if (this.score > threeStarScore)
          stars = 3;
        if (this.score < this.targetScore)
          stars = -1;
        // Any star count of 0 or more passes the level.
        if (stars >= 0)
        {
          // Three preference keys are built by appending a level number to fixed prefixes: one for
          // the next level's stars, one for this level's best score and one for this level's
          // stars.
          String nextStarsKey = "GuoDongLinkXing" + String.valueOf(1 + level);
          String bestScoreKey = "GuoDongLink" + String.valueOf(level);
          String starsKey = "GuoDongLinkXing" + String.valueOf(level);
          // 12 serves as the default value that reveals a key never written; the next level's
          // stars key is created with 0 when it is absent.
          if (PrefUtil.getIntPref(nextStarsKey, 12) == 12)
            PrefUtil.setIntPref(nextStarsKey, 0);
          // This level's stars are stored when the key is absent or the new count is higher, so a
          // worse replay never lowers them.
          if ((PrefUtil.getIntPref(starsKey, 12) < stars) || (PrefUtil.getIntPref(starsKey, 12) == 12))
            PrefUtil.setIntPref(starsKey, stars);
          // The best score is only read here and passed to the win layer together with this run's
          // stars and score.
          int bestScore = PrefUtil.getIntPref(bestScoreKey, 0);
          AudioManager.playEffect(R.raw.winmusic);
          this.winLayer.setResult(stars, this.score, bestScore);
          this.winLayer.setVisible(true);
        }
        else
        {
          // Below the target, the game-over layer is shown instead.
          AudioManager.playEffect(R.raw.overmusic);
          this.gameOverLayer.setVisible(true);
        }
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new InterstitialOrPauseTask(this));
      }
    }
  }

  public void updateSprite(float delta)
  {
    // On every update, each overlay is moved to the centre of its fruit, so overlays follow fruits
    // while they fall, and resolveSelection and pulseBingAt can match them by exact position.
    Iterator localIterator = this.propEntries.iterator();
    while (localIterator.hasNext())
    {
      SpritePair localSpritePair = (SpritePair)localIterator.next();
      Sprite fruit = localSpritePair.second;
      Sprite overlay = localSpritePair.first;
      float x = fruit.getPositionX() + fruit.getWidth() / 2.0F;
      float y = fruit.getPositionY();
      overlay.setPosition(x, y + fruit.getHeight() / 2.0F);
    }
  }

  @Override
  public boolean wyKeyDown(KeyEvent event)
  {
    // The back key toggles the pause layer. Every key event is reported as handled.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
    {
      // Resuming only clears the flag and hides the layer. Pausing never unschedules the update
      // timer, so after a mid-level pause updateLabel resumes counting on its next firing.
      if (paused.booleanValue())
      {
        paused = Boolean.valueOf(false);
        this.pauseLayer.setVisible(false);
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new MainSceneContextTask(this));
      }
      else
      {
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new MoveCounterTask(this));
        // The task is posted to the Activity's UI thread before the scene marks itself paused.
        paused = Boolean.valueOf(true);
        this.pauseLayer.setVisible(true);
      }
    }
    return true;
  }

  private void drawSelectionLines()
  {
    // Redraws the connectors of the current chain after discarding the previous ones. When
    // needsReset is set it instead empties the chain and clears the flag; this is how the touch
    // handlers end a selection after resolveSelection has used it.
    Iterator localIterator1 = this.lineSprites.iterator();
    while (localIterator1.hasNext())
    {
      Sprite localLineSprite = (Sprite)localIterator1.next();
      removeChild(localLineSprite, true);
    }
    this.lineSprites.clear();
    if (this.needsReset.booleanValue())
    {
      this.selectedCells.clear();
      this.needsReset = Boolean.valueOf(false);
      return;
    }
    // A chain of n cells gets n - 1 connectors, so a single cell draws none.
    int count = this.selectedCells.size();
    PointYComparator localComparator = new PointYComparator();
    Collections.sort(this.lineSprites, localComparator);
    for (int j = 1; j < count; ++j)
    {
      Point localPoint = (Point)this.selectedCells.get(j - 1);
      Point localNextPoint = (Point)this.selectedCells.get(j);
      // The connector image follows the type of the earlier cell in each pair.
      int type = this.gridType[localPoint.x][localPoint.y];
      Sprite localSprite = Sprite.make(Texture2D.make(this.lineImages[type]));
      // The base position sits near the earlier cell, and each direction adds its own offset.
      // Example: a step from (2, 3) to (3, 3) starts at (2*68 + 33 - 3, 3*69 + 82 - 3) = (166,
      // 286), is rotated 90 degrees and shifted by (+33, +33) to (199, 319).
      localSprite.setPosition(localPoint.x * this.cellStepX + 33 + this.startX - 3, localPoint.y * this.cellStepY + this.gridTop - 3);
      if ((localPoint.y == localNextPoint.y) && (localPoint.x != localNextPoint.x))
      {
        if (localPoint.x < localNextPoint.x)
        {
          localSprite.setRotation(90.0F);
          localSprite.setPosition(33.0F + localSprite.getPositionX(), 33.0F + localSprite.getPositionY());
        }
        else
        {
          localSprite.setRotation(90.0F);
          localSprite.setPosition(-33.0F + localSprite.getPositionX(), 33.0F + localSprite.getPositionY());
        }
      }
      else if ((localPoint.y != localNextPoint.y) && (localPoint.x != localNextPoint.x))
      {
        // Diagonal steps use a rotation of plus or minus 45 degrees, with offsets chosen by which
        // of the four diagonal directions the step takes.
        if ((localPoint.x < localNextPoint.x) && (localPoint.y < localNextPoint.y))
        {
          localSprite.setRotation(45.0F);
          localSprite.setPosition(36.0F + localSprite.getPositionX(), 70.0F + localSprite.getPositionY());
        }
        else if ((localPoint.x < localNextPoint.x) && (localPoint.y > localNextPoint.y))
        {
          localSprite.setRotation(-45.0F);
          localSprite.setPosition(36.0F + localSprite.getPositionX(), -3.0F + localSprite.getPositionY());
        }
        else if ((localPoint.x > localNextPoint.x) && (localPoint.y < localNextPoint.y))
        {
          localSprite.setRotation(-45.0F);
          localSprite.setPosition(-36.0F + localSprite.getPositionX(), 70.0F + localSprite.getPositionY());
        }
        else if ((localPoint.x > localNextPoint.x) && (localPoint.y > localNextPoint.y))
        {
          localSprite.setRotation(45.0F);
          localSprite.setPosition(-33.0F + localSprite.getPositionX(), localSprite.getPositionY());
        }
      }
      else if ((localPoint.x == localNextPoint.x) && (localPoint.y != localNextPoint.y))
      {
        // Vertical steps keep the default rotation; a step to a higher row moves the sprite up by
        // 66, and a step to a lower row keeps the base position.
        if (localPoint.y > localNextPoint.y)
          localSprite.setPosition(localSprite.getPositionX(), localSprite.getPositionY());
        else
          localSprite.setPosition(localSprite.getPositionX(), 66.0F + localSprite.getPositionY());
      }
      addChild(localSprite);
      localSprite.autoRelease();
      this.lineSprites.add(localSprite);
    }
  }

  private void spawnHorizontalProp()
  {
    // Makes one attempt to mark a random plain fruit as a "ZADANHENG" or "ZADANSHU" prop with a
    // spinning overlay. The cell is left alone if its fruit already has a name, its pointer is 0
    // or less, or it is empty, so a call may place nothing.
    int column = this.random.nextInt(this.columns);
    int row = this.random.nextInt(this.rows);
    Sprite fruit = Sprite.from(this.gridSpritePointers[column][row]);
    if (fruit.getName().length() > 0) return;
    if (this.gridSpritePointers[column][row] <= 0) return;
    if (this.gridType[column][row] < 0) return;

    // An even draw (0, 2, 4, 6 or 8) picks "ZADANHENG", which resolveSelection treats as a row
    // clear; an odd draw picks "ZADANSHU", a column clear, whose overlay spins the other way.
    int draw = this.random.nextInt(10);
    int angle = 360;
    if (draw % 2 == 0) {
      fruit.setName("ZADANHENG");
    } else {
      fruit.setName("ZADANSHU");
      angle = 360 * -1;
    }
    // Both variants share one image and differ only in their tag and their spin direction.
    Sprite overlay = Sprite.make(Texture2D.make("zadanheng.png"));
    overlay.setAnchor(0.5F, 0.5F);
    float x = fruit.getPositionX() + fruit.getWidth() / 2.0F;
    float y = fruit.getPositionY() - 3.0F;
    overlay.setPosition(x, y + fruit.getHeight() / 2.0F);
    // At z 7 the overlay is drawn under the fruits at z 10.
    addChild(overlay, 7);
    // RotateTo from 0 to 360 or -360 over 2.0, repeated forever.
    RotateTo localRotateTo = (RotateTo)RotateTo.make(2.0F, 0.0F, angle).autoRelease();
    RepeatForever localRepeatForever = (RepeatForever)RepeatForever.make(localRotateTo).autoRelease();
    overlay.runAction(localRepeatForever);
    SpritePair localSpritePair = new SpritePair();
    localSpritePair.second = fruit;
    localSpritePair.first = overlay;
    this.propEntries.add(localSpritePair);
  }

  private void spawnPositionProp()
  {
    // Makes the same single attempt as spawnHorizontalProp but marks the fruit "ZADANZHOUWEI",
    // which resolveSelection treats as a clear of the up to eight surrounding cells.
    int column = this.random.nextInt(this.columns);
    int row = this.random.nextInt(this.rows);
    Sprite fruit = Sprite.from(this.gridSpritePointers[column][row]);
    if (fruit.getName().length() > 0) return;
    if (this.gridSpritePointers[column][row] <= 0) return;
    if (this.gridType[column][row] < 0) return;

    // Logs the pointer of the chosen sprite under the "Touch" tag.
    Log.e("Touch", "DaoSp:" + fruit.getPointer());
    fruit.setName("ZADANZHOUWEI");
    Sprite overlay = Sprite.make(Texture2D.make("zadanzouwei.png"));
    overlay.setAnchor(0.5F, 0.5F);
    float x = fruit.getPositionX() + fruit.getWidth() / 2.0F;
    float y = fruit.getPositionY() - 3.0F;
    overlay.setPosition(x, y + fruit.getHeight() / 2.0F);
    addChild(overlay, 7);
    overlay.runAction((RepeatForever)RepeatForever.make((RotateTo)RotateTo.make(2.0F, 0.0F, 360.0F).autoRelease()).autoRelease());
    SpritePair localSpritePair = new SpritePair();
    localSpritePair.second = fruit;
    localSpritePair.first = overlay;
    this.propEntries.add(localSpritePair);
  }

  // clears the selected chain if valid, triggers props, then clears the cells the props hit
  private void resolveSelection()
  {
    // Each pass checks and clears the chain first, then clears the queued cells. If anything was
    // queued, chain and queue are emptied and the loop runs again; that second pass finds an empty
    // chain and queue, takes the else branch below with nothing to restore, and returns.
    while (true)
    {
      // The chain counts only if every cell has the type of the first and there are at least two
      // cells; an empty chain gets firstType -1 and fails the length test.
      int chainLength = this.selectedCells.size();
      boolean sameType = true;
      int firstType;
      if (chainLength > 0)
      {
        Point localFirstPoint = (Point)this.selectedCells.get(0);
        firstType = this.gridType[localFirstPoint.x][localFirstPoint.y];
      }
      else
      {
        firstType = -1;
      }
      for (int k = 1; k < chainLength; ++k)
      {
        Point localPoint = (Point)this.selectedCells.get(k);
        if (firstType != this.gridType[localPoint.x][localPoint.y])
          sameType = false;
      }
      if ((sameType) && (chainLength > 1))
      {
        // True when no cell in the chain carries a name; in that case the clear sound plays once
        // for each cleared plain cell.
        boolean plainOnly = true;
        Iterator localIterator1 = this.selectedCells.iterator();
        while (localIterator1.hasNext())
        {
          Point localPoint = (Point)localIterator1.next();
          if (Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]).getName().length() > 0)
            plainOnly = false;
        }
        Iterator localIterator2 = this.selectedCells.iterator();
        while (localIterator2.hasNext())
        {
          Point localPoint = (Point)localIterator2.next();
          Sprite localSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
          // Named fruits are props or "BING". Each takes effect only in a chain of three or more
          // and otherwise just becomes visible again and stays on the board; after any named
          // branch the loop moves on with continue, so the plain removal below never runs for
          // them.
          if (localSprite.getName().length() > 1)
          {
            // A "BING" fruit in a long chain loses its tag and overlay but stays on the board with
            // its type unchanged.
            if (localSprite.getName().contains("BING"))
            {
              if (chainLength > 2)
              {
                AudioManager.playEffect(R.raw.props1music);
                ArrayList localRemoved = new ArrayList();
                int index = -1;
                Iterator localPropIterator = this.propEntries.iterator();
                while (localPropIterator.hasNext())
                {
                  SpritePair localSpritePair = (SpritePair)localPropIterator.next();
                  index += 1;
                  Sprite localOverlay = localSpritePair.first;
                  Sprite localTarget = localSpritePair.second;
                  // The entry is found by overlay position, the same exact match that pulseBingAt
                  // uses.
                  if ((localSprite.getPositionX() + localSprite.getWidth() / 2.0F == localOverlay.getPositionX()) && (localSprite.getPositionY() + localSprite.getHeight() / 2.0F == localOverlay.getPositionY()))
                  {
                    localTarget.setName("");
                    localTarget.setVisible(true);
                    if (this.gridType[localPoint.x][localPoint.y] >= 0)
                    {
                      Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
                      localCellSprite.runAction((IntervalAction)Shake.make(0.5F, 9.0F).autoRelease());
                      localCellSprite.autoRelease();
                      float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                      float y = localCellSprite.getHeight() / 2.0F + localCellSprite.getPositionY();
                      Sprite localBurst = Sprite.make(Texture2D.make("bingdongbaopo.png"), WYRect.make(0.0F, 0.0F, 113.0F, 113.0F));
                      localBurst.setPosition(x, y);
                      localBurst.autoRelease();
                      addChild(localBurst, 20);
                      Animation localAnimation = new Animation(0, 0.0F);
                      // The ice burst counts in animationCount, as its end goes through
                      // onAnimationEnded.
                      this.animationCount += 1;
                      // Three frames at 0.07 each give about 0.21 before onAnimationEnded removes
                      // the burst sprite.
                      localAnimation.addFrame(0.07F, frameRect(0, 0), frameRect(1, 0), frameRect(2, 0));
                      localAnimation.setName(String.valueOf(localBurst.getPointer()));
                      localAnimation.setCallback(this);
                      localBurst.runAction((Animate)Animate.make(localAnimation).autoRelease());
                    }
                    removeChild(localOverlay, true);
                    // Indexes are collected here and removed after the loop, because removing from
                    // propEntries while its iterator is running would break the iteration.
                    localRemoved.add(Integer.valueOf(index));
                  }
                }
                Iterator localRemovedIterator = localRemoved.iterator();
                while (localRemovedIterator.hasNext())
                {
                  int localIndex = ((Integer)localRemovedIterator.next()).intValue();
                  this.propEntries.remove(localIndex);
                }
                localRemoved.clear();
              }
              else
              {
                localSprite.setVisible(true);
              }
            }
            // Row prop: every cell in the fruit's row (same y) that is not already in the chain or
            // the queue is queued for the pending pass. Example: a prop at (4, 2) queues (0, 2) to
            // (6, 2), leaving out chain cells.
            if (localSprite.getName().contains("ZADANHENG"))
            {
              if (chainLength > 2)
              {
                AudioManager.playEffect(R.raw.props2music);
                ArrayList localRemoved = new ArrayList();
                int index = -1;
                Iterator localPropIterator = this.propEntries.iterator();
                while (localPropIterator.hasNext())
                {
                  SpritePair localSpritePair = (SpritePair)localPropIterator.next();
                  index += 1;
                  Sprite localOverlay = localSpritePair.first;
                  Sprite localTarget = localSpritePair.second;
                  if ((localSprite.getPositionX() + localSprite.getWidth() / 2.0F == localOverlay.getPositionX()) && (localSprite.getPositionY() + localSprite.getHeight() / 2.0F == localOverlay.getPositionY()))
                  {
                    for (int m = 0; m < this.columns; ++m)
                    {
                      Point localRowCell = new Point(m, localPoint.y);
                      Sprite.from(this.gridSpritePointers[localRowCell.x][localRowCell.y]);
                      if ((!this.selectedCells.contains(localRowCell)) && (!this.pendingCells.contains(localRowCell)))
                        this.pendingCells.add(localRowCell);
                    }
                    localTarget.setName("");
                    removeChild(localOverlay, true);
                    localRemoved.add(Integer.valueOf(index));
                    Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
                    localCellSprite.autoRelease();
                    float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float y = localCellSprite.getPositionY();
                    playExplosion(x, localCellSprite.getHeight() / 2.0F + y);
                  }
                }
                Iterator localRemovedIterator = localRemoved.iterator();
                while (localRemovedIterator.hasNext())
                {
                  int localIndex = ((Integer)localRemovedIterator.next()).intValue();
                  this.propEntries.remove(localIndex);
                }
                localRemoved.clear();
                // The prop fruit itself is emptied, scored 10 with a floating score sprite, and
                // removed from the scene.
                this.gridType[localPoint.x][localPoint.y] = -1;
                WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
                Sprite localScoreSprite = Sprite.make(Texture2D.make("fen10.png"));
                localScoreSprite.setPosition(localWYPoint);
                addChild(localScoreSprite, 999);
                // The score sprite rises 100 over 0.6, and onStop removes it using the pointer
                // kept in the tag.
                MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
                localMoveTo.setTag(localScoreSprite.getPointer());
                localMoveTo.setName("FenDongHua");
                localScoreSprite.runAction(localMoveTo);
                localMoveTo.setCallback(this);
                removeChild(localSprite, true);
                this.score += 10;
                this.scoreLabel.setText(String.valueOf(this.score));
              }
              else
              {
                localSprite.setVisible(true);
              }
            }
            // Column prop: works as above, but the queued cells share the fruit's column (same x).
            if (localSprite.getName().contains("ZADANSHU"))
            {
              if (chainLength > 2)
              {
                AudioManager.playEffect(R.raw.props2music);
                ArrayList localRemoved = new ArrayList();
                int index = -1;
                Iterator localPropIterator = this.propEntries.iterator();
                while (localPropIterator.hasNext())
                {
                  SpritePair localSpritePair = (SpritePair)localPropIterator.next();
                  index += 1;
                  Sprite localOverlay = localSpritePair.first;
                  Sprite localTarget = localSpritePair.second;
                  if ((localSprite.getPositionX() + localSprite.getWidth() / 2.0F == localOverlay.getPositionX()) && (localSprite.getPositionY() + localSprite.getHeight() / 2.0F == localOverlay.getPositionY()))
                  {
                    for (int m = 0; m < this.rows; ++m)
                    {
                      Point localColumnCell = new Point(localPoint.x, m);
                      Sprite.from(this.gridSpritePointers[localColumnCell.x][localColumnCell.y]);
                      if ((!this.selectedCells.contains(localColumnCell)) && (!this.pendingCells.contains(localColumnCell)))
                        this.pendingCells.add(localColumnCell);
                    }
                    localTarget.setName("");
                    removeChild(localOverlay, true);
                    localRemoved.add(Integer.valueOf(index));
                    Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
                    localCellSprite.autoRelease();
                    float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float y = localCellSprite.getPositionY();
                    playExplosion(x, localCellSprite.getHeight() / 2.0F + y);
                  }
                }
                Iterator localRemovedIterator = localRemoved.iterator();
                while (localRemovedIterator.hasNext())
                {
                  int localIndex = ((Integer)localRemovedIterator.next()).intValue();
                  this.propEntries.remove(localIndex);
                }
                localRemoved.clear();
                this.gridType[localPoint.x][localPoint.y] = -1;
                WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
                Sprite localScoreSprite = Sprite.make(Texture2D.make("fen10.png"));
                localScoreSprite.setPosition(localWYPoint);
                addChild(localScoreSprite, 999);
                MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
                localMoveTo.setTag(localScoreSprite.getPointer());
                localMoveTo.setName("FenDongHua");
                localScoreSprite.runAction(localMoveTo);
                localMoveTo.setCallback(this);
                this.score += 10;
                this.scoreLabel.setText(String.valueOf(this.score));
                removeChild(localSprite, true);
              }
              else
              {
                localSprite.setVisible(true);
              }
            }
            // Neighbour prop: the eight cells around the fruit are queued.
            if (localSprite.getName().contains("ZADANZHOUWEI"))
            {
              if (chainLength > 2)
              {
                AudioManager.playEffect(R.raw.props3music);
                ArrayList localRemoved = new ArrayList();
                int index = -1;
                Iterator localPropIterator = this.propEntries.iterator();
                while (localPropIterator.hasNext())
                {
                  SpritePair localSpritePair = (SpritePair)localPropIterator.next();
                  index += 1;
                  Sprite localOverlay = localSpritePair.first;
                  Sprite localTarget = localSpritePair.second;
                  if ((localSprite.getPositionX() + localSprite.getWidth() / 2.0F == localOverlay.getPositionX()) && (localSprite.getPositionY() + localSprite.getHeight() / 2.0F == localOverlay.getPositionY()))
                  {
                    ArrayList localNeighbours = new ArrayList();
                    localNeighbours.add(new Point(localPoint.x - 1, localPoint.y));
                    localNeighbours.add(new Point(localPoint.x + 1, localPoint.y));
                    localNeighbours.add(new Point(localPoint.x, localPoint.y - 1));
                    localNeighbours.add(new Point(localPoint.x, localPoint.y + 1));
                    localNeighbours.add(new Point(localPoint.x + 1, localPoint.y + 1));
                    localNeighbours.add(new Point(localPoint.x - 1, localPoint.y + 1));
                    localNeighbours.add(new Point(localPoint.x + 1, localPoint.y - 1));
                    localNeighbours.add(new Point(localPoint.x - 1, localPoint.y - 1));
                    Iterator localNeighbourIterator = localNeighbours.iterator();
                    while (localNeighbourIterator.hasNext())
                    {
                      Point localNeighbour = (Point)localNeighbourIterator.next();
                      // Neighbours outside the grid are dropped, so a prop on the edge at (0, 3)
                      // queues five cells and one in the corner at (0, 0) queues three.
                      if ((localNeighbour.x >= 0) && (localNeighbour.y >= 0) && (localNeighbour.x < this.columns) && (localNeighbour.y < this.rows))
                      {
                        Point localCell = new Point(localNeighbour.x, localNeighbour.y);
                        if ((!this.selectedCells.contains(localCell)) && (!this.pendingCells.contains(localCell)))
                          this.pendingCells.add(localCell);
                      }
                    }
                    localTarget.setName("");
                    removeChild(localOverlay, true);
                    localRemoved.add(Integer.valueOf(index));
                    Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
                    localCellSprite.autoRelease();
                    float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float y = localCellSprite.getPositionY();
                    playExplosion(x, localCellSprite.getHeight() / 2.0F + y);
                    removeChild(localSprite, true);
                  }
                }
                Iterator localRemovedIterator = localRemoved.iterator();
                while (localRemovedIterator.hasNext())
                {
                  int localIndex = ((Integer)localRemovedIterator.next()).intValue();
                  this.propEntries.remove(localIndex);
                }
                localRemoved.clear();
                this.gridType[localPoint.x][localPoint.y] = -1;
                WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
                Sprite localScoreSprite = Sprite.make(Texture2D.make("fen10.png"));
                localScoreSprite.setPosition(localWYPoint);
                addChild(localScoreSprite, 999);
                MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
                localMoveTo.setTag(localScoreSprite.getPointer());
                localMoveTo.setName("FenDongHua");
                localScoreSprite.runAction(localMoveTo);
                localMoveTo.setCallback(this);
                this.score += 10;
                this.scoreLabel.setText(String.valueOf(this.score));
                // Moves on to the next chain cell, skipping the plain removal.
                continue;
              }
              localSprite.setVisible(true);
            }
            continue;
          }
          // Plain cell: its sprite is removed, a burst plays if the cell still held a type, and
          // the cell is marked empty for the refill.
          removeChild(localSprite, true);
          if (this.gridType[localPoint.x][localPoint.y] >= 0)
          {
            Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
            localCellSprite.autoRelease();
            float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
            float y = localCellSprite.getPositionY();
            playExplosion(x, localCellSprite.getHeight() / 2.0F + y);
          }
          this.gridType[localPoint.x][localPoint.y] = -1;
          // Points per cleared cell depend on chain length: 2 gives -5, 3 to 5 give 10, and 6 or
          // more give 20. Example: a chain of 4 plain fruits adds 4 * 10 = 40, while a chain of 2
          // takes off 10.
          int points = 0;
          if (chainLength < 3) {
            points = -5;
          }
          if ((chainLength > 2) && (chainLength < 4)) {
            points = 10;
          }
          if ((chainLength > 3) && (chainLength < 6)) {
            points = 10;
          }
          if (chainLength > 5) {
            points = 20;
          }
          if (points == 5) {
            WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
            Sprite localScoreSprite = Sprite.make(Texture2D.make("fen5.png"));
            localScoreSprite.setPosition(localWYPoint);
            addChild(localScoreSprite, 999);
            MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
            localMoveTo.setTag(localScoreSprite.getPointer());
            localMoveTo.setName("FenDongHua");
            localScoreSprite.runAction(localMoveTo);
            localMoveTo.setCallback(this);
          }
          if (points == 10) {
            WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
            Sprite localScoreSprite = Sprite.make(Texture2D.make("fen10.png"));
            localScoreSprite.setPosition(localWYPoint);
            addChild(localScoreSprite, 999);
            MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
            localMoveTo.setTag(localScoreSprite.getPointer());
            localMoveTo.setName("FenDongHua");
            localScoreSprite.runAction(localMoveTo);
            localMoveTo.setCallback(this);
          }
          if (points == 20) {
            WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
            Sprite localScoreSprite = Sprite.make(Texture2D.make("fen20.png"));
            localScoreSprite.setPosition(localWYPoint);
            addChild(localScoreSprite, 999);
            MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
            localMoveTo.setTag(localScoreSprite.getPointer());
            localMoveTo.setName("FenDongHua");
            localScoreSprite.runAction(localMoveTo);
            localMoveTo.setCallback(this);
          }
          if (points == -5) {
            WYPoint localWYPoint = WYPoint.make(localSprite.getPositionX(), localSprite.getPositionY());
            Sprite localScoreSprite = Sprite.make(Texture2D.make("jianfen5.png"));
            localScoreSprite.setPosition(localWYPoint);
            addChild(localScoreSprite, 999);
            MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
            localMoveTo.setTag(localScoreSprite.getPointer());
            localMoveTo.setName("FenDongHua");
            localScoreSprite.runAction(localMoveTo);
            localMoveTo.setCallback(this);
          }
          // Applied once per cell and clamped to 0 after each step, so the score never shows a
          // negative value.
          this.score += points;
          if (this.score < 0)
            this.score = 0;
          this.scoreLabel.setText(String.valueOf(this.score));
          if (plainOnly)
            AudioManager.playEffect(R.raw.clearmusic);
        }
        // Long-chain bonus on top of the per-cell points: a chain of 7 adds 100 and tries one more
        // prop of a random kind, and a chain of 12 adds 200 and tries a row or column prop. Either
        // placement can land on a cell emptied moments ago, in which case nothing is placed.
        if ((chainLength > 5) && (chainLength < 10)) {
          Sprite localBonusSprite = Sprite.make(Texture2D.make("fen100.png"));
          localBonusSprite.setPosition(280.0F, 600.0F);
          addChild(localBonusSprite, 999);
          MoveTo localBonusMoveTo = (MoveTo)MoveTo.make(0.6F, 280.0F, 600.0F, 380.0F, 800.0F).autoRelease();
          localBonusMoveTo.setTag(localBonusSprite.getPointer());
          localBonusMoveTo.setName("FenDongHua");
          localBonusSprite.runAction(localBonusMoveTo);
          localBonusMoveTo.setCallback(this);
          this.score += 100;
          this.scoreLabel.setText(String.valueOf(this.score));
          if (this.random.nextInt(2) == 0) {
            spawnPositionProp();
          }
          else
            spawnHorizontalProp();
        }
        if (chainLength > 10) {
          Sprite localBonusSprite = Sprite.make(Texture2D.make("fen200.png"));
          localBonusSprite.setPosition(280.0F, 600.0F);
          addChild(localBonusSprite, 999);
          MoveTo localBonusMoveTo = (MoveTo)MoveTo.make(0.6F, 280.0F, 600.0F, 380.0F, 800.0F).autoRelease();
          localBonusMoveTo.setTag(localBonusSprite.getPointer());
          localBonusMoveTo.setName("FenDongHua");
          localBonusSprite.runAction(localBonusMoveTo);
          localBonusMoveTo.setCallback(this);
          this.score += 200;
          this.scoreLabel.setText(String.valueOf(this.score));
          spawnHorizontalProp();
        }
        // The markers are removed once the chain has been handled.
        Iterator localIterator3 = this.selectionSprites.iterator();
        while (localIterator3.hasNext())
        {
          Sprite localSelectionSprite = (Sprite)localIterator3.next();
          removeChild(localSelectionSprite, true);
        }
        this.selectionSprites.clear();
      }
      else
      {
        // An invalid chain, such as a single tapped cell or a chain of mixed types, is undone:
        // markers are removed and the hidden fruits are shown again, with no change to the score.
        Iterator localIterator1 = this.selectionSprites.iterator();
        while (localIterator1.hasNext())
        {
          Sprite localSelectionSprite = (Sprite)localIterator1.next();
          removeChild(localSelectionSprite, true);
        }
        this.selectionSprites.clear();
        Iterator localIterator2 = this.selectedCells.iterator();
        while (localIterator2.hasNext())
        {
          Point localPoint = (Point)localIterator2.next();
          Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]).setVisible(true);
        }
      }

      // Queued cells are cleared after the chain. Named fruits in the queue are skipped, so props
      // and "BING" fruits hit by a row, column or neighbour clear stay on the board.
      Iterator localPendingIterator = this.pendingCells.iterator();
      while (localPendingIterator.hasNext())
      {
        Point localPendingPoint = (Point)localPendingIterator.next();
        Sprite localPendingSprite = Sprite.from(this.gridSpritePointers[localPendingPoint.x][localPendingPoint.y]);
        if (localPendingSprite.getName().length() <= 0)
        {
          if (this.gridType[localPendingPoint.x][localPendingPoint.y] >= 0)
          {
            Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPendingPoint.x][localPendingPoint.y]);
            localCellSprite.autoRelease();
            float x = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
            float y = localCellSprite.getPositionY();
            playExplosion(x, localCellSprite.getHeight() / 2.0F + y);
          }
          this.gridType[localPendingPoint.x][localPendingPoint.y] = -1;
          WYPoint localWYPoint = WYPoint.make(localPendingSprite.getPositionX(), localPendingSprite.getPositionY());
          Sprite localScoreSprite = Sprite.make(Texture2D.make("fen10.png"));
          localScoreSprite.setPosition(localWYPoint);
          addChild(localScoreSprite, 999);
          MoveTo localMoveTo = (MoveTo)MoveTo.make(0.6F, localWYPoint.x, localWYPoint.y, localWYPoint.x, localWYPoint.y + 100.0F).autoRelease();
          localMoveTo.setTag(localScoreSprite.getPointer());
          localMoveTo.setName("FenDongHua");
          localScoreSprite.runAction(localMoveTo);
          localMoveTo.setCallback(this);
          removeChild(localPendingSprite, true);
          // Each queued plain cell scores a flat 10, whatever the chain length.
          this.score += 10;
          this.scoreLabel.setText(String.valueOf(this.score));
        }
      }

      // The method returns once a pass starts with no queued cells. Otherwise the queue and the
      // chain are emptied and the loop runs again.
      if (this.pendingCells.size() <= 0) {
        return;
      }
      this.pendingCells.clear();
      this.selectedCells.clear();
    }
  }

  private void fillGrid()
  {
    // Fills every cell with a random fruit from the level's pool and records its type and pointer
    // at once, then animates the fruit falling into place with a bounce. Because types are stored
    // immediately, the grid is logically full before any fruit reaches its cell.
    for (int column = 0; column < this.columns; ++column)
      for (int row = 0; row < this.rows; ++row) {
        int x = this.cellStepX * column + this.startX;
        int y = this.gridTop + this.cellStepY * row;
        int poolIndex = Math.abs(this.random.nextInt(this.typeCount));
        int type = this.levelTypePools[(level - 1)][poolIndex];
        Sprite fruit = Sprite.make(Texture2D.make(this.fruitImages[type]));
        fruit.setAnchor(0.0F, 0.0F);
        fruit.setName("");
        // The start position is the cell position raised by 600, above the board.
        fruit.setPosition(this.cellStepX * column + this.startX, this.cellStepY * row + this.gridTop + 600);
        fruit.autoRelease();
        addChild(fruit, 10);
        this.gridType[column][row] = type;
        this.gridSpritePointers[column][row] = fruit.getPointer();
        MoveTo localMoveTo1 = (MoveTo)MoveTo.make(1.0F, fruit.getPositionX(), fruit.getPositionY(), x, y).autoRelease();
        MoveTo localMoveTo2 = (MoveTo)MoveTo.make(1.0F, x, y, x, y).autoRelease();
        EaseBounceIn localEaseBounceIn1 = EaseBounceIn.make(localMoveTo1);
        EaseBounceIn localEaseBounceIn2 = EaseBounceIn.make(localMoveTo2);
        Sequence localSequence = (Sequence)Sequence.make(localEaseBounceIn1, localEaseBounceIn2).autoRelease();
        localMoveTo1.setName("DanB");
        fruit.runAction(localSequence);
        localMoveTo1.setCallback(this);
      }
  }

  @Override
  public boolean wyTouchesBegan(MotionEvent event)
  {
    // Starts a new chain at the touched cell. If the column under the touch is still settling, or
    // the touch is off the grid, any pending chain is resolved and the selection reset instead.
    if (!paused.booleanValue())
    {
      WYPoint localWYPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
      // Integer division maps the GL point to a cell. Example: (150, 300) gives column 150 / 68 =
      // 2 and row (300 - 82) / 69 = 3; because the cast truncates toward zero, points slightly
      // below the grid, with y above 13, also map to row 0.
      int column = (int)((localWYPoint.x - this.startX) / this.cellStepX);
      int row = (int)((localWYPoint.y - this.gridTop) / this.cellStepY);
      // First settling check: an empty cell at or below the touched row in this column means the
      // refill has not finished.
      if ((column >= 0) && (column < this.columns) && (row >= 0) && (row < this.rows))
        for (int k = row; k >= 0; --k)
          if (this.gridType[column][k] < 0)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
      if ((column >= 0) && (column < this.columns) && (row >= 0) && (row < this.rows))
      {
        for (int k = row; k >= 0; --k)
        {
          Sprite cellSprite = Sprite.from(this.gridSpritePointers[column][k]);
          // Second settling check: every fruit from row 0 up to the touched row must sit exactly
          // at its resting y, so a fruit that is still falling blocks the touch.
          if (cellSprite.getPositionY() != this.cellStepY * k + this.gridTop)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
        }

        // The touched fruit is hidden and a marker takes its place; the fruit is shown again if
        // the chain is undone or turns out invalid.
        Sprite fruit = Sprite.from(this.gridSpritePointers[column][row]);
        fruit.setVisible(false);
        Point localPoint = new Point(column, row);
        this.selectedCells.add(localPoint);
        int type = this.gridType[column][row];
        if ((type >= 0) && (type < 8))
        {
          Sprite marker = Sprite.make(Texture2D.make(this.selectedImages[type]));
          marker.setAnchor(0.0F, 0.0F);
          marker.setPosition(this.cellStepX * column + this.startX - 3, row * this.cellStepY + this.gridTop - 3);
          addChild(marker, 10);
          this.selectionSprites.add(marker);
          AudioManager.playEffect(R.raw.selected);
          // Switching to a centre anchor and shifting by half the size leaves the marker where it
          // was while letting it pulse around its centre.
          marker.setAnchor(0.5F, 0.5F);
          marker.setPosition(marker.getPositionX() + marker.getWidth() / 2.0F, marker.getPositionY() + marker.getHeight() / 2.0F);
          ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 0.8F, 1.1F).autoRelease();
          Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
          marker.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
          pulseBingAt(fruit);
        }
        return true;
      }
      resolveSelection();
      this.needsReset = Boolean.valueOf(true);
      drawSelectionLines();
    }
    return true;
  }

  @Override
  public boolean wyTouchesEnded(MotionEvent event)
  {
    if (!paused.booleanValue())
    {
      // resolveSelection must run before drawSelectionLines, because with needsReset set that call
      // empties selectedCells.
      resolveSelection();
      this.needsReset = Boolean.valueOf(true);
      drawSelectionLines();
      Iterator localIterator = this.propEntries.iterator();
      while (localIterator.hasNext())
      {
        SpritePair localSpritePair = (SpritePair)localIterator.next();
        Sprite overlay = localSpritePair.first;
        Sprite fruit = localSpritePair.second;
        // Only "BING" overlays pulse during selection, so only their actions are stopped and their
        // scale reset here.
        if (fruit.getName().contains("BING"))
        {
          overlay.stopAllActions();
          overlay.setScale(1.0F);
        }
      }
    }
    return true;
  }

  @Override
  public boolean wyTouchesMoved(MotionEvent event)
  {
    // Extends, undoes or ends the chain as the finger moves. A same-type neighbour is added, a
    // different-type neighbour is ignored, and returning onto the previous cell undoes the last
    // step; any other cell, a point off the grid or a settling column resolves the chain.
    if (!paused.booleanValue())
    {
      WYPoint localWYPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
      // Unlike wyTouchesBegan, 5 units are taken off both coordinates before dividing, which
      // shifts the cell boundaries by 5 for drag tests.
      int column = (int)((localWYPoint.x - this.startX - 5.0F) / this.cellStepX);
      int row = (int)((localWYPoint.y - this.gridTop - 5.0F) / this.cellStepY);
      if ((column >= 0) && (column < this.columns) && (row >= 0) && (row < this.rows))
        for (int k = row; k >= 0; --k)
          if (this.gridType[column][k] < 0)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
      if ((column >= 0) && (column < this.columns) && (row >= 0) && (row < this.rows))
      {
        for (int k = row; k >= 0; --k)
        {
          Sprite cellSprite = Sprite.from(this.gridSpritePointers[column][k]);
          if (cellSprite.getPositionY() != this.cellStepY * k + this.gridTop)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
        }

        Point cell = new Point(column, row);
        // A cell already in the chain is never added again.
        if (this.selectedCells.contains(cell))
        {
          if (this.selectedCells.size() > 1)
          {
            int count = this.selectedCells.size();
            Point previousCell = (Point)this.selectedCells.get(this.selectedCells.size() - 2);
            // moving back onto the previous cell undoes the last step
            if ((cell.x == previousCell.x) && (cell.y == previousCell.y) && (this.selectionSprites.size() > 1))
            {
              // The last cell's marker sits at the same index in selectionSprites, so both lists
              // drop their last element together.
              Point lastCell = (Point)this.selectedCells.get(count - 1);
              Sprite lastFruit = Sprite.from(this.gridSpritePointers[lastCell.x][lastCell.y]);
              Sprite lastMarker = (Sprite)this.selectionSprites.get(count - 1);
              this.lastMoveValid = Boolean.valueOf(true);
              lastFruit.setVisible(true);
              removeChild(lastMarker, true);
              this.selectedCells.remove(count - 1);
              this.selectionSprites.remove(count - 1);
              drawSelectionLines();
              return true;
            }
          }
          return true;
        }
        // With no chain, for example after a reset, moves are ignored until a new touch starts
        // one.
        if (this.selectedCells.size() <= 0)
          return true;
        Point lastCell = (Point)this.selectedCells.get(this.selectedCells.size() - 1);
        // The step is accepted only when the last selected cell is one of the 8 neighbours of the
        // new cell, including diagonals. Example: last (2,3) and new (3,4) are neighbours; last
        // (2,3) and new (4,3) are not. When the types differ this flag is also set true, but the
        // check below still refuses the step because the types differ.
        if (((lastCell.x <= column + 1) && (lastCell.x >= column - 1) && (lastCell.y <= row + 1) && (lastCell.y >= row - 1)) || (this.gridType[lastCell.x][lastCell.y] != this.gridType[column][row]))
          this.lastMoveValid = Boolean.valueOf(true);
        else
          this.lastMoveValid = Boolean.valueOf(false);
        // Together with the flag above, a step is added only for a cell of the same type among the
        // eight neighbours of the last cell.
        if ((this.gridType[lastCell.x][lastCell.y] == this.gridType[column][row]) && (this.lastMoveValid.booleanValue()))
        {
          Sprite fruit = Sprite.from(this.gridSpritePointers[column][row]);
          fruit.setVisible(false);
          this.selectedCells.add(cell);
          int type = this.gridType[column][row];
          if ((type >= 0) && (type < 8))
          {
            Sprite marker = Sprite.make(Texture2D.make(this.selectedImages[type]));
            marker.setAnchor(0.0F, 0.0F);
            marker.setPosition(this.cellStepX * column + this.startX - 3, row * this.cellStepY + this.gridTop - 3);
            addChild(marker, 10);
            this.selectionSprites.add(marker);
            AudioManager.playEffect(R.raw.selected);
            drawSelectionLines();
            marker.setAnchor(0.5F, 0.5F);
            marker.setPosition(marker.getPositionX() + marker.getWidth() / 2.0F, marker.getPositionY() + marker.getHeight() / 2.0F);
            ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 0.8F, 1.1F).autoRelease();
            Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
            marker.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
            pulseBingAt(fruit);
          }
          return true;
        }

        // A neighbour of a different type is ignored without ending the chain.
        this.lastMoveValid = Boolean.valueOf(false);
        if ((lastCell.x <= column + 1) && (lastCell.x >= column - 1) && (lastCell.y <= row + 1) && (lastCell.y >= row - 1))
          return true;
        // Reaching here means the cell is not a neighbour of the last one, as when a fast drag
        // skips a cell; the chain is then resolved as it stands.
        this.lastMoveValid = Boolean.valueOf(true);
      }
      resolveSelection();
      this.needsReset = Boolean.valueOf(true);
      drawSelectionLines();
    }
    return true;
  }

  public void onPause()
  {
    // Pause-button handler: it acts only while running, posting a task to the UI thread and
    // showing the pause layer. Within this class only wyKeyDown sets paused back to false.
    if (!paused.booleanValue())
    {
      ((Activity)Director.getInstance().getContext()).runOnUiThread(new AdCounterTask(this));
      paused = Boolean.valueOf(true);
      this.pauseLayer.setVisible(true);
    }
  }
}
