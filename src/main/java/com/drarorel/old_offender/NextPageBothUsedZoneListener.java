/*
 * Click handler for page 4's first touch zone when zone007 is 7, the value
 * NextPageUsed15SecondZoneListener stores once items 15 and 16 are both used; a tap shows the
 * exitgame picture.
 */
package com.drarorel.old_offender;

import android.view.View;
import android.widget.ImageView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 == 7): 터치하면 buyButton 이미지를 종료 아이콘으로 변경
class NextPageBothUsedZoneListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		((ImageView) outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.exitgame);
	}
	
	final NextPageListener outer;
	NextPageBothUsedZoneListener(NextPageListener outer) {
		this.outer = outer;
	}
}
