/*
 * OK button of the SEPARATE dialog: it opens Items_list with the where_from extra passed in from
 * the separate button, then finishes the item screen without a transition animation.
 */
package com.drarorel.old_offender;

import android.content.DialogInterface;
import android.content.Intent;

//"SEPARATE" 팝업에서 OK를 누르면 Items_list로 이동
class SeparateOkListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent(outer.itemSelect, Items_list.class);
		intent.putExtra("where_from", WHERE_FROM);
		outer.itemSelect.startActivity(intent);
		outer.itemSelect.finish();
		outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final int WHERE_FROM;
	final SeparateButtonListener outer;
	SeparateOkListener(SeparateButtonListener outer, int arg) {
		this.outer = outer;
		WHERE_FROM = arg;
	}

}
