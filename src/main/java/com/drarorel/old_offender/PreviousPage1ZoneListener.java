/*
 * Touch zone handler for page 1 reached by going back: each tap resets buyButton to the same image
 * PreviousPageListener sets for page 1.
 */
package com.drarorel.old_offender;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.R;

//1페이지: 터치하면 buyButton 이미지를 기본 이미지로 변경
class PreviousPage1ZoneListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		((ImageView) outer.itemSelect.findViewById(R.id.buyButton)).setImageResource(R.drawable.common_signin_btn_text_normal_dark);
	}
	
	final PreviousPageListener outer;
	PreviousPage1ZoneListener(PreviousPageListener outer) {
		this.outer = outer;
	}
}
