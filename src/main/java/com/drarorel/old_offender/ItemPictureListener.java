package com.drarorel.old_offender;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

//아이템 그림을 누르면 설명 팝업을 띄우고 확인하면 Items_list로 이동
class ItemPictureListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// The popup repeats the page's text; its OK (ItemPictureOkListener) returns to Items_list.
		new AlertDialog.Builder(itemSelect)
			.setMessage(((TextView) itemSelect.findViewById(2131165215)).getText())
			.setPositiveButton("OK", new ItemPictureOkListener(this, WHERE_FROM))
			.show();
	}

	private final int WHERE_FROM;
	final Item_select itemSelect;
	ItemPictureListener(Item_select itemSelect, int arg) {
		this.itemSelect = itemSelect;
		WHERE_FROM = arg;
	}
}
