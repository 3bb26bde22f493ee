package com.branetor.app.ghanon_shahrdari.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.ghanon_shahrdari.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for a prebuilt database shipped in assets and copied to DB_PATH. Every query uses
 * myDataBase, which only openDataBase sets, so callers run createDataBase and then openDataBase
 * first.
 */
public class Authentication extends SQLiteOpenHelper {

	// Path to default system db dir
	private static String DB_PATH = "/data/data/"
			+ MainActivity.Package_name + "/databases/";
	// Database file name
	private static String DB_NAME = "ghanon_shahrdari";
	private static String DB_Table = "Data_Table";
	// Database version (Needs incrementing when db schema changes)
	private static final int DATABASE_VERSION = 2;
	// SharedPreferences key used to store the installed db version
	private static final String SP_KEY_DB_VER = "db_ver";
	private SQLiteDatabase myDataBase;


	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public Authentication(Context context) {

		// The helper is given version 1, and onUpgrade does nothing. Schema changes are tracked
		// through DATABASE_VERSION and SharedPreferences instead.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// Goal is to copy the assets file down to the system only if it hasn't
		// already been copied down
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// Get saved value of what version of the db schema the app last ran
			// with, default is v1
			int dbVersion = PreferenceManager.getDefaultSharedPreferences(
					myContext).getInt(SP_KEY_DB_VER, 1);

			// With no stored value the default is 1, so an existing file is replaced by the asset
			// while DATABASE_VERSION is 2. Rows changed on the device, such as fav flags, are
			// overwritten by the copy.
			if (DATABASE_VERSION != dbVersion) {
				// The copy over the current version db with assets version
				copyDataBase();

				// Save the db schema version so the copy over only happens once
				// when the schema changes

				SharedPreferences prefs_edit = PreferenceManager
						.getDefaultSharedPreferences(myContext);
				SharedPreferences.Editor editor = prefs_edit
						.edit();

				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				// commit writes synchronously, so the new version is stored before this method
				// returns.
				editor.commit();
			}
		} else {
			// Create the empty database file first so the copy can overwrite it
			this.getReadableDatabase();
			this.close();

			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException is rethrown as an Error, which callers catching IOException do
				// not catch.
				throw new Error("Error copying database");
			}
			// Remember the copied version so later calls don't overwrite the database again
			PreferenceManager.getDefaultSharedPreferences(myContext).edit()
					.putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
		}
	}

	/**
	 * Checks the database and opens it readable, creating an empty one if it
	 * doesn't exist yet.
	 * */
	public void createDataBase_Again() throws IOException {

		// The result of checkDataBase is discarded here. Only getReadableDatabase has an effect.
		this.checkDataBase();
		this.getReadableDatabase();

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;

			// The database is opened read-only just to test that it can be opened. Any
			// SQLiteException, including for a missing file, yields false.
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
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 * */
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
		// read returns -1 at end of stream, which ends the loop. Bytes are copied in chunks of up
		// to 1024.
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
			myOutput.close();
		} catch (Exception e) {
			myInput.close();
		}
		myInput.close();

	}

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
		// No need. This is done in createDataBase() since the database is not
		// open at this point.
	}

	/**
	 * Type_state is a column name put straight into the SQL. Only the first row is read, and at
	 * least one row is expected.
	 */
	public String get_Api_login_state(String Type_state) {
		SQLiteDatabase myDB = myDataBase;
		String result = "";
		Cursor myCursor = myDB.rawQuery("SELECT " + Type_state
				+ " FROM Api_login_Table", null);
		myCursor.moveToFirst();

		result = myCursor.getString(0);
		myCursor.close();

		return result;
	}

	public void set_Api_login_id(String field_des, String field_value) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();

		values.put(field_des, field_value);
		// An empty where clause updates every row of the table.
		myDB.update("Api_login_Table", values, "", null);
	}

	/**
	 * The name must match as a prefix, while rishe may appear anywhere. Returns null when nothing
	 * matches, otherwise one row per match with the first four columns.
	 */
	public String[][] get_Girl_name(String name, String rishe) {
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB
				.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
						new String[] { name + "%", "%" + rishe + "%" });
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][4]; // set rows ,
																// columns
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
	 * Returns null on no match, otherwise the first three columns of each row.
	 */
	public String[][] search_name(String name) {
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?",
				new String[] { "%" + name + "%" });
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3]; // set rows ,
																// columns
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
	
	/**
	 * Exact id match. The result has the same shape as search_name.
	 */
	public String[][] get_law(String id) {
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where id = ?", new String[] { String.valueOf(id) });
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3]; // set rows ,
																// columns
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
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where mean like ?", new String[] { "%" + mean + "%" });
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3]; // set rows ,
																// columns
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
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB
				.rawQuery("SELECT * FROM Girl_Table where mean like ?",
						new String[] { "%" + mean + "%" });
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][4]; // set rows ,
																// columns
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
	 * Collects column 1 of every row. Returns null when the table is empty.
	 */
	public String[] get_Laws() {
		SQLiteDatabase myDB = myDataBase;

		String[] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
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

	/**
	 * group is bracketed because it is an SQL keyword. Only rows of exactly this group match.
	 */
	public String[][] get_Laws(String group_id) {
		SQLiteDatabase myDB = myDataBase;

		String[][] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where [group] = ?", new String[] { group_id });
		if (myCursor.moveToFirst()) {

			// row 0 holds the ids, row 1 the names
			Name_result = new String[2][myCursor.getCount()];

			int index = 0;
			while (!myCursor.isAfterLast()) {

				Name_result[0][index] = myCursor.getString(0);
				Name_result[1][index] = myCursor.getString(1);
				index++;
				myCursor.moveToNext();
			}
		}
		myCursor.close();
		return Name_result;
	}

	
	
	
	/**
	 * The id is placed unquoted into the where clause, so it is expected to be numeric. Sets
	 * "yes", the value get_fav_law selects.
	 */
	public void set_fav(String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();

		values.put("fav", "yes");
		myDB.update(DB_Table, values, "id = " + id, null);
	}

	/**
	 * Sets "no" in the table named by the caller.
	 */
	public void unset_fav(String Table_name, String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();

		values.put("fav", "no");
		myDB.update(Table_name, values, "id = " + id, null);
	}
	
	public String[][] get_fav_law() {

		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
				+ " where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3]; // set rows ,
																// columns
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
		SQLiteDatabase myDB = myDataBase;
		String[][] Name_result = null;
		Cursor myCursor = myDB
				.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][4]; // set rows ,
																// columns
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
	 * Reads the token from the first row only.
	 */
	public String get_token() {
		SQLiteDatabase myDB = myDataBase;
		String result = "";
		Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table, null);
		myCursor.moveToFirst();

		result = myCursor.getString(0);
		myCursor.close();

		return result;
	}

	public String get_profile_state() {
		SQLiteDatabase myDB = myDataBase;
		String result = "";
		Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM "
				+ DB_Table, null);
		myCursor.moveToFirst();

		result = myCursor.getString(0);
		myCursor.close();

		return result;
	}

	public void update_profile_update(String profile_name) {
		SQLiteDatabase myDB = myDataBase;

		ContentValues values = new ContentValues();

		values.put("profile_update", profile_name);
		myDB.update(DB_Table, values, "", null);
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
			throw new RuntimeException(e);
		}
	}

	/**
	 * A salted hash of the password is written to both p and p_confirm. An empty where clause
	 * updates every row.
	 */
	public void update_authentication_state(String uid, String code,
			String mobile_number, String Password, String session_id ,String user_type) {

		String hashed = hash_password(Password);
		SQLiteDatabase myDB = myDataBase;

		ContentValues values = new ContentValues();

		values.put("uid", uid);
		values.put("code", code);
		values.put("username", mobile_number);
		values.put("p", hashed);
		values.put("p_confirm", hashed);
		values.put("user_type", user_type);
		values.put("session_id", session_id);

		myDB.update(DB_Table, values, "", null);

	}

	/**
	 * Updates every row of Category_Table. No row is inserted.
	 */
	public void insert_data_cat(String all_datas) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();
		values.put("all_datas", all_datas);
		myDB.update("Category_Table", values, "", null);
	}

}
