/*
 * Negative button of the confirm dialog on page 4: it opens Items_list without a where_from extra
 * and finishes the item screen, changing no preferences.
 */
package com.drarorel.old_offender;

import android.content.DialogInterface;
import android.content.Intent;

//확인 팝업에서 취소 버튼을 누른 뒤
class PreviousPageUsed15CancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		//Items_list 로 이동
		Intent intent = new Intent(outer.outer.outer.itemSelect, Items_list.class);
		outer.outer.outer.itemSelect.startActivity(intent);
		outer.outer.outer.itemSelect.finish();
		// Passing 0, 0 suppresses the transition animation between the two screens.
		outer.outer.outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	final PreviousPageUsed15SecondZoneListener outer;
	PreviousPageUsed15CancelListener(PreviousPageUsed15SecondZoneListener outer) {
		this.outer = outer;
	}
}
