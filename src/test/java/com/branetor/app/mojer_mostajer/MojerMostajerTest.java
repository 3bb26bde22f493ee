/*
 * Robolectric checks of a single-screen law reader whose home list shows every article at once,
 * with favourite and share buttons on each row. Favourites are verified by reading the fav column
 * of Data_Table straight from the SQLite file, once after a button tap and once after a direct
 * write through Authentication followed by a second start.
 */
package com.branetor.app.mojer_mostajer;

import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branetor.app.mojer_mostajer.config.Authentication;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MojerMostajerTest {

	@Test
	public void homeListsEveryLaw() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون روابط موجر و مستاجر", text(home, R.id.header_tv_title));
		// All three sample rows appear on home in id order, each as id, name and text joined by "
		// | ".
		assertEquals(Arrays.asList("1 | بخش 1 | ماده 1 - متن نمونه بخش 1", "2 | بخش 2 | ماده 2 - متن نمونه بخش 2",
				"3 | بخش 3 | ماده 3 - متن نمونه بخش 3"), rows(home, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRow() {
		MainActivity home = start(MainActivity.class);
		// Row 1 is article 2, so after the tap exactly one row has fav 'yes' and its id is 2.
		row(home, R.id.listView_Main, 1).findViewById(R.id.sl_ib_fav).performClick();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/mojer_mostajer", null,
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
		MainActivity home = start(MainActivity.class);
		row(home, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// Here the chooser is started from home itself.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the row's name, two spaces, then its text.
		assertEquals("بخش 1  ماده 1 - متن نمونه بخش 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() throws IOException {
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/mojer_mostajer" + end).delete();
		MainActivity home = start(MainActivity.class);
		Authentication data = new Authentication(home);
		// There is no createDataBase call: openDataBase runs on the file that the home start has
		// written after the deletion above.
		data.openDataBase();
		data.set_fav("2");
		data.close();
		// The second start must leave article 2 as the only favourite; if it replaced the file,
		// the count would no longer be 1.
		start(MainActivity.class);
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/mojer_mostajer", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}
}
