// Stand-in for the ad SDK's dialog callback (com.lezzd.lib.ui.OnCancelListener): the cancel button was pressed.
package com.lezzd.lib.ui;

public interface OnCancelListener {
    void onCancelEvent();
}
