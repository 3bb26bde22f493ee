/*
 * Copies a prebuilt SQLite database from the app assets into the app's databases directory, then
 * serves query and update helpers over its tables. createDataBase decides whether to copy by
 * checking whether the file exists and comparing DATABASE_VERSION with the version stored in
 * shared preferences. openDataBase must run before any query or update method, because they all
 * use the handle it stores in myDataBase. Query methods return a row array or null when nothing
 * matches, and updates with an empty where clause change every row of their table.
 */
package com.branetor.app.dadresi_keyfari.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.dadresi_keyfari.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {
	
	/**
	 * checkDataBase, copyDataBase and openDataBase all use DB_PATH + DB_NAME directly, while
	 * getReadableDatabase creates the file under the helper's own database location for DB_NAME.
	 */
	private static String DB_PATH = "/data/data/" + MainActivity.Package_name
            + "/databases/";
    private static String DB_NAME = "dadresi_keyfari";
    private final Context myContext;
    /**
     * Null until openDataBase runs, so every query or update method before that throws a
     * NullPointerException.
     */
    private SQLiteDatabase myDataBase;
    /**
     * Default table for the law, favourite, token, profile and login methods.
     */
    private static String DB_Table = "Data_Table";
    /**
     * Version of the bundled asset copy. Raising it makes the next createDataBase overwrite an
     * existing file, losing fav flags and login fields written on the device.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String SP_KEY_DB_VER = "db_ver";

    public Authentication(Context context) {
    	// The helper's own version is 1 and onCreate and onUpgrade are empty, so the schema and
    	// data come only from the asset copy.
    	super(context, DB_NAME, null, 1);
    	this.myContext = context;
    }
    
    public void createDataBase() throws IOException {

    	boolean dbExist = checkDataBase();

    	if (dbExist) {
	    	
	    	SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(myContext);
	    	// A missing key reads as 1. For example, an existing file with no stored key gives 1,
	    	// which differs from 2, so the asset is copied again and 2 is stored; the next call
	    	// reads 2 and skips the copy.
	    	int dbVersion = prefs.getInt(SP_KEY_DB_VER, 1);
	    	
	    	if (Authentication.DATABASE_VERSION != dbVersion) {
		    	copyDataBase();
		    	SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
		    	SharedPreferences.Editor editor = prefs_edit.edit();
		    	editor.putInt(SP_KEY_DB_VER, Authentication.DATABASE_VERSION);
		    	editor.commit();	    	
	    	}
    	} else {

    	// Opening through the helper creates the databases directory and an empty file, so the
    	// FileOutputStream in copyDataBase has somewhere to write. Closing releases that handle
    	// before the file is overwritten.
    	this.getReadableDatabase();
    	this.close();

    	try {

    		copyDataBase();

    	} catch (IOException e) {

    		// A copy failure becomes an unchecked Error, so callers catching only IOException will
    		// not see it.
    		throw new Error("Error copying database");

    	}
    	// Remember the copied version so later calls don't overwrite the database again
    	PreferenceManager.getDefaultSharedPreferences(myContext).edit()
    			.putInt(SP_KEY_DB_VER, Authentication.DATABASE_VERSION).commit();
    	}

    	}
    
    /**
     * Opens the database through the helper, which creates an empty database if the file is
     * absent. The boolean from checkDataBase is not used.
     */
    public void createDataBase_Again() throws IOException {
    	this.checkDataBase();

    	this.getReadableDatabase();
    	
    	}
    
    public boolean checkDataBase()

    {
    	
    	SQLiteDatabase checkDB = null;

    	try

    	{

    	String myPath = DB_PATH + DB_NAME;

    	// A read-only open succeeds only when the file exists and SQLite can read it. Any
    	// SQLiteException leaves checkDB null, which counts as no database.
    	checkDB = SQLiteDatabase.openDatabase(myPath, null,

    	SQLiteDatabase.OPEN_READONLY);

    	}

    	catch (SQLiteException e)

    	{

    	}

    	if (checkDB != null)

    	{
    	checkDB.close();

    	}

    	return checkDB != null ? true : false;

    	}
    
    private void copyDataBase() throws IOException

    {

    	// The asset is looked up under the same name as the database file.
    	InputStream myInput = myContext.getAssets().open(DB_NAME);

    	String outFileName = DB_PATH + DB_NAME;

    	// FileOutputStream truncates the target, so the asset replaces the whole existing
    	// database.
    	OutputStream myOutput = new FileOutputStream(outFileName);

    	byte[] buffer = new byte[1024];

    	int length;

    	// Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
    	while ((length = myInput.read(buffer)) > 0)

    	{

    	myOutput.write(buffer, 0, length);

    	}
    	try {
			myOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	try {
			myOutput.close();			

		} catch(Exception e) {
			myInput.close();
	    }
    	myInput.close();

    	}
    
    /**
     * Stores a read-write handle in myDataBase for all later queries; throws if the file cannot be
     * opened.
     */
    public void openDataBase() throws SQLException

    {

    	String myPath = DB_PATH + DB_NAME;

    	myDataBase = SQLiteDatabase.openDatabase(myPath, null,

    	SQLiteDatabase.OPEN_READWRITE);

    	}
    
    /**
     * Closes the handle from openDataBase as well as any handle the helper opened itself.
     */
    @Override
    public synchronized void close()

    {

    	if(myDataBase != null)

    	myDataBase.close();

    	super.close();
    
    }
    
    public void onCreate(SQLiteDatabase _db) {
    	
    	}
    
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }
    
    public String get_Api_login_state(String Type_state) {                        
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;        
        // Type_state is placed into the SQL text as a column name, so it must name an existing
        // column. The first row's value is returned, and the table must hold at least one row or
        // getString throws.
        myCursor = myDB.rawQuery("SELECT " + Type_state + " FROM "+"Api_login_Table", null);
        myCursor.moveToFirst();
        String login_state = myCursor.getString(0);
        myCursor.close();
        return(login_state);
        }

    public void set_Api_login_id(String field_des,String field_value){
    	SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put(field_des, field_value);
        // Sets column field_des to field_value in every row of Api_login_Table.
        myDB.update("Api_login_Table", values,"",null);
    }
    
    public String[][] get_Girl_name(String name,String origin) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        // Name is a prefix match and origin a substring match; for example name "Ma" with origin
        // "" gives "Ma%" and "%%", which matches every non-null Origin.
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + "Girl_Table" + " where name like ? and Origin like ?",
        new String[] { name + "%", "%" + origin + "%" });
        if (myCursor.moveToFirst()) {
        rows=0;
        // Rows are sized from getCount, and each row keeps the first four columns as strings.
        Name_result = new String[myCursor.getCount()][4];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        Name_result[rows][3] = myCursor.getString(3);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    /**
     * Substring match on name in loghat_Table, keeping the first three columns of each row;
     * returns null when nothing matches.
     */
    public String[][] search_name(String name) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + "loghat_Table" + " where name like ?", new String[] { "%" + name + "%" });
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][3];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    public String[][] get_law(String id) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        // Exact id match, still returned as a two-dimensional array of the first three columns, or
        // null when no row has that id.
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + DB_Table + " where id = ?", new String[] { String.valueOf(id) });
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][3];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    /**
     * Substring match on the mean column of Data_Table; null when nothing matches.
     */
    public String[][] get_law_mean(String mean) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + DB_Table + " where mean like ?", new String[] { "%" + mean + "%" });
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][3];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    /**
     * Substring match on mean in Girl_Table, keeping four columns per row as in the other
     * Girl_Table queries.
     */
    public String[][] get_Girl_mean_name(String mean) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + "Girl_Table" + " where mean like ?", new String[] { "%" + mean + "%" });
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][4];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        Name_result[rows][3] = myCursor.getString(3);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    public String[] get_Laws() {
        String[] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        myCursor = myDB.rawQuery(
        "SELECT * FROM " + DB_Table, null);
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()];
        while (!myCursor.isAfterLast()) {
        // Keeps only column index 1 of each row, in cursor order; returns null for an empty table.
        Name_result[rows] = myCursor.getString(1);        
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    public String[][] get_Girl_name(String name) {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
        // Name must not be null, since equals is called on it.
        if(!name.equals("آ")){    
	        myCursor = myDB.rawQuery(
	        "SELECT * FROM " + "Girl_Table" + " where name like ?", new String[] { name + "%" });
        } else {
        	// names starting with alef-madda also match plain alef
        	myCursor = myDB.rawQuery(
    	        "SELECT * FROM " + "Girl_Table" + " where name like ? or name like '"+"ا"+"%'",
    	        new String[] { name + "%" });
        }
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][4];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        Name_result[rows][3] = myCursor.getString(3);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    /**
     * Marks the Data_Table row with this id as "yes", the value get_fav_law looks for.
     */
    public void set_fav(String id) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "yes");
        myDB.update(DB_Table, values,"id = ?",new String[] { String.valueOf(id) });
        }
    
    /**
     * Takes the table name so it can clear favourites in Data_Table or Girl_Table; the text is
     * placed as is into the update.
     */
    public void unset_fav(String Table_name,String id) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "no");
        myDB.update(Table_name, values,"id = ?",new String[] { String.valueOf(id) });
        }
    
    public String[][] get_fav_law() {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
            // Only rows whose fav is exactly 'yes' match, so rows cleared by unset_fav to "no"
            // drop out.
            myCursor = myDB.rawQuery(
            "SELECT * FROM " + DB_Table + " where " + "fav" +" = '" + "yes" + "' ", null);
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][3];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    /**
     * Favourite names from Girl_Table, with the same four-column layout as get_Girl_name.
     */
    public String[][] get_fav_Girl_name() {
        String[][] Name_result = null;
        int rows;
        SQLiteDatabase myDB;
        Cursor myCursor;
        myDB = myDataBase;
            myCursor = myDB.rawQuery(
            "SELECT * FROM " + "Girl_Table" + " where fav = 'yes' ", null);
        if (myCursor.moveToFirst()) {
        rows=0;
        Name_result = new String[myCursor.getCount()][4];
        while (!myCursor.isAfterLast()) {
        Name_result[rows][0] = myCursor.getString(0);
        Name_result[rows][1] = myCursor.getString(1);
        Name_result[rows][2] = myCursor.getString(2);
        Name_result[rows][3] = myCursor.getString(3);
        rows++;
        myCursor.moveToNext();
        }
        }
        myCursor.close();
        return(Name_result);
        }
    
    public String get_token() {                              

        
        SQLiteDatabase myDB;
        Cursor myCursor; 
        myDB = myDataBase;        
        // Reads the token from the first row returned; an empty Data_Table makes getString throw.
        myCursor = myDB.rawQuery("SELECT token FROM "+DB_Table, null);
        myCursor.moveToFirst();
        String token = myCursor.getString(0);
        myCursor.close();
        
        
       return(token);
        }
	
	public String get_profile_state() {                              

        
        SQLiteDatabase myDB;
        Cursor myCursor;        
        myDB = myDataBase;        
        // Reads profile_update from the first row returned; an empty Data_Table makes getString
        // throw.
        myCursor = myDB.rawQuery("SELECT profile_update FROM "+DB_Table, null);
        myCursor.moveToFirst();
        String profile_state = myCursor.getString(0);
        myCursor.close();
        
        
       return(profile_state);
        } 
    
    /**
     * Writes profile_name to profile_update in every row of Data_Table, so get_profile_state reads
     * it back from whichever row comes first.
     */
    public void update_profile_update(String profile_name){
    	SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("profile_update", profile_name);
        myDB.update(DB_Table, values,"",null);
    }
    
    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
    	try {
    		// A fresh random salt on each call means the same password gives a different stored
    		// string each time.
    		byte[] salt = new byte[16];
    		new java.security.SecureRandom().nextBytes(salt);
    		// 10000 iterations and a 256-bit key; a later check must decode the salt before ":"
    		// and repeat these same parameters.
    		byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
    				new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
    		return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
    				+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
    	} catch (java.security.GeneralSecurityException e) {
    		// Algorithm errors are rethrown unchecked, so callers need no throws clause.
    		throw new RuntimeException(e);
    	}
    }

    /**
     * The mobile number is stored in the username column; every row of Data_Table gets these
     * values.
     */
    public void update_authentication_state(String uid,String code,String mobile_number,String Password, String session_id, String user_type){
    	// Hashed once so p and p_confirm hold the identical string; two calls would pick different
    	// salts.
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
		
        // Updates every row of Data_Table; the password's salted hash goes into both p and
        // p_confirm.
        myDB.update(DB_Table, values,"",null);
    }
    
    /**
     * Writes all_datas into every existing row of Category_Table; if the table has no rows,
     * nothing is stored, since update inserts none.
     */
    public void insert_data_cat(String all_datas){
    	SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("all_datas", all_datas);
        myDB.update("Category_Table", values,"",null);
    }
    
}
