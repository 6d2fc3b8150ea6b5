/*
 * Second tap zone of page 4 after item 15 was used: if item 016 reads 16 and is held, it shows the
 * exit image, marks item 016 used, clears the held item and sets zone007 to 7. If item 016 is
 * neither 16 nor -200, a dialog offers YES and CANCEL, both of which leave for Items_list.
 */
package com.drarorel.old_offender;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kxxxl.tjmc.R;

//4페이지(zone007 == 15)에서 두 번째 터치 영역을 눌렀을 때
class PreviousPageUsed15SecondZoneListener implements View.OnClickListener {
	public void onClick(View v) {
		//16 아이템의 상태와 들고 있는 아이템을 검사
		int item016_sp = SP_ITEMS_LIST.getInt("item016", -100);
		// Any item016 value other than 16 and -200 reaches the dialog, including the -100 read for
		// a missing key; item016 at 16 but a different held item does nothing.
		int what_item = SP_HAVE_ITEM.getInt("what_item", -100);
		//16 아이템을 들고 있을 경우 사용
		if(item016_sp == 16 && what_item == 16) {
		//종료 버튼 이미지로 변경
		((ImageView) outer.outer.itemSelect.findViewById(com.google.android.gms.R.id.buyButton)).setImageResource(R.drawable.exitgame);
		((TextView) outer.outer.itemSelect.findViewById(2131165215)).setText(2131099725);
		outer.outer.itemSelect.SP.play(outer.outer.itemSelect.load_sound, 1, 1, 0, 0, 1);
		//SharedPreferences 변경
		ED_ITEMS_LIST.putInt("item016", -200);
		ED_ITEMS_LIST.commit();
		//아이템 사용 중 상태 해제
		ED_HAVE_ITEM.putInt("now_have_item", -100);
		ED_HAVE_ITEM.putInt("what_item", -100);
		ED_HAVE_ITEM.commit();
		ED_CLICK_ZONE.putInt("zone007", 7);
		ED_CLICK_ZONE.commit();
		}
		//16 아이템이 사용 전이고 보유하지도 않은 경우 확인 팝업
		else if(item016_sp != -200 && item016_sp != 16) {
		// setCancelable(false) means back or an outside tap cannot dismiss it, so one of the two
		// buttons must be pressed.
		new AlertDialog.Builder(outer.outer.itemSelect).setMessage(2131099726).setCancelable(false)
			.setPositiveButton("YES", new PreviousPageUsed15YesListener(this, ED_ITEMS_LIST, ED_CLICK_ZONE))
			.setNegativeButton("CANCEL", new PreviousPageUsed15CancelListener(this)).show();
		}
	}
	
	private final SharedPreferences SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final PreviousPageUsed15ZoneListener outer;
	PreviousPageUsed15SecondZoneListener(PreviousPageUsed15ZoneListener outer, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.outer = outer;
		SP_ITEMS_LIST = SP1;
		SP_HAVE_ITEM = SP2;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
