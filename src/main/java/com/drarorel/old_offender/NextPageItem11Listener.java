/*
 * Click handler for item 11's picture on page 5: it records item 11 as owned in ITEMS_LIST and
 * opens Item_get for it, finishing the item screen.
 */
package com.drarorel.old_offender;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

//5페이지에서 11번 아이템 이미지를 터치했을 때
class NextPageItem11Listener implements View.OnClickListener {
	public void onClick(View v) {
		//아이템 획득
		ED_ITEMS_LIST.putInt("item011", 11);
		// Committing before leaving means later page 5 visits read item011 as 11, not -100, and
		// hide the picture.
		ED_ITEMS_LIST.commit();
		//effect 페이지(Item_get.class)로 이동
		Intent intent = new Intent(outer.itemSelect.getApplicationContext(), Item_get.class);
		//item_number 에 아이템 번호 넘겨줌
		intent.putExtra("item_number", 11);
		intent.putExtra("where_from", WHERE_FROM);
		outer.itemSelect.startActivity(intent);
		outer.itemSelect.finish();
		outer.itemSelect.overridePendingTransition(0, 0);
	}
	
	private final SharedPreferences.Editor ED_ITEMS_LIST;
	private final int WHERE_FROM;
	final NextPageListener outer;
	NextPageItem11Listener(NextPageListener outer, SharedPreferences.Editor ED1, int arg) {
		this.outer = outer;
		ED_ITEMS_LIST = ED1;
		WHERE_FROM = arg;
	}
}
