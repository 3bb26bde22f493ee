/*
 * Robolectric tests that drive the tazirat_laws screens through the shared Screens helpers. Each
 * test starts MainActivity, taps grid cells or buttons, follows to the next activity, and checks
 * titles, list rows, toasts, started intents or the fav column of the database file. The private
 * helpers at the bottom chain these steps, so openLaw and contentSearch always begin from a fresh
 * MainActivity. Some screens keep state in static fields (lawActivity.group_id,
 * listActivity.Current_str, MainActivity.main_c), and the tests set or read these directly. The
 * database is read straight from its file path to check what a tap wrote.
 */
package com.branetor.app.tazirat_laws;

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

import com.branetor.app.tazirat_laws.config.Authentication;
import com.branetor.app.tazirat_laws.law.lawActivity;
import com.branetor.app.tazirat_laws.search.search;
import com.branetor.app.tazirat_laws.search.search_listActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaziratLawsTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون تعزیرات", text(home, R.id.header_tv_title));
		// The home grid has two cells: index 0 opens the law index and index 1 the content search,
		// which the other tests rely on.
		assertEquals(Arrays.asList("فهرست قوانین", "جستجوی"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void theLawIndexListsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		assertEquals("فهرست قوانین", text(index, R.id.header_tv_title));
		assertEquals(Arrays.asList("فصل 1 - بخش 1", "فصل 1 - بخش 2", "فصل 1 - بخش 3"), rows(index, R.id.gridView_Main));
		// Cell 2 is the third title, and the law screen it opens is expected to list one row with
		// id, name and text separated by " | ".
		tapCell(index, R.id.gridView_Main, 2);
		Activity law = follow(index);
		assertEquals("فصل 1 - بخش 3", text(law, R.id.header_tv_title));
		assertEquals(Arrays.asList("3 | فصل 1 - بخش 3 | ماده 3 - متن نمونه بخش 3 از فصل 1"), rows(law, R.id.listView_Main));
	}

	/** A fresh start that opens the search cell first has chosen no group yet. */
	@Test
	public void theDrawersLawsEntryAfterTheSearchCellListsEveryLaw() {
		// group_id is static; clearing it makes the drawer's law list independent of any group an
		// earlier test picked, and the assertion expects all three titles.
		lawActivity.group_id = "";
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		tap(searchScreen, R.id.right_buton);
		tap(searchScreen, R.id.ImageButton_boy);
		Activity index = follow(searchScreen);
		assertEquals(Arrays.asList("فصل 1 - بخش 1", "فصل 1 - بخش 2", "فصل 1 - بخش 3"), rows(index, R.id.gridView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), contentSearch("بخش 2"));
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		// With no match the list still holds one row, the same text that a law with no rows yields
		// in aLawWithNoRowsShowsTheEmptyRow.
		assertEquals(Arrays.asList("داده ای وجود ندارد"), contentSearch("بدون نتیجه"));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		// The drawer's search button on a law screen opens the article search, whose results come
		// from search_listActivity; entering 2 finds article 2.
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("2");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRowInTheDatabase() {
		Activity law = openLaw(2);
		// The fav button of law 2's only row is tapped, and the column read afterwards shows only
		// id 2 changed, so the flag follows that row's id.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("no", "yes", "no"), favs());
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is looked up on the activity held in MainActivity.main_c, not on the law
		// screen, so the share is started from that activity.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the row's name and text joined by two spaces.
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("بخش 2");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws Exception {
		// Removing the database file and its journal, WAL and shared-memory companions means this
		// start finds no database left by earlier tests.
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/tazirat_laws" + end).delete();
		MainActivity home = start(MainActivity.class);
		// The flag is written through the app's own Authentication class, which must be created
		// and opened before set_fav and closed before the next start.
		Authentication data = new Authentication(home);
		data.createDataBase();
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// A second start, followed by opening the index, must leave the flag written above in
		// place.
		home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		follow(home);
		assertEquals(Arrays.asList("no", "yes", "no"), favs());
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Set between the two starts; the assertion expects this value to select no rows in
		// listActivity.
		listActivity.Current_str = "999";
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(start(listActivity.class), R.id.listView_Main));
	}

	/** The fav column of every row, in id order. */
	private static List<String> favs() {
		// Opened read-only straight from the file path, so the check sees what is on disk rather
		// than what any screen shows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/tazirat_laws", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT fav FROM Data_Table ORDER BY id", null);
		List<String> favs = new ArrayList<String>();
		while (c.moveToNext())
			favs.add(c.getString(0));
		c.close();
		db.close();
		return favs;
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
		// Cells are zero-based, so law id 1 is cell 0 and openLaw(2) taps cell 1.
		tapCell(index, R.id.gridView_Main, id - 1);
		return follow(index);
	}

	/** Opens this screen's drawer, taps About and checks that the store page is asked to be viewed. */
	private static void assertAboutViewsTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		// Only the next intent started by this screen is checked, so About must be the last thing
		// it started.
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}
}
