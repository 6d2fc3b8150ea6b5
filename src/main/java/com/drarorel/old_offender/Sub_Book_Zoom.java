package com.drarorel.old_offender;

import android.app.Activity;

/** Target of the item screen's intents; the screen itself is not part of this code. */
public class Sub_Book_Zoom extends Activity {
}
