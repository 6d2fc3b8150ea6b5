package com.drarorel.old_offender;

//효과음이 나는 동안 잠시 기다린 후 핸들러로 Items_list 이동 실행
class BackButtonDelay implements Runnable {

	@Override
	public void run() {
		try {     
			// Same 340 ms pause as the use path; an interrupt skips the move.
			Thread.sleep(340);
			outer.itemSelect.HANDLER.post(new BackButtonReturn(this, WHERE_FROM));
		} catch (InterruptedException e) {}
	}

	private final int WHERE_FROM;
	final BackButtonListener outer;
	BackButtonDelay(BackButtonListener outer, int arg) {
		this.outer = outer;
		WHERE_FROM = arg;
	}
}
