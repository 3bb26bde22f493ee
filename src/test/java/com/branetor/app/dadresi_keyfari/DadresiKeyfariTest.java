/*
 * Runs the same home, index, search, favourite, share, empty-row and About checks against the
 * dadresi_keyfari app. Each test builds fresh screens and follows the intents they queue. The
 * database checks open this app's own copied file and assume an earlier screen made that copy.
 */
package com.branetor.app.dadresi_keyfari;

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
import android.net.Uri;
import android.widget.EditText;

import com.branetor.app.dadresi_keyfari.search.search;
import com.branetor.app.dadresi_keyfari.search_mean.search_mean_listActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DadresiKeyfariTest {

	@Test
	public void homeShowsItsCells() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون آیین دادرسی کیفری", text(home, R.id.header_tv_title));
		// The grid's two cells are the law index at position 0 and the content search at position
		// 1.
		assertEquals(Arrays.asList("فهرست قوانین", "جستجوی"), rows(home, R.id.gridView_Main));
	}

	@Test
	public void theIndexListsTheTitlesAndATitleOpensItsText() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		assertEquals("فهرست مطالب آیین دادرسی", text(index, R.id.header_tv_title));
		assertEquals(Arrays.asList("فصل 1 - بخش 1", "فصل 1 - بخش 2", "فصل 2 - بخش 1", "فصل 2 - بخش 2"),
				rows(index, R.id.gridView_Main));
		// The third title opens the law whose only row has id 3.
		tapCell(index, R.id.gridView_Main, 2);
		Activity law = follow(index);
		assertEquals("فصل 2 - بخش 1", text(law, R.id.header_tv_title));
		// Each row reads as id, title and article text joined by " | ".
		assertEquals(Arrays.asList("3 | فصل 2 - بخش 1 | ماده 3 - متن نمونه بخش 1 از فصل 2"), rows(law, R.id.listView_Main));
	}

	@Test
	public void contentSearchListsMatches() {
		assertEquals(Arrays.asList("1 | فصل 1 - بخش 1 | ماده 1 - متن نمونه بخش 1 از فصل 1",
				"2 | فصل 1 - بخش 2 | ماده 2 - متن نمونه بخش 2 از فصل 1"), contentSearch("فصل 1"));
	}

	@Test
	public void articleSearchFromTheDrawerListsThatArticle() {
		Activity law = openLaw(1);
		// The drawer's search entry is reached only after the drawer button is tapped.
		tap(law, R.id.right_buton);
		tap(law, R.id.imageButton_search);
		Activity searchScreen = follow(law);
		assertTrue(searchScreen instanceof search);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("4");
		tap(searchScreen, R.id.sl_ib_search);
		assertEquals(Arrays.asList("4 | فصل 2 - بخش 2 | ماده 4 - متن نمونه بخش 2 از فصل 2"),
				rows(follow(searchScreen), R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRowInTheDatabase() {
		Activity law = openLaw(2);
		// The row view is built fresh by the adapter. The click runs that adapter's listener for
		// the row with id 2.
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_fav).performClick();
		assertEquals("به لیست علاقه مندی ها اضافه گردید", ShadowToast.getTextOfLatestToast());
		// Opened read-only and separately from the app, so the test sees what was actually written
		// to this app's file.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/dadresi_keyfari",
				null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = ?", new String[] { "yes" });
		List<String> ids = new ArrayList<String>();
		while (c.moveToNext())
			ids.add(c.getString(0));
		db.close();
		assertEquals(Arrays.asList("2"), ids);
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		Activity law = openLaw(1);
		row(law, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// The chooser is queued on the activity stored in MainActivity.main_c, so that activity's
		// queue is read instead of the law screen's.
		Intent chooser = shadowOf((Activity) MainActivity.main_c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the title, two spaces, then the article text.
		assertEquals("فصل 1 - بخش 1  ماده 1 - متن نمونه بخش 1 از فصل 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyRow() {
		// No match gives one placeholder row, not zero rows.
		assertEquals(Arrays.asList("داده ای وجود ندارد"), contentSearch("بدون نتیجه"));
	}

	@Test
	public void aLawWithNoRowsShowsTheEmptyRow() {
		start(MainActivity.class);
		// Current_str is a static set before listActivity is built directly. With no rows for 999,
		// the list holds only the empty row.
		listActivity.Current_str = "999";
		assertEquals(Arrays.asList("داده ای وجود ندارد"), rows(start(listActivity.class), R.id.listView_Main));
	}

	@Test
	public void theDrawersAboutButtonOpensTheStorePageToView() {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// About is checked on the index, then on the search screen reached from it, then on the
		// results.
		assertAboutViewsTheStorePage(index);
		tap(index, R.id.imageButton_search);
		Activity searchScreen = follow(index);
		assertAboutViewsTheStorePage(searchScreen);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText("4");
		tap(searchScreen, R.id.sl_ib_search);
		assertAboutViewsTheStorePage(follow(searchScreen));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() {
		String path = "/data/data/com.branetor.app/databases/dadresi_keyfari";
		// Clears the database file and its side files so the first copy comes from the asset.
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File(path + end).delete();
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		follow(home);
		// The law index made the first copy; a favourite is marked in it, then the app starts again.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		// Changes the copy outside the app. A second start that copied the asset again would lose
		// this.
		db.execSQL("UPDATE Data_Table SET fav = 'yes' WHERE id = 2");
		db.close();
		openLaw(1);
		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = ?", new String[] { "yes" });
		List<String> ids = new ArrayList<String>();
		while (c.moveToNext())
			ids.add(c.getString(0));
		c.close();
		db.close();
		// An empty list here would mean the file was replaced on restart.
		assertEquals(Arrays.asList("2"), ids);
	}

	/** Opens the screen's drawer, taps About and checks that the store page is opened to view. */
	private static void assertAboutViewsTheStorePage(Activity screen) {
		tap(screen, R.id.right_buton);
		tap(screen, R.id.imageButton_About);
		// Each check reads only the intent queued by its own About tap.
		Intent about = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		// The Uri is compared whole, path and query included.
		assertEquals(Uri.parse("http://cafebazaar.ir/app/com.example.app/?l=fa"), about.getData());
	}

	/** Home → content search → the rows found for this text. */
	private static List<String> contentSearch(String query) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 1);
		Activity searchScreen = follow(home);
		((EditText) searchScreen.findViewById(R.id.AutoTV_names)).setText(query);
		tap(searchScreen, R.id.sl_ib_search);
		Activity results = follow(searchScreen);
		// The content search must lead to search_mean_listActivity.
		assertTrue(results instanceof search_mean_listActivity);
		return rows(results, R.id.listView_Main);
	}

	/** Home → law index → the law with this id. */
	private static Activity openLaw(int id) {
		MainActivity home = start(MainActivity.class);
		tapCell(home, R.id.gridView_Main, 0);
		Activity index = follow(home);
		// Ids start at one and grid positions at zero, hence id - 1.
		tapCell(index, R.id.gridView_Main, id - 1);
		return follow(index);
	}
}
