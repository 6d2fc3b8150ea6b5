/*
 * Touch zone handler for page 2 reached by going back: each tap replaces the frame image set by
 * PreviousPageListener with the free image.
 */
package com.drarorel.old_offender;

import android.view.View;
import android.widget.ImageView;

import com.kxxxl.tjmc.R;

//2페이지: 터치하면 buyButton 이미지를 free로 변경
class PreviousPage2ZoneListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		((ImageView) outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.free);
	}
	
	final PreviousPageListener outer;
	PreviousPage2ZoneListener(PreviousPageListener outer) {
		this.outer = outer;
	}
}
