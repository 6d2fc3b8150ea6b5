// Stand-in for the ad SDK's dialog callback (com.lezzd.lib.ui.MoreClickListener): the more button was pressed.
package com.lezzd.lib.ui;

public interface MoreClickListener {
    void onMoreClick();
}
