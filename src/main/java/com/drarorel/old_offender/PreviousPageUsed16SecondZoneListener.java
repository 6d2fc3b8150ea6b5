/*
 * Second tap zone of page 4 after item 16 was used, reached by going back: if item 015 reads 15
 * and is held, it shows the exit image and text, marks item 015 used with -200, clears the held
 * item and sets zone007 to 7.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 == 16)에서 두 번째 터치 영역을 눌렀을 때
class PreviousPageUsed16SecondZoneListener implements View.OnClickListener {
	public void onClick(View v) {
		//15 아이템의 상태와 들고 있는 아이템을 검사
		int item015_sp = SP_ITEMS_LIST.getInt("item015", -100);
		// A missing key reads as -100, which never equals 15, so the tap then does nothing.
		int what_item = SP_HAVE_ITEM.getInt("what_item", -100);
		//15 아이템을 들고 있을 경우 사용
		if(item015_sp == 15 && what_item == 15) {
		//종료 버튼 이미지로 변경
		((ImageView) outer.outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.exitgame);
		((TextView) outer.outer.itemSelect.findViewById(2131165215)).setText(2131099725);
		outer.outer.itemSelect.SP.play(outer.outer.itemSelect.load_sound, 1, 1, 0, 0, 1);
		//SharedPreferences 변경
		ED_ITEMS_LIST.putInt("item015", -200);
		ED_ITEMS_LIST.commit();
		//아이템 사용 중 상태 해제
		ED_HAVE_ITEM.putInt("now_have_item", -100);
		ED_HAVE_ITEM.putInt("what_item", -100);
		ED_HAVE_ITEM.commit();
		// 7 sends PreviousPageListener to the both-used branch, where
		// PreviousPageBothUsedZoneListener is attached.
		ED_CLICK_ZONE.putInt("zone007", 7);
		ED_CLICK_ZONE.commit();
		}
	}
	
	private final SharedPreferences SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final PreviousPageUsed16ZoneListener outer;
	PreviousPageUsed16SecondZoneListener(PreviousPageUsed16ZoneListener outer, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.outer = outer;
		SP_ITEMS_LIST = SP1;
		SP_HAVE_ITEM = SP2;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
