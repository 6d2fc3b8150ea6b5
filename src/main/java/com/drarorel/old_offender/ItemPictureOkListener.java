/*
 * OK handler of the description popup that ItemPictureListener shows: it opens Items_list with the
 * where_from value passed down from Item_select, finishes the item screen and suppresses the
 * transition animation.
 */
package com.drarorel.old_offender;

import android.content.DialogInterface;
import android.content.Intent;

//팝업에서 확인을 누르면 Items_list로 이동
class ItemPictureOkListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog,	int which) {
		Intent intent = new Intent(outer.itemSelect, Items_list.class);
		intent.putExtra("where_from", WHERE_FROM);
		outer.itemSelect.startActivity(intent);
		outer.itemSelect.finish();
		outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final int WHERE_FROM;
	final ItemPictureListener outer;
	ItemPictureOkListener(ItemPictureListener outer, int arg) {
		this.outer = outer;
		WHERE_FROM = arg;
	}
}
