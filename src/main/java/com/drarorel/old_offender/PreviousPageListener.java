package com.drarorel.old_offender;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;

//페이지 되돌리는 버튼이 클릭되었을 때
class PreviousPageListener implements View.OnClickListener {
	/**
	 * Mirror of NextPageListener for moving back. There is no page 5 branch and no lower bound: below
	 * 1 nothing matches and only the common reset shows.
	 */
	public void onClick(View v) {
		itemSelect.SP.play(itemSelect.load_sound4, 1, 1, 1, 0, (float) 1.2);
		((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(R.drawable.common_signin_btn_text_normal_dark);
		itemSelect.findViewById(R.id.buy_with_google).setVisibility(View.VISIBLE);
		// page is shared with NextPageListener, which increments it; both must leave the views in the
		// same state for a given page.
		itemSelect.page--;
		//1페이지일 경우
		if (itemSelect.page == 1){
			itemSelect.page = 1;
			((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(R.drawable.common_signin_btn_text_normal_dark);
			((TextView) itemSelect.findViewById(2131165215)).setText(2131099717);
			// Page 1 hides wrap_content, which pages 2, 3 and 5 show.
			itemSelect.findViewById(R.id.wrap_content).setVisibility(View.INVISIBLE);
			ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
			click_zone_028.setVisibility(View.VISIBLE);
			// A new listener replaces whatever the previous page left on the first zone.
			click_zone_028.setOnClickListener(new PreviousPage1ZoneListener(this));
			//두 번째 터치 영역 비활성화
			((ImageView) itemSelect.findViewById(2131165223)).setVisibility(View.INVISIBLE);
		}
		//2페이지일 경우
		else if (itemSelect.page == 2){
			((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.frame);
			((TextView) itemSelect.findViewById(2131165215)).setText(2131099718);
			itemSelect.findViewById(R.id.wrap_content).setVisibility(View.VISIBLE);
			ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
			click_zone_028.setVisibility(View.VISIBLE);
			click_zone_028.setOnClickListener(new PreviousPage2ZoneListener(this));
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
			click_zone_028.setOnClickListener(new PreviousPage3ZoneListener(this));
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
				click_zone_028.setOnClickListener(new PreviousPageBothUsedZoneListener(this));
			}
			//zone007 == 15 인 경우
			else if (check_zone7 == 15) {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.icmenushare);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// The page 5 match_parent image is hidden in this state; in state 7 it is left as
				// it was.
				click_zone_028.setOnClickListener(new PreviousPageUsed15ZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
			//zone007 == 16 인 경우
			else if (check_zone7 == 16) {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.plugin_button_cancel);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				// These handlers repeat the NextPageListener ones; the values they store must stay
				// identical in both sets.
				click_zone_028.setOnClickListener(new PreviousPageUsed16ZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
			//그 외의 경우
			else {
				((ImageView) itemSelect.findViewById(R.id.buyButton)).setImageResource(com.kxxxl.tjmc.R.drawable.msgp1);
				//첫 번째 터치 영역을 활성화
				ImageView click_zone_028 = (ImageView) itemSelect.findViewById(2131165222);
				click_zone_028.setVisibility(View.VISIBLE);
				click_zone_028.setOnClickListener(new PreviousPageNoneUsedZoneListener(this, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
				((ImageView) itemSelect.findViewById(R.id.match_parent)).setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	private final SharedPreferences SP_CLICK_ZONE, SP_ITEMS_LIST, SP_HAVE_ITEM;
	private final SharedPreferences.Editor ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE;
	final Item_select itemSelect;
	/**
	 * The argument order is the click-zone, items-list and have-item stores, then the items-list,
	 * have-item and click-zone editors; a swap of same-typed arguments still compiles.
	 */
	PreviousPageListener(Item_select itemSelect, SharedPreferences SP1, SharedPreferences SP2, SharedPreferences SP3, SharedPreferences.Editor ED1, SharedPreferences.Editor ED2, SharedPreferences.Editor ED3) {
		this.itemSelect = itemSelect;
		SP_CLICK_ZONE = SP1;
		SP_ITEMS_LIST = SP2;
		SP_HAVE_ITEM = SP3;
		ED_ITEMS_LIST = ED1;
		ED_HAVE_ITEM = ED2;
		ED_CLICK_ZONE = ED3;
	}
}
