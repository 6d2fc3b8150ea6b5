/*
 * Opens the Sub_Book_Zoom screen from an Item_select activity when clicked, passing the
 * constructor's int as the "where_from" extra, then closes Item_select without an animation.
 */
package com.drarorel.old_offender;

import android.content.Intent;
import android.view.View;

//Sub_Book_Zoom.class로 이동
class ZoomButtonListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(itemSelect, Sub_Book_Zoom.class);
		intent.putExtra("where_from", WHERE_FROM);
		itemSelect.startActivity(intent);
		// Finishing Item_select takes it off the back stack, so Back from the zoom screen does not
		// return to it.
		itemSelect.finish();
		// Zero for both animation resources turns off the enter and exit transitions for this
		// switch.
		itemSelect.overridePendingTransition(0, 0);
	}
	
	private final int WHERE_FROM;
	final Item_select itemSelect;
	ZoomButtonListener(Item_select itemSelect, int arg) {
		this.itemSelect = itemSelect;
		WHERE_FROM = arg;
	}
}
