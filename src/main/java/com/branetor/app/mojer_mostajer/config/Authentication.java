/*
 * Ships a prebuilt SQLite file from the app assets into the databases folder and serves reads and
 * writes on it through one shared read-write handle. Callers first run createDataBase, which
 * copies the asset when the file is missing or when the version stored in default shared
 * preferences differs from DATABASE_VERSION. They then run openDataBase, which sets myDataBase;
 * every query and update method uses that field, so none of them works before openDataBase. close
 * releases both that handle and the helper's own. Query methods turn cursor rows into String
 * arrays by column position and return null when nothing matches.
 */
package com.branetor.app.mojer_mostajer.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.mojer_mostajer.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {

	/**
	 * Built from MainActivity.Package_name when the class loads; checkDataBase, copyDataBase and
	 * openDataBase all join it with DB_NAME, which is also the asset file name that copyDataBase
	 * reads.
	 */
	private static String DB_PATH = "/data/data/" + MainActivity.Package_name + "/databases/";

	private static String DB_NAME = "mojer_mostajer";
	/**
	 * Main table behind the law, favourite, token, profile and authentication methods; Girl_Table,
	 * loghat_Table, Api_login_Table and Category_Table are named inline instead.
	 */
	private static String DB_Table = "Data_Table";

	/**
	 * Version of the asset copy, compared with the stored preference in createDataBase; raising it
	 * makes the next createDataBase call recopy the asset over the existing file.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String SP_KEY_DB_VER = "db_ver";
	
	/**
	 * Set only by openDataBase and read by every query and update method; it stays null until
	 * openDataBase runs.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;
	
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public Authentication(Context context) {

		// The helper version passed here is fixed at 1; versioning of the copied file goes through
		// the SP_KEY_DB_VER preference, not through onCreate or onUpgrade.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}	

	/**
	 *  Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();

		if(dbExist)
		{
			
			// A missing preference counts as 1. With DATABASE_VERSION 2, an existing file with
			// no stored version is recopied once, which replaces on-device changes such as favourites.
			int db_ver = PreferenceManager.getDefaultSharedPreferences(myContext).getInt(SP_KEY_DB_VER, 1);
			if(DATABASE_VERSION != db_ver){
				// The version is stored only after copyDataBase returns, so a failed copy throws
				// out of this method without recording it and the next call tries the copy again.
				copyDataBase();
				
				SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
				SharedPreferences.Editor editor = prefs_edit.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				editor.commit();
				
			}
			
		}
		else
		{
			// getReadableDatabase creates the database file and its folder in the app's databases
			// location, so the FileOutputStream in copyDataBase has a directory to write into;
			// closing right after releases that handle before the file is overwritten.
			this.getReadableDatabase();
			this.close();
			try 
			{
				copyDataBase();
				PreferenceManager.getDefaultSharedPreferences(myContext).edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
			} 
			catch (IOException e) 
			{
				// The IOException is turned into an Error, which callers catching IOException do
				// not catch.
				throw new Error("Error copying database");
			}

		}

	}
	/**
	 * Runs the existence check and opens the helper's own readable database without copying
	 * anything; the result of checkDataBase is discarded.
	 */
	public void createDataBase_Again() throws IOException
	{
		checkDataBase();

		this.getReadableDatabase();

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;

		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Opening read-only throws SQLiteException when the file is missing or is not a
			// readable database, which leaves checkDB null, so both cases count as absent.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		}
		catch(SQLiteException e)
		{
		}

		if(checkDB != null)
		{
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}


	/**
	 * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed.
	 * This is done by transfering bytestream.
	 */
	private void copyDataBase() throws IOException
	{
		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024]; 
		int length;
		// read returns -1 at end of stream, which ends the loop; each pass writes up to 1024
		// bytes, so a 3000-byte asset goes out as 1024, 1024 and 952.
		while ((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}

		//Close the streams
		try
		{
			myOutput.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			myOutput.close();
		}
		catch(Exception e)
		{
			myInput.close();
		}
		myInput.close();
	}

	public void openDataBase() throws SQLException
	{
		//Open the database
		String myPath = DB_PATH + DB_NAME;
		// Opened read-write because the set_ and update methods write through this same handle;
		// without CREATE_IF_NECESSARY a missing file throws instead of being created empty.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close()
	{
		// Closes the handle from openDataBase as well as any database the helper itself opened
		// through getReadableDatabase.
		if(myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Creates no tables; the tables the queries read come from the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}	
	
	/**
	 * Returns the named column of the first row of Api_login_Table; Type_state is joined into the
	 * SQL text because a column name cannot be bound as a ? argument.
	 */
	public String get_Api_login_state(String Type_state) {
		String last_state = null;
		SQLiteDatabase myDB = myDataBase;
		String que = "SELECT " + Type_state + " FROM Api_login_Table";
		Cursor myCursor = myDB.rawQuery(que, null);
		myCursor.moveToFirst();
		last_state = myCursor.getString(0);
		myCursor.close();
		return last_state;
	}	
	
	public void set_Api_login_id(String field_des, String field_value) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put(field_des, field_value);
		// An empty where clause applies the update to every row of Api_login_Table, so all rows
		// get the same field value.
		myDB.update("Api_login_Table", myContentValues, "", null);
	}
	
	/**
	 * Matches names that start with name and origins that contain rishe: name "Sa" becomes "Sa%",
	 * which matches "Sara" but not "Asal". Each result row holds id, name, meaning and origin by
	 * column position.
	 */
	public String[][] get_Girl_name(String name, String rishe){
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM Girl_Table where name like ? and Origin like ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { name + "%", "%" + rishe + "%" });
		
		int counter = 0;
		// getCount sizes the array before the loop and counter fills it row by row as the cursor
		// advances; when moveToFirst is false the result stays null, so callers get null rather
		// than an empty array.
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // name
				Name_result[counter][2] = myCursor.getString(2); //المعنی
				Name_result[counter][3] = myCursor.getString(3); // Origin
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	/**
	 * Substring search on loghat_Table names, keeping the first three columns of each matching
	 * row.
	 */
	public String[][] search_name(String name){
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM loghat_Table where name like ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { "%" + name + "%" });
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // name
				Name_result[counter][2] = myCursor.getString(2); //المعنی
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	public String[][] get_law(String id) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM " + DB_Table + " where id = ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { String.valueOf(id) });
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // mean
				Name_result[counter][2] = myCursor.getString(2); // text
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * mean is wrapped in % on both sides, so any row whose mean contains the text matches; each
	 * result row holds the first three columns.
	 */
	public String[][] get_law_mean(String mean) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM " + DB_Table + " where mean like ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { "%" + mean + "%" });
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // mean
				Name_result[counter][2] = myCursor.getString(2); // text
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	public String[][] get_Girl_mean_name(String mean) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM Girl_Table where mean like ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { "%" + mean + "%" });
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // name
				Name_result[counter][2] = myCursor.getString(2); // mean
				Name_result[counter][3] = myCursor.getString(3); // Origin
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Keeps only column 1 of every row, in the order the cursor returns them, or null when the
	 * table is empty.
	 */
	public String[] get_Laws() {
		String[] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM " + DB_Table;
		Cursor myCursor = myDB.rawQuery(query, null);
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()];
			while (!myCursor.isAfterLast()) {
				Name_result[counter] = myCursor.getString(1); // mean
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	public String[][] get_Laws(String group_id) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		// group is bracketed because it is an SQL keyword. Only rows of exactly this group match.
		String query = "SELECT * FROM " + DB_Table + " where [group] = ?";
		Cursor myCursor = myDB.rawQuery(query, new String[] { group_id });
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			// Laid out by column, not by row: [0] holds ids and [1] holds means, so 3 matching
			// rows give a String[2][3], where Name_result[0][2] and Name_result[1][2] belong to
			// the third row.
			Name_result = new String[2][myCursor.getCount()];
			while (!myCursor.isAfterLast()) {
				Name_result[0][counter] = myCursor.getString(0); // id
				Name_result[1][counter] = myCursor.getString(1); // mean
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	/**
	 * Marks one row of DB_Table with fav 'yes', the value get_fav_law and get_fav_Girl_name filter
	 * on; unset_fav writes 'no' and takes the table name, so it also serves Girl_Table.
	 */
	public void set_fav(String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put("fav", "yes");
		myDB.update(DB_Table, myContentValues, "id = ?", new String[] { String.valueOf(id) });
	}
	
	public void unset_fav(String Table_name, String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put("fav", "no");
		myDB.update(Table_name, myContentValues, "id = ?", new String[] { String.valueOf(id) });
	}
	
	public String[][] get_fav_law() {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM " + DB_Table + " where fav = 'yes' ";
		Cursor myCursor = myDB.rawQuery(query, null);
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][3];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // mean
				Name_result[counter][2] = myCursor.getString(2); // text
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}
	
	public String[][] get_fav_Girl_name() {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		String query = "SELECT * FROM Girl_Table where fav = 'yes' ";
		Cursor myCursor = myDB.rawQuery(query, null);
		
		int counter = 0;
		if (myCursor.moveToFirst()) {
			Name_result = new String[myCursor.getCount()][4];
			while (!myCursor.isAfterLast()) {
				Name_result[counter][0] = myCursor.getString(0); // id
				Name_result[counter][1] = myCursor.getString(1); // name
				Name_result[counter][2] = myCursor.getString(2); // mean
				Name_result[counter][3] = myCursor.getString(3); // Origin 
				counter++;
				myCursor.moveToNext();
			}
		}

		myCursor.close();
		return Name_result;
	}

	/**
	 * Returns the token of the first row the cursor yields; the query has no ORDER BY or WHERE.
	 */
	public String get_token() {
		String token = null;
		SQLiteDatabase myDB = myDataBase;
		String que = "SELECT token FROM " + DB_Table;
		Cursor myCursor = myDB.rawQuery(que, null);
		myCursor.moveToFirst();
		token = myCursor.getString(0);
		myCursor.close();
		return token;
	}
	
	public String get_profile_state() {
		String profile_update = null;
		SQLiteDatabase myDB = myDataBase;
		String que = "SELECT profile_update FROM " + DB_Table;
		Cursor myCursor = myDB.rawQuery(que, null);
		myCursor.moveToFirst();
		profile_update = myCursor.getString(0);
		myCursor.close();
		return profile_update;
	}

	public void update_profile_update(String profile_name) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put("profile_update", profile_name);
		// The empty where clause gives every row of DB_Table the same profile_update value.
		myDB.update(DB_Table, myContentValues, "", null);
	}
	
	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			// A fresh 16-byte random salt on each call means the same password yields a different
			// string every time, so checking a password means splitting at ":", decoding the salt
			// and rerunning PBKDF2 with it, 10000 iterations and 256 bits.
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			// 16 salt bytes encode to 24 Base64 characters and the 32-byte hash to 44, so the
			// stored string is 24 + 1 + 44 = 69 characters long.
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// Raised when the platform lacks the algorithm or rejects the key spec; it reaches
			// callers as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	public void update_authentication_state (String uid, String code, String mobile_number, String Password, String session_id, String user_type) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put("uid", uid);
		myContentValues.put("code", code);
		myContentValues.put("username", mobile_number);
		// Only the hashed form of Password is stored; with the empty where clause below, all these
		// fields are written onto every row of DB_Table.
		String hashed = hash_password(Password);
		myContentValues.put("p", hashed);
		// The same salted hash of the password goes into both p and p_confirm.
		myContentValues.put("p_confirm", hashed);
		myContentValues.put("user_type", user_type);
		myContentValues.put("session_id", session_id);
		myDB.update(DB_Table, myContentValues, "", null);
	}
	
	
	/**
	 * Overwrites all_datas on every existing row of Category_Table; no row is inserted, so an
	 * empty table stays empty.
	 */
	public void insert_data_cat(String all_datas) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues myContentValues = new ContentValues();
		myContentValues.put("all_datas", all_datas);
		myDB.update("Category_Table", myContentValues, "", null);
	}
	
}
