/*
 * Keeps a prebuilt SQLite database, shipped as an asset, copied into the app's databases
 * directory, and runs the app's queries and updates against it. createDataBase copies the asset
 * when no database opens or when the version stored in default SharedPreferences differs from
 * DATABASE_VERSION. openDataBase then opens the file read-write into myDataBase, which each query
 * and update method uses, and close releases it. Callers must therefore run createDataBase, then
 * openDataBase, then the data calls, then close. Array results hold the leading columns of each
 * matching row and are null when no row matches.
 */
package com.branetor.app.diat_law.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.diat_law.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

public class Authentication extends SQLiteOpenHelper{
	 
	// Version of the bundled asset database; a stored version that differs triggers a re-copy
	private static final int DATABASE_VERSION = 2;
    // The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/"+MainActivity.Package_name+"/databases/";
    /**
     * Default-preferences key holding the asset version last copied; an absent key reads as 1.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Used both as the asset file name and as the database file name, so the copy lands where
     * checkDataBase and openDataBase look.
     */
    private static String DB_NAME = "diat";
    /**
     * Table used by the law, favourite, token, profile and authentication methods.
     */
    private static String DB_Table = "Data_Table";
 
    /**
     * Set only by openDataBase and null until then; close skips it while it is null.
     */
    private SQLiteDatabase myDataBase; 
 
    private final Context myContext;
 
    public Authentication(Context context) {
		// Passes helper version 1, which is separate from DATABASE_VERSION; onCreate and onUpgrade
		// are empty because the schema and data come from the copied asset.
		super(context, DB_NAME, null, 1);
        this.myContext = context;
    }	
	
    /**
     * Ensures the database file exists and matches DATABASE_VERSION. Example: a first run finds no
     * file, copies the asset and stores 2. A later run whose stored value is still the default 1
     * finds 1 != 2 and copies again, replacing the file and any rows changed through set_fav or
     * the update methods.
     */
    public void createDataBase() throws IOException{
 
    	boolean dbExist = checkDataBase();
 
    	if(dbExist){
    		// The missing key defaults to 1, so an install that never stored a version counts as
    		// different from 2.
    		int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext).getInt(SP_KEY_DB_VER, 1);
    		if (DATABASE_VERSION != dbVersion) {
    			copyDataBase();

    			SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
    			SharedPreferences.Editor editor = prefs_edit.edit();

    			editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
    			// commit writes synchronously, so the new version is saved before createDataBase
    			// returns.
    			editor.commit();
    		}
    	}else{
 
      // Opening through the helper makes it create its database file and directory. Closing
      // releases that file before copyDataBase overwrites it at DB_PATH.
      this.getReadableDatabase();
      this.close();
    	 
        	try {
    			copyDataBase();
    		} catch (IOException e) {
        		// A copy failure in this branch becomes an unchecked Error, while in the version
        		// branch it propagates as IOException.
        		throw new Error("Error copying database");
        	}

    		// Remember the copied version so later calls don't overwrite the database again
    		PreferenceManager.getDefaultSharedPreferences(myContext).edit()
    				.putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
    	}
 
    }
    /**
     * Probes for the file and opens the helper's own database, without copying the asset and
     * without setting myDataBase.
     */
    public void createDataBase_Again() throws IOException{
    	 
    	checkDataBase();
 
      this.getReadableDatabase();
 
    }
    
    /**
     * Returns true only if the file at DB_PATH plus DB_NAME opens read-only. A missing or
     * unreadable file raises SQLiteException, which leaves checkDB null and yields false. The
     * probe connection is closed before returning.
     */
    public boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
 
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	return checkDB != null ? true : false;
    }
 
    /**
     * Streams the asset over the database file in 1024-byte chunks; read returns -1 at end of
     * stream, which ends the loop. FileOutputStream truncates an existing file, so the old content
     * is replaced. Flush and close failures are caught, and a failed close still closes the input.
     */
    private void copyDataBase() throws IOException{
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
 
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DB_NAME;

    	OutputStream myOutput = new FileOutputStream(outFileName);

    	byte[] buffer = new byte[1024];
    	int length;
    	while ((length = myInput.read(buffer))>0){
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
     * Every data method reads myDataBase, which stays null until this runs. The file is opened
     * read-write so the update methods can write.
     */
    public void openDataBase() throws SQLException{
    	String myPath = DB_PATH + DB_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
 
    @Override
	public synchronized void close() {
    	    if(myDataBase != null)
    		    myDataBase.close();
 
    	    super.close();
 
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Type_state is concatenated into the SQL as a column name, so it must name a column of
	 * Api_login_Table. Only the first row is read, so the table must hold at least one row for
	 * getString to succeed.
	 */
	public String get_Api_login_state(String Type_state) {
		SQLiteDatabase myDB;
		String json_result = null;
		myDB = this.myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT " +Type_state+ " FROM Api_login_Table", null);

		myCursor.moveToFirst();

		json_result = myCursor.getString(0);
		myCursor.close();

		return json_result;
	}
	public void set_Api_login_id(String field_des, String field_value) {
		SQLiteDatabase myDB;
		myDB = this.myDataBase;
		ContentValues values = new ContentValues();
		values.put(field_des, field_value);
		String buildSQL = "";
		String table = "Api_login_Table";
		// An empty where clause makes update apply to every row of Api_login_Table; field_des
		// serves as the column name.
		myDB.update(table, values, buildSQL, null);
	}

	/**
	 * Matches names starting with name and origins containing rishe. An empty rishe gives the
	 * pattern %%, which matches any non-null Origin. Each row yields its first four columns.
	 */
	public String[][] get_Girl_name(String name,String rishe) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;
		int i = 0;
		myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
				new String[]{name + "%", "%" + rishe + "%"});
		if (myCursor.moveToFirst()) {
			// Sized from getCount before iterating, so i runs from 0 to count-1 in step with the
			// cursor.
			Name_result = new String[myCursor.getCount()][4];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}

	public String[][] search_name(String name) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		// Matches name anywhere in the field. The value is bound as a parameter, so a % or _
		// inside it still acts as a wildcard, and SQLite LIKE ignores ASCII letter case.
		myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?", new String[]{"%" + name + "%"});
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}

	public String[][] get_law(String id) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		// Exact match on id, bound as a string; each row yields its first three columns.
		myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where id = ?", new String[]{String.valueOf(id)});
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}

	public String[][] get_law_mean(String mean) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		// Matches mean anywhere in the field, with three columns per row.
		myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where mean like ?",
				new String[]{"%" + mean + "%"});
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}
	public String[][] get_Girl_mean_name(String mean) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		// Same substring search on mean as get_law_mean, but over Girl_Table with four columns per
		// row.
		myCursor = myDB.rawQuery("SELECT * FROM Girl_Table "+
				                         "where mean like ?", new String[]{"%" + mean + "%"});
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][4];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}

	/**
	 * Returns column 1 of each row in DB_Table, in cursor order, as a flat array; the result is
	 * null if the table is empty.
	 */
	public String[] get_Laws() {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[] Name_result = null;
		myDB = this.myDataBase;
		int i = 0;
		myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()];
			do {
				Name_result[i] = myCursor.getString(1);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}
	/**
	 * The brackets are needed because group is an SQL keyword. The empty-string case builds the
	 * pattern %%, which matches only rows whose group is not null.
	 */
	public String[][] get_Laws(String group_id) {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;
		int i = 0;
		// Only rows of exactly this group match; no group yet lists every law. For example, 3
		// matches give a String[2][3].
		myCursor = group_id.isEmpty()
				? myDB.rawQuery("SELECT * FROM " + DB_Table + " where [group] like ?", new String[]{"%" + group_id + "%"})
				: myDB.rawQuery("SELECT * FROM " + DB_Table + " where [group] = ?", new String[]{group_id});
		if (myCursor.moveToFirst()) {

			// Column-major: row 0 holds ids, row 1 holds names
			Name_result = new String[2][myCursor.getCount()];
			do {
				Name_result[0][i] = myCursor.getString(0);
				Name_result[1][i] = myCursor.getString(1);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}
		/**
		 * Writes the text yes into fav for the DB_Table row with this id; get_fav_law selects
		 * exactly that value.
		 */
		public void set_fav(String id) {

			SQLiteDatabase myDB = this.myDataBase;

			ContentValues values = new ContentValues();
			values.put("fav", "yes");

			String buildSQL = "id = ?";
			String table = DB_Table;
			myDB.update(table, values, buildSQL, new String[]{String.valueOf(id)});

		}
	
	/**
	 * Table_name is used as the table of the update, so it must be an existing table with id and
	 * fav columns.
	 */
	public void unset_fav(String Table_name,String id) {

		SQLiteDatabase myDB = this.myDataBase;

		ContentValues values = new ContentValues();
		values.put("fav", "no");

		String buildSQL = "id = ?";
		String table = Table_name;
		myDB.update(table, values, buildSQL, new String[]{String.valueOf(id)});

	}
	/**
	 * Lists DB_Table rows whose fav is exactly yes, three columns each.
	 */
	public String[][] get_fav_law() {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where fav"
				+ " = '" + "yes" + "' ", null);
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][3];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}
	/**
	 * Same selection as get_fav_law, but over Girl_Table with four columns per row.
	 */
	public String[][] get_fav_Girl_name() {
		SQLiteDatabase myDB = null;
		Cursor myCursor = null;
		String[][] Name_result = null;
		myDB = this.myDataBase;

		int i = 0;
		myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
		if (myCursor.moveToFirst()) {

			Name_result = new String[myCursor.getCount()][4];
			do {

				Name_result[i][0] = myCursor.getString(0);
				Name_result[i][1] = myCursor.getString(1);
				Name_result[i][2] = myCursor.getString(2);
				Name_result[i][3] = myCursor.getString(3);
				i++;
			} while (myCursor.moveToNext());
		}

		myCursor.close();
		return Name_result;

	}

	/**
	 * Reads token from the first row of DB_Table, so the table must hold at least one row.
	 */
	public String get_token() {
		SQLiteDatabase myDB;
		String json_result ="";
		myDB = this.myDataBase;
		Cursor myCursor=myDB.rawQuery("SELECT token FROM "
				+ DB_Table, null);
		
		myCursor.moveToFirst();

		json_result = myCursor.getString(0);
		myCursor.close();

		return json_result;
	}
	/**
	 * Reads profile_update from the first row of DB_Table, with the same need for at least one
	 * row.
	 */
	public String get_profile_state() {
		SQLiteDatabase myDB;
		String json_result ="";
		myDB = this.myDataBase;
		Cursor myCursor=myDB.rawQuery("SELECT profile_update FROM "
				+ DB_Table, null);

		myCursor.moveToFirst();

		json_result = myCursor.getString(0);
		myCursor.close();

		return json_result;
	}
	public void update_profile_update(String profile_name) {

		SQLiteDatabase myDB;
		myDB = this.myDataBase;

		ContentValues values = new ContentValues();
		values.put("profile_update", profile_name);

		String buildSQL = "";
		String table = DB_Table;
		// An empty where clause overwrites profile_update in every row of DB_Table.
		myDB.update(table, values, buildSQL, null);
	}
	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			// Each call draws a fresh random salt, so the same password hashes differently each
			// time. Checking a password later requires splitting at the colon and rerunning PBKDF2
			// with the stored salt.
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			// 10000 iterations and a 256-bit key give a 32-byte hash. Without line breaks, Base64
			// turns the 16-byte salt into 24 characters and the hash into 44, so the stored string
			// is 69 characters long.
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// Wraps a missing algorithm or a bad key spec in an unchecked exception, so callers
			// need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public void update_authentication_state(String uid,String code, String mobile_number, String Password,
			String session,
			String user_type) {

		// Only the salted string reaches the database; the plain password is not stored.
		String hashed = hash_password(Password);
		SQLiteDatabase myDB;
		myDB = this.myDataBase;

		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("code", code);
		values.put("username", mobile_number);
		values.put("p", hashed);
		// The same salted hash of the password goes into both p and p_confirm.
		values.put("p_confirm", hashed);
		values.put("user_type", user_type);
		values.put("session_id", session);

		String buildSQL = "";
		String table = DB_Table;
		// An empty where clause gives every row of DB_Table these credentials.
		myDB.update(table, values, buildSQL, null);
	}
// /////////////////////////////Category

	public void insert_data_cat(String  all_datas) {
		// Updates rather than inserts: all_datas goes into each existing row of Category_Table,
		// and nothing is stored if the table has no rows.
		SQLiteDatabase myDB;
		myDB = this.myDataBase;
		ContentValues values = new ContentValues();
		values.put("all_datas", all_datas);
		String buildSQL = "";
		String table = "Category_Table";
		myDB.update(table, values, buildSQL, null);
	}



}
