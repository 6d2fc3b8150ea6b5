/*
 * Starts Main_A as soon as it is created, then finishes itself with no transition animation, so it
 * never shows content of its own.
 */
package com.drarorel.old_offender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Item_000_select extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent myIntent = new Intent(this, Main_A.class);
        startActivity(myIntent);
        finish();
        overridePendingTransition(0, 0);


    }
}
