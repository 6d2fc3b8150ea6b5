// Stand-in for the ad SDK's dialog callback (com.lezzd.lib.ui.OnExitListener): the exit button was pressed.
package com.lezzd.lib.ui;

public interface OnExitListener {
    void onExitEvent();
}
