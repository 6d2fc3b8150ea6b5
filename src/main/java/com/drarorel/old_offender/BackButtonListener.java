/*
 * Back button handler: plays the selected sound, hides the use, back and separate buttons that
 * Item_select wires up, then hands the return to Items_list over to BackButtonDelay.
 */
package com.drarorel.old_offender;

import android.view.View;
import android.widget.Button;

//아이템을 사용하지 않고 돌아가기: 효과음 후 버튼들을 숨기고 Items_list로 이동
class BackButtonListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		itemSelect.SP.play(itemSelect.load_sound, 1, 1, 0, 0, 1);
		((Button)itemSelect.findViewById(2131165225)).setVisibility(View.INVISIBLE);
		((Button)itemSelect.findViewById(2131165212)).setVisibility(View.INVISIBLE);
		((Button)itemSelect.findViewById(2131165224)).setVisibility(View.INVISIBLE);
		itemSelect.SP.play(itemSelect.load_sound, 1, 1, 1, 0, 1);

		// A new thread does BackButtonDelay's 340 ms wait, so the UI thread stays free while the
		// sound plays.
		new Thread(new BackButtonDelay(this, WHERE_FROM)).start();
	}
	
	private final int WHERE_FROM;
	final Item_select itemSelect;
	BackButtonListener(Item_select itemSelect, int arg) {
		this.itemSelect = itemSelect;
		WHERE_FROM = arg;
	}
}
