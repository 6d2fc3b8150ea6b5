package com.drarorel.old_offender;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.kxxxl.tjmc.R;

/**
 * Item screen: shows the item picked in the list (intent extras "item_number" and "where_from")
 * over five pages. Its handlers are top-level classes of this package, one for each button, so
 * this class declares no anonymous or inner class of its own.
 */
public class Item_select extends Activity {

	SoundPool SP;
	int load_sound, load_sound2, load_sound3, load_sound4;
	Handler HANDLER = new Handler();
	// Page 1 is the layout's own state; NextPageListener and PreviousPageListener move between pages.
	int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_select);

		Intent intent = getIntent();
		int item_number = intent.getIntExtra("item_number", -100);
		int where_from = intent.getIntExtra("where_from", -100);

		SharedPreferences SP_HAVE_ITEM = getSharedPreferences("HAVE_ITEM", MODE_PRIVATE);
		SharedPreferences SP_ITEMS_LIST = getSharedPreferences("ITEMS_LIST", MODE_PRIVATE);
		SharedPreferences SP_CLICK_ZONE = getSharedPreferences("CLICK_ZONE", MODE_PRIVATE);
		SharedPreferences.Editor ED_HAVE_ITEM = SP_HAVE_ITEM.edit();
		SharedPreferences.Editor ED_ITEMS_LIST = SP_ITEMS_LIST.edit();
		SharedPreferences.Editor ED_CLICK_ZONE = SP_CLICK_ZONE.edit();

		SP = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		load_sound = SP.load(this, R.raw.selected, 1);
		load_sound2 = SP.load(this, R.raw.props1music, 1);
		load_sound3 = SP.load(this, R.raw.hangxiao, 1);
		load_sound4 = SP.load(this, R.raw.down, 1);

		findViewById(2131165225).setOnClickListener(new UseButtonListener(this, ED_HAVE_ITEM, item_number, where_from));
		findViewById(2131165212).setOnClickListener(new BackButtonListener(this, where_from));
		findViewById(2131165224).setOnClickListener(new SeparateButtonListener(this, ED_ITEMS_LIST, ED_HAVE_ITEM, where_from));
		// Separate takes item 8 apart, so it shows on item 8's screen only.
		if (item_number != 8) findViewById(2131165224).setVisibility(View.INVISIBLE);
		findViewById(R.id.zoom_button).setOnClickListener(new ZoomButtonListener(this, where_from));
		findViewById(R.id.buy_with_google).setOnClickListener(new NextPageListener(this, SP_CLICK_ZONE, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE, where_from));
		findViewById(R.id.wrap_content).setOnClickListener(new PreviousPageListener(this, SP_CLICK_ZONE, SP_ITEMS_LIST, SP_HAVE_ITEM, ED_ITEMS_LIST, ED_HAVE_ITEM, ED_CLICK_ZONE));
		findViewById(R.id.buyButton).setOnClickListener(new ItemPictureListener(this, where_from));
	}
}
