/*
 * YES handler of that dialog: it sets item015 back from -200 to 15 and zone007 to -100, then opens
 * Items_list and finishes the item screen. With zone007 at -100, the next page 4 build takes
 * NextPageListener's default branch again, where item 15 can be used anew.
 */
package com.drarorel.old_offender;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

//확인 팝업에서 예 버튼을 누른 뒤
class NextPageUsed15YesListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		//SharedPreferences 변경
		ED_ITEMS_LIST.putInt("item015", 15);
		ED_ITEMS_LIST.commit();
		ED_CLICK_ZONE.putInt("zone007", -100);
		ED_CLICK_ZONE.commit();
		//Items_list 로 이동
		Intent intent = new Intent(outer.outer.outer.itemSelect, Items_list.class);
		outer.outer.outer.itemSelect.startActivity(intent);
		outer.outer.outer.itemSelect.finish();
		outer.outer.outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final SharedPreferences.Editor  ED_ITEMS_LIST, ED_CLICK_ZONE;
	final NextPageUsed15SecondZoneListener outer;
	NextPageUsed15YesListener(NextPageUsed15SecondZoneListener outer, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2) {
		this.outer = outer;
		ED_ITEMS_LIST = ED1;
		ED_CLICK_ZONE = ED2;
	}
	
}
