/*
 * These Robolectric tests drive the Item_select activity through clicks on views found by id. They
 * check which drawable and string each page shows, what the activity writes to the "HAVE_ITEM",
 * "ITEMS_LIST" and "CLICK_ZONE" preference files, and which activity it starts next. Preferences
 * are seeded before open(), and open() builds the activity with where_from 3. The helpers page(),
 * shown() and click() read the current activity in field a. started() runs the main looper, takes
 * the next started intent and requires the activity to be finishing.
 */
package com.drarorel.old_offender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kxxxl.tjmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ItemSelectTest {
	/**
	 * Raw view ids passed to findViewById. TEXT is the view whose text page() compares.
	 */
	static final int USE = 2131165225, BACK = 2131165212, SEPARATE = 2131165224, TEXT = 2131165215,
			ZONE1 = 2131165222, ZONE2 = 2131165223, NEXT = R.id.buy_with_google, PREV = R.id.wrap_content;
	/**
	 * The activity under test, replaced by each open() call and read by every helper.
	 */
	Item_select a;

	static SharedPreferences prefs(String name) {
		// Mode 0 is Context.MODE_PRIVATE, so this is the same file the activity opens by name.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	void open() {
		open(5);
	}

	void open(int item) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Item_select.class)
				.putExtra("item_number", item).putExtra("where_from", 3);
		// setup() runs create, start and resume, so the views exist and have their listeners.
		a = Robolectric.buildActivity(Item_select.class, i).setup().get();
	}

	void click(int... ids) {
		// performClick returns true only when a click listener ran, so clicking a view without one
		// fails the test.
		for (int id : ids) assertTrue(a.findViewById(id).performClick());
	}

	void page(int image, int text) {
		ImageView v = a.findViewById(R.id.buyButton);
		// Compares the resource id the shown drawable was loaded from. A text of 0 skips the
		// string check for pages that change only the picture.
		assertEquals(image, shadowOf(v.getDrawable()).getCreatedFromResId());
		if (text != 0) assertEquals(a.getString(text), ((TextView) a.findViewById(TEXT)).getText().toString());
	}

	boolean shown(int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static Intent started(Activity from, Class<?> to) {
		shadowOf(Looper.getMainLooper()).idle(); // dialog buttons post their click
		// This consumes the recorded intent. If no activity was started it is null and the next
		// line fails the test.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), i.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return i;
	}

	/** Waits out the handlers' 340 ms pause, then runs what they posted to the main thread. */
	Intent startedAfterPause(Class<?> to) throws InterruptedException {
		// Polls at most 50 times at 100 ms, about 5 s. peek does not consume the intent, so
		// started() still finds it.
		for (int n = 0; n < 50 && shadowOf(a).peekNextStartedActivity() == null; n++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return started(a, to);
	}

	int item(String key) {
		// -100 is never stored, so reading it means the key is absent or was removed.
		return prefs("ITEMS_LIST").getInt(key, -100);
	}

	@Test
	public void trampolineOpensMainA() {
		// Item_000_select only forwards to Main_A and finishes itself.
		started(Robolectric.buildActivity(Item_000_select.class).setup().get(), Main_A.class);
	}

	@Test
	public void opensOnPageOne() {
		open();
		assertEquals(1, a.page);
		page(R.drawable.common_signin_btn_text_normal_dark, 2131099717);
		assertTrue(shown(NEXT) && shown(ZONE1));
		// match_parent is the page-5 button, so it must stay hidden on page 1.
		assertFalse(shown(PREV) || shown(ZONE2) || shown(R.id.match_parent));
	}

	@Test
	public void useStoresHeldItemThenOpensList() throws Exception {
		open();
		click(USE);
		// The three buttons hide at once on the click, before the delayed start.
		assertFalse(shown(USE) || shown(BACK) || shown(SEPARATE));
		assertEquals(3, startedAfterPause(Items_list.class).getIntExtra("where_from", 0));
		// Using the item stores a held flag of 1 and the item number taken from the extras, 5
		// here.
		assertEquals(1, prefs("HAVE_ITEM").getInt("now_have_item", 0));
		assertEquals(5, prefs("HAVE_ITEM").getInt("what_item", 0));
	}

	@Test
	public void backOpensListStoringNothing() throws Exception {
		open();
		click(BACK);
		assertEquals(3, startedAfterPause(Items_list.class).getIntExtra("where_from", 0));
		assertTrue(prefs("HAVE_ITEM").getAll().isEmpty());
	}

	@Test
	public void separateRestoresPartsBehindDialog() {
		// Seeds item 8 as held and owned. With item 5 the separate button stays hidden, and with
		// item 8 it shows.
		prefs("HAVE_ITEM").edit().putInt("now_have_item", 1).putInt("what_item", 8).commit();
		prefs("ITEMS_LIST").edit().putInt("item008", 8).commit();
		open();
		assertFalse(shown(SEPARATE));
		open(8);
		assertTrue(shown(SEPARATE));
		click(SEPARATE);
		// Separating gives items 1 and 2, then removes item 8 and both held keys, which read back
		// as the -100 default.
		assertEquals(1, item("item001"));
		assertEquals(2, item("item002"));
		assertEquals(-100, item("item008"));
		assertEquals(-100, prefs("HAVE_ITEM").getInt("now_have_item", 0));
		assertEquals(-100, prefs("HAVE_ITEM").getInt("what_item", 0));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SEPARATE", shadowOf(d).getTitle().toString());
		assertEquals(a.getString(2131099710), shadowOf(d).getMessage().toString());
		// Nothing is started until the dialog's positive button is pressed.
		assertNull(shadowOf(a).getNextStartedActivity());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(3, started(a, Items_list.class).getIntExtra("where_from", 0));
	}

	@Test
	public void zoomOpensBook() {
		open();
		click(R.id.zoom_button);
		assertEquals(3, started(a, Sub_Book_Zoom.class).getIntExtra("where_from", 0));
	}

	@Test
	public void pagesForwardAndBack() {
		open();
		// Page 2 shows ZONE1 but not ZONE2. Its ZONE1 swaps the picture without changing the text,
		// and leaving then re-entering a page restores its first picture.
		click(NEXT);
		page(R.drawable.frame, 2131099718);
		assertTrue(shown(PREV) && shown(ZONE1) && !shown(ZONE2));
		click(ZONE1);
		page(R.drawable.free, 0);
		click(NEXT, ZONE1);
		page(R.drawable.free_click, 2131099719);
		click(NEXT);
		page(R.drawable.msgp1, 0);
		click(NEXT);
		page(R.drawable.msg, 2131099721);
		// Page 5 is the last page, with no NEXT button and no zones.
		assertFalse(shown(NEXT) || shown(ZONE1) || shown(ZONE2));
		click(PREV);
		page(R.drawable.msgp1, 0);
		click(PREV, ZONE1);
		page(R.drawable.free_click, 2131099719);
		click(PREV, ZONE1);
		page(R.drawable.free, 2131099718);
		click(PREV, ZONE1);
		page(R.drawable.common_signin_btn_text_normal_dark, 2131099717);
		assertEquals(1, a.page);
		assertFalse(shown(PREV));
		// Page turns play R.raw.down through the activity's SP field.
		assertTrue(shadowOf(a.SP).wasResourcePlayed(R.raw.down));
	}

	void used(int zone007) {
		// A used item clears the held item, and zone007 records 15 or 16 for a single use or 7
		// once both are used.
		assertEquals(-100, prefs("HAVE_ITEM").getInt("what_item", 0));
		assertEquals(zone007, prefs("CLICK_ZONE").getInt("zone007", 0));
	}

	@Test
	public void page4Item15FirstThen16() {
		// Items 15 and 16 are owned and 15 is held. On page 4, ZONE1 reveals ZONE2, and ZONE2 uses
		// the held item, marking it -200.
		prefs("ITEMS_LIST").edit().putInt("item015", 15).putInt("item016", 16).commit();
		prefs("HAVE_ITEM").edit().putInt("what_item", 15).commit();
		open();
		click(NEXT, NEXT, NEXT, ZONE1);
		page(R.drawable.msgp2, 0);
		assertTrue(shown(ZONE2) && !shown(ZONE1));
		click(ZONE2);
		page(R.drawable.layout_widget, 2131099722);
		assertEquals(-200, item("item015"));
		used(15);
		click(PREV, NEXT);
		page(R.drawable.icmenushare, 0);
		// Item 16 is owned but not held, so only the picture changes, with no use and no dialog.
		click(ZONE1, ZONE2); // 16 owned but not held: nothing
		page(R.drawable.layout_widget, 0);
		assertEquals(16, item("item016"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		prefs("HAVE_ITEM").edit().putInt("what_item", 16).commit();
		click(ZONE2);
		page(R.drawable.exitgame, 2131099725);
		assertEquals(-200, item("item016"));
		used(7);
		click(PREV, NEXT);
		// With both items used, page 4 opens on its final picture and text.
		page(R.drawable.ic_launcher, 2131099724);
		click(ZONE1);
		page(R.drawable.exitgame, 0);
	}

	@Test
	public void page4Item16FirstThen15ComingBack() {
		// In the reverse order the pictures differ, but the end state is the same: both items at
		// -200 and zone007 at 7.
		prefs("ITEMS_LIST").edit().putInt("item015", 15).putInt("item016", 16).commit();
		prefs("HAVE_ITEM").edit().putInt("what_item", 16).commit();
		open();
		click(NEXT, NEXT, NEXT, NEXT, PREV, ZONE1, ZONE2);
		page(R.drawable.plugin_button_quit, 2131099722);
		assertEquals(-200, item("item016"));
		used(16);
		click(NEXT, PREV);
		page(R.drawable.plugin_button_cancel, 0);
		click(ZONE1, ZONE2); // 15 owned but not held: nothing
		page(R.drawable.plugin_button_quit, 0);
		assertEquals(15, item("item015"));
		prefs("HAVE_ITEM").edit().putInt("what_item", 15).commit();
		click(ZONE2);
		page(R.drawable.exitgame, 2131099725);
		assertEquals(-200, item("item015"));
		used(7);
		click(NEXT, PREV);
		page(R.drawable.ic_launcher, 2131099724);
	}

	@Test
	public void page4NothingHeldChangesNothing() {
		// Nothing is held, so ZONE2 on page 4 writes nothing to any of the three files.
		prefs("ITEMS_LIST").edit().putInt("item015", 15).putInt("item016", 16).commit();
		open();
		click(NEXT, NEXT, NEXT, ZONE1, ZONE2);
		page(R.drawable.msgp2, 0);
		assertEquals(15, item("item015"));
		assertEquals(16, item("item016"));
		assertTrue(prefs("CLICK_ZONE").getAll().isEmpty());
	}

	/** Item 15 used, item 16 neither owned nor used: the second zone asks to give 15 back. */
	AlertDialog confirm() {
		prefs("ITEMS_LIST").edit().putInt("item015", -200).commit();
		prefs("CLICK_ZONE").edit().putInt("zone007", 15).commit();
		open();
		click(NEXT, NEXT, NEXT, ZONE1, ZONE2);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(2131099726), shadowOf(d).getMessage().toString());
		return d;
	}

	@Test
	public void page4ConfirmCancelKeepsAndYesGivesItem15Back() {
		// Both buttons open Items_list without a where_from extra. Cancel keeps item 15 used,
		// while yes sets item015 back to 15 and removes zone007. The second confirm() call opens a
		// fresh activity.
		confirm().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(started(a, Items_list.class).hasExtra("where_from"));
		assertEquals(-200, item("item015"));
		assertEquals(15, prefs("CLICK_ZONE").getInt("zone007", 0));
		confirm().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertFalse(started(a, Items_list.class).hasExtra("where_from"));
		assertEquals(15, item("item015"));
		assertEquals(-100, prefs("CLICK_ZONE").getInt("zone007", 0));
	}

	@Test
	public void page5GivesItem11Once() {
		open();
		// The page-5 button grants item 11 and opens Item_get. On a later visit the button stays
		// hidden, so the item is given only once.
		click(NEXT, NEXT, NEXT, NEXT, R.id.match_parent);
		assertEquals(11, item("item011"));
		Intent i = started(a, Item_get.class);
		assertEquals(11, i.getIntExtra("item_number", 0));
		assertEquals(3, i.getIntExtra("where_from", 0));
		open();
		click(NEXT, NEXT, NEXT, NEXT);
		assertFalse(shown(R.id.match_parent));
	}

	@Test
	public void picturePopupOkOpensList() {
		open();
		// Tapping the picture opens a dialog with the page-1 text. Only its OK button leads to the
		// list.
		click(R.id.buyButton);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(2131099717), shadowOf(d).getMessage().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(3, started(a, Items_list.class).getIntExtra("where_from", 0));
	}
}
