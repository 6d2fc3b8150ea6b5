// Stand-in for the ad SDK's feature test screen (com.lezzd.lib.FeatureTestActivity): a plain activity.
package com.lezzd.lib;

import android.app.Activity;

public class FeatureTestActivity extends Activity {
}
