/*
 * First tap on page 4 when zone007 is 15: only when item 15 is recorded as used (-200) and item 16
 * is not does it swap the picture to layout_widget, hide the first touch zone and arm the second
 * with NextPageUsed15SecondZoneListener.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 == 15)에서 첫 번째 터치 영역을 눌렀을 때
class NextPageUsed15ZoneListener implements View.OnClickListener {
	public void onClick(View v) {
		//15, 16 아이템의 사용 여부를 검사
		int item015_sp = SP_ITEMS_LIST.getInt("item015", -100);
		// Example: item015 -200 with item016 16 passes; item016 -200 fails, so once both are used
		// the tap does nothing.
		int item016_sp = SP_ITEMS_LIST.getInt("item016", -100);
		//15 아이템은 사용했고 16 아이템은 사용 전일 경우
		if(item015_sp == -200 && item016_sp != -200) {
		//이미지를 변경하고 두 번째 터치 영역을 활성화
		((ImageView) outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.layout_widget);
		((ImageView) outer.itemSelect.findViewById(2131165222)).setVisibility(View.INVISIBLE);
		ImageView click_zone_029 = (ImageView) outer.itemSelect.findViewById(2131165223);
		click_zone_029.setVisibility(View.VISIBLE);
		// Arguments go in the order the second-zone constructor expects: the ITEMS_LIST and
		// HAVE_ITEM stores, then the ITEMS_LIST, HAVE_ITEM and CLICK_ZONE editors.
		click_zone_029.setOnClickListener(new NextPageUsed15SecondZoneListener(this,SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
		}
	}
	
	private final SharedPreferences SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final NextPageListener outer;
	NextPageUsed15ZoneListener(NextPageListener outer, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.outer = outer;
		SP_ITEMS_LIST = SP1;
		SP_HAVE_ITEM = SP2;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
