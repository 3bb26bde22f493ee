/*
 * Acts as a launcher rather than a check. It takes the app package from the app system property
 * (work_laws by default), loads that package's MainActivity and id class by reflection, starts the
 * screen, and prints the header title and then each row.
 */
package com.branetor.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn -q test -Dtest=Launch -Dapp=work_laws starts that app's MainActivity under
 * Robolectric and prints its title and its cells or rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		String app = System.getProperty("app", "work_laws");
		Class<?> type = Class.forName("com.branetor.app." + app + ".MainActivity");
		Class<?> ids = Class.forName("com.branetor.app." + app + ".R$id");
		Activity home = Screens.start(type.asSubclass(Activity.class));
		System.out.println(Screens.text(home, ids.getField("header_tv_title").getInt(null)));
		// A home screen uses either a grid or a list. findViewById returns null when the layout
		// has no grid, and then the list id is used instead.
		int list = home.findViewById(ids.getField("gridView_Main").getInt(null)) != null
				? ids.getField("gridView_Main").getInt(null)
				: ids.getField("listView_Main").getInt(null);
		for (String row : Screens.rows(home, list))
			System.out.println("  " + row);
	}
}
