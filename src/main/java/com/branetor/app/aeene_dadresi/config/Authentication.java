/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases directory and then
 * serves lookups and updates on it. The copy is made on first run, or again when the version
 * stored in shared preferences differs from DATABASE_VERSION. Callers run createDataBase, then
 * openDataBase, and only then the query and update methods, which all go through myDataBase.
 * Search methods return rows as string arrays, or null when nothing matches. The single-value
 * getters read the first row of their table.
 */
package com.branetor.app.aeene_dadresi.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.aeene_dadresi.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {

	/**
	 * Absolute folder where the copied file lives, built from the package name exposed by
	 * MainActivity; it must match where SQLiteOpenHelper creates its own file for the copy to
	 * replace it.
	 */
	private static String DB_PATH = "/data/data/" + MainActivity.Package_name
			+ "/databases/";

	/**
	 * Used both as the asset file name and as the on-disk database name, so the asset must carry
	 * exactly this name.
	 */
	private static String DB_NAME = "dadresi_omomi_enghelab";
	private static String DB_Table = "Data_Table";

	private static final String SP_KEY_DB_VER = "db_ver";
	// The version of the database that we will use for upgrade checks.
	private static final int DATABASE_VERSION = 2;

	/**
	 * Set only by openDataBase; every query and update method dereferences it.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	public Authentication(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * On a first run the file is missing: getReadableDatabase creates the databases folder and an
	 * empty file, close releases it, and copyDataBase overwrites it. On later runs a missing
	 * preference reads as 1, so with DATABASE_VERSION 2 the asset is copied again once and 2 is
	 * stored; after that nothing is copied.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			SharedPreferences prefs_edit = PreferenceManager
					.getDefaultSharedPreferences(myContext);
			int dbVersion = prefs_edit.getInt(SP_KEY_DB_VER, 1);

			// replace the bundled copy when the stored version differs
			if (Authentication.DATABASE_VERSION != dbVersion) {
				this.copyDataBase();
				prefs_edit = PreferenceManager
						.getDefaultSharedPreferences(myContext);
				SharedPreferences.Editor editor = prefs_edit.edit();
				editor.putInt(Authentication.SP_KEY_DB_VER,
						Authentication.DATABASE_VERSION);
				editor.commit();
			}

		} else {
			this.getReadableDatabase();
			this.close();
			try {
				this.copyDataBase();
			} catch (IOException e) {
				// A copy failure on first run becomes an Error, not the declared IOException.
				throw new Error("Error copying database");
			}
			// Remember the copied version so later calls don't overwrite the database again
			PreferenceManager.getDefaultSharedPreferences(myContext).edit()
					.putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
		}

	}

	/**
	 * The result of checkDataBase is discarded; only the helper's own readable database is opened,
	 * and myDataBase is left unchanged.
	 */
	public void createDataBase_Again() throws IOException {

		checkDataBase();

		this.getReadableDatabase();

	}

	/**
	 * Existence is tested by opening the file read-only; any SQLiteException means false, and a
	 * successful open is closed at once.
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database does't exist yet.
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Streams the asset in 1024-byte chunks until read returns 0 or -1, replacing whatever file is
	 * at the target path.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams

		try {
			myOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// If closing the output fails, the input is closed here and then closed again below.
			myOutput.close();
		} catch (Exception e) {
			myInput.close();
		}
		myInput.close();
	}

	/**
	 * Opens the copied file read-write; it must run before any method that uses myDataBase.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// ##############start Api_login_Table###################
	public String get_Api_login_state(String Type_state) {
		Cursor myCursor = myDataBase.rawQuery("SELECT " + Type_state
				+ " FROM " + "Api_login_Table", null);
		myCursor.moveToFirst();
		String columnA = myCursor.getString(0);
		myCursor.close();
		return columnA;
	}

	public void set_Api_login_id(String field_des, String field_value) {
		ContentValues cv = new ContentValues();
		cv.put(field_des, field_value);
		// An empty where clause updates every row of Api_login_Table.
		myDataBase.update("Api_login_Table", cv, "", null);
	}

	// ##############end Api_login_Table###################

	// ##############start Girl_Table Q###################

	public String[][] get_Girl_name(String name, String rishe) {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + "Girl_Table"
				+ " where name like ? and Origin like ?", new String[] {
				name + "%", "%" + rishe + "%" });

		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				Name_result[index][3] = myCursor.getString(3);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	// ##############end Girl_Table Q###################

	// ##############start loghat_Table###################

	public String[][] search_name(String name) {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + "loghat_Table"
				+ " where name like ?", new String[] { "%" + name + "%" });

		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	// ##############end loghat_Table###################

	// ##############start Data_Table###################

	public String[][] get_law(String id) {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + DB_Table
				+ " where id = ?", new String[] { String.valueOf(id) });

		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	public String[][] get_law_mean(String mean) {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + DB_Table
				+ " where mean like ?", new String[] { "%" + mean + "%" });

		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	public String[][] get_Girl_mean_name(String mean) {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + "Girl_Table"
				+ " where mean like ?", new String[] { "%" + mean + "%" });
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				Name_result[index][3] = myCursor.getString(3);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Returns only column 1 of every row of Data_Table, in cursor order.
	 */
	public String[] get_Laws() {
		Cursor myCursor;
		String[] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + DB_Table, null);

		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index] = myCursor.getString(1);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	// ##############end Data_Table###################

	// ##############start girl_Table###################

	public String[][] get_Girl_name(String name) {
		Cursor myCursor;
		String[][] Name_result = null;
		if (!name.equals("آ"))
			myCursor = myDataBase.rawQuery("SELECT * FROM " + "Girl_Table"
					+ " where name like ?", new String[] { name + "%" });
		else
			myCursor = myDataBase.rawQuery("SELECT * FROM " + "Girl_Table"
					+ " where name like ? or name like ?", new String[] {
					name + "%", "ا%" });
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				Name_result[index][3] = myCursor.getString(3);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	// set & unset favorite
	public void set_fav(String id) {
		ContentValues cv = new ContentValues();
		cv.put("fav", "yes");
		myDataBase.update(DB_Table, cv, "id = " + id, null);
	}

	public void unset_fav(String Table_name, String id) {
		ContentValues cv = new ContentValues();
		cv.put("fav", "no");
		myDataBase.update(Table_name, cv, "id = " + id, null);
	}

	/**
	 * Rows are matched only when fav is exactly 'yes', as written by set_fav.
	 */
	public String[][] get_fav_law() {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + DB_Table
				+ " where fav = 'yes' ", null);

		if (myCursor.moveToFirst()) {
			// number of favorites in data base
			Name_result = new String[myCursor.getCount()][3];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	public String[][] get_fav_Girl_name() {
		Cursor myCursor;
		String[][] Name_result = null;
		myCursor = myDataBase.rawQuery("SELECT * FROM " + "Girl_Table"
				+ " where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {
			// number of favorites in data base
			Name_result = new String[myCursor.getCount()][4];
			int index = 0;
			while (!myCursor.isAfterLast()) {
				Name_result[index][0] = myCursor.getString(0);
				Name_result[index][1] = myCursor.getString(1);
				Name_result[index][2] = myCursor.getString(2);
				Name_result[index][3] = myCursor.getString(3);
				index++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	// ##############end girl_Table###################

	// ##############start authentication data###################

	public String get_token() {
		Cursor myCursor = myDataBase.rawQuery("SELECT token FROM " + DB_Table,
				null);
		myCursor.moveToFirst();
		String columnA = myCursor.getString(0);
		myCursor.close();
		return columnA;
	}

	public String get_profile_state() {
		Cursor myCursor = myDataBase.rawQuery("SELECT profile_update FROM "
				+ DB_Table, null);
		myCursor.moveToFirst();
		String columnA = myCursor.getString(0);
		myCursor.close();
		return columnA;
	}

	public void update_profile_update(String profile_name) {
		ContentValues cv = new ContentValues();
		cv.put("profile_update", profile_name);
		// An empty where clause writes the profile name into every row.
		myDataBase.update(DB_Table, cv, "", null);
	}

	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// Failures such as a missing algorithm are rethrown unchecked, so callers see no
			// checked exception.
			throw new RuntimeException(e);
		}
	}

	public void update_authentication_state(String uid, String code,
			String mobile_number, String Password, String session_id,
			String user_type) {
		String hashed = hash_password(Password);
		ContentValues cv = new ContentValues();
		cv.put("uid", uid);
		cv.put("code", code);
		cv.put("username", mobile_number);
		cv.put("p", hashed);
		cv.put("p_confirm", hashed);
		cv.put("user_type", user_type);
		cv.put("session_id", session_id);
		// Both p and p_confirm get the same salted hash of the password, and every row of
		// Data_Table is updated.
		myDataBase.update(DB_Table, cv, "", null);
	}

	// ##############end authentication data###################
	// ##############start Category_Table###################

	public void insert_data_cat(String all_datas) {
		ContentValues cv = new ContentValues();
		cv.put("all_datas", all_datas);
		myDataBase.update("Category_Table", cv, "", null);

	}

	// ##############end Category_Table###################
}
