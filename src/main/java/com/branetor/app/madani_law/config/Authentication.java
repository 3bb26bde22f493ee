/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases folder, then serves
 * it through one shared handle for lookups and updates. createDataBase must run first and
 * openDataBase second, because every query and update method reads myDataBase, which stays null
 * until openDataBase assigns it. A version number kept in default shared preferences decides
 * whether an existing local copy is overwritten by the asset. Query methods turn cursor rows into
 * String arrays and return null rather than an empty array when nothing matches.
 */
package com.branetor.app.madani_law.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.madani_law.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {
	
	private static String DB_PATH = "/data/data/" + MainActivity.Package_name + "/databases/";
	/**
	 * Version of the bundled asset; it is compared with the value stored under SP_KEY_DB_VER, not
	 * with the helper version 1 passed to super.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String SP_KEY_DB_VER = "db_ver";
	private static String DB_NAME = "madani";
	private static String DB_Table ="Data_Table";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public Authentication(Context context) {
		// The helper version is fixed at 1 and onUpgrade is empty, so asset refreshes happen only
		// through the DATABASE_VERSION check in createDataBase.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();
		
		if (dbExist) {
			// A missing preference reads as 1, so a local copy with no stored version gets 1 != 2
			// and is overwritten by the asset, which also discards local edits such as fav marks.
			int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext).getInt(SP_KEY_DB_VER, 1);
			if (DATABASE_VERSION != dbVersion) {
				// the bundled database changed, replace the local copy
				copyDataBase();
				SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
				SharedPreferences.Editor editor = prefs_edit.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				editor.commit();
			}
		} else {
			// Opening and closing through the helper first makes the framework create the
			// databases folder and an empty file, so the FileOutputStream in copyDataBase has a
			// directory to write into.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
				PreferenceManager.getDefaultSharedPreferences(myContext).edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
			} catch (IOException e) {
				// No version is stored on failure, so a later call sees the preference default 1,
				// still unequal to DATABASE_VERSION, and tries the copy again.
				throw new Error("Error copying database");

			}

		}

	}

	/**
	 * Only makes the helper open its own file; the boolean from checkDataBase is not used, and
	 * nothing is copied or written to preferences.
	 */
	public void createDataBase_Again() throws IOException

	{

		checkDataBase();

		this.getReadableDatabase();

	}

	/**
	 * Tests existence by opening the file read-only: any SQLiteException yields false, and a
	 * successful handle is closed before returning true.
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Streams the asset named DB_NAME over the target path in 1024-byte chunks; FileOutputStream
	 * truncates an existing file before writing.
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
		// read returns -1 at end of stream; the > 0 test also ends the loop on a zero-byte read.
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

	/**
	 * Assigns the shared handle that every query and update below reads, so it must be called
	 * after createDataBase and before any of them.
	 */
	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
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


	/**
	 * Type_state is concatenated into the SQL as a column name, so it must name an existing
	 * column; with no rows, getString throws CursorIndexOutOfBoundsException.
	 */
	public String get_Api_login_state(String Type_state){

		String res;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT " + Type_state + " FROM Api_login_Table", null);
		myCursor.moveToFirst();
		res = myCursor.getString(0);
		
		myCursor.close();
		 
		return res;

	}
	
	public void set_Api_login_id(String field_des, String field_value) {

		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put(field_des, field_value);

		// An empty where clause writes the value into every row of Api_login_Table.
		myDB.update("Api_login_Table", vals, "", null);

	}

	
	/**
	 * name must start with Girl_name while Origin may appear anywhere: for ("Sa", "ab") the
	 * patterns are "Sa%" and "%ab%". Each result row keeps the first four columns.
	 */
	public String[][] get_Girl_name(String Girl_name,String Origin) {
		
		String[][] Name_result = null;
		
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
				new String[] { Girl_name + "%", "%" + Origin + "%" });
		int the_row_number = 0;

		if (myCursor.moveToFirst())

		{
			// The array is sized from getCount; each pass fills one row and advances until
			// isAfterLast, so the row index ends equal to the count.
			Name_result = new String[myCursor.getCount()][4];
			while (!myCursor.isAfterLast()) {
				Name_result[the_row_number][0] = myCursor.getString(0);
				Name_result[the_row_number][1] = myCursor.getString(1);
				Name_result[the_row_number][2] = myCursor.getString(2);
				Name_result[the_row_number][3] = myCursor.getString(3);
				the_row_number++;
				myCursor.moveToNext();

			}

		}
		myCursor.close();
		return Name_result;

	}

	
/**
 * Substring match on the name column of loghat_Table, keeping three columns per row.
 */
public String[][] search_name(String name) {
		
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery(
						"SELECT * FROM loghat_Table where name like ?",
						new String[] { "%" + name + "%" });
		int the_row_number = 0;

		if (myCursor.moveToFirst())

		{
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
				the_row_number++;
				myCursor.moveToNext();

			}

		}
		myCursor.close();
		return Name_result;

	}

/**
 * Exact match on id in DB_Table, returning null when no row has that id.
 */
public String[][] get_law(String id) {

	String[][] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where id = ?",
					new String[] { id });
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()][3];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}
/**
 * Substring match on mean in DB_Table: "ab" becomes the pattern "%ab%".
 */
public String[][] get_law_mean(String mean) {

	String[][] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where mean like ?",
					new String[] { "%" + mean + "%" });
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()][3];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}
/**
 * Same substring match on mean, but over Girl_Table, with four columns per row.
 */
public String[][] get_Girl_mean_name(String mean) {

	String[][] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where mean like ?",
					new String[] { "%" + mean + "%" });
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()][4];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
			Name_result[the_row_number][3] = myCursor.getString(3);
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}
/**
 * Returns only column index 1 of each DB_Table row, in cursor order, as a flat array, or null for
 * an empty table.
 */
public String[] get_Laws() {

	String[] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table,
					null);
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number] = myCursor.getString(1);
			
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}
public String[][] get_Girl_name(String Girl_name) {

	String[][] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = null;
	// Any value other than "آ" gets a plain prefix match; the two-argument overload adds an Origin
	// filter to the same match.
	if(!Girl_name.equals("آ")){
		myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ?",
						new String[] { Girl_name + "%" });
	}
	else
	{
		// names starting with "آ" are also listed under "ا"
		myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? or name like 'ا%'",
				new String[] { Girl_name + "%" });
	}
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()][4];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
			Name_result[the_row_number][3] = myCursor.getString(3);
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}


	/**
	 * Stores the text yes, which is exactly what get_fav_law matches.
	 */
	public void set_fav(String id) {
		
		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put("fav", "yes");

		myDB.update(DB_Table, vals, "id = ?", new String[] { id });

	}
	/**
	 * Writes no into the fav column of the named table, so the row stops matching the fav = 'yes'
	 * queries.
	 */
	public void unset_fav(String table_name,String id) {
		
		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put("fav", "no");

		myDB.update(table_name, vals, "id = ?", new String[] { id });

	}
	
/**
 * Favorites from DB_Table, in the same three-column shape as get_law.
 */
public String[][] get_fav_law() {
		
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where fav = 'yes' ",
						null);
		int the_row_number = 0;

		if (myCursor.moveToFirst())

		{
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[the_row_number][0] = myCursor.getString(0);
				Name_result[the_row_number][1] = myCursor.getString(1);
				Name_result[the_row_number][2] = myCursor.getString(2);
				the_row_number++;
				myCursor.moveToNext();

			}

		}
		myCursor.close();
		return Name_result;

	}
	
/**
 * Favorites from Girl_Table, with four columns like the other Girl_Table queries.
 */
public String[][] get_fav_Girl_name() {
	
	String[][] Name_result = null;
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ",
					null);
	int the_row_number = 0;

	if (myCursor.moveToFirst())

	{
		Name_result = new String[myCursor.getCount()][4];
		while (!myCursor.isAfterLast()) {
			Name_result[the_row_number][0] = myCursor.getString(0);
			Name_result[the_row_number][1] = myCursor.getString(1);
			Name_result[the_row_number][2] = myCursor.getString(2);
			Name_result[the_row_number][3] = myCursor.getString(3);
			the_row_number++;
			myCursor.moveToNext();

		}

	}
	myCursor.close();
	return Name_result;

}
	/*---------get token------------*/

	public String get_token() {

		String res;
		SQLiteDatabase myDB = myDataBase;
		// Takes the token from whichever DB_Table row the cursor returns first, and throws if the
		// table is empty.
		Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table, null);
		myCursor.moveToFirst();
		res = myCursor.getString(0);
		
		myCursor.close();
		 
		return res;

	}

	public String get_profile_state() {

		String res;
		SQLiteDatabase myDB = myDataBase;
		// Reads profile_update the same way as get_token, from the first row returned.
		Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM " + DB_Table, null);
		myCursor.moveToFirst();
		res = myCursor.getString(0);
		
		myCursor.close();
		 
		return res;

	}

	public void update_profile_update(String profile_name) {

		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put("profile_update", profile_name);

		// The empty where clause sets profile_update on every DB_Table row.
		myDB.update(DB_Table, vals, "", null);

	}

	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			// A fresh 16-byte random salt on each call means two hashes of the same password
			// differ, so a stored value can only be checked by re-deriving with the salt kept
			// before the colon.
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			// 10000 iterations and a 256-bit key give 32 hash bytes; with NO_WRAP the result is
			// one line, for example 24 salt characters, a colon, then 44 hash characters.
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// Wraps a missing algorithm as unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public void update_authentication_state(String uid, String code,
			String mobile_number, String Password, String session_id, String user_type) {

		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put("uid", uid);
		vals.put("code", code);
		vals.put("username", mobile_number);
		// Hashed once and reused, since a second hash_password call would pick a different salt
		// and the two columns would differ.
		String hashed = hash_password(Password);
		vals.put("p", hashed);
		// The same salted hash of the password fills both p and p_confirm.
		vals.put("p_confirm", hashed);
		
		vals.put("user_type", user_type);
		vals.put("session_id", session_id);

		// The empty where clause copies these values into every DB_Table row.
		myDB.update(DB_Table, vals, "", null);

	}
	public void insert_data_cat(String field_value) {

		SQLiteDatabase myDB = myDataBase;

		ContentValues vals = new ContentValues();

		vals.put("all_datas", field_value);

		// The category data string likewise replaces all_datas in every Category_Table row.
		myDB.update("Category_Table", vals, "", null);

	}

}
