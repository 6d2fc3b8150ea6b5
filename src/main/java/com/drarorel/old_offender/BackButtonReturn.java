/*
 * Runs on Item_select's handler after BackButtonDelay's pause: opens Items_list with the
 * where_from value passed down the chain and finishes the item screen.
 */
package com.drarorel.old_offender;

import android.content.Intent;

//Items_list.class 실행
class BackButtonReturn implements Runnable {

	@Override
	public void run() {
		Intent intent = new Intent(outer.outer.itemSelect, Items_list.class);
		intent.putExtra("where_from", WHERE_FROM);
		outer.outer.itemSelect.startActivity(intent);
		outer.outer.itemSelect.finish();
		// Zero for both animations turns off the screen switch transition.
		outer.outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final int WHERE_FROM;
	final BackButtonDelay outer;
	BackButtonReturn(BackButtonDelay outer, int arg) {
		this.outer = outer;
		WHERE_FROM = arg;
	}

}
