/*
 * Full-screen view that draws an image decoded from the activity's imagePath, stretched to the
 * display. It reacts to touches in two rectangles given in 320x480 reference coordinates. A touch
 * in the close rectangle finishes the activity, and a touch in the link rectangle opens linkTarget
 * as an installer, a plain link, a store URI or a locale-based fallback. scheduleFinish can end
 * the activity after displayTime through a Timer, and detaching the view cancels that Timer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lezzd.lib.GameApplication;
import com.lezzd.lib.ImageActivity;
import com.lezzd.lib.moreexchange.data.AppData;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class SplashAdView extends View {
	private Rect exitArea;
	private Rect linkArea;
	ImageActivity activity;
	private Timer timer;
	private float scaleX;
	private float scaleY;
	public Bitmap background;

	private TimerTask dismissTask;

	public SplashAdView(ImageActivity act, Context context) {
		super(context);
		this.activity = act;
		// Rect takes left, top, right and bottom, so closeBounds and linkBounds must hold those
		// four values in that order.
		this.exitArea = new Rect(this.activity.closeBounds[0], this.activity.closeBounds[1],
				this.activity.closeBounds[2], this.activity.closeBounds[3]);
		this.linkArea = new Rect(this.activity.linkBounds[0], this.activity.linkBounds[1],
				this.activity.linkBounds[2], this.activity.linkBounds[3]);
		this.timer = new Timer();
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// Touch coordinates are mapped back to a 320x480 reference layout
		this.scaleX = (metrics.widthPixels / 320.0F);
		this.scaleY = (metrics.heightPixels / 480.0F);
		Bitmap bitmap = null;
		// A missing or undecodable file leaves bitmap null, so background stays null and onDraw
		// draws nothing.
		if (this.activity.imagePath != null)
			try {
				bitmap = BitmapFactory.decodeFile(this.activity.imagePath);
			} catch (Exception e) {
			}
		if (bitmap != null)
			this.background = Bitmap.createScaledBitmap(bitmap,
					metrics.widthPixels,
					metrics.heightPixels, true);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops a pending auto-finish from firing after detach; a cancelled Timer also rejects
		// later schedule calls with IllegalStateException.
		this.timer.cancel();
	}

	public final void recycleBitmap() {
		if (this.background != null) {
			this.background.recycle();
			this.background = null;
		}
	}

	public final void scheduleFinish() {
		// A displayTime of zero or less disables auto-finish; otherwise it is the delay in
		// milliseconds. Each call schedules another task on the same Timer.
		if (this.activity.displayTime > 0) {
			this.dismissTask = new FinishTimerTask(this);
			this.timer.schedule(this.dismissTask, this.activity.displayTime);
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.background != null)
			canvas.drawBitmap(this.background, 0.0F, 0.0F, null);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// For example, on a 720x1280 display scaleX is 2.25 and scaleY is about 2.67, so a touch
		// at 360,640 maps to 160,240.
		int x = (int) (event.getX() / this.scaleX);
		int y = (int) (event.getY() / this.scaleY);
		if (this.exitArea.contains(x, y)) {
			 this.activity.runOnUiThread(new FinishActivityRunnable(this));
		}
		// This is not an else, so a point inside both rectangles both finishes the activity and
		// follows the link.
		if (this.linkArea.contains(x, y)) {
			try {
				if(activity.linkTarget!=null&&!"".equals(activity.linkTarget)){
					// Only this prefix test trims the target; the later market checks use the raw
					// string.
					if(!activity.linkTarget.trim().startsWith("market://")){
						// Compared untrimmed. The installer is opened for downloadDir/apkName.apk, and
						// the activity is left open.
						if("autoinstall".equals(activity.linkTarget)){
							Intent intent = new Intent(Intent.ACTION_VIEW);  
			                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			                intent.setDataAndType(Uri.parse("file://" + new File(GameApplication.downloadDir + File.separator + activity.apkName + ".apk")),   
			                        "application/vnd.android.package-archive");  
			                activity.startActivity(intent);
			                return super.onTouchEvent(event);
						}else{
							Intent intent =	new Intent("android.intent.action.VIEW", Uri.parse(activity.linkTarget));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
							activity.finish();
							return super.onTouchEvent(event);
						}
					}else{
						GameApplication app = (GameApplication) activity
								.getApplication();
						// When the store is available, the market URI is opened as is.
						if (app.isGooglePlayAvailable()) {
							Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.linkTarget));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
							activity.finish();
							return super.onTouchEvent(event);
						}
						String markeTAppPackageName = "";
						if (activity.linkTarget.startsWith("market://details?id=")) {
							markeTAppPackageName = activity.linkTarget.substring(20);
						}
						AppData data = app.findAppData(markeTAppPackageName);
						// Only an exact default locale of zh_CN takes this branch, which needs a
						// matching AppData entry and opens its action; with no entry, the touch
						// does nothing.
						if (Locale.CHINA.equals(Locale.getDefault())) {
							if (data == null) {
								return super.onTouchEvent(event);
							} 
							try{
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.action));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								activity.startActivity(intent);
								activity.finish();
							}catch (Exception e) {
							}
						} else {
							// In other locales, the web store page for the package is opened; an
							// empty package name does nothing.
							if (TextUtils.isEmpty(markeTAppPackageName))
								return super.onTouchEvent(event);
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ markeTAppPackageName));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								activity.startActivity(intent);
								activity.finish();
							} catch (Exception e) {
								
							}
						}

					}
				}
			} catch (Exception e) {
				// Any other failure in the link handling is printed and closes the activity.
				e.printStackTrace();
				activity.finish();
			}
		}
		return super.onTouchEvent(event);
	}
}
