package com.dorbenor.friutslegend;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The launcher: shows the engine's view and runs the main menu on the Director.
 */
public class MainActivity extends Activity
{
  private static InterstitialAd interstitial;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
    interstitial.loadAd(new AdRequest());
    setContentView(new WYGLSurfaceView(this));
    Director.getInstance().runWithScene(new MainMenu());
  }

  /**
   * Shows the interstitial loaded in onCreate, if it has arrived.
   */
  public static void showInterstital()
  {
    if (interstitial != null && interstitial.isReady())
      interstitial.show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key goes to the running scene first; a scene that takes it keeps the activity open.
    Scene scene = Director.getInstance().getRunningScene();
    if (keyCode == KeyEvent.KEYCODE_BACK && scene != null && scene.wyKeyDown(event))
      return true;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy()
  {
    Director.getInstance().end();
    super.onDestroy();
  }
}
