/*
 * Covers the value-added-tax law app under Robolectric. Home's cells open the first group of
 * titles, a content search and the favourites screen. Law screens have a drawer whose buttons open
 * the group screen, an article search and the store page, and whose left button closes the screen.
 * The helpers openLaw and results rebuild these paths, each openLaw starting home again. The two
 * searches end at different result classes: home's cell gives search_mean_listActivity and the
 * drawer gives search_listActivity. Share is expected from the home activity in
 * MainActivity.main_c, and favourites are checked on the favourites screen or in the malyat_afzode
 * file.
 */
package com.branetor.app.malyat_afzode;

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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.malyat_afzode.config.Authentication;
import com.branetor.app.malyat_afzode.law.lawActivity;
import com.branetor.app.malyat_afzode.search.search;
import com.branetor.app.malyat_afzode.search.search_listActivity;
import com.branetor.app.malyat_afzode.search_mean.search_mean_listActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MalyatAfzodeTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قوانین مالیات بر ارزش افزوده", text(home, R.id.header_tv_title));
		// Three cells: laws, search and favourites, at positions 0, 1 and 2.
		assertEquals(Arrays.asList("فهرست قوانین", "جستجوی", "علاقه مندی ها"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void aGroupListsItsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		assertEquals("فهرست قوانین", text(group, R.id.header_tv_title));
		// The first group has three titles. Position 2 opens the third, whose only row has id 3.
		assertEquals(Arrays.asList("فصل 1 - بخش 1", "فصل 1 - بخش 2", "فصل 1 - بخش 3"), rows(group, R.id.gridView_Main));
		tapCell(group, R.id.gridView_Main, 2);
		Activity law = follow(group);
		assertEquals("فصل 1 - بخش 3", text(law, R.id.header_tv_title));
		assertEquals(Arrays.asList("3 | فصل 1 - بخش 3 | ماده 3 - متن نمونه بخش 3 از فصل 1"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("بخش 2");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// Every row whose title holds the query matches, even across groups 1, 3 and 4, which
		// gives ids 2, 5 and 7.
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1",
				"5 | فصل 3 - بخش 2 | ماده 5 - متن نمونه بخش 2 از فصل 3",
				"7 | فصل 4 - بخش 2 | ماده 7 - متن نمونه بخش 2 از فصل 4"), rows(results, R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		// The drawer's search button opens the search class, and its results come back as
		// search_listActivity.
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("3");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("3 | فصل 1 - بخش 3 | ماده 3 - متن نمونه بخش 3 از فصل 1"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawerOpensAndItsButtonsStartTheirScreens() {
		Activity law = openLaw(1);
		// The drawer's text view stays hidden until right_buton is tapped.
		assertFalse(law.findViewById(R.id.r_m_txt_boy).isShown());
		tap(law, R.id.right_buton);
		assertTrue(law.findViewById(R.id.r_m_txt_boy).isShown());
		tap(law, R.id.ImageButton_boy);
		// ImageButton_boy in the open drawer starts lawActivity.
		assertTrue(follow(law) instanceof lawActivity);
		tap(law, R.id.imageButton_About);
		assertEquals(Intent.ACTION_VIEW, shadowOf(law).getNextStartedActivity().getAction());
		// left_buton finishes the law screen itself.
		tap(law, R.id.left_buton);
		assertTrue(law.isFinishing());
	}

	@Test
	public void theDrawersLawsEntryAfterTheFavouritesCellShowsThatGroup() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 2);
		Activity favourites = follow(home);
		tap(favourites, R.id.right_buton);
		tap(favourites, R.id.ImageButton_boy);
		// Reached through the favourites screen, the drawer's laws entry lists the two group-4
		// titles, not the group-1 titles that home's first cell opens.
		assertEquals(Arrays.asList("فصل 4 - بخش 1", "فصل 4 - بخش 2"), rows(follow(favourites), R.id.gridView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		// openLaw(2) opens the law with id 2, so this marks row 2, which the favourites screen
		// then lists alone.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// main_c holds the home activity openLaw started. Cell 2 on it is the favourites screen.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 2);
		Activity favourites = follow(home);
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(favourites, R.id.listView_Main));
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is started from main_c, not from the law screen whose row was tapped.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReachesSplash() {
		MainActivity home = start(MainActivity.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		Activity splash = follow(home);
		assertTrue(splash instanceof Splash);
		// Besides starting Splash, the run leaves the ad-load failure text as the latest toast, so
		// Splash's failure path ran under the test.
		assertEquals("Interstitial Ad failed to load", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("بدون نتیجه");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// Home's search cell ends at search_mean_listActivity, while the drawer search above ends
		// at search_listActivity.
		assertTrue(results instanceof search_mean_listActivity);
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		assertAboutViewsTheStorePage(follow(home));
		// The same home activity is tapped for each cell in turn, and each screen opened is
		// checked before the next tap.
		tapCell(home, R.id.gridView_Main, 2);
		assertAboutViewsTheStorePage(follow(home));
		tapCell(home, R.id.gridView_Main, 1);
		assertAboutViewsTheStorePage(results(follow(home), "بخش 2"));
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertAboutViewsTheStorePage(searchScreen);
		// The drawer search reached from a law screen is checked, and then its results screen for
		// "3".
		assertAboutViewsTheStorePage(results(searchScreen, "3"));
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Current_str is static and read when listActivity is built, so it is set before
		// buildActivity. "99" matches no sample row, which leaves the empty-row text.
		listActivity.Current_str = "99";
		Activity law = Robolectric.buildActivity(listActivity.class).setup().get();
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(law, R.id.listView_Main));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws IOException {
		MainActivity home = start(MainActivity.class);
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/malyat_afzode" + end).delete();
		// The first copy, then a favourite marked in it (a favourite tap would run createDataBase first).
		Authentication first = new Authentication(home);
		first.createDataBase();
		first.openDataBase();
		first.set_fav("2");
		first.close();
		// A second createDataBase must keep the marked file, or the count below would be 0.
		new Authentication(home).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/malyat_afzode", null,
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

	/** A search screen → the results for this text. */
	private static Activity results(Activity searchScreen, String query) {
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(query);
		tap(searchScreen, R.id.sl_ib_search);
		return follow(searchScreen);
	}

	/** Home → first group → the law with this id. */
	private static Activity openLaw(int position) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		// Cells count from 0, so position 1 taps cell 0 and position 3 taps cell 2.
		tapCell(group, R.id.gridView_Main, position - 1);
		return follow(group);
	}
}
