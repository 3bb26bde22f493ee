/*
 * Walks the customs-law app's screens under Robolectric. Home grid cells open groups, group cells
 * open a law's rows, and the search, favourite, share and drawer buttons start further screens.
 * The private helpers chain these taps from a fresh home start, so no test depends on screens left
 * by another. MainActivity.main_c is read as the live home activity: the share chooser is started
 * from it, and the favourites test goes back to it. Favourites are checked either through the
 * favourites screen or directly in the ghomroki_law database file.
 */
package com.branetor.app.ghomroki_law;

import static com.branetor.app.Screens.follow;
import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.tap;
import static com.branetor.app.Screens.tapCell;
import static com.branetor.app.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.ghomroki_law.config.Authentication;
import com.branetor.app.ghomroki_law.search.search_listActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GhomrokiLawTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قوانین گمرکی", text(home, R.id.header_tv_title));
		assertEquals(asList("فهرست قوانین", "رویه\u200cهای گمرکی", " تخلفات و قاچاق", " معافیت\u200cها و ممنوعیت\u200cها",
				"جستجوی", "علاقه مندی ها"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void aGroupListsItsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		// Position 3 is the fourth cell, and its group holds two titles.
		tapCell(home, R.id.gridView_Main, 3);
		Activity group = follow(home);
		// The header is the tapped cell's label unchanged, leading space included.
		assertEquals(" معافیت\u200cها و ممنوعیت\u200cها", text(group, R.id.header_tv_title));
		assertEquals(asList("فصل 4 - بخش 1", "فصل 4 - بخش 2"), rows(group, R.id.gridView_Main));
		tapCell(group, R.id.gridView_Main, 1);
		Activity law = follow(group);
		assertEquals("فصل 4 - بخش 2", text(law, R.id.header_tv_title));
		// Tapping position 1 opens the second title, whose only row is id 8.
		assertEquals(asList("8 | فصل 4 - بخش 2 | ماده 8 - متن نمونه بخش 2 از فصل 4"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		// Only the two rows whose title contains the query come back, in id order.
		assertEquals(asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2",
				"4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), rows(contentSearch("فصل 2"), R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		// The drawer's search button leads to the article search. Among the sample rows, "7"
		// occurs only in row 7.
		Activity results = results(follow(law), "7");
		assertTrue(results instanceof search_listActivity);
		assertEquals(asList("7 | فصل 4 - بخش 1 | ماده 7 - متن نمونه بخش 1 از فصل 4"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		// openLaw(2) opens the law with id 2, so its row 0 is the row marked here.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// main_c holds the home activity that openLaw started. The test goes back to it to open
		// the favourites cell at position 5.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 5);
		assertEquals(asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is expected from the home activity held in main_c, not from the law screen
		// whose row was tapped.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Title, two spaces, then the text of row 1.
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReachesSplash() {
		MainActivity home = start(MainActivity.class);
		// A single back key press on home both finishes it and starts Splash.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(follow(home) instanceof Splash);
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		// With no match, the list still shows one row, which holds the empty-row text.
		assertEquals(asList("داده ای وجود ندارد"), rows(contentSearch("بدون نتیجه"), R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 5);
		Activity favourites = follow(home);
		tap(favourites, R.id.right_buton);
		// The drawer opened from the favourites screen has its own About button, which asks to
		// view the store page by URL.
		tap(favourites, R.id.imageButton_About);
		Intent about = shadowOf(favourites).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Current_str is static and is read when listActivity is built, so it must be set before
		// buildActivity. No sample row belongs to "99".
		listActivity.Current_str = "99";
		Activity law = Robolectric.buildActivity(listActivity.class).setup().get();
		assertEquals(asList("داده ای وجود ندارد"), rows(law, R.id.listView_Main));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws IOException {
		MainActivity home = start(MainActivity.class);
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/ghomroki_law" + end).delete();
		// The first copy, then a favourite marked in it (a favourite tap would run createDataBase first).
		Authentication first = new Authentication(home);
		first.createDataBase();
		first.openDataBase();
		first.set_fav("2");
		first.close();
		// A second createDataBase must keep the existing file. Had it copied again, the count
		// below would be 0.
		new Authentication(home).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/ghomroki_law", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}

	/** Home → content search → the results for this text. */
	private static Activity contentSearch(String query) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 4);
		return results(follow(home), query);
	}

	private static Activity results(Activity searchScreen, String query) {
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(query);
		tap(searchScreen, R.id.sl_ib_search);
		return follow(searchScreen);
	}

	/** Home → first group → the law with this id. */
	private static Activity openLaw(int id) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		// Cells count from 0, so openLaw(1) taps cell 0 and openLaw(2) taps cell 1.
		tapCell(group, R.id.gridView_Main, id - 1);
		return follow(group);
	}
}
