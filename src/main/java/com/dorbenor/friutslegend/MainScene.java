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
import unnamed.FrameCounterTask;
import unnamed.PointYComparator;
import unnamed.SpritePair;
import unnamed.InterstitialOrPauseTask;
import unnamed.AdCounterTask;

/**
 * A timed round in which the player drags chains of matching fruit across a 7x7 grid. Ice and
 * three kinds of bomb props sit on fruit as overlay sprites.
 */
public class MainScene extends Scene
  implements Action.Callback, Animation.IAnimationCallback
{
  /**
   * Static so that the static cancelTimer can stop the timer of the most recently built scene.
   */
  private static Timer updateTimer;
  private static float cellWidth = 96.0F;

  // frame rectangles of the explosion sheet; the row argument is not used
  private static WYRect cellRect(int column, int row) {
    // Column c starts at x = 96 * c; for example, column 3 starts at 288.
    return WYRect.make(column * cellWidth, 0.0F * cellHeight, cellWidth, cellHeight);
  }

  private static float cellHeight = 96.0F;
  private static float frameWidth = 150.0F;

  // frame rectangles of the ice-break sheet; the row argument is not used
  private static WYRect frameRect(int column, int row) {
    // Column c starts at x = 150 * c, so the three frames used start at 0, 150 and 300.
    return WYRect.make(column * frameWidth, 0.0F * frameHeight, frameWidth, frameHeight);
  }

  private static float frameHeight = 141.0F;
  private int startX = 0;
  private int gridTop = 82;
  private int cellStepX = 68;
  private int cellStepY = 69;
  /**
   * A value of -1 marks an empty cell waiting for refill. Any other value indexes the 8-entry
   * image arrays.
   */
  private int[][] gridType = (int[][])null;
  /**
   * Holds native sprite pointers, where 0 means no sprite. The name of the sprite at a cell is ""
   * for plain fruit, "BING" for ice, or a prop name.
   */
  private int[][] gridSpritePointers = (int[][])null;
  private int columns = 7;
  private int rows = 7;
  private int typeCount = 5;
  private int targetScore = 4000;
  public static int level = 1;
  /**
   * This field is static and the constructor does not reset it, so its value carries over into the
   * next MainScene.
   */
  public static Boolean paused = Boolean.valueOf(false);
  public int moves = 0;
  private ArrayList selectedCells = new ArrayList();
  private ArrayList pendingCells = new ArrayList();
  private ArrayList selectionSprites = new ArrayList();
  private ArrayList lineSprites = new ArrayList();
  private ArrayList propEntries = new ArrayList();
  private Random random = new Random();
  private String[] fruitImages = { "fruit1.png", "fruit2.png", "fruit3.png", "fruit4.png", "fruit5.png", "fruit6.png", "fruit7.png", "fruit8.png" };

  private String[] selectedImages = { "sel01.png", "sel02.png", "sel03.png", "sel04.png", "sel05.png", "sel06.png", "sel07.png", "sel08.png" };

  private String[] lineImages = { "xian01.png", "xian02.png", "xian03.png", "xian04.png", "xian05.png", "xian06.png", "xian07.png", "xian08.png" };

  private int[] levelTargets = { 1000, 1500, 1600, 1700, 1800, 2000, 2200, 2300, 2600, 2900, 3000, 3200, 3300, 3600, 3800, 4000, 4200, 4300, 4400, 4500, 4600, 4700, 4800, 4900, 5000, 5100, 5200, 5300, 5400, 5500, 5600, 5700, 5800, 5900, 6000, 6100, 6200, 6300, 6400, 6500, 7000, 7200, 7300, 7600, 7800, 8000, 8300, 8500, 8700, 8900, 9000, 9100, 9300, 9500, 9800, 11000, 13000, 13500, 14000, 14500 };

  /**
   * Row level - 1 lists the fruit types a level may use. A row must be at least as long as that
   * level's levelTypeCounts entry.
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

  private int[] bingCounts = { 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5,
    5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };

  private int[] horizontalPropCounts = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 3, 3, 3, 3, 3,
    3, 3, 3, 3, 3, 4, 4, 4, 4, 5,
    5, 5, 5, 5, 5, 5, 5, 5, 5, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4 };

  private int[] positionPropCounts = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 1, 1, 1, 1, 1,
    1, 1, 1, 1, 1, 4, 4, 4, 4, 5,
    5, 5, 5, 5, 5, 5, 5, 5, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
    4 };

  private int[] levelTypeCounts = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
    6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 5, 7, 7, 6, 6, 6, 6, 5, 6, 6, 5, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7 };

  private AtlasLabel scoreLabel = null;
  private AtlasLabel targetLabel = null;
  private int score = 0;
  private int timeLeft = 120;
  /**
   * Field initialisers run in declaration order, so this copies the 120 assigned just above.
   */
  private int totalTime = timeLeft;
  private ProgressTimer timeBar = null;
  private Boolean needsReset = Boolean.valueOf(false);

  private Win winLayer = null;
  private GameOver gameOverLayer = null;
  private ZanTing pauseLayer = null;
  private Boolean lastMoveValid = Boolean.valueOf(true);
  private int animationCount = 0;
  private TargetSelector updateSelector;

  public static void cancelTimer()
  {
    Scheduler.getInstance().unschedule(updateTimer);
  }

  private void playExplosion(float x, float y)
  {
    // Each counted explosion holds the refill in onAnimationEnded until the count drops below 2.
    this.animationCount += 1;
    Sprite localSprite = Sprite.make(Texture2D.make("baoza1.png"), WYRect.make(0.0F, 0.0F, 113.0F, 113.0F));
    localSprite.setPosition(x, y);
    localSprite.autoRelease();
    addChild(localSprite, 20);
    Animation localAnimation = new Animation(0, 0.0F);
    // 12 frames of 96x96 taken along the sheet's top row at 0.04 s each, about 0.48 s in total.
    // Frame 11 starts at x = 1056.
    localAnimation.addFrame(0.04F, cellRect(0, 0), cellRect(1, 0), cellRect(2, 0), cellRect(3, 0), cellRect(4, 0), cellRect(5, 0), cellRect(6, 0), cellRect(7, 0), cellRect(8, 0), cellRect(9, 0), cellRect(10, 0), cellRect(11, 0));
    localAnimation.setName(String.valueOf(localSprite.getPointer()));
    localAnimation.setCallback(this);
    localSprite.runAction((Animate)Animate.make(localAnimation).autoRelease());
  }

  private void pulseBingAt(Sprite sprite)
  {
    Iterator localIterator = this.propEntries.iterator();
    while (localIterator.hasNext())
    {
      SpritePair localSpritePair = (SpritePair)localIterator.next();
      Sprite localSprite = localSpritePair.first;
      // Finds the ice overlay by the same exact-centre equality that resolveSelection uses. Every
      // matching overlay starts pulsing until wyTouchesEnded stops it.
      if ((localSpritePair.second.getName().contains("BING")) && (sprite.getPositionX() + sprite.getWidth() / 2.0F == localSprite.getPositionX()) && (sprite.getPositionY() + sprite.getHeight() / 2.0F == localSprite.getPositionY()))
      {
        ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 1.0F, 1.3F).autoRelease();
        Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
        localSprite.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
      }
    }
  }

  public MainScene(int levelIndex)
  {
    level = levelIndex;
    this.gridType = new int[this.columns][this.rows];
    this.gridSpritePointers = new int[this.columns][this.rows];

    setTouchEnabled(true);

    // Hidden until updateLabel sets the real result and shows it. Layers at z 25 cover the fruit
    // (10), ice (13) and explosions (20), but not the score pop-ups (999).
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

    // levelTargets, bingCounts and both prop-count tables are read at index level, while
    // levelTypeCounts and levelTypePools are read at level - 1. level must be a valid index for
    // every table read here.
    this.targetScore = this.levelTargets[level];
    this.typeCount = this.levelTypeCounts[(level - 1)];
    // Levels with 7 fruit types lower the target by 1000. Example: a table value of 8000 becomes
    // 7000.
    if (this.typeCount == 7) {
      this.targetScore -= 1000;
    }
    WYSize localWYSize = Director.getInstance().getWindowSize();

    Sprite localSprite1 = Sprite.make(Texture2D.make("gamebk.jpg"));
    localSprite1.setPosition(localWYSize.width / 2.0F, localWYSize.height / 2.0F);
    localSprite1.autoRelease();
    localSprite1.setContentSize(localWYSize.width, localWYSize.height);
    localSprite1.setAutoFit(true);
    addChild(localSprite1, -10);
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
    Sprite localSprite2 = Sprite.make(Texture2D.make("gameding.png"));
    localSprite2.setPosition(localWYSize.width / 2.0F, -45.0F + localWYSize.height);
    localSprite2.autoRelease();
    addChild(localSprite2);
    Sprite localSprite3 = Sprite.make(Texture2D.make("kuang.png"));
    localSprite3.setPosition(localWYSize.width / 2.0F, 615.0F);
    addChild(localSprite3);
    localSprite3.autoRelease();
    Sprite localSprite4 = Sprite.make(Texture2D.make("kuangxian.png"));
    localSprite4.setPosition(localWYSize.width / 2.0F, 320.0F);
    addChild(localSprite4);
    localSprite4.autoRelease();
    Sprite localSprite5 = Sprite.make(Texture2D.make("jinduheng.png"));
    localSprite5.autoRelease();
    this.timeBar = ProgressTimer.make(localSprite5);
    this.timeBar.setStyle(3);
    this.timeBar.setPercentage(100.0F);
    this.timeBar.setAnchor(0.0F, 0.0F);
    this.timeBar.setPosition(12.0F, 593.0F);
    addChild(this.timeBar, 3);
    Button localButton = Button.make(Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), Sprite.make(Texture2D.make("zanting.png")), this, "onPause");
    localButton.setClickScale(1.2F);
    localButton.setPosition(447.0F, 685.0F);
    addChild(localButton);

    fillGrid();
    // Each pass tries one random cell and skips it, with no retry, if the cell is already named or
    // has no sprite. bingCounts[level] is therefore an upper bound on the ice placed.
    for (int i = 0; i < this.bingCounts[level]; ++i)
    {
      int j = this.random.nextInt(this.columns);
      int k = this.random.nextInt(this.rows);
      Sprite localSprite6 = Sprite.from(this.gridSpritePointers[j][k]);
      if (localSprite6.getName().length() > 0) continue;
      if (this.gridSpritePointers[j][k] <= 0) continue;
      localSprite6.setName("BING");
      Sprite localSprite7 = Sprite.make(Texture2D.make("bingdong.png"));
      Sprite localSprite8 = Sprite.from(this.gridSpritePointers[j][k]);
      localSprite7.setAnchor(0.5F, 0.5F);
      float f1 = localSprite8.getPositionX() + localSprite8.getWidth() / 2.0F;
      float f2 = localSprite8.getPositionY() - 3.0F;
      localSprite7.setPosition(f1, f2 + localSprite8.getHeight() / 2.0F);
      addChild(localSprite7, 13);
      SpritePair localSpritePair1 = new SpritePair();
      localSpritePair1.second = localSprite6;
      localSpritePair1.first = localSprite7;
      this.propEntries.add(localSpritePair1);
    }
    for (int i = 0; i < this.horizontalPropCounts[level]; ++i)
      spawnHorizontalProp();
    for (int j = 0; j < this.positionPropCounts[level]; ++j)
      spawnPositionProp();

    CharMap localCharMap1 = CharMap.make();
    localCharMap1.autoRelease();
    // The character codes 48 to 57 are ASCII '0' to '9', each mapped to its glyph on the digit
    // sheet.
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
    AtlasLabel localAtlasLabel = AtlasLabel.make(String.valueOf(level), localTexture2D3, localCharMap3);
    localAtlasLabel.setPosition(95.0F, 755.0F);
    addChild(localAtlasLabel);
    // The timer fires every 1 s and calls updateLabel(0, 1), so each tick removes 1 second.
    this.updateSelector = new TargetSelector(this, "updateLabel(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(1) });
    updateTimer = new Timer(this.updateSelector, 1.0F);
    updateTimer.autoRelease();
    Scheduler.getInstance().unschedule(updateTimer);
    Scheduler.getInstance().schedule(updateTimer);
    // Runs every frame so each ice or prop overlay follows its fruit while it falls or shakes.
    schedule(new TargetSelector(this, "updateSprite(float)", new Object[] { Float.valueOf(0.0F) }));
  }

  @Override
  public void onAnimationFrameChanged(int animationPointer, int frameIndex)
  {
  }

  @Override
  public void onAnimationEnded(int animationPointer)
  {
    // The animation name holds the explosion sprite's pointer as a decimal string, set in
    // playExplosion and in the ice-burst code. Renaming the animation would make this parse fail.
    Sprite localSprite1 = Sprite.from(Integer.valueOf(Animation.from(animationPointer).getName()).intValue());
    localSprite1.stopAllActions();
    removeChild(localSprite1, true);
    this.animationCount -= 1;
    // The refill runs only while fewer than 2 counted explosions are still playing. Columns are
    // scanned from the top row down, so an upper gap is filled before a lower gap pulls from it.
    // This keeps every shifted cell non-empty.
    if (this.animationCount < 2)
      for (int k = this.columns - 1; k >= 0; --k)
        for (int l = this.rows - 1; l >= 0; --l) {
          if (this.gridType[k][l] >= 0) {
            continue;
          }
          // The loop runs up to rows inclusive. Each cell above the gap moves down one row, and
          // the final step (i12 == rows) spawns a new fruit into the top row.
          int i12 = l + 1;
          while (i12 < this.rows + 1)
          {
            int i13 = this.cellStepX * k + this.startX;
            int i14 = this.gridTop + (i12 - 1) * this.cellStepY;
            if (i12 < this.rows)
            {
              Sprite localSprite2 = Sprite.from(this.gridSpritePointers[k][i12]);
              MoveTo localMoveTo3 = (MoveTo)MoveTo.make(1.0F, localSprite2.getPositionX(), localSprite2.getPositionY(), i13, i14).autoRelease();
              // The second move goes from the rest position to itself, so the fruit holds still
              // for 1 s after landing. Only the first move is named and has a callback, and onStop
              // ignores the name "DanB".
              MoveTo localMoveTo4 = (MoveTo)MoveTo.make(1.0F, i13, i14, i13, i14).autoRelease();
              EaseBounceIn localEaseBounceIn3 = (EaseBounceIn)EaseBounceIn.make(localMoveTo3);
              EaseBounceIn localEaseBounceIn4 = (EaseBounceIn)EaseBounceIn.make(localMoveTo4);
              Sequence localSequence2 = (Sequence)Sequence.make(localEaseBounceIn3, localEaseBounceIn4).autoRelease();
              localMoveTo3.setName("DanB");
              localSprite2.runAction(localSequence2);
              localMoveTo3.setCallback(this);
              this.gridType[k][(i12 - 1)] = this.gridType[k][i12];
              this.gridType[k][i12] = -1;
              this.gridSpritePointers[k][(i12 - 1)] = this.gridSpritePointers[k][i12];
              this.gridSpritePointers[k][i12] = 0;
            }
            else
            {
              int i8 = Math.abs(this.random.nextInt(this.typeCount));
              int i9 = this.levelTypePools[(level - 1)][i8];
              Sprite localSprite3 = Sprite.make(Texture2D.make(this.fruitImages[i9]));
              localSprite3.setAnchor(0.0F, 0.0F);
              localSprite3.setName("");
              // New fruit starts at y 850, above the grid, and drops with a bounce to its rest
              // slot. Until it arrives, the touch handlers refuse to select in that column.
              localSprite3.setPosition(i13, 850.0F);
              localSprite3.autoRelease();
              addChild(localSprite3, 10);
              MoveTo localMoveTo1 = (MoveTo)MoveTo.make(1.0F, localSprite3.getPositionX(), localSprite3.getPositionY(), i13, i14).autoRelease();
              MoveTo localMoveTo2 = (MoveTo)MoveTo.make(1.0F, i13, i14, i13, i14).autoRelease();
              EaseBounceIn localEaseBounceIn1 = (EaseBounceIn)EaseBounceIn.make(localMoveTo1);
              EaseBounceIn localEaseBounceIn2 = (EaseBounceIn)EaseBounceIn.make(localMoveTo2);
              Sequence localSequence1 = (Sequence)Sequence.make(localEaseBounceIn1, localEaseBounceIn2).autoRelease();
              localMoveTo1.setName("DanB");
              localSprite3.runAction(localSequence1);
              localMoveTo1.setCallback(this);
              this.gridType[k][(i12 - 1)] = i9;
              this.gridSpritePointers[k][(i12 - 1)] = localSprite3.getPointer();
            }
            ++i12;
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
    // Only the floating score sprites use the name "FenDongHua". Their move's tag holds the sprite
    // pointer, and the sprite is removed when its rise ends.
    MoveTo localMoveTo = MoveTo.from(actionPointer);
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
    if (!paused.booleanValue())
    {
      this.timeLeft -= step;
      float f1 = (float)this.timeLeft / this.totalTime;
      float f2 = 100.0F * f1;
      this.timeBar.setPercentage(f2);
      // The round ends once the bar drops below 1%. With 120 s, timeLeft 2 gives 1.67% and
      // timeLeft 1 gives 0.83%, so the end comes after 119 ticks.
      if (f2 < 1.0F)
      {
        Scheduler.getInstance().unschedule(updateTimer);
        paused = Boolean.valueOf(true);
        // Stars: above target+200 and below target+500 gives 1, above target+500 and below
        // target+1000 gives 2, above target+1000 gives 3, below target means a loss, and anything
        // else gives 0. Example with target 4000: 4300 is 1, 4700 is 2, 5200 is 3, 4100 is 0, and
        // exactly 4500 or 5000 is also 0.
        int i = 200 + this.targetScore;
        int j = 500 + this.targetScore;
        int k = 1000 + this.targetScore;
        int m;
        if ((this.score > i) && (this.score < j))
          m = 1;
        else
          m = 0;
        if ((this.score > j) && (this.score < k))
          m = 2;
        if (this.score > k)
          m = 3;
        if (this.score < this.targetScore)
          m = -1;
        if (m >= 0)
        {
          String str1 = "GuoDongLinkXing" + String.valueOf(1 + level);
          String str2 = "GuoDongLink" + String.valueOf(level);
          String str3 = "GuoDongLinkXing" + String.valueOf(level);
          // 12 is the default meaning "no stored value". On a win, the next level's key is set to
          // 0 the first time.
          if (PrefUtil.getIntPref(str1, 12) == 12)
            PrefUtil.setIntPref(str1, 0);
          // The stored star count for this level is only ever raised, or set when missing.
          if ((PrefUtil.getIntPref(str3, 12) < m) || (PrefUtil.getIntPref(str3, 12) == 12))
            PrefUtil.setIntPref(str3, m);
          int n = PrefUtil.getIntPref(str2, 0);
          AudioManager.playEffect(R.raw.winmusic);
          this.winLayer.setResult(m, this.score, n);
          this.winLayer.setVisible(true);
        }
        else
        {
          AudioManager.playEffect(R.raw.overmusic);
          this.gameOverLayer.setVisible(true);
        }
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new InterstitialOrPauseTask(this));
      }
    }
  }

  public void updateSprite(float delta)
  {
    Iterator localIterator = this.propEntries.iterator();
    while (localIterator.hasNext())
    {
      SpritePair localSpritePair = (SpritePair)localIterator.next();
      Sprite localSprite1 = localSpritePair.second;
      Sprite localSprite2 = localSpritePair.first;
      float f1 = localSprite1.getPositionX() + localSprite1.getWidth() / 2.0F;
      float f2 = localSprite1.getPositionY();
      localSprite2.setPosition(f1, f2 + localSprite1.getHeight() / 2.0F);
    }
  }

  @Override
  public boolean wyKeyDown(KeyEvent event)
  {
    // Key code 4 is Android's back key, which toggles the pause layer. Every key event is reported
    // as handled.
    if (event.getKeyCode() == 4)
    {
      if (paused.booleanValue())
      {
        paused = Boolean.valueOf(false);
        this.pauseLayer.setVisible(false);
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new MainSceneContextTask(this));
      }
      else
      {
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new FrameCounterTask(this));
        paused = Boolean.valueOf(true);
        this.pauseLayer.setVisible(true);
      }
    }
    return true;
  }

  private void drawSelectionLines()
  {
    Iterator localIterator1 = this.lineSprites.iterator();
    while (localIterator1.hasNext())
    {
      Sprite localLineSprite = (Sprite)localIterator1.next();
      removeChild(localLineSprite, true);
    }
    this.lineSprites.clear();
    // After a touch ends, the chain is dropped here and no lines are drawn. This is why callers
    // set needsReset just before calling.
    if (this.needsReset.booleanValue())
    {
      this.selectedCells.clear();
      this.needsReset = Boolean.valueOf(false);
      return;
    }
    int i = this.selectedCells.size();
    PointYComparator localComparator = new PointYComparator();
    Collections.sort(this.lineSprites, localComparator);
    for (int j = 1; j < i; ++j)
    {
      Point localPoint = (Point)this.selectedCells.get(j - 1);
      Point localNextPoint = (Point)this.selectedCells.get(j);
      int k = this.gridType[localPoint.x][localPoint.y];
      // Each segment's image comes from the type of the earlier cell of the pair. Types must stay
      // within 0 to 7 to index lineImages.
      Sprite localSprite = Sprite.make(Texture2D.make(this.lineImages[k]));
      // The base position is the earlier cell's origin shifted by (30, -3). The branches below
      // rotate the segment and shift it by about half a cell toward the next cell.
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
        // Diagonal links are rotated ±45 degrees. The sign depends on whether x and y change in
        // the same direction.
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
        // A vertical link needs no rotation. It is only shifted up 66 px when the next cell is
        // above.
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
    // One random try with no retry, so a call may place nothing. A cell that is named, has no
    // sprite, or is empty is left alone.
    int i = this.random.nextInt(this.columns);
    int j = this.random.nextInt(this.rows);
    Sprite localSprite1 = Sprite.from(this.gridSpritePointers[i][j]);
    if (localSprite1.getName().length() > 0) return;
    if (this.gridSpritePointers[i][j] <= 0) return;
    if (this.gridType[i][j] < 0) return;

    int k = this.random.nextInt(10);
    int l = 360;
    // Even draws make a horizontal prop that spins clockwise, and odd draws make a vertical one
    // spinning the other way. Both use the same texture, so the spin direction is the only visual
    // difference.
    if (k % 2 == 0) {
      localSprite1.setName("ZADANHENG");
    } else {
      localSprite1.setName("ZADANSHU");
      l = 360 * -1;
    }
    Sprite localSprite2 = Sprite.make(Texture2D.make("zadanheng.png"));
    Sprite localSprite3 = Sprite.from(this.gridSpritePointers[i][j]);
    localSprite2.setAnchor(0.5F, 0.5F);
    float f1 = localSprite3.getPositionX() + localSprite3.getWidth() / 2.0F;
    float f2 = localSprite3.getPositionY() - 3.0F;
    // The overlay starts 3 px below the centre. On the next frame, updateSprite moves it to the
    // exact centre, which is the position the equality matches expect.
    localSprite2.setPosition(f1, f2 + localSprite3.getHeight() / 2.0F);
    addChild(localSprite2, 7);
    RotateTo localRotateTo = (RotateTo)RotateTo.make(2.0F, 0.0F, l).autoRelease();
    RepeatForever localRepeatForever = (RepeatForever)RepeatForever.make(localRotateTo).autoRelease();
    localSprite2.runAction(localRepeatForever);
    SpritePair localSpritePair = new SpritePair();
    localSpritePair.second = localSprite1;
    localSpritePair.first = localSprite2;
    this.propEntries.add(localSpritePair);
  }

  private void spawnPositionProp()
  {
    int i = this.random.nextInt(this.columns);
    int j = this.random.nextInt(this.rows);
    Sprite localSprite1 = Sprite.from(this.gridSpritePointers[i][j]);
    if (localSprite1.getName().length() > 0) return;
    if (this.gridSpritePointers[i][j] <= 0) return;
    if (this.gridType[i][j] < 0) return;

    Log.e("Touch", "DaoSp:" + localSprite1.getPointer());
    localSprite1.setName("ZADANZHOUWEI");
    Sprite localSprite2 = Sprite.make(Texture2D.make("zadanzouwei.png"));
    Sprite localSprite3 = Sprite.from(this.gridSpritePointers[i][j]);
    localSprite2.setAnchor(0.5F, 0.5F);
    float f1 = localSprite3.getPositionX() + localSprite3.getWidth() / 2.0F;
    float f2 = localSprite3.getPositionY() - 3.0F;
    localSprite2.setPosition(f1, f2 + localSprite3.getHeight() / 2.0F);
    addChild(localSprite2, 7);
    localSprite2.runAction((RepeatForever)RepeatForever.make((RotateTo)RotateTo.make(2.0F, 0.0F, 360.0F).autoRelease()).autoRelease());
    SpritePair localSpritePair = new SpritePair();
    localSpritePair.second = localSprite1;
    localSpritePair.first = localSprite2;
    this.propEntries.add(localSpritePair);
  }

  // clears the selected chain if valid, triggers props, then clears the cells the props hit
  private void resolveSelection()
  {
    while (true)
    {
      int i = this.selectedCells.size();
      boolean sameType = true;
      int j;
      if (i > 0)
      {
        Point localFirstPoint = (Point)this.selectedCells.get(0);
        j = this.gridType[localFirstPoint.x][localFirstPoint.y];
      }
      else
      {
        j = -1;
      }
      for (int k = 1; k < i; ++k)
      {
        Point localPoint = (Point)this.selectedCells.get(k);
        if (j != this.gridType[localPoint.x][localPoint.y])
          sameType = false;
      }
      // A chain counts only when it has at least 2 cells and all of them share the first cell's
      // type. Otherwise the else branch just shows the hidden fruit again.
      if ((sameType) && (i > 1))
      {
        boolean plainOnly = true;
        Iterator localIterator1 = this.selectedCells.iterator();
        while (localIterator1.hasNext())
        {
          Point localPoint = (Point)localIterator1.next();
          // The clear sound plays only if no cell in the chain carries ice or a prop.
          if (Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]).getName().length() > 0)
            plainOnly = false;
        }
        Iterator localIterator2 = this.selectedCells.iterator();
        while (localIterator2.hasNext())
        {
          Point localPoint = (Point)localIterator2.next();
          Sprite localSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
          // Cells whose name is longer than 1 character carry ice or a prop and go down this
          // branch. Each such cell hits the continue below and skips the plain-clear code.
          if (localSprite.getName().length() > 1)
          {
            if (localSprite.getName().contains("BING"))
            {
              // Ice and props fire only on chains of 3 or more. With 2 cells, the fruit is shown
              // again and keeps its overlay.
              if (i > 2)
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
                  // Props are found by exact float equality between the overlay position and the
                  // cell centre (x + w/2, y + h/2). This works only because updateSprite moves
                  // every overlay onto that exact centre each frame, and because fruit sprites use
                  // a (0,0) anchor.
                  if ((localSprite.getPositionX() + localSprite.getWidth() / 2.0F == localOverlay.getPositionX()) && (localSprite.getPositionY() + localSprite.getHeight() / 2.0F == localOverlay.getPositionY()))
                  {
                    // Thawing clears the name and removes the overlay. The fruit itself keeps its
                    // type and stays in the grid, so a frozen cell survives the chain that thaws
                    // it.
                    localTarget.setName("");
                    localTarget.setVisible(true);
                    if (this.gridType[localPoint.x][localPoint.y] >= 0)
                    {
                      Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
                      localCellSprite.runAction((IntervalAction)Shake.make(0.5F, 9.0F).autoRelease());
                      localCellSprite.autoRelease();
                      float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                      float f2 = localCellSprite.getHeight() / 2.0F + localCellSprite.getPositionY();
                      Sprite localBurst = Sprite.make(Texture2D.make("bingdongbaopo.png"), WYRect.make(0.0F, 0.0F, 113.0F, 113.0F));
                      localBurst.setPosition(f1, f2);
                      localBurst.autoRelease();
                      addChild(localBurst, 20);
                      Animation localAnimation = new Animation(0, 0.0F);
                      // The ice burst counts in animationCount, as its end goes through
                      // onAnimationEnded.
                      this.animationCount += 1;
                      localAnimation.addFrame(0.07F, frameRect(0, 0), frameRect(1, 0), frameRect(2, 0));
                      localAnimation.setName(String.valueOf(localBurst.getPointer()));
                      localAnimation.setCallback(this);
                      localBurst.runAction((Animate)Animate.make(localAnimation).autoRelease());
                    }
                    removeChild(localOverlay, true);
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
            if (localSprite.getName().contains("ZADANHENG"))
            {
              if (i > 2)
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
                    // Horizontal prop: every cell in the prop's row, across all columns, is
                    // queued, except cells in the chain and cells already queued. Point equality
                    // compares x and y, so contains catches duplicates.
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
                    float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float f2 = localCellSprite.getPositionY();
                    playExplosion(f1, localCellSprite.getHeight() / 2.0F + f2);
                  }
                }
                Iterator localRemovedIterator = localRemoved.iterator();
                while (localRemovedIterator.hasNext())
                {
                  int localIndex = ((Integer)localRemovedIterator.next()).intValue();
                  this.propEntries.remove(localIndex);
                }
                localRemoved.clear();
                // The triggered prop cell is cleared itself and always scores a flat 10, whatever
                // the chain length.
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
                removeChild(localSprite, true);
                this.score += 10;
                this.scoreLabel.setText(String.valueOf(this.score));
              }
              else
              {
                localSprite.setVisible(true);
              }
            }
            if (localSprite.getName().contains("ZADANSHU"))
            {
              if (i > 2)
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
                    // Vertical prop: every cell in the prop's column is queued, with the same
                    // exclusions.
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
                    float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float f2 = localCellSprite.getPositionY();
                    playExplosion(f1, localCellSprite.getHeight() / 2.0F + f2);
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
            if (localSprite.getName().contains("ZADANZHOUWEI"))
            {
              if (i > 2)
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
                    // Area prop: the 8 surrounding cells are queued. The bounds check below drops
                    // cells off the grid, so a corner prop queues only 3.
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
                    float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
                    float f2 = localCellSprite.getPositionY();
                    playExplosion(f1, localCellSprite.getHeight() / 2.0F + f2);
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
                continue;
              }
              localSprite.setVisible(true);
            }
            continue;
          }
          removeChild(localSprite, true);
          if (this.gridType[localPoint.x][localPoint.y] >= 0)
          {
            Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPoint.x][localPoint.y]);
            localCellSprite.autoRelease();
            float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
            float f2 = localCellSprite.getPositionY();
            playExplosion(f1, localCellSprite.getHeight() / 2.0F + f2);
          }
          this.gridType[localPoint.x][localPoint.y] = -1;
          int points = 0;
          // Points per plain cell depend on chain length: 2 cells give -5 each, 3 to 5 give 10
          // each, and 6 or more give 20 each. Example: a chain of 4 adds 40, while a chain of 2
          // subtracts 10.
          if (i < 3) {
            points = -5;
          }
          if ((i > 2) && (i < 4)) {
            points = 10;
          }
          if ((i > 3) && (i < 6)) {
            points = 10;
          }
          if (i > 5) {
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
          this.score += points;
          // The score never drops below 0, so a 2-chain at score 5 leaves 0.
          if (this.score < 0)
            this.score = 0;
          this.scoreLabel.setText(String.valueOf(this.score));
          if (plainOnly)
            AudioManager.playEffect(R.raw.clearmusic);
        }
        // Chains of 6 to 9 earn +100 and one new random prop. Chains above 10 earn +200 and a
        // horizontal or vertical prop. A chain of exactly 10 gets neither bonus.
        if ((i > 5) && (i < 10)) {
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
        if (i > 10) {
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

      Iterator localPendingIterator = this.pendingCells.iterator();
      while (localPendingIterator.hasNext())
      {
        Point localPendingPoint = (Point)localPendingIterator.next();
        Sprite localPendingSprite = Sprite.from(this.gridSpritePointers[localPendingPoint.x][localPendingPoint.y]);
        // Queued cells that carry ice or a prop are skipped, so a blast never removes another
        // overlay's fruit. Empty queued cells still get their sprite removed, but no explosion
        // plays for them.
        if (localPendingSprite.getName().length() <= 0)
        {
          if (this.gridType[localPendingPoint.x][localPendingPoint.y] >= 0)
          {
            Sprite localCellSprite = Sprite.from(this.gridSpritePointers[localPendingPoint.x][localPendingPoint.y]);
            localCellSprite.autoRelease();
            float f1 = localCellSprite.getPositionX() + localCellSprite.getWidth() / 2.0F;
            float f2 = localCellSprite.getPositionY();
            playExplosion(f1, localCellSprite.getHeight() / 2.0F + f2);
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

  /**
   * Fills every cell with a random fruit from the level's pool. The grid type and sprite pointer
   * are recorded immediately, while each fruit is still dropping into place.
   */
  private void fillGrid()
  {
    for (int i = 0; i < this.columns; ++i)
      for (int j = 0; j < this.rows; ++j) {
        int k = this.cellStepX * i + this.startX;
        int l = this.cellStepY * j;
        int i1 = this.gridTop + l;
        // typeCount takes only the first entries of the level's pool row. Example: level 21 has
        // typeCount 6 and pool {4,5,6,1,0,2,3}, so type 3 never appears.
        int i3 = Math.abs(this.random.nextInt(this.typeCount));
        int i4 = this.levelTypePools[(level - 1)][i3];
        Sprite localSprite1 = Sprite.make(Texture2D.make(this.fruitImages[i4]));
        localSprite1.setAnchor(0.0F, 0.0F);
        localSprite1.setName("");
        // Fruit starts 600 px above its rest slot and falls to (68 * column, 82 + 69 * row).
        // Example: cell (6,6) rests at (408, 496).
        localSprite1.setPosition(this.cellStepX * i + this.startX, this.cellStepY * j + this.gridTop + 600);
        localSprite1.autoRelease();
        addChild(localSprite1, 10);
        this.gridType[i][j] = i4;
        this.gridSpritePointers[i][j] = localSprite1.getPointer();
        MoveTo localMoveTo1 = (MoveTo)MoveTo.make(1.0F, localSprite1.getPositionX(), localSprite1.getPositionY(), k, i1).autoRelease();
        MoveTo localMoveTo2 = (MoveTo)MoveTo.make(1.0F, k, i1, k, i1).autoRelease();
        EaseBounceIn localEaseBounceIn1 = (EaseBounceIn)EaseBounceIn.make(localMoveTo1);
        EaseBounceIn localEaseBounceIn2 = (EaseBounceIn)EaseBounceIn.make(localMoveTo2);
        Sequence localSequence = (Sequence)Sequence.make(localEaseBounceIn1, localEaseBounceIn2).autoRelease();
        localMoveTo1.setName("DanB");
        localSprite1.runAction(localSequence);
        localMoveTo1.setCallback(this);
      }
  }

  @Override
  public boolean wyTouchesBegan(MotionEvent event)
  {
    if (!paused.booleanValue())
    {
      WYPoint localWYPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
      // Converts GL coordinates to a grid cell, with row 0 at the bottom. Example: a touch at
      // (150, 300) gives column 150/68 = 2 and row (300-82)/69 = 3. The int cast truncates toward
      // zero, so points up to one cell left of or below the grid still map to column or row 0.
      int i = (int)((localWYPoint.x - this.startX) / this.cellStepX);
      int j = (int)((localWYPoint.y - this.gridTop) / this.cellStepY);
      // If any cell at or below the touched one is empty (type -1), the column is still refilling,
      // so the touch ends the chain rather than starting one.
      if ((i >= 0) && (i < this.columns) && (j >= 0) && (j < this.rows))
        for (int k = j; k >= 0; --k)
          if (this.gridType[i][k] < 0)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
      if ((i >= 0) && (i < this.columns) && (j >= 0) && (j < this.rows))
      {
        for (int k = j; k >= 0; --k)
        {
          Sprite localSprite1 = Sprite.from(this.gridSpritePointers[i][k]);
          // A fruit is selectable only if every cell from it down to row 0 sits exactly at its
          // rest y (gridTop + row * cellStepY). A column that is still falling ends the current
          // chain instead.
          if (localSprite1.getPositionY() != this.cellStepY * k + this.gridTop)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
        }

        Sprite localSprite2 = Sprite.from(this.gridSpritePointers[i][j]);
        localSprite2.setVisible(false);
        Point localPoint = new Point(i, j);
        this.selectedCells.add(localPoint);
        int i1 = this.gridType[i][j];
        // The bound matches the 8 entries of selectedImages. A cell outside it is still added to
        // selectedCells but gets no marker, which breaks the parallel lists used when
        // backtracking.
        if ((i1 >= 0) && (i1 < 8))
        {
          Sprite localSprite3 = Sprite.make(Texture2D.make(this.selectedImages[i1]));
          localSprite3.setAnchor(0.0F, 0.0F);
          localSprite3.setPosition(this.cellStepX * i + this.startX - 3, j * this.cellStepY + this.gridTop - 3);
          addChild(localSprite3, 10);
          this.selectionSprites.add(localSprite3);
          AudioManager.playEffect(R.raw.selected);
          // The marker is placed by its corner first and then re-anchored at its centre, so the
          // 0.8 to 1.1 pulse scales around the cell's middle.
          localSprite3.setAnchor(0.5F, 0.5F);
          localSprite3.setPosition(localSprite3.getPositionX() + localSprite3.getWidth() / 2.0F, localSprite3.getPositionY() + localSprite3.getHeight() / 2.0F);
          ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 0.8F, 1.1F).autoRelease();
          Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
          localSprite3.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
          pulseBingAt(localSprite2);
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
      resolveSelection();
      this.needsReset = Boolean.valueOf(true);
      drawSelectionLines();
      Iterator localIterator = this.propEntries.iterator();
      while (localIterator.hasNext())
      {
        SpritePair localSpritePair = (SpritePair)localIterator.next();
        Sprite localSprite1 = localSpritePair.first;
        Sprite localSprite2 = localSpritePair.second;
        if (localSprite2.getName().contains("BING"))
        {
          // Stops the pulse that pulseBingAt started and restores the ice overlays to normal size.
          localSprite1.stopAllActions();
          localSprite1.setScale(1.0F);
        }
      }
    }
    return true;
  }

  @Override
  public boolean wyTouchesMoved(MotionEvent event)
  {
    if (!paused.booleanValue())
    {
      WYPoint localWYPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
      // The 5 px inset shifts the hit test compared with wyTouchesBegan. Example: x = 70 is column
      // 1 in began but (70-5)/68 = 0 here.
      int i = (int)((localWYPoint.x - this.startX - 5.0F) / this.cellStepX);
      int j = (int)((localWYPoint.y - this.gridTop - 5.0F) / this.cellStepY);
      if ((i >= 0) && (i < this.columns) && (j >= 0) && (j < this.rows))
        for (int k = j; k >= 0; --k)
          if (this.gridType[i][k] < 0)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
      if ((i >= 0) && (i < this.columns) && (j >= 0) && (j < this.rows))
      {
        for (int k = j; k >= 0; --k)
        {
          Sprite localSprite1 = Sprite.from(this.gridSpritePointers[i][k]);
          if (localSprite1.getPositionY() != this.cellStepY * k + this.gridTop)
          {
            resolveSelection();
            this.needsReset = Boolean.valueOf(true);
            drawSelectionLines();
            return true;
          }
        }

        Point localPoint1 = new Point(i, j);
        if (this.selectedCells.contains(localPoint1))
        {
          if (this.selectedCells.size() > 1)
          {
            int i1 = this.selectedCells.size();
            // Dragging back onto the second-to-last cell pops the last one. This pops by index
            // from selectedCells and selectionSprites together, so the two lists must stay the
            // same length. A cell already in the chain that is not the previous one is ignored.
            Point localPoint2 = (Point)this.selectedCells.get(this.selectedCells.size() - 2);
            // moving back onto the previous cell undoes the last step
            if ((localPoint1.x == localPoint2.x) && (localPoint1.y == localPoint2.y) && (this.selectionSprites.size() > 1))
            {
              Point localPoint3 = (Point)this.selectedCells.get(i1 - 1);
              Sprite localSprite2 = Sprite.from(this.gridSpritePointers[localPoint3.x][localPoint3.y]);
              Sprite localSprite3 = (Sprite)this.selectionSprites.get(i1 - 1);
              this.lastMoveValid = Boolean.valueOf(true);
              localSprite2.setVisible(true);
              removeChild(localSprite3, true);
              this.selectedCells.remove(i1 - 1);
              this.selectionSprites.remove(i1 - 1);
              drawSelectionLines();
              return true;
            }
          }
          return true;
        }
        if (this.selectedCells.size() <= 0)
          return true;
        Point localPoint4 = (Point)this.selectedCells.get(this.selectedCells.size() - 1);
        // The step is accepted only when the last selected cell is one of the 8 neighbours of the
        // new cell, including diagonals. Example: last (2,3) and new (3,4) are neighbours; last
        // (2,3) and new (4,3) are not. When the types differ this flag is also set true, but line
        // 1267 still refuses the step because the types differ.
        if (((localPoint4.x <= i + 1) && (localPoint4.x >= i - 1) && (localPoint4.y <= j + 1) && (localPoint4.y >= j - 1)) || (this.gridType[localPoint4.x][localPoint4.y] != this.gridType[i][j]))
          this.lastMoveValid = Boolean.valueOf(true);
        else
          this.lastMoveValid = Boolean.valueOf(false);
        if ((this.gridType[localPoint4.x][localPoint4.y] == this.gridType[i][j]) && (this.lastMoveValid.booleanValue()))
        {
          Sprite localSprite5 = Sprite.from(this.gridSpritePointers[i][j]);
          localSprite5.setVisible(false);
          this.selectedCells.add(localPoint1);
          int i2 = this.gridType[i][j];
          if ((i2 >= 0) && (i2 < 8))
          {
            Sprite localSprite6 = Sprite.make(Texture2D.make(this.selectedImages[i2]));
            localSprite6.setAnchor(0.0F, 0.0F);
            localSprite6.setPosition(this.cellStepX * i + this.startX - 3, j * this.cellStepY + this.gridTop - 3);
            addChild(localSprite6, 10);
            this.selectionSprites.add(localSprite6);
            AudioManager.playEffect(R.raw.selected);
            drawSelectionLines();
            localSprite6.setAnchor(0.5F, 0.5F);
            localSprite6.setPosition(localSprite6.getPositionX() + localSprite6.getWidth() / 2.0F, localSprite6.getPositionY() + localSprite6.getHeight() / 2.0F);
            ScaleTo localScaleTo = (ScaleTo)ScaleTo.make(0.6F, 0.8F, 1.1F).autoRelease();
            Sequence localSequence = (Sequence)Sequence.make(localScaleTo, (IntervalAction)localScaleTo.reverse().autoRelease()).autoRelease();
            localSprite6.runAction((RepeatForever)RepeatForever.make(localSequence).autoRelease());
            pulseBingAt(localSprite5);
          }
          return true;
        }

        this.lastMoveValid = Boolean.valueOf(false);
        // A neighbour of a different type is ignored and the chain stays open. A cell that is not
        // a neighbour, whatever its type, ends the chain below.
        if ((localPoint4.x <= i + 1) && (localPoint4.x >= i - 1) && (localPoint4.y <= j + 1) && (localPoint4.y >= j - 1))
          return true;
        this.lastMoveValid = Boolean.valueOf(true);
      }
      resolveSelection();
      this.needsReset = Boolean.valueOf(true);
      drawSelectionLines();
    }
    return true;
  }

  /**
   * The pause button's target. It does nothing while the game is already paused, so repeated taps
   * do not queue more UI tasks.
   */
  public void onPause()
  {
    if (!paused.booleanValue())
    {
      ((Activity)Director.getInstance().getContext()).runOnUiThread(new AdCounterTask(this));
      paused = Boolean.valueOf(true);
      this.pauseLayer.setVisible(true);
    }
  }
}
