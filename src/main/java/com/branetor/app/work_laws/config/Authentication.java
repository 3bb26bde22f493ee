/*
 * Manages a prebuilt SQLite database shipped in the app's assets. createDataBase copies the asset
 * into the app's databases directory on first run, or when the version number stored in default
 * SharedPreferences differs from DATABASE_VERSION. openDataBase then opens that file read-write
 * into myDataBase, the single handle every query and update method uses, so callers must run
 * createDataBase and openDataBase first and close afterwards, as the list adapter's favourite
 * button does. Array-returning queries copy cursor rows into String arrays and return null when no
 * row matches.
 */
package com.branetor.app.work_laws.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.work_laws.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends SQLiteOpenHelper mainly for getReadableDatabase and close; onCreate and onUpgrade are
 * empty, so every table comes from the copied asset file.
 */
public class Authentication extends SQLiteOpenHelper {

	/**
	 * checkDataBase, copyDataBase and openDataBase all join this directory with DB_NAME, so the
	 * three of them work on one and the same file.
	 */
	private static String DB_PATH = "/data/data/"
			+ MainActivity.Package_name + "/databases/";
	/**
	 * Serves both as the asset name read by copyDataBase and as the database file name on the
	 * device.
	 */
	private static String DB_NAME = "work_laws";
	/**
	 * Table used by the law queries, the favourite flag setter, the token and profile reads and
	 * the authentication update.
	 */
	private static String DB_Table = "Data_Table";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	// data base version
	private static final int DATABASE_VERSION = 2;
	/**
	 * Preference key holding the asset version last copied; when the key is absent the read falls
	 * back to 1.
	 */
	private static final String SP_KEY_DB_VER = "db_ver";

	public Authentication(Context context) {
		// The helper is given version 1; refreshing the asset is driven by DATABASE_VERSION and
		// the stored preference instead of onUpgrade.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Example: with a stored db_ver of 1 and DATABASE_VERSION 2, the existing file is overwritten
	 * once and db_ver becomes 2, so later calls find matching versions and skip the copy.
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			
			int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext)
					  .getInt(SP_KEY_DB_VER, 1);
					if (DATABASE_VERSION != dbVersion) {
						// Overwrites the whole file, so favourite flags and login fields
						// previously written into it are replaced by the asset's contents.
						copyDataBase();
						SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
						SharedPreferences.Editor editor = prefs_edit.edit();
							editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
							editor.commit();
					}
		} else {

			// Opening and closing the helper's own database first makes sure the databases
			// directory exists before copyDataBase writes a file into it.
			this.getReadableDatabase();
			this.close();

			try {
				copyDataBase();
			} catch (IOException e) {
				// A copy failure surfaces as an Error rather than an IOException, so a caller's
				// IOException catch does not intercept it.
				throw new Error("Error copying database");
			}
			// Records the version just copied, so the next call takes the existing-file branch and
			// compares versions.
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(myContext).edit();
			editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
			editor.commit();
		}

	}

	public void createDataBase_Again() throws IOException {

			// The existence result is not used; this method only has the helper open its own
			// database and never copies the asset.
			checkDataBase();

		this.getReadableDatabase();

	}

	/**
	 * Reports whether the file can be opened read-only: an SQLiteException leaves checkDB null and
	 * counts as missing, and a successful probe handle is closed at once.
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Streams the asset into the database file in 1024-byte chunks until read returns 0 or -1;
	 * FileOutputStream truncates any existing file first.
	 */
	private void copyDataBase() throws IOException {

		InputStream myInput = myContext.getAssets().open(DB_NAME);

		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		try {
			myOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			myOutput.close();
		} catch (Exception e) {
			myInput.close();
		}
		myInput.close();

	}

	/**
	 * Must run before any query or update method, since they all use myDataBase directly.
	 */
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {
		// Closes the handle opened by openDataBase in addition to the helper's own database.
		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/*
	 ********** api_login_Table
	 */

	public String get_Api_login_state(String Type_state) {

		final SQLiteDatabase myDB = myDataBase;

		String s = "";

		// Type_state is concatenated as a column name rather than bound, and only the first row's
		// value is returned.
		Cursor myCursor = myDB.rawQuery("SELECT " + Type_state
				+ " FROM Api_login_Table", null);

		myCursor.moveToFirst();

		s = myCursor.getString(0);

		myCursor.close();

		return s;
	}

	public void set_Api_login_id(String field_des, String field_value) {

		final SQLiteDatabase myDB = myDataBase;

		ContentValues cv = new ContentValues();

		cv.put(field_des, field_value);

		// An empty where clause makes the update apply to every row of Api_login_Table.
		myDB.update("Api_login_Table", cv, "", null);

	}

	/*
	 ******** Girl_Table
	 */

	public String[][] get_Girl_name(String name,String rishe) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		// name is matched as a prefix and rishe anywhere inside Origin; for example name "Ma" and
		// rishe "x" match names starting with Ma whose Origin contains x.
		Cursor myCursor = myDB.rawQuery(
				"SELECT * FROM Girl_Table where name like ? and Origin like ?",
				new String[] { name + "%", "%" + rishe + "%" });
		if (myCursor.moveToFirst()) {
			// The array is sized from getCount and the first four columns of each row are copied
			// as strings.
			Name_result = new String[myCursor.getCount()][4];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	/*
	 ******** loghat_Table
	 */

	public String[][] search_name(String name) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		// The name is wrapped in % on both sides, giving a substring match anywhere in the name
		// column.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?",
				new String[] { "%" + name + "%" });
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	/*
	 ******** Data_Table
	 */
	public String[][] get_law(String id) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where id = ?",
				new String[] { String.valueOf(id) });
		if (myCursor.moveToFirst()) {
			// Only the first three columns of each matching row are copied.
			Name_result = new String[myCursor.getCount()][3];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	public String[][] get_law_mean(String mean) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where mean like ?", new String[] { "%" + mean + "%" });
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}



	public String[][] get_Girl_mean_name( String mean) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table "
				+ "where mean like ?", new String[] { "%" + mean + "%" });
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	public String[] get_Laws() {
		String Name_result[] = null;
		final SQLiteDatabase myDB = myDataBase;

		// Returns only column 1 of every row, with no filter.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i] = myCursor.getString(1);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	public String[][] get_Laws(String group_id) {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		// group is bracket-quoted because it is an SQL keyword.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where [group] = ?", new String[] { group_id });
		if (myCursor.moveToFirst()) {
			// Column-major layout: row 0 holds column 0 values and row 1 column 1 values; two
			// matches give a 2x2 array with ids in [0][0] and [0][1].
			Name_result = new String[2][myCursor.getCount()];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[0][i] = myCursor.getString(0);
				Name_result[1][i] = myCursor.getString(1);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	public void set_fav(String id) {
		final SQLiteDatabase myDB = myDataBase;
		ContentValues cv = new ContentValues();
		cv.put("fav", "yes");
		// Always updates DB_Table, whereas unset_fav takes the table name from its caller.
		myDB.update(DB_Table, cv, "id = ?", new String[] { String.valueOf(id) });
	}

	public void unset_fav(String table_name, String id) {
		final SQLiteDatabase myDB = myDataBase;
		ContentValues cv = new ContentValues();
		cv.put("fav", "no");
		// table_name is used directly as the table to update.
		myDB.update(table_name, cv, "id = ?", new String[] { String.valueOf(id) });
	}

	public String[][] get_fav_law() {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		// Matches only the exact value "yes" that set_fav writes.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	public String[][] get_fav_Girl_name() {
		String Name_result[][] = null;
		final SQLiteDatabase myDB = myDataBase;

		Cursor myCursor = myDB.rawQuery("SELECT * FROM "
				+ "Girl_Table where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

			int i = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	/*
	 ****get_token
	 */
	public String get_token() {

		final SQLiteDatabase myDB = myDataBase;

		String s = "";

		// Only the token of the first row is returned.
		Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table, null);

		myCursor.moveToFirst();

		s = myCursor.getString(0);

		myCursor.close();

		return s;
	}

	public String get_profile_state() {

		final SQLiteDatabase myDB = myDataBase;

		String s = "";

		Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM "
				+ DB_Table, null);

		myCursor.moveToFirst();

		s = myCursor.getString(0);

		myCursor.close();

		return s;
	}

	/*
	 ****update update_profile_update
	 */
	public void update_profile_update(String profile_name) {

		final SQLiteDatabase myDB = myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("profile_update", profile_name);

		// The empty where clause writes the profile name into every row of DB_Table.
		myDB.update(DB_Table, cv, "", null);

	}

	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		// A fresh random 16-byte salt per call means the same password gives a different string
		// each time; checking a password needs the stored salt rerun through 10000 iterations for
		// a 256-bit key.
		try {
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/*
	 ****update authentication state
	 */
	public void update_authentication_state(String uid, String code,
			String mobile_number, String Password, String session_id,
			String user_type) {

		final SQLiteDatabase myDB = myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("uid", uid);
		cv.put("code", code);
		cv.put("username", mobile_number);
		// Only the salted hash is stored in the row, not the Password argument.
		String hashed = hash_password(Password);
		cv.put("p", hashed);
		// The same hash is written to both p and p_confirm.
		cv.put("p_confirm", hashed);
		cv.put("user_type", user_type);
		cv.put("session_id", session_id);
		// The empty where clause applies these values to every row of DB_Table.
		myDB.update(DB_Table, cv, "", null);

	}

	public void insert_data_cat(String all_datas) {

		final SQLiteDatabase myDB = myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("all_datas", all_datas);

		// Writes the single string into the all_datas column of every row of Category_Table.
		myDB.update("Category_Table", cv, "", null);

	}

}
