/*
 * Robolectric checks of one law reader app, driven through its screens. The home grid opens a law
 * index, an index title opens that law's rows, each screen's drawer offers search and About, and
 * row buttons add a favourite or share. Each test starts MainActivity again and walks the screens
 * with the Screens helpers, comparing headers and list rows against sample data of three chapters
 * holding one article each. State shared between screens matters here: MainActivity.main_c is the
 * home that starts the share chooser, and listActivity.Current_str picks the law a list screen
 * shows.
 */
package com.branetor.app.mojazat_eslami;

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
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.mojazat_eslami.config.Authentication;
import com.branetor.app.mojazat_eslami.search.search;
import com.branetor.app.mojazat_eslami.search.search_listActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MojazatEslamiTest {

	@Test
	public void homeShowsItsCells() {
		// Home has two cells: the law index at position 0 and favourites at position 1. Later
		// tests tap them by these positions.
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون مجازات اسلامی", text(home, R.id.header_tv_title));
		assertEquals(Arrays.asList("فهرست قوانین", "علاقه مندی ها"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void theLawIndexListsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// Each index title is one chapter in id order, so cell 1 below is the second chapter.
		assertEquals(Arrays.asList("فصل 1", "فصل 2", "فصل 3"), rows(index, R.id.gridView_Main));
		tapCell(index, R.id.gridView_Main, 1);
		Activity law = follow(index);
		assertEquals("فصل 2", text(law, R.id.header_tv_title));
		// A law row reads id, name and text joined by " | "; the second chapter holds only article
		// 2.
		assertEquals(Arrays.asList("2 | فصل 2 | ماده 2 - متن نمونه فصل 2"), rows(law, R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		// Search starts from law 1 yet finds article 3, so the number search is not limited to the
		// open law.
		Activity results = searchFrom(openLaw(1), "3");
		assertEquals(Arrays.asList("3 | فصل 3 | ماده 3 - متن نمونه فصل 3"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		// Row 0 of law 2 is article 2, and its favourite button confirms with a toast.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// Home is taken from MainActivity.main_c instead of being started again, so the favourites
		// cell is read from the running home screen.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 1);
		assertEquals(Arrays.asList("2 | فصل 2 | ماده 2 - متن نمونه فصل 2"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is started from MainActivity.main_c, not from the law screen, so main_c's
		// shadow is the one queried.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the row's name, two spaces, then its text; for article 1 that is the
		// chapter 1 name followed by the article line.
		assertEquals("فصل 1  ماده 1 - متن نمونه فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReachesSplash() {
		MainActivity home = start(MainActivity.class);
		// Back on home finishes it at once, with no confirmation, and the next screen started is
		// Splash.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(follow(home) instanceof Splash);
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		// No article 9 exists among the three sample rows, so the results hold the single
		// placeholder row instead of being empty.
		Activity results = searchFrom(follow(home), "9");
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// About is checked on every screen with a drawer, in the order each is reached: index,
		// law, search, search results and favourites.
		assertAboutViewsTheStorePage(index);
		tapCell(index, R.id.gridView_Main, 0);
		Activity law = follow(index);
		assertAboutViewsTheStorePage(law);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertAboutViewsTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("3");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
		// home is still the first MainActivity started, so tapping its favourites cell opens the
		// last screen checked.
		tapCell(home, R.id.gridView_Main, 1);
		assertAboutViewsTheStorePage(follow(home));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws Exception {
		// Deleting the database file and its SQLite journal, WAL and shared-memory side files
		// makes the next start behave as a first install.
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/mojazat_eslami" + end).delete();
		MainActivity home = start(MainActivity.class);
		Authentication data = new Authentication(home);
		// createDataBase comes before openDataBase, and the favourite for article 2 is written and
		// closed before the second start.
		data.createDataBase();
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// The second start must keep the file written above; if it copied the database again,
		// favourites would lose article 2 and the assertion would fail.
		home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		assertEquals(Arrays.asList("2 | فصل 2 | ماده 2 - متن نمونه فصل 2"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// MainActivity is started first and Current_str is set only afterwards, just before
		// listActivity is built, so the list screen reads 999, a key no sample row has.
		listActivity.Current_str = "999";
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(start(listActivity.class), R.id.listView_Main));
	}

	/** Home → law index → the law with this id. */
	private static Activity openLaw(int id) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// Cells are zero-based and ids start at 1, so openLaw(2) taps cell 1.
		tapCell(index, R.id.gridView_Main, id - 1);
		return follow(index);
	}

	/** The drawer's search on this screen, then a search for this article number. */
	private static Activity searchFrom(Activity screen, String number) {
		// The drawer is opened with right_buton first; its search button then starts the search
		// screen.
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_search);
		Activity searchScreen = follow(screen);
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(number);
		// Tapping sl_ib_search with the typed number starts the results screen, which must be a
		// search_listActivity.
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		return results;
	}

	/** Opens this screen's drawer, taps About and checks that the store page is asked to be viewed. */
	private static void assertAboutViewsTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		// The About tap must start a VIEW intent whose data is the store page address, from the
		// screen itself rather than from home.
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}
}
