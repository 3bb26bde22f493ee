/*
 * Robolectric checks of a law reader whose home grid has three groups of laws, a content search
 * and favourites. A group cell opens its section titles and a title opens its rows. The drawer on
 * a law screen hides its labels until opened and offers the laws index, article search, About and
 * a close button. Content search from home lands on search_mean_listActivity, while the drawer's
 * number search lands on search_listActivity. In the sample, each group has its own chapter of two
 * one-article sections, so ids run 1 to 6 across the first three groups. MainActivity.main_c is
 * the home that starts the share chooser.
 */
package com.branetor.app.shora_hal_ekhtelaf;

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
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.branetor.app.shora_hal_ekhtelaf.config.Authentication;
import com.branetor.app.shora_hal_ekhtelaf.law.lawActivity;
import com.branetor.app.shora_hal_ekhtelaf.search.search;
import com.branetor.app.shora_hal_ekhtelaf.search.search_listActivity;
import com.branetor.app.shora_hal_ekhtelaf.search_mean.search_mean_listActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoraHalEkhtelafTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قوانین شورای حل اختلاف", text(home, R.id.header_tv_title));
		// Later tests tap these positions: 0 to 2 are groups, 3 is search and 4 is favourites.
		assertEquals(Arrays.asList("قوانین شورا", "آیین نامه اجرایی", "آدرس شعب شورا در تهران", "جستجوی", "علاقه مندی ها"),
				rows(home, R.id.gridView_Main));
	}

	@Test
	public void aGroupListsItsTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 2);
		Activity group = follow(home);
		// The third group's header differs from its home cell label.
		assertEquals("آدرس شعب شورای حل اختلاف", text(group, R.id.header_tv_title));
		assertEquals(Arrays.asList("فصل 3 - بخش 1", "فصل 3 - بخش 2"), rows(group, R.id.gridView_Main));
		tapCell(group, R.id.gridView_Main, 1);
		Activity law = follow(group);
		assertEquals("فصل 3 - بخش 2", text(law, R.id.header_tv_title));
		// Title 1 of the third group holds article 6, the last of the six ids in the three groups.
		assertEquals(Arrays.asList("6 | فصل 3 - بخش 2 | ماده 6 - متن نمونه بخش 2 از فصل 3"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("فصل 2");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// Both chapter 2 rows match, articles 3 and 4, in id order.
		assertEquals(Arrays.asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2",
				"4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"), rows(results, R.id.listView_Main));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("5");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		assertTrue(results instanceof search_listActivity);
		assertEquals(Arrays.asList("5 | فصل 3 - بخش 1 | ماده 5 - متن نمونه بخش 1 از فصل 3"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawerOpensAndItsButtonsStartTheirScreens() {
		Activity law = openLaw(1);
		// The drawer label is hidden until right_buton opens the drawer.
		assertFalse(law.findViewById(R.id.r_m_txt_boy).isShown());
		tap(law, R.id.right_buton);
		assertTrue(law.findViewById(R.id.r_m_txt_boy).isShown());
		tap(law, R.id.ImageButton_boy);
		// The laws entry starts a lawActivity, while the law screen stays in place for the taps
		// that follow.
		assertTrue(follow(law) instanceof lawActivity);
		tap(law, R.id.imageButton_About);
		assertEquals(Intent.ACTION_VIEW, shadowOf(law).getNextStartedActivity().getAction());
		tap(law, R.id.left_buton);
		// left_buton finishes the law screen itself.
		assertTrue(law.isFinishing());
	}

	@Test
	public void theDrawersLawsEntryAfterTheFavouritesCellShowsThatGroup() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 4);
		Activity favourites = follow(home);
		tap(favourites, R.id.right_buton);
		tap(favourites, R.id.ImageButton_boy);
		// After the favourites cell, the drawer's laws entry lists chapter 5's sections.
		assertEquals(Arrays.asList("فصل 5 - بخش 1", "فصل 5 - بخش 2"), rows(follow(favourites), R.id.gridView_Main));
	}

	@Test
	public void theFavouriteButtonAddsARowThatTheFavouritesScreenLists() {
		Activity law = openLaw(2);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// The running home is MainActivity.main_c, so its favourites cell shows the row just
		// added.
		MainActivity home = (MainActivity) MainActivity.main_c;
		tapCell(home, R.id.gridView_Main, 4);
		Activity favourites = follow(home);
		// Article 2 is row 0 of openLaw(2), and it is the only favourite.
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(favourites, R.id.listView_Main));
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
	public void backAsksThenReachesSplash() {
		MainActivity home = start(MainActivity.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back only shows the exit question, so home is not finishing yet.
		assertEquals("آیا می خواهید از برنامه خارج شوید؟", shadowOf(dialog).getMessage().toString());
		assertFalse(home.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button, idling the main looper runs the queued work; then home
		// finishes and Splash starts.
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
		Activity splash = follow(home);
		assertTrue(splash instanceof Splash);
		// The last toast comes from Splash once it has started: its message for an interstitial
		// that failed to load.
		assertEquals("Interstitial Ad failed to load", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("بدون نتیجه");
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// The search cell from home leads to search_mean_listActivity, which also shows the
		// placeholder row when nothing matches.
		assertTrue(results instanceof search_mean_listActivity);
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(results, R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 3);
		Activity meanSearch = follow(home);
		((EditText) meanSearch.findViewById(R.id.AutoTV_names)).setText("فصل 2");
		tap(meanSearch, R.id.sl_ib_search);
		// About is checked on the meaning-search results, then on the drawer's search screen and
		// on its results.
		assertAboutOpensTheStorePage(follow(meanSearch));
		Activity law = openLaw(1);
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertAboutOpensTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("5");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutOpensTheStorePage(follow(searchScreen));
	}

	/** A fresh install: the first copy, a favourite written right after it, then the app again. */
	@Test
	public void aFavouriteSurvivesTheNextStart() throws Exception {
		// Removing the database and its SQLite side files makes the next start a first install.
		for (String end : new String[] {"", "-journal", "-wal", "-shm"})
			new File("/data/data/com.branetor.app/databases/shora_hal_ekhtelaf" + end).delete();
		MainActivity home = start(MainActivity.class);
		Authentication data = new Authentication(home);
		data.createDataBase();
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// The second start must keep the file written above, or favourites would lose article 2.
		home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 4);
		assertEquals(Arrays.asList("2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), rows(follow(home), R.id.listView_Main));
	}

	@Test
	public void aLawKeyWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Three static fields are set after home starts, just before the list screen is built;
		// with key 99 in loghat_Table and this type_sex, no row is found.
		listActivity.Current_str = "99";
		listActivity.type_db = "loghat_Table";
		listActivity.type_sex = "پسر";
		Activity law = Robolectric.buildActivity(listActivity.class).setup().get();
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(law, R.id.listView_Main));
	}

	/** The drawer's About button on this screen opens the store page to view. */
	private static void assertAboutOpensTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals("http://cafebazaar.ir/app/nini.esme.com.esmenini/?l=fa", about.getDataString());
	}

	/** Home → first group → the law with this id. */
	private static Activity openLaw(int position) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity group = follow(home);
		// Cells are zero-based and positions start at 1, so openLaw(2) taps cell 1.
		tapCell(group, R.id.gridView_Main, position - 1);
		return follow(group);
	}
}
