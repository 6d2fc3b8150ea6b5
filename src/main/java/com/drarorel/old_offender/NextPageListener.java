/*
 * Next-page button of Item_select: each click plays a sound, resets the shared picture, re-shows
 * itself, advances Item_select.page and rebuilds that page's picture, text and touch zones. Pages
 * 2 and 3 are fixed; page 4 branches on the zone007 value in CLICK_ZONE, which the page 4 zone
 * listeners write as items 15 and 16 are used, and each branch installs the matching zone
 * listener. Page 5 offers item 11 once. The stores and editors it holds come from Item_select and
 * are handed on unchanged.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;

//페이지 넘기는 버튼이 클릭되었을 때
class NextPageListener implements View.OnClickListener {
	public void onClick(View v) {
		// SoundPool.play arguments: both volumes 1, priority 1, no loop, and rate 1.2, so the down
		// sound plays slightly faster.
		itemSelect.SP.play(itemSelect.load_sound4, 1, 1, 1, 0, (float) 1.2);
		((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(R.drawable.common_signin_btn_text_normal_dark);
		// This is the view the listener is attached to; page 5 hides it, so each click first makes
		// it visible again.
		itemSelect.findViewById(R.id.buy_with_google).setVisibility(View.VISIBLE);
		// page is a field on Item_select that PreviousPageListener decrements, so both buttons must build
		// each page the same way.
		itemSelect.page++;
		//1페이지일 경우
		if (itemSelect.page == 1) {
		}
		//2페이지일 경우
		else if (itemSelect.page == 2){
			((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.frame);
			((TextView) itemSelect.findViewById(2131165215)).setText(2131099718);
			// wrap_content is the view Item_select gives PreviousPageListener, so pages 2, 3 and 5
			// show the page-back control.
			itemSelect.findViewById(R.id.wrap_content).setVisibility(View.VISIBLE);
			// Of the two touch zones, the first gets this page's listener and the second is
			// hidden, so only one zone responds.
			ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
			click_zone_028.setVisibility(View.VISIBLE);
			click_zone_028.setOnClickListener(new NextPage2ZoneListener(this));
			//두 번째 터치 영역 비활성화
			((ImageView) itemSelect.findViewById(2131165223)).setVisibility(View.INVISIBLE);
		}
		//3페이지일 경우
		else if (itemSelect.page == 3){
			((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.free2);
			((TextView) itemSelect.findViewById(2131165215)).setText(2131099719);
			itemSelect.findViewById(R.id.wrap_content).setVisibility(View.VISIBLE);
			ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
			click_zone_028.setVisibility(View.VISIBLE);
			click_zone_028.setOnClickListener(new NextPage3ZoneListener(this));
			//두 번째 터치 영역 비활성화
			((ImageView) itemSelect.findViewById(2131165223)).setVisibility(View.INVISIBLE);
		}
		//4페이지일 경우
		else if (itemSelect.page == 4){
			//SharedPreferences에서 zone007 값을 읽어와서 검사 
			int check_zone7 = SP_CLICK_ZONE.getInt("zone007", -100);
			//zone007 == 7 인 경우
			if (check_zone7 == 7) {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.ic_launcher);
				((TextView) itemSelect.findViewById(2131165215)).setText(2131099724);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// A zone007 of 7 is written by NextPageUsed15SecondZoneListener once both items
				// have been used.
				click_zone_028.setOnClickListener(new NextPageBothUsedZoneListener(this));
			}
			//zone007 == 15 인 경우
			else if (check_zone7 == 15) {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.icmenushare);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// 15 means item 15 was used from the default branch; the listener built here
				// checks whether item 16 can follow. Hiding match_parent keeps item 11's picture,
				// which page 5 uses, off this page.
				click_zone_028.setOnClickListener(new NextPageUsed15ZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
			//zone007 == 16 인 경우
			else if (check_zone7 == 16) {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.plugin_button_cancel);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// 16 is stored when item 16 was used first; its zone handler gets the same stores
				// and editors.
				click_zone_028.setOnClickListener(new NextPageUsed16ZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
			//그 외의 경우
			else {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.msgp1);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// Any other value, including -100 when nothing is stored or after
				// NextPageUsed15YesListener resets it, leads to the first-visit zone, whose second
				// tap uses item 15 or 16.
				click_zone_028.setOnClickListener(new NextPageNoneUsedZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
		}
		//5페이지일 경우
		else if (itemSelect.page == 5){
			((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.msg);
			((TextView) itemSelect.findViewById(2131165215)).setText(2131099721);
			itemSelect.findViewById(R.id.wrap_content).setVisibility(View.VISIBLE);
			// Hidden here, so clicking can go no further than page 5.
			itemSelect.findViewById(R.id.buy_with_google).setVisibility(View.INVISIBLE);
			//두 터치 영역 모두 비활성화
			((ImageView) itemSelect.findViewById(2131165222)).setVisibility(View.INVISIBLE);
			((ImageView) itemSelect.findViewById(2131165223)).setVisibility(View.INVISIBLE);
			//SharedPreferences에서 item011 값을 읽어와서 검사 
			int item011_sp = SP_ITEMS_LIST.getInt("item011", -100);
			// item011 stays -100 until NextPageItem11Listener stores 11. Example: a first visit
			// reads -100, shows the picture and wires the pickup; later visits hide it.
			ImageView item_image_011 = (ImageView) itemSelect.findViewById(R.id.match_parent);
			//아직 아이템 획득 전이면
			if (item011_sp == -100) {
				item_image_011.setVisibility(View.VISIBLE);
				//item011을 클릭하여 획득했을 때
				item_image_011.setOnClickListener(new NextPageItem11Listener(this, ED_ITEMS_LIST, WHERE_FROM));
			} else {
				//이미 획득했으면 아이템 이미지를 보이지 않게 처리
				item_image_011.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private final SharedPreferences SP_CLICK_ZONE, SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	private final int WHERE_FROM;
	final Item_select itemSelect;
	/**
	 * Argument order matters: SP1 to SP3 are CLICK_ZONE, ITEMS_LIST and HAVE_ITEM, then the
	 * editors come in the order ITEMS_LIST, HAVE_ITEM, CLICK_ZONE, matching Item_select's call.
	 */
	NextPageListener(Item_select itemSelect, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences SP3, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3, int arg) {
		this.itemSelect = itemSelect;
		SP_CLICK_ZONE = SP1;
		SP_ITEMS_LIST = SP2;
		SP_HAVE_ITEM = SP3;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
		WHERE_FROM = arg;
	}
}
