/*
 * Exercises the legal-words app. Home opens either the word list or a search in meanings, and the
 * word list's drawer opens a search over word names. The helpers words() and wordSearch() rebuild
 * each path from a new home start. Both search screens use the AutoTV_names field and the
 * sl_ib_search button, but each leads to a different result screen. Favourites are written to
 * loghat_Table in the loghat database, which the tests read directly.
 */
package com.branetor.app.hoghoghi_words;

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

import com.branetor.app.hoghoghi_words.config.Authentication;
import com.branetor.app.hoghoghi_words.search.search_listActivity;
import com.branetor.app.hoghoghi_words.search_mean.search_mean_listActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoghoghiWordsTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("لغات حقوقی", text(home, R.id.header_tv_title));
		assertEquals(Arrays.asList("لغات", "جستجوی محتوا"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void theWordListShowsEveryWordWithItsMeaning() {
		// Each row shows the id, word and meaning joined by " | ", in id order.
		assertEquals(Arrays.asList("1 | اجاره | معنی نمونه واژه یکم", "2 | بیع | معنی نمونه واژه دوم",
				"3 | وکالت | معنی نمونه واژه سوم"), rows(words(), R.id.listView_Main));
	}

	@Test
	public void wordSearchFromTheDrawerMatchesPartOfAName() {
		// The query is a part found inside the third word only, so exactly one row comes back.
		Activity results = wordSearch("کال");
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("3 | وکالت | معنی نمونه واژه سوم"), rows(results, R.id.listView_Main));
	}

	@Test
	public void aWordSearchWithNoMatchInTheNamesShowsTheEmptyRow() {
		// The query occurs in every meaning above but in no word. A search over names alone
		// therefore finds nothing and shows the empty-row text.
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(wordSearch("نمونه"), R.id.listView_Main));
	}

	@Test
	public void searchInMeaningsListsMatches() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("دوم");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// This path ends at search_mean_listActivity, unlike the drawer's name search, which ends
		// at search_listActivity.
		assertTrue(results instanceof search_mean_listActivity);
		assertEquals(Arrays.asList("2 | بیع | معنی نمونه واژه دوم"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRow() {
		// Position 1 in the word list is the word with id 2, which is the id the query expects.
		row(words(), R.id.listView_Main, 1).findViewById(R.id.sl_ib_fav).performClick();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/loghat", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM loghat_Table WHERE fav = 'yes'", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("2", c.getString(0));
		c.close();
		db.close();
	}

	@Test
	public void shareStartsAChooserWithWordAndMeaning() {
		row(words(), R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is expected from the home activity held in main_c, not from the word list.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the word, two spaces, then its meaning.
		assertEquals("اجاره  معنی نمونه واژه یکم", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		// The search screen and its results screen each get their own About check.
		assertAboutViewsTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("دوم");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws IOException {
		MainActivity home = start(MainActivity.class);
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/loghat" + end).delete();
		// The first copy, then a favourite marked in it (a favourite tap would run createDataBase first).
		Authentication first = new Authentication(home);
		first.createDataBase();
		first.openDataBase();
		// Unlike the single-table apps, set_fav here takes the table name as well as the id.
		first.set_fav("loghat_Table", "2");
		first.close();
		// A second createDataBase must keep the marked file, or the count below would be 0.
		new Authentication(home).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/loghat", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM loghat_Table WHERE fav = 'yes'", null);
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

	/** Home → the word list. */
	private static Activity words() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		return follow(home);
	}

	/** Word list → drawer → word search → the results for this text. */
	private static Activity wordSearch(String query) {
		Activity list = words();
		// The drawer is opened before its search button is tapped.
		tap(list, R.id.right_buton);
		tap(list, R.id.imageButton_search);
		Activity searchScreen = follow(list);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(query);
		tap(searchScreen, R.id.sl_ib_search);
		return follow(searchScreen);
	}
}
