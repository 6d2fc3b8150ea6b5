/*
 * View animation that uses a Camera to build a 3D rotation matrix each frame: about the Y axis for
 * RIGHT and LEFT, about the X axis for UP and DOWN. initialize records the view's centre and sets
 * a 700 ms linear timing, and applyTransformation turns the elapsed fraction into an angle. The
 * view reaches 180 degrees at the halfway point and is back at its starting orientation at the
 * end.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

    private float pivotX;
    private float pivotY;

    private Camera camera = null;

    private FlipDirection direction = null;

    private int duration;

    public FlipAnimation(final int d, final FlipDirection _Direction) {
        camera = new Camera();
        duration = 700;
        direction = _Direction;
    }

    @Override
    protected final void applyTransformation(final float t, final Transformation ltransformation) {
        super.applyTransformation(t, ltransformation);
        final Matrix matrix = ltransformation.getMatrix();
        // save and restore keep rotations from building up in the Camera across frames.
        camera.save();
        camera.translate(0, 0, 0);
        switch (direction) {
            case RIGHT:
                // The angle is 360 times t, with its sign flipped from t = 0.5 on. For RIGHT, t =
                // 0.25 gives 90, t = 0.5 gives -180 (same as 180), t = 0.75 gives -270 (same as
                // 90) and t = 1 gives -360 (same as 0).
                camera.rotateY((t >= 0.5 ? -1 : 1) * 360 * t);
                break;
            case LEFT:
                camera.rotateY((t >= 0.5 ? 1 : -1) * 360 * t);
                break;
            case UP:
                camera.rotateX((t >= 0.5 ? -1 : 1) * 360 * t);
                break;
            case DOWN:
                camera.rotateX((t >= 0.5 ? 1 : -1) * 360 * t);
                break;
        }

        camera.getMatrix(matrix);
        // Shifting by minus the pivot before the rotation and plus the pivot after it makes the
        // turn happen about the view's centre, not its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer halving, so a width of 101 gives a pivot of 50.
        this.pivotX = (width / 2);
        this.pivotY = (height / 2);
        // Set during initialize, so these timings take effect when the animation is attached to a
        // view.
        setDuration(duration);
        setInterpolator(new LinearInterpolator());
    }
}
