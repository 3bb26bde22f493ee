/*
 * Robolectric tests for the work_laws screens, driven through the same Screens helpers: start
 * MainActivity, tap a grid cell or drawer button, follow to the next activity, then check titles,
 * rows, toasts and started intents. Here the home grid has eight cells: cell 6 opens content
 * search and cell 7 a favourites screen, so favourites are checked by listing them rather than by
 * reading the database file. Static fields (listActivity.Current_str, MainActivity.main_c) are
 * read or set directly. The back-key test relies on the Adad class shown here reporting a failed
 * ad load at once.
 */
package com.branetor.app.work_laws;

import static com.branetor.app.Screens.follow;
import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.tap;
import static com.branetor.app.Screens.tapCell;
import static com.branetor.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.work_laws.config.Authentication;
import com.branetor.app.work_laws.law.lawActivity;
import com.branetor.app.work_laws.search.search;
import com.branetor.app.work_laws.search.search_listActivity;
import com.branetor.app.work_laws.search_mean.search_mean_listActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLawsTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون کار", text(home, R.id.header_tv_title));
		// The leading and trailing spaces in two labels are part of the expected text, so trimming
		// them in the data would fail this test.
		assertEquals(Arrays.asList("فهرست قوانین", "مقررات متفرقه", "آئین دادرسی کار ", "عیدی و پاداش",
				" قرارداد کار", "نشانی ادارات کار تهران", "جستجوی", "علاقه مندی ها"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void aGroupListsItsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		// Cell 3 opens a group of two titles, and its second law is article 8, so article ids run
		// on across groups rather than restarting in each group.
		tapCell(home, R.id.gridView_Main, 3);
		Activity group = follow(home);
		assertEquals("عیدی و پاداش", text(group, R.id.header_tv_title));
		assertEquals(Arrays.asList("فصل 4 - بخش 1", "فصل 4 - بخش 2"), rows(group, R.id.gridView_Main));
		tapCell(group, R.id.gridView_Main, 1);
		Activity law = follow(group);
		assertEquals("فصل 4 - بخش 2", text(law, R.id.header_tv_title));
		assertEquals(Arrays.asList("8 | فصل 4 - بخش 2 | ماده 8 - متن نمونه بخش 2 از فصل 4"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 6);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("فصل 5");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertEquals(Arrays.asList("9 | فصل 5 - بخش 1 | ماده 9 - متن نمونه بخش 1 از فصل 5",
				"10 | فصل 5 - بخش 2 | ماده 10 - متن نمونه بخش 2 از فصل 5"), rows(results, R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		// The drawer's search button opens the article search; the query 7 is an article in
		// another group, so the search is not limited to the open group.
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("7");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("7 | فصل 4 - بخش 1 | ماده 7 - متن نمونه بخش 1 از فصل 4"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawerOpensAndItsButtonsStartTheirScreens() {
		Activity law = openLaw(1);
		// The drawer view starts hidden and right_buton shows it; the buttons after that are
		// tapped while it is open.
		assertFalse(law.findViewById(R.id.r_m_txt_boy).isShown());
		tap(law, R.id.right_buton);
		assertTrue(law.findViewById(R.id.r_m_txt_boy).isShown());
		// ImageButton_boy starts lawActivity, About starts a view intent, and left_buton finishes
		// the law screen.
		tap(law, R.id.ImageButton_boy);
		assertTrue(follow(law) instanceof lawActivity);
		tap(law, R.id.imageButton_About);
		assertEquals(Intent.ACTION_VIEW, shadowOf(law).getNextStartedActivity().getAction());
		tap(law, R.id.left_buton);
		assertTrue(law.isFinishing());
	}

	@Test
	public void theDrawersLawsEntryAfterTheFavouritesCellShowsThatGroup() {
		MainActivity home = start(MainActivity.class);
		// Cell 7 is favourites; from there the drawer's laws entry is expected to list the titles
		// numbered 7.
		tapCell(home, R.id.gridView_Main, 7);
		Activity favourites = follow(home);
		tap(favourites, R.id.right_buton);
		tap(favourites, R.id.ImageButton_boy);
		assertEquals(Arrays.asList("فصل 7 - بخش 1", "فصل 7 - بخش 2"), rows(follow(favourites), R.id.gridView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// The home screen is taken from MainActivity.main_c rather than started again, so the
		// favourites cell is tapped on the same instance the law screen came from.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 7);
		Activity favourites = follow(home);
		// Only row 2 is listed, the row whose fav button was tapped.
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(favourites, R.id.listView_Main));
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReachesSplash() {
		MainActivity home = start(MainActivity.class);
		// Back on home finishes it and starts Splash; the expected toast fits
		// Adad.prepareInterstitialAd, which calls onAdFailedToLoad at once.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		Activity splash = follow(home);
		assertTrue(splash instanceof Splash);
		assertEquals("Interstitial Ad failed to load", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 6);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("بدون نتیجه");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// A content search with no match still opens search_mean_listActivity and shows one row,
		// the same text as a law with no rows.
		assertTrue(results instanceof search_mean_listActivity);
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		// About is checked in turn on each screen with a drawer: the first group, article search,
		// its results, the content search results and favourites; home is reused for the later
		// cells.
		assertAboutViewsTheStorePage(group);
		tap(group, R.id.imageButton_search);
		Activity searchScreen = follow(group);
		assertAboutViewsTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("7");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
		tapCell(home, R.id.gridView_Main, 6);
		Activity contentSearch = follow(home);
		((EditText) contentSearch.findViewById(R.id.AutoTV_names)).setText("فصل 5");
		tap(contentSearch, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(contentSearch));
		tapCell(home, R.id.gridView_Main, 7);
		assertAboutViewsTheStorePage(follow(home));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws Exception {
		// Removing the database and its journal, WAL and shared-memory files means createDataBase
		// starts with no earlier file.
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/work_laws" + end).delete();
		MainActivity home = start(MainActivity.class);
		Authentication data = new Authentication(home);
		data.createDataBase();
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// After a second start the favourites screen must still list row 2, written through
		// Authentication before the restart.
		home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 7);
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Set between the two starts; the assertion expects this value to select no rows.
		listActivity.Current_str = "999";
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(start(listActivity.class), R.id.listView_Main));
	}

	/** Home → first group → the law with this id. */
	private static Activity openLaw(int position) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		tapCell(group, R.id.gridView_Main, position - 1);
		return follow(group);
	}

	/** Opens this screen's drawer, taps About and checks that the store page is asked to be viewed. */
	private static void assertAboutViewsTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}
}
