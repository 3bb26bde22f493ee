/*
 * Ships a prebuilt SQLite database inside the app's assets and serves reads and writes on it.
 * createDataBase copies the asset into the app's databases folder on first run. It copies again
 * whenever the version stored in default shared preferences differs from DATABASE_VERSION.
 * openDataBase then opens that file read-write into myDataBase, which every query and update
 * method reads, and close releases it. Callers therefore run createDataBase, openDataBase, one or
 * more data methods, then close, as the list adapter does. Query methods return String arrays, or
 * null when no row matches, and several updates pass an empty where clause, so they change every
 * row of their table.
 */
package com.branetor.app.shora_hal_ekhtelaf.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.shora_hal_ekhtelaf.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper{
	
	/**
	 * Built from MainActivity.Package_name, so the copy lands in the app's own databases
	 * directory, where SQLiteOpenHelper also creates its file.
	 */
	private static String DB_PATH = "/data/data/"+ MainActivity.Package_name+"/databases/";
	
	/**
	 * Serves both as the asset file name read by copyDataBase and as the on-disk database file
	 * name.
	 */
	private static String DB_NAME = "shora_hal_ekhtelaf";
    private static String DB_Table = "Data_Table";
	
	private SQLiteDatabase myDataBase; 
	
	private final Context myContext;
	
	/**
	 * Versioning runs through the db_ver preference, not through SQLiteOpenHelper, which is given
	 * version 1 and has empty onCreate and onUpgrade. Raising this number makes the next
	 * createDataBase overwrite the installed file with the asset, replacing rows written since,
	 * such as fav flags and login data.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String SP_KEY_DB_VER = "db_ver";
	
	public Authentication(Context context) {
		super(context, DB_NAME, null, 1);
	        this.myContext = context;
		}
	public void createDataBase() throws IOException
	   {
			
	    	boolean dbExist = checkDataBase();
	    	if(dbExist)
	    	{
				// A missing preference reads as 1. For example, a stored 2 equals DATABASE_VERSION
				// 2 and nothing is copied, while a stored 1 triggers a fresh copy and then saves
				// 2.
				int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext).getInt(SP_KEY_DB_VER, 1);
				if( DATABASE_VERSION != dbVersion )
				{
					copyDataBase();
					// Save the new database version to shared preferences
					final SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
					SharedPreferences.Editor editor = prefs_edit.edit();
					editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
					editor.commit();
				}
	    	}
	    	else{
	    		// Opening and closing the helper first creates the databases directory and an
	    		// empty file, so the FileOutputStream in copyDataBase has a path to write to.
	    		this.getReadableDatabase();
	    		this.close();
	    		try {
	    			copyDataBase();
	    			// The version is recorded only after the copy succeeds, so a failed copy is
	    			// retried on the next call.
	    			PreferenceManager.getDefaultSharedPreferences(myContext).edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
	    		} catch (IOException e) {
	        		throw new Error("Error copying database");
	        	}
	    	}
	   
	    }
	    public void createDataBase_Again() throws IOException
	    {
	    	checkDataBase();
	    	this.getReadableDatabase();
	    }
	    /**
	     * Existence is tested by actually opening the file read-only. An SQLiteException from a
	     * missing or unreadable file is swallowed and reported as false, which sends
	     * createDataBase into the copy branch.
	     */
	    public boolean checkDataBase(){
	    	SQLiteDatabase checkDB = null;
	    	try{
	    		String myPath = DB_PATH + DB_NAME;
	    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    	}
	    	catch(SQLiteException e){
	    	}
	    	if(checkDB != null){
	    		checkDB.close();
	    	}
	    	return checkDB != null ? true : false;
	    }
	    /**
	     * Streams the asset over the database file in 1024-byte chunks, replacing any previous
	     * contents. read returns -1 at the end of the asset, which ends the loop.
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
	    	while ((length = myInput.read(buffer))>0){
	    		myOutput.write(buffer, 0, length);
	    		}

	    	//Close the streams
                try {
                    myOutput.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{myOutput.close();} catch (Exception e){
                    myInput.close();
                }
                myInput.close();

	    }
	    /**
	     * Every data method below uses myDataBase, which stays null until this runs. Call it after
	     * createDataBase so the file exists.
	     */
	    public void openDataBase() throws SQLException
	    {
	    	//Open the database
	        String myPath = DB_PATH + DB_NAME;
	        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	    }
	    @Override
	    public synchronized void close()
	    {
	    	if(myDataBase != null)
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
		 * The column name is concatenated into the SQL, so it must be a real column of
		 * Api_login_Table. The result of moveToFirst is not checked, so the table is expected to
		 * hold at least one row, and only the first row's value is returned.
		 */
		public String get_Api_login_state(String Type_state) {
			SQLiteDatabase myDB = myDataBase;
			Cursor myCursor = myDB.rawQuery("SELECT "+Type_state+" FROM Api_login_Table", null);
			myCursor.moveToFirst();
			String token = myCursor.getString(0);
			myCursor.close();
			return token;
		}
		public void set_Api_login_id(String field_des,
				String field_value) {
			SQLiteDatabase myDB = myDataBase;
			ContentValues values = new ContentValues();
			values.put(field_des, field_value);
			// The empty where clause writes field_value into the named column of every row of
			// Api_login_Table.
			myDB.update("Api_login_Table", values, "",null);
		}


		/**
		 * Matches names that start with name and origins that contain rishe. For example, "Sa"
		 * matches "Sara" but not "Asa". Each result row keeps the first four columns in table
		 * order.
		 */
		public String[][] get_Girl_name(String name, String rishe) {
			String[][] Name_result = null;
			SQLiteDatabase myDB = myDataBase;
			Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
					new String[]{name + "%", "%" + rishe + "%"});
			// With no match, moveToFirst is false and null is returned instead of an empty array.
			// The same shape is used by the other array queries below.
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
		public String[][] search_name(String name) {
			String[][] Name_result = null;
			SQLiteDatabase myDB = myDataBase;
			// Substring match anywhere in the name, keeping the first three columns of
			// loghat_Table.
			Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?",
					new String[]{"%" + name + "%"});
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

	public String[][] get_law(String id) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		// Exact id match. The result is still sized by row count, so duplicate ids give several
		// rows.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where id = ?",
				new String[]{String.valueOf(id)});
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

	public String[][] get_law_mean(String mean) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where mean like ?",
				new String[]{"%" + mean + "%"});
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

	public String[][] get_Girl_mean_name(String mean) {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where mean like ?",
				new String[]{"%" + mean + "%"});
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


	/**
	 * Returns only the second column (index 1) of every row of DB_Table, or null if the table is
	 * empty.
	 */
	public String[] get_Laws() {
		String[] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table,
				null);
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
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		// group is an SQL keyword, so it is bracket-quoted. Only rows of exactly this group match.
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where [group] = ?",
				new String[]{group_id});
		if (myCursor.moveToFirst()) {
			// The result is transposed relative to the other queries: [0] holds every row's column
			// 0 and [1] every row's column 1. For example, three matching rows give a 2 by 3
			// array.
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

	/**
	 * Marks the row by writing the literal "yes", which get_fav_law matches exactly. unset_fav
	 * writes "no" to a caller-chosen table.
	 */
	public void set_fav(String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();
		values.put("fav", "yes");
		myDB.update(DB_Table, values, "id = ?", new String[]{String.valueOf(id)});
	}
	public void unset_fav(String Table_name, String id) {
		SQLiteDatabase myDB = myDataBase;
		ContentValues values = new ContentValues();
		values.put("fav", "no");
		myDB.update(Table_name, values, "id = ?", new String[]{String.valueOf(id)});
	}


	public String[][] get_fav_law() {
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where fav = 'yes' ",
				null);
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
		String[][] Name_result = null;
		SQLiteDatabase myDB = myDataBase;
		Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ",
				null);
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
	
/**
 * Reads the token column of the first row of DB_Table. The table must have at least one row,
 * because moveToFirst is not checked.
 */
public String get_token() {
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT token FROM "+DB_Table,
			null);
	myCursor.moveToFirst();
	String token = myCursor.getString(0);
	myCursor.close();
	return token;
}

public String get_profile_state() {
	SQLiteDatabase myDB = myDataBase;
	Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM "+DB_Table,
			null);
	myCursor.moveToFirst();
	String activation = myCursor.getString(0);
	myCursor.close();
	return activation;
}
public void update_profile_update(String profile_name) {
	SQLiteDatabase myDB = myDataBase;
	ContentValues values = new ContentValues();
	values.put("profile_update", profile_name);
		// The empty where clause sets profile_update on every row of DB_Table.
		myDB.update(DB_Table, values, "",null);
}
		
/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
private static String hash_password(String Password) {
	// A fresh 16-byte salt is drawn on each call, so the same password yields a different string
	// every time. To check a password, split on ":", decode the salt and rerun PBKDF2 with 10000
	// iterations and a 256-bit key.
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
 * A salted hash of the password is written to both p and p_confirm. With the empty where clause, every row is
 * updated.
 */
public void update_authentication_state(String uid,String code,String mobile_number, String Password, String session_id, String user_type) {
	SQLiteDatabase myDB = myDataBase;
	ContentValues values = new ContentValues();
	values.put("uid",uid);
	values.put("code",code);
	values.put("username", mobile_number);
	// The hash is computed once and stored in both columns. Two separate calls would use different
	// salts and leave p and p_confirm unequal.
	String hashed=hash_password(Password);
	values.put("p",hashed);
	values.put("p_confirm", hashed);
	values.put("user_type",user_type);
	values.put("session_id",session_id);
		myDB.update(DB_Table, values, "",null);
}

 /**
  * Writes through an update, not an insert, replacing all_datas in every row of Category_Table.
  * The value is stored only if the table already has a row.
  */
 public void insert_data_cat(String all_datas) {
	 SQLiteDatabase myDB = myDataBase;
	 ContentValues values = new ContentValues();
	 values.put("all_datas", all_datas);
	 myDB.update("Category_Table", values, "",null);
}
	
}
