/*
 * Separate button handler: it writes items 001 and 002 back as 1 and 2, sets item008 to -100,
 * clears the held item, then shows a non-cancelable SEPARATE dialog whose OK button carries
 * WHERE_FROM on to SeparateOkListener.
 */
package com.drarorel.old_offender;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

//아이템 분리하기 버튼을 눌러 1, 2 아이템을 되돌리고 8 아이템을 없앤다
class SeparateButtonListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		itemSelect.SP.play(itemSelect.load_sound3, 1, 1, 1, 0, 1);
		ED_ITEMS_LIST.putInt("item001", 1);
		ED_ITEMS_LIST.putInt("item002", 2);
		ED_ITEMS_LIST.putInt("item008", -100);
		// Both editors are committed before the dialog opens, so the stored change does not wait
		// on OK being pressed.
		ED_ITEMS_LIST.commit();
		//보유 중인 아이템 해제
		ED_HAVE_ITEM.putInt("now_have_item", -100);
		ED_HAVE_ITEM.putInt("what_item", -100);
		ED_HAVE_ITEM.commit();
		
		new AlertDialog.Builder(itemSelect)
			.setTitle("SEPARATE")
			.setMessage(2131099710)
			.setCancelable(false)
			.setPositiveButton("OK", new SeparateOkListener(this, WHERE_FROM))
			.show();
	}
	
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM;
	private final int WHERE_FROM;
	final Item_select itemSelect;
	SeparateButtonListener(Item_select itemSelect, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, int arg) {
		this.itemSelect = itemSelect;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		WHERE_FROM = arg;
	}
}
