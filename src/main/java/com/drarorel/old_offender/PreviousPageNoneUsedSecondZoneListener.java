/*
 * Second tap zone of page 4 before either item has been used: whichever of items 015 and 016 is
 * both available and held gets used, with item 015 checked first. Using one writes -200 for it,
 * clears now_have_item and what_item, and records 15 or 16 in zone007 so PreviousPageListener
 * rebuilds page 4 in the matching state.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 그 외)에서 두 번째 터치 영역을 눌렀을 때
class PreviousPageNoneUsedSecondZoneListener implements View.OnClickListener {
	public void onClick(View v) {
		//15, 16 아이템의 상태와 들고 있는 아이템을 검사
		int item015_sp = SP_ITEMS_LIST.getInt("item015", -100);
		int item016_sp = SP_ITEMS_LIST.getInt("item016", -100);
		// what_item can equal only one of 15 and 16, so at most one branch runs; with neither
		// held, the tap changes nothing.
		int what_item = SP_HAVE_ITEM.getInt("what_item", -100);
		//15 아이템을 들고 있을 경우 사용
		if(item015_sp == 15 && what_item == 15) {
		((ImageView) outer.outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.layout_widget);
		((TextView) outer.outer.itemSelect.findViewById(2131165215)).setText(2131099722);
		outer.outer.itemSelect.SP.play(outer.outer.itemSelect.load_sound, 1, 1, 0, 0, 1);
		//SharedPreferences 변경
		ED_ITEMS_LIST.putInt("item015", -200);
		ED_ITEMS_LIST.commit();
		//아이템 사용 중 상태 해제
		ED_HAVE_ITEM.putInt("now_have_item", -100);
		ED_HAVE_ITEM.putInt("what_item", -100);
		ED_HAVE_ITEM.commit();
		// zone007 = 15 makes PreviousPageListener attach PreviousPageUsed15ZoneListener on page 4.
		ED_CLICK_ZONE.putInt("zone007", 15);
		ED_CLICK_ZONE.commit();
		}
		//16 아이템을 들고 있을 경우 사용
		else if(item016_sp == 16 && what_item == 16) {
		((ImageView) outer.outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.plugin_button_quit);
		((TextView) outer.outer.itemSelect.findViewById(2131165215)).setText(2131099722);
		outer.outer.itemSelect.SP.play(outer.outer.itemSelect.load_sound, 1, 1, 0, 0, 1);
		//SharedPreferences 변경
		ED_ITEMS_LIST.putInt("item016", -200);
		ED_ITEMS_LIST.commit();
		//아이템 사용 중 상태 해제
		ED_HAVE_ITEM.putInt("now_have_item", -100);
		ED_HAVE_ITEM.putInt("what_item", -100);
		ED_HAVE_ITEM.commit();
		// zone007 = 16 makes PreviousPageListener attach PreviousPageUsed16ZoneListener on page 4.
		ED_CLICK_ZONE.putInt("zone007", 16);
		ED_CLICK_ZONE.commit();
		}
	}
	
	private final SharedPreferences SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final PreviousPageNoneUsedZoneListener outer;
	PreviousPageNoneUsedSecondZoneListener(PreviousPageNoneUsedZoneListener outer, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.outer = outer;
		SP_ITEMS_LIST = SP1;
		SP_HAVE_ITEM = SP2;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
