/*
 * Robolectric checks of a law reader whose home grid has four cells: two groups of laws, a content
 * search and favourites. A group cell opens that group's section titles, a title opens its rows,
 * and each screen's drawer leads to article search, the laws index and About. In the sample, each
 * group has its own chapter of sections holding one article each, so ids run on from group 0 into
 * group 1. Back on home asks before leaving for Splash, and a favourite added by a row button or
 * written directly through Authentication must appear in the favourites cell.
 */
package com.branetor.app.sabte_amlak;

import static com.branetor.app.Screens.follow;
import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.tap;
import static com.branetor.app.Screens.tapCell;
import static com.branetor.app.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.sabte_amlak.config.Authentication;
import com.branetor.app.sabte_amlak.search.search_listActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SabteAmlakTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون ثبت اسناد و املاک", text(home, R.id.header_tv_title));
		// Later tests tap these positions: 0 and 1 are the groups, 2 is search and 3 is
		// favourites.
		assertEquals(asList("قوانین ثبت اسناد", "آیین نامه اجرایی", "جستجوی", "علاقه مندی ها"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void aGroupListsItsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity group = follow(home);
		// Group 1's header differs from its home cell label, and its titles are chapter 2's two
		// sections.
		assertEquals("آیین نامه اجرای اسناد رسمی", text(group, R.id.header_tv_title));
		assertEquals(asList("فصل 2 - بخش 1", "فصل 2 - بخش 2"), rows(group, R.id.gridView_Main));
		tapCell(group, R.id.gridView_Main, 1);
		Activity law = follow(group);
		assertEquals("فصل 2 - بخش 2", text(law, R.id.header_tv_title));
		// Title 1 of that group holds article 4, because ids continue after group 0's articles 1
		// and 2.
		assertEquals(asList("4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		// Both chapter 2 rows match the query and come back in id order, articles 3 then 4.
		assertEquals(asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2",
				"4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), rows(contentSearch("فصل 2"), R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		// Article 3 belongs to group 1, yet a search started from a law in group 0 finds it.
		Activity results = results(follow(law), "3");
		assertTrue(results instanceof search_listActivity);
		assertEquals(asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawersLawsEntryAfterTheFavouritesCellShowsThatGroup() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		Activity favourites = follow(home);
		tap(favourites, R.id.right_buton);
		tap(favourites, R.id.ImageButton_boy);
		// After the favourites cell, the drawer's laws entry lists chapter 4's sections, not those
		// of the first group.
		assertEquals(asList("فصل 4 - بخش 1", "فصل 4 - بخش 2"), rows(follow(favourites), R.id.gridView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// Home is the running MainActivity.main_c, so its favourites cell reflects the tap just
		// made.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 3);
		assertEquals(asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is started from MainActivity.main_c, and the shared text is the name, two
		// spaces, then the text.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksAndYesReachesSplash() {
		MainActivity home = start(MainActivity.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back only raises a dialog, so home is not finishing yet.
		assertFalse(home.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the positive button, idling the main looper lets queued work run; only then is
		// home finishing and Splash started.
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
		assertTrue(follow(home) instanceof Splash);
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		// Text that no row contains gives the placeholder row instead of an empty list.
		assertEquals(asList("داده ای وجود ندارد"), rows(contentSearch("بدون نتیجه"), R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		// About is checked on a law screen and on the favourites screen.
		assertAboutOpensTheStorePage(openLaw(1));
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		assertAboutOpensTheStorePage(follow(home));
	}

	/** A fresh install: the first copy, a favourite written right after it, then the app again. */
	@Test
	public void aFavouriteSurvivesTheNextStart() throws Exception {
		// Removing the database and its SQLite side files makes the next start a first install.
		for (String end : new String[] {"", "-journal", "-wal", "-shm"})
			new File("/data/data/com.branetor.app/databases/sabte_amlak" + end).delete();
		MainActivity home = start(MainActivity.class);
		Authentication data = new Authentication(home);
		data.createDataBase();
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// The second start must keep the favourite written above, or the favourites list would
		// come back without article 2.
		home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		assertEquals(asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void aLawKeyWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Current_str is static and is set after home starts, just before the list screen is
		// built, so it reads 99, which no row matches.
		listActivity.Current_str = "99";
		Activity law = Robolectric.buildActivity(listActivity.class).setup().get();
		assertEquals(asList("داده ای وجود ندارد"), rows(law, R.id.listView_Main));
	}

	/** The drawer's About button on this screen opens the store page to view. */
	private static void assertAboutOpensTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}

	/** Home → content search → the results for this text. */
	private static Activity contentSearch(String query) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 2);
		return results(follow(home), query);
	}

	/**
	 * Shared by content search and drawer search: types the query, taps search and returns the
	 * screen that the tap started.
	 */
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
		// Cells are zero-based and ids start at 1, so openLaw(2) taps cell 1.
		tapCell(group, R.id.gridView_Main, id - 1);
		return follow(group);
	}
}
