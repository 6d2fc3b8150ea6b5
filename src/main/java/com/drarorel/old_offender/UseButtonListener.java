/*
 * Use button handler: it hides three buttons and starts a thread running UseButtonDelay, which
 * later saves ITEM_NUMBER as the held item and leaves for Items_list.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

//아이템 사용 버튼: 효과음 후 버튼들을 숨기고 잠시 뒤 아이템 보유 상태를 저장
class UseButtonListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		itemSelect.SP.play(itemSelect.load_sound2, 1, 1, 0, 0, 1);
		((Button)itemSelect.findViewById(2131165225)).setVisibility(View.INVISIBLE);
		((Button)itemSelect.findViewById(2131165212)).setVisibility(View.INVISIBLE);
		((Button)itemSelect.findViewById(2131165224)).setVisibility(View.INVISIBLE);
		// The wait runs on a new thread so this click handler returns at once; the hidden buttons
		// take no taps meanwhile.
		new Thread(new UseButtonDelay(this, ED_HAVE_ITEM, ITEM_NUMBER, WHERE_FROM)).start();
	}
	
	private final SharedPreferences.Editor ED_HAVE_ITEM;
	private final int ITEM_NUMBER, WHERE_FROM;
	final Item_select itemSelect;
	UseButtonListener(Item_select itemSelect, SharedPreferences.Editor ED, int arg1, int arg2) {
		this.itemSelect = itemSelect;
		ED_HAVE_ITEM = ED;
		ITEM_NUMBER = arg1;
		WHERE_FROM = arg2;
	}
	
}
