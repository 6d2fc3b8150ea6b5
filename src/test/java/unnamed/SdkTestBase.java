package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lezzd.lib.SDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Puts the SDK in the state its init leaves: an activity, a banner container, flags cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Activity activity;

    @Before
    public void resetSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDK.SDKActivity = activity;
        SDK.adView = new FrameLayout(activity);
        SDK.banner_MV = SDK.bannericon_MV = SDK.banner_PUASE = SDK.bannericon_PUASE = null;
        SDK.gameAd_AM = null;
        SDK.gameAdAction = null;
        SDK.hasCacheAP = SDK.hasCacheAF = SDK.hasSureAP = SDK.isOpened = SDK.isAirpushThread = false;
        SDK.defualtGameAd = SDK.defalutBanner = 1;
        SDK.calls.clear();
        SDK.lastActivity = null;
    }

    /** Lets SDK.handler handle what is queued; gives the SDK calls made so far. */
    protected static List<String> handled() {
        shadowOf(Looper.getMainLooper()).idle();
        return SDK.calls;
    }
}
