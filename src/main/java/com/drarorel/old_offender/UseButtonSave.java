/*
 * Posted by UseButtonDelay: it stores now_have_item = 1 and what_item = ITEM_NUMBER, then opens
 * Items_list with where_from and finishes the item screen.
 */
package com.drarorel.old_offender;

import android.content.Intent;
import android.content.SharedPreferences;

//아이템 번호(itmeId)를 "HAVE_ITEM" SharedPreferences에 저장 후 Items_list.class로
class UseButtonSave implements Runnable {

	@Override
	public void run() {
		ED_HAVE_ITEM.putInt("now_have_item", 1);
		ED_HAVE_ITEM.putInt("what_item", ITEM_NUMBER);
		// what_item is the value the page-4 second-zone listeners compare with 15 or 16 before
		// using an item.
		ED_HAVE_ITEM.commit();
		
		Intent intent = new Intent(outer.outer.itemSelect, Items_list.class);
		intent.putExtra("where_from", WHERE_FROM);
		outer.outer.itemSelect.startActivity(intent);
		outer.outer.itemSelect.finish();
		outer.outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final SharedPreferences.Editor ED_HAVE_ITEM;
	private final int ITEM_NUMBER, WHERE_FROM;
	final UseButtonDelay outer;
	UseButtonSave(UseButtonDelay outer, SharedPreferences.Editor ED, int arg1, int arg2) {
		this.outer = outer;
		ED_HAVE_ITEM = ED;
		ITEM_NUMBER = arg1;
		WHERE_FROM = arg2;
	}
}
