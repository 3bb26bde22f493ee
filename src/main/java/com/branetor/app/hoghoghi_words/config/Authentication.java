/*
 * Copies a SQLite file bundled in the app's assets into the app's databases folder, then serves
 * reads and writes against it through one open handle. Callers first run createDataBase so the
 * file exists, then openDataBase to set myDataBase, which every query and update method reads. The
 * version stored in default shared preferences decides whether an existing copy is overwritten.
 * Query methods walk a cursor into String arrays and return null, not an empty array, when no row
 * matches.
 */
package com.branetor.app.hoghoghi_words.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.hoghoghi_words.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {

	/**
	 * Absolute path built from the package name; copyDataBase writes here, and checkDataBase and
	 * openDataBase open the same file.
	 */
	private static String DB_PATH = "/data/data/"
			+ MainActivity.Package_name + "/databases/";

	/**
	 * Used both as the asset name to copy from and as the file name on disk, and also passed to
	 * the helper constructor.
	 */
	private static String DB_NAME = "loghat";

	/**
	 * Table holding the registration row read by get_token and get_profile_state and rewritten by
	 * the update methods.
	 */
	private static String DB_Table = "Register_table";

	/**
	 * Set only by openDataBase; until then every query method would act on null.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Compared with the value stored under SP_KEY_DB_VER; for example, a stored 1 (also the
	 * default when the key is missing) against 2 causes a fresh copy, after which 2 is stored.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String SP_KEY_DB_VER = "db_ver";

	public Authentication(Context context) {

		// The helper itself is fixed at version 1 and onCreate and onUpgrade do nothing, so schema
		// versioning runs only through the preference check in createDataBase.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();
		SharedPreferences prefs_edit;
		int dbVersion;

		if (dbExist) {
			prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
			// A missing key reads as 1, so an install that never stored a version is treated as
			// version 1.
			dbVersion = prefs_edit.getInt(SP_KEY_DB_VER, 1);
			// re-copy the bundled database when its version changed
			if (DATABASE_VERSION != dbVersion) {
				// The copy runs before the new version is stored, so if it throws, the old version
				// stays and the next call copies again.
				copyDataBase();
				SharedPreferences.Editor editor = prefs_edit.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				editor.commit();
			}
		} else {
			// Opening through the helper creates its database file, and with it the databases
			// folder, so the FileOutputStream in copyDataBase has a folder to write into; closing
			// releases the file before it is overwritten.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
				PreferenceManager.getDefaultSharedPreferences(myContext).edit()
						.putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
			} catch (IOException e) {
				// Here a copy failure becomes an Error, while in the version-mismatch branch the
				// IOException propagates to the caller.
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Discards the existence check's result and opens through the helper, which creates an empty
	 * file if none is present.
	 */
	public void createDataBase_Again() throws IOException {
		checkDataBase();
		this.getReadableDatabase();

	}

	/**
	 * Tries a read-only open of the copied file; an SQLiteException, such as for a missing file,
	 * is swallowed and reported as false, and a successful handle is closed at once.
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

		return checkDB == null ? false : true;
	}

	/**
	 * Streams the asset into the databases folder in 1024-byte chunks, replacing any existing
	 * file; the loop ends when read returns 0 or -1.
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

		// A flush failure is only printed and the copy still counts as done.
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
	 * Opens read-write so the favorite and state updates can write; throws SQLException if the
	 * file cannot be opened.
	 */
	public void openDataBase() throws SQLException {

		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the handle from openDataBase along with any helper-owned database; myDataBase keeps
	 * its reference, so openDataBase must run again before further queries.
	 */
	@Override
	public synchronized void close() {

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

	/**
	 * Reads the column named by Type_state, placed directly into the SQL text, from the first row
	 * of Api_login_Table; a table with no rows leaves the cursor without a current row.
	 */
	public String get_Api_login_state(String Type_state) {

		String mMess_Result = null;
		SQLiteDatabase myDB;

		myDB = this.myDataBase;
		Cursor myCursor;
		myCursor = myDB.rawQuery("SELECT " + Type_state + " FROM "
				+ "Api_login_Table", null);
		myCursor.moveToFirst();
		mMess_Result = myCursor.getString(0);
		myCursor.close();

		return mMess_Result;
	}

	/**
	 * An empty where clause makes update apply to every row of Api_login_Table.
	 */
	public void set_Api_login_id(String field_des, String field_value) {
		SQLiteDatabase myDB;
		myDB = this.myDataBase;

		ContentValues set_ID = new ContentValues();
		set_ID.put(field_des, field_value);
		myDB.update("Api_login_Table", set_ID, "", null);

	}

	/**
	 * Prefix match on name and substring match on Origin; for term "Ma" and rishe "Ar" the bound
	 * patterns are "Ma%" and "%Ar%". Each row yields its first four columns.
	 */
	public String[][] get_Girl_name(String term, String rishe) {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "Girl_Table"
				+ " where name like ?" + " and Origin like ?",
				new String[] { term + "%", "%" + rishe + "%" });

		// The array is sized from getCount only after moveToFirst succeeds, and the loop visits
		// each row once, so i never passes the last index.
		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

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
	
	
	/**
	 * Matches term anywhere in name, for example "ab" becomes "%ab%", and keeps the first three
	 * columns of each row.
	 */
	public String[][] search_name(String term) {


		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "loghat"
				+ "_Table" + " where name like ?",
				new String[] { "%" + term + "%" });

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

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

	/**
	 * Prefix search on name: term "b" is bound as "b%".
	 */
	public String[][] get_name(String term) {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		// words under alef-madda also include those starting with plain alef
		if (!term.equals("\u0622")) {
			myCursor = myDB.rawQuery("SELECT * FROM " + "loghat"
					+ "_Table  where name like ?", new String[] { term + "%" });
			

		} else {
			// The second pattern is a literal in the SQL text, while the first is still bound from
			// term.
			myCursor = myDB.rawQuery("SELECT * FROM " + "loghat"
					+"_Table where" +
					" name like ? "+"or name like '\u0627%'" , new String[] { term + "%" });
		}

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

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

	/**
	 * Matches term anywhere in the mean column of loghat_Table, three columns per row.
	 */
	public String[][] get_Boy_mean_name(String term) {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "loghat" + "_Table"
				+ " where mean like ?", new String[] { "%" + term + "%" });

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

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

	/**
	 * Same as get_Boy_mean_name but on Girl_Table, keeping four columns per row.
	 */
	public String[][] get_Girl_mean_name(String term) {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "Girl" + "_Table"
				+ " where mean like ?", new String[] { "%" + term + "%" });

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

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

	/**
	 * Returns column 1 of every Boy_Table row as a flat array, or null when the table is empty.
	 */
	public String[] get_Boy_name() {

		String[] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "Boy" + "_Table ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];

			while (!myCursor.isAfterLast()) {

				Name_result[i] = myCursor.getString(1);
				i++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * One entry per distinct Origin value in Boy_Table, taken from column 0 of the result.
	 */
	public String[] get_RootBoy_name() {

		String[] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery(
				"SELECT distinct(Origin) FROM " + "Boy" + "_Table ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];

			while (!myCursor.isAfterLast()) {

				Name_result[i] = myCursor.getString(0);
				i++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Flat array of column 1 from every Girl_Table row.
	 */
	public String[] get_Girl_name() {

		String[] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "Girl" + "_Table ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];

			while (!myCursor.isAfterLast()) {

				Name_result[i] = myCursor.getString(1);
				i++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Distinct Origin values of Girl_Table, one per array slot.
	 */
	public String[] get_RootGirl_name() {

		String[] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery(
				"SELECT distinct(Origin) FROM " + "Girl" + "_Table ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];

			while (!myCursor.isAfterLast()) {

				Name_result[i] = myCursor.getString(0);
				i++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Single-argument overload: prefix match on name only, no Origin filter, four columns per row.
	 */
	public String[][] get_Girl_name(String term) {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		// names under alef-madda also include those starting with plain alef
		if (!term.equals("\u0622")) {
			myCursor = myDB.rawQuery("SELECT * FROM " + "Girl"
					+ "_Table where" + " name like ?", new String[] { term + "%" });

		} else {
			myCursor = myDB.rawQuery("SELECT * FROM " + "Girl"
					+ "_Table where" + " name like ? or"
					+ " name like '\u0627%'", new String[] { term + "%" });
		}

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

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

	/**
	 * id is placed unquoted into the where clause, so it is read as an SQL expression; a matching
	 * row gets fav set to "yes", the only value the get_fav_ methods select.
	 */
	public void set_fav(String Table_name, String id) {
		SQLiteDatabase myDB;
		myDB = this.myDataBase;
		ContentValues favorite = new ContentValues();
		favorite.put("fav", "yes");
		myDB.update(Table_name, favorite, "id = " + id, null);

	}

	/**
	 * Writes "no", which takes the row out of the get_fav_ results.
	 */
	public void unset_fav(String Table_name, String id) {
		SQLiteDatabase myDB;
		myDB = this.myDataBase;
		ContentValues favorite = new ContentValues();
		favorite.put("fav", "no");
		myDB.update(Table_name, favorite, "id = " + id, null);
	}

	/**
	 * Reads the loghat_Table rows whose fav is 'yes', three columns each, or null when none are
	 * marked.
	 */
	public String[][] get_fav_Boy_name() {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "loghat"
				+ "_Table where fav = 'yes' ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];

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

	/**
	 * Girl_Table rows whose fav is 'yes', four columns each.
	 */
	public String[][] get_fav_Girl_name() {

		String[][] Name_result = null;

		SQLiteDatabase myDB;
		Cursor myCursor;

		myDB = this.myDataBase;

		myCursor = myDB.rawQuery("SELECT * FROM " + "Girl" + "_Table"
				+ " where fav = 'yes' ", null);

		int i = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];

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

	/**
	 * Returns the token column of the first row of Register_table.
	 */
	public String get_token() {
		String mMess_Result = null;
		SQLiteDatabase myDB;

		myDB = this.myDataBase;
		Cursor myCursor;
		myCursor = myDB.rawQuery("SELECT " + "token" + " FROM " + DB_Table,
				null);
		myCursor.moveToFirst();
		mMess_Result = myCursor.getString(0);
		myCursor.close();

		return mMess_Result;
	}

	/**
	 * Returns profile_update from the first row of Register_table.
	 */
	public String get_profile_state() {
		String mMess_Result = null;

		SQLiteDatabase myDB;

		myDB = this.myDataBase;
		Cursor myCursor;
		myCursor = myDB.rawQuery("SELECT " + "profile_update" + " FROM "
				+ DB_Table, null);
		myCursor.moveToFirst();
		mMess_Result = myCursor.getString(0);
		myCursor.close();

		return mMess_Result;
	}

	/**
	 * The empty where clause writes profile_name into every row of Register_table.
	 */
	public void update_profile_update(String profile_name) {
		SQLiteDatabase myDB;

		myDB = this.myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("profile_update", profile_name);

		myDB.update(DB_Table, cv, "", null);
	}

	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			// 10000 iterations with a 256-bit key give 32 hash bytes; with NO_WRAP the 16-byte
			// salt encodes to 24 characters and the hash to 44, so the stored string is 69
			// characters.
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// The checked exception is wrapped unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes the login fields into every row of Register_table; each call draws a fresh salt, so
	 * the same password stored twice gives different strings.
	 */
	public void update_authentication_state(String ID, String mbl_confirm,
			String user_mobile, String pass_change, String session_id,
			String user_type) {
		SQLiteDatabase myDB;

		myDB = this.myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("uid", ID);
		cv.put("code", mbl_confirm);
		cv.put("username", user_mobile);
		String hashed = hash_password(pass_change);
		cv.put("p", hashed);
		// Both p and p_confirm receive the salted hash of pass_change.
		cv.put("p_confirm", hashed);
		cv.put("user_type", user_type);
		cv.put("session_id", session_id);

		myDB.update(DB_Table, cv, "", null);
	}

	/**
	 * Uses update, not insert, so all_datas is kept only if Category_Table already holds a row;
	 * every existing row receives it.
	 */
	public void insert_data_cat(String all_datas) {

		SQLiteDatabase myDB;
		myDB = this.myDataBase;

		ContentValues cv = new ContentValues();

		cv.put("all_datas", all_datas);

		myDB.update("Category_Table", cv, "", null);
	}

}
