/*
 * Touch zone handler for page 3 reached by going back: each tap replaces the free2 image set by
 * PreviousPageListener with free_click, and repeated taps change nothing more.
 */
package com.drarorel.old_offender;

import android.view.View;
import android.widget.ImageView;

import com.kxxxl.tjmc.R;

//3페이지: 터치하면 buyButton 이미지를 free_click으로 변경
class PreviousPage3ZoneListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		((ImageView) outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.free_click);
	}
	
	final PreviousPageListener outer;
	PreviousPage3ZoneListener(PreviousPageListener outer) {
		this.outer = outer;
	}
}
