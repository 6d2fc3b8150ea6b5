/*
 * Runs on the thread UseButtonListener starts: it sleeps 340 ms, then posts a UseButtonSave to
 * itemSelect.HANDLER.
 */
package com.drarorel.old_offender;

import android.content.SharedPreferences;

//효과음이 나는 동안 잠시 기다린 후 핸들러로 다음 작업 실행
class UseButtonDelay implements Runnable {

	@Override
	public void run() {
		try {     
			// If the sleep is interrupted, nothing is posted, so no item is saved and the screen
			// stays.
			Thread.sleep(340);
			outer.itemSelect.HANDLER.post(new UseButtonSave(this, ED_HAVE_ITEM, ITEM_NUMBER, WHERE_FROM));
		} catch (InterruptedException e) {}
	}

	private final SharedPreferences.Editor ED_HAVE_ITEM;
	private final int ITEM_NUMBER, WHERE_FROM;
	final UseButtonListener outer;
	UseButtonDelay(UseButtonListener outer, SharedPreferences.Editor ED, int arg1, int arg2) {
		this.outer = outer;
		ED_HAVE_ITEM = ED;
		ITEM_NUMBER = arg1;
		WHERE_FROM = arg2;
	}
}
