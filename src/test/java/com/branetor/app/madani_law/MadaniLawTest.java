/*
 * Exercises the civil-law app. Home's first cell opens a single index grid of titles, and each
 * title opens that law's rows. The second cell opens a content search, and the law screen's drawer
 * opens an article search. contentSearch and openLaw rebuild these paths from a fresh home start.
 * Share is expected from the home activity in MainActivity.main_c, and favourites are read
 * straight from the madani database file.
 */
package com.branetor.app.madani_law;

import static com.branetor.app.Screens.follow;
import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.tap;
import static com.branetor.app.Screens.tapCell;
import static com.branetor.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.branetor.app.madani_law.config.Authentication;
import com.branetor.app.madani_law.search.search_listActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MadaniLawTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون مدنی", text(home, R.id.header_tv_title));
		assertEquals(Arrays.asList("فهرست قوانین", "جستجوی محتوا"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void theIndexListsEveryTitleAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// The index holds four titles, two per group, in one grid.
		assertEquals(Arrays.asList("فصل 1 - بخش 1", "فصل 1 - بخش 2", "فصل 2 - بخش 1", "فصل 2 - بخش 2"),
				rows(index, R.id.gridView_Main));
		// Position 2 is the third title, the first of group 2, whose only row has id 3.
		tapCell(index, R.id.gridView_Main, 2);
		Activity law = follow(index);
		assertEquals("فصل 2 - بخش 1", text(law, R.id.header_tv_title));
		assertEquals(Arrays.asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		// contentSearch returns the rows themselves, so these tests compare the lists directly.
		// The two matches are the rows whose title contains the query.
		assertEquals(Arrays.asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2",
				"4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), contentSearch("فصل 2"));
	}

	@Test
	public void aContentSearchWithNoMatchShowsTheEmptyRow() {
		// A query with no match still yields one row, which holds the empty-row text.
		assertEquals(Arrays.asList("داده ای وجود ندارد"), contentSearch("بدون نتیجه"));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("4");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRow() {
		Activity law = openLaw(2);
		// openLaw(2) opens the law with id 2, so row 0 there is the row with id 2.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/madani", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("2", c.getString(0));
		c.close();
		db.close();
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is expected from main_c, not from the law screen that was tapped.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Title, two spaces, then the text of row 1.
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Checks the About button in four drawers: the index, a law, the article search and that
	 * search's results.
	 */
	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		assertAboutViewsTheStorePage(follow(home));
		Activity law = openLaw(1);
		assertAboutViewsTheStorePage(law);
		// The search button is tapped right after the About check, with no second tap on
		// right_buton.
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertAboutViewsTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("4");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Current_str is static and read when listActivity is built, so it must be set before
		// buildActivity. "99" has no sample rows.
		listActivity.Current_str = "99";
		Activity law = Robolectric.buildActivity(listActivity.class).setup().get();
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(law, R.id.listView_Main));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws IOException {
		MainActivity home = start(MainActivity.class);
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/madani" + end).delete();
		// The first copy, then a favourite marked in it (a favourite tap would run createDataBase first).
		Authentication first = new Authentication(home);
		first.createDataBase();
		first.openDataBase();
		first.set_fav("2");
		first.close();
		// A second createDataBase must keep the marked file, or the count below would be 0.
		new Authentication(home).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/madani", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}

	/** Opens the screen's drawer, taps About and checks that the store page is asked to be viewed. */
	private static void assertAboutViewsTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}

	/** Home → content search → the rows found for this text. */
	private static List<String> contentSearch(String query) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(query);
		tap(searchScreen, R.id.sl_ib_search);
		return rows(follow(searchScreen), R.id.listView_Main);
	}

	/** Home → law index → the law with this id. */
	private static Activity openLaw(int id) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// Index cells count from 0, so openLaw(1) taps cell 0.
		tapCell(index, R.id.gridView_Main, id - 1);
		return follow(index);
	}
}
