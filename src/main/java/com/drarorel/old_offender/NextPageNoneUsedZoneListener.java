/*
 * First tap on page 4 when zone007 holds none of 7, 15 or 16: it swaps the picture to msgp2, hides
 * the first touch zone and arms the second with NextPageNoneUsedSecondZoneListener. No preference
 * is read or written here; the stores and editors are only handed on.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 그 외)에서 첫 번째 터치 영역을 눌렀을 때
class NextPageNoneUsedZoneListener implements View.OnClickListener {
	public void onClick(View v) {
		//이미지를 변경하고 두 번째 터치 영역을 활성화
		((ImageView) outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.msgp2);
		((ImageView) outer.itemSelect.findViewById(2131165222)).setVisibility(View.INVISIBLE);
		ImageView click_zone_029 = (ImageView) outer.itemSelect.findViewById(2131165223);
		click_zone_029.setVisibility(View.VISIBLE);
		// A new listener is built on each tap and replaces any one the second zone had from an
		// earlier page 4 build.
		click_zone_029.setOnClickListener(new NextPageNoneUsedSecondZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
		
	}
	
	private final SharedPreferences SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final NextPageListener outer;
	NextPageNoneUsedZoneListener(NextPageListener outer, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.outer = outer;
		SP_ITEMS_LIST = SP1;
		SP_HAVE_ITEM = SP2;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
