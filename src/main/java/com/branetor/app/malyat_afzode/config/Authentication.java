/*
 * Manages a prepackaged SQLite database that is shipped in the app's assets and copied into the
 * app's databases directory, then offers query and update helpers over it. createDataBase uses
 * checkDataBase to see whether the file exists. It copies the asset when the file is missing, or
 * when the version stored in the default SharedPreferences differs from DATABASE_VERSION.
 * openDataBase then opens a read-write handle into myDataBase, which every query and update method
 * uses, and close releases it. Callers must run createDataBase and then openDataBase before any
 * query or update. Multi-row queries return null when nothing matches; several updates pass an
 * empty where clause and so change every row.
 */
package com.branetor.app.malyat_afzode.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.malyat_afzode.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends SQLiteOpenHelper mainly so getReadableDatabase can create an empty file at the target
 * path before the asset copy; the schema comes from the copied file, so onCreate and onUpgrade do
 * nothing.
 */
public class Authentication extends SQLiteOpenHelper {
	/**
	 * Set only by openDataBase and null until then; every query and update method dereferences it,
	 * so calling one before openDataBase throws NullPointerException.
	 */
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
	/**
	 * Absolute directory built from MainActivity.Package_name; checkDataBase, copyDataBase and
	 * openDataBase all join it with DB_NAME, which copyDataBase also uses as the asset file name.
	 */
	private static String DB_PATH = "/data/data/"+MainActivity.Package_name+"/databases/";
	private static String DB_NAME = "malyat_afzode";
	/**
	 * Main table for the law, favourite, token, profile and authentication methods; most methods
	 * concatenate it into SQL or pass it to update.
	 */
	private static String DB_Table = "Data_Table";
	private static final String SP_KEY_DB_VER = "db_ver";
	/**
	 * Version of the bundled asset. It is compared with db_ver in the default SharedPreferences,
	 * and a missing value reads as 1, so raising this constant makes the next createDataBase copy
	 * the asset again.
	 */
	private static final int DATABASE_VERSION = 2;

	public Authentication(Context context) {
		// The helper version stays 1, while asset changes are tracked through the preference value
		// instead, so onUpgrade is never relied on for them.
		super(context,DB_NAME, null, 1);
		this.myContext = context;		
	}		
	
	/**
	 * Copies the bundled database into place if it is missing, or re-copies it
	 * when the stored database version differs from DATABASE_VERSION.
	 */
	public void createDataBase() throws IOException {
		// Existence is tested by trying a read-only open; see checkDataBase.
		boolean dbExist = checkDataBase();

		// Both branches store db_ver after a copy, so the file is copied again only when
		// DATABASE_VERSION changes.
		if (dbExist) {
			// Example: if the file exists but db_ver was never stored, dbVersion is 1, which
			// differs from 2, so the asset is copied and 2 is then saved.
			int dbVersion = PreferenceManager.getDefaultSharedPreferences(
				        myContext).getInt(SP_KEY_DB_VER, 1);
			if (DATABASE_VERSION != dbVersion) {
				// FileOutputStream overwrites the existing file, so rows changed on the device,
				// such as favourites set by set_fav, are replaced by the asset's contents.
				copyDataBase();
				SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(
				        myContext);
				SharedPreferences.Editor editor = prefs_edit.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				editor.commit();
			}
		} else {
			// database does not exist
			// by calling this method an empty database will be created into the
			// default system path of your application
			// so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();
			// Releases the helper's handle before the file under it is overwritten; myDataBase is
			// still null at this point.
			this.close();
			try {
				copyDataBase();				
				PreferenceManager.getDefaultSharedPreferences(
				        myContext).edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
			} catch (IOException e) {
				// On this branch a failed copy becomes an Error, while on the exists branch the
				// IOException propagates to the caller.
				throw new Error("Error copying database");
			}				
		}
	}
	
	/**
	 * Ignores checkDataBase's result and lets the helper create or open its file; it neither
	 * copies the asset nor sets myDataBase, so openDataBase is still needed before any query.
	 */
	public void createDataBase_Again() throws IOException{		
			
			checkDataBase();
			this.getReadableDatabase();			
	}
	
	/**
	 * Any SQLiteException counts as "missing", including a file that exists but cannot be opened;
	 * a handle that did open is closed before returning.
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// Database does not exist yet.
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB == null ? false : true;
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
		// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
		// chunks of 1024, 1024 and 452 bytes.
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
	 * Opens the copied file read-write and keeps the handle for all later calls;
	 * SQLiteDatabase.openDatabase throws if the file is absent, so createDataBase must run first.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the handle from openDataBase as well as any handle the helper itself opened, such as
	 * the one from getReadableDatabase.
	 */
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
	 * The column name is concatenated into the SQL, so Type_state must name a column of
	 * Api_login_Table; only the first row is read, and the table is expected to hold at least one
	 * row.
	 */
	public String get_Api_login_state(String Type_state)
	{
		String sqlCmd = "SELECT "+Type_state+" FROM Api_login_Table" ;
		SQLiteDatabase myDB = this.myDataBase;
		Cursor myCursor = myDB.rawQuery(sqlCmd, null);
		myCursor.moveToFirst();
	    String data = myCursor.getString(0);
	    myCursor.close();
		
		return data;
	}
	
		
	/**
	 * The empty where clause applies no row filter, so field_des is set to field_value on every
	 * row of Api_login_Table.
	 */
	public void set_Api_login_id( String field_des, String field_value)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();		        
        values.put(field_des, field_value);
		myDB.update("Api_login_Table", values, "", null);        
	}
	
	
		/**
		 * name is a prefix match and origin a substring match (SQLite LIKE ignores ASCII case);
		 * for example, name "Ma" with origin "" binds "Ma%" and "%%", which matches every non-null
		 * Origin. Returns null on no match, otherwise the first four columns of each row in cursor
		 * order.
		 */
		public String[][] get_Girl_name(String name,String origin)
		{
	        String[][] Name_result = null;
	        String sqlCmd = "SELECT * FROM Girl_Table where name like ? and Origin like ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { name + "%", "%" + origin + "%" });
	        if(myCursor.moveToFirst()){             
	      	  // Sizing the array from getCount keeps i within bounds, since the loop visits each
	      	  // cursor row exactly once.
	      	  Name_result = new String[myCursor.getCount()][4];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){
	      		  
	      		  Name_result[i][0]   = myCursor.getString(0);
	            	    Name_result[i][1]  = myCursor.getString(1);
	            	    Name_result[i][2] = myCursor.getString(2); 
	            	    Name_result[i][3] = myCursor.getString(3);
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}			

		/**
		 * Substring match on loghat_Table.name, returning the first three columns per row, or null
		 * when nothing matches.
		 */
		public String[][] search_name(String name)
		{
	        String[][] Name_result = null;
	        String sqlCmd = "SELECT * FROM loghat_Table where name like ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { "%" + name + "%" });
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[myCursor.getCount()][3];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){
	      		  
	      		  Name_result[i][0]   = myCursor.getString(0);
	            	    Name_result[i][1]  = myCursor.getString(1);
	            	    Name_result[i][2] = myCursor.getString(2); 
	            	    
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}		
		
		/**
		 * Exact id match. String.valueOf receives an Object here, so a null id is bound as the
		 * text "null" instead of failing.
		 */
		public String[][] get_law(String id)
		{
	        String[][] Name_result = null;
	        String sqlCmd = "SELECT * FROM "+DB_Table+" where id = ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { String.valueOf(id) });
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[myCursor.getCount()][3];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){
	      		  
	      		  Name_result[i][0]   = myCursor.getString(0);
	            	    Name_result[i][1]  = myCursor.getString(1);
	            	    Name_result[i][2] = myCursor.getString(2); 
	            	    
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}
		
		/**
		 * Substring match on the mean column of DB_Table; for example, "ab" binds "%ab%". Returns
		 * three columns per row, or null when nothing matches.
		 */
		public String[][] get_law_mean(String mean)
		{
	        String[][] Name_result = null;
	        String sqlCmd = "SELECT * FROM "+DB_Table+" where mean like ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { "%" + mean + "%" });
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[myCursor.getCount()][3];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){
	      		  
	      		  Name_result[i][0]   = myCursor.getString(0);
	            	    Name_result[i][1]  = myCursor.getString(1);
	            	    Name_result[i][2] = myCursor.getString(2); 
	            	    
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}
		
		/**
		 * Substring match on Girl_Table.mean, returning four columns per row like get_Girl_name,
		 * or null when nothing matches.
		 */
		public String[][] get_Girl_mean_name(String mean)
		{
	        String[][] Name_result = null;
	        String sqlCmd = "SELECT * FROM Girl_Table where mean like ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { "%" + mean + "%" });
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[myCursor.getCount()][4];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){
	      		  
	      		  Name_result[i][0]   = myCursor.getString(0);
	            	    Name_result[i][1]  = myCursor.getString(1);
	            	    Name_result[i][2] = myCursor.getString(2); 
	            	    Name_result[i][3] = myCursor.getString(3);
	            	    
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}		
		
		/**
		 * Returns only column 1 of every row of DB_Table, one string per row, or null when the
		 * table is empty.
		 */
		public String[] get_Laws()
		{
	        String[] Name_result = null;
	        String sqlCmd = "SELECT * FROM "+DB_Table;
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, null);
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[myCursor.getCount()];     	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){            		  
	            	       Name_result[i]  = myCursor.getString(1);	            	    
	      	           i++;
	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}
		
		/**
		 * The result is column-major, unlike the other queries: index [0][i] holds row i's column
		 * 0 and [1][i] its column 1, so three matching rows give a String[2][3].
		 */
		public String[][] get_Laws(String group_id)
		{
	        String[][] Name_result = null;
	        // group is an SQL keyword, so it is bracketed. The match is exact, so "1" does not
	        // match "12".
	        String sqlCmd = "SELECT * FROM "+DB_Table+" where [group] = ?";
	        SQLiteDatabase myDB = this.myDataBase;
	        Cursor myCursor = myDB.rawQuery(sqlCmd, new String[] { group_id });
	        if(myCursor.moveToFirst()){             
	      	  Name_result = new String[2][myCursor.getCount()];  	  
	      	  int i=0;            	  
	      	  while(!myCursor.isAfterLast()){            		  
   	   				Name_result[0][i]   = myCursor.getString(0);
  	            	    Name_result[1][i]  = myCursor.getString(1);  	            	    	            	    
        	           i++;  	           
  	                 myCursor.moveToNext();
	              }        
	           }
	        	
	        	
			myCursor.close();
			return  Name_result;		
		}		
		
	
	/**
	 * Writes "yes", the exact value get_fav_law filters on; an id matching no row changes nothing.
	 */
	public void set_fav( String id)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "yes");
        myDB.update(DB_Table, values, "id = ?", new String[] { String.valueOf(id) });        		
	}
	
	/**
	 * The table name is passed to update unquoted, so it must be a real table such as DB_Table or
	 * Girl_Table; "no" drops the row from get_fav_law and get_fav_Girl_name, which match 'yes'
	 * exactly.
	 */
	public void unset_fav( String Table_name,String id)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "no");
        myDB.update(Table_name, values, "id = ?", new String[] { String.valueOf(id) });        		
	}
	
	/**
	 * Same three-column layout as get_law, limited to rows whose fav is exactly 'yes'.
	 */
	public String[][] get_fav_law()
	{
        String[][] Name_result = null;
        String sqlCmd = "SELECT * FROM "+DB_Table+" where fav = 'yes' ";
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery(sqlCmd, null);
        if(myCursor.moveToFirst()){             
      	  Name_result = new String[myCursor.getCount()][3];     	  
      	  int i=0;            	  
      	  while(!myCursor.isAfterLast()){
      		  
      		  Name_result[i][0]   = myCursor.getString(0);
            	    Name_result[i][1]  = myCursor.getString(1);
            	    Name_result[i][2] = myCursor.getString(2); 
            	    
      	           i++;
                 myCursor.moveToNext();
              }        
           }
        	
        	
		myCursor.close();
		return  Name_result;		
	}
	
	/**
	 * Four-column layout like get_Girl_name, limited to rows whose fav is exactly 'yes'.
	 */
	public String[][] get_fav_Girl_name()
	{
        String[][] Name_result = null;
        String sqlCmd = "SELECT * FROM Girl_Table where fav = 'yes' ";
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery(sqlCmd, null);
        if(myCursor.moveToFirst()){             
      	  Name_result = new String[myCursor.getCount()][4];     	  
      	  int i=0;            	  
      	  while(!myCursor.isAfterLast()){
      		  
      		  Name_result[i][0]   = myCursor.getString(0);
            	    Name_result[i][1]  = myCursor.getString(1);
            	    Name_result[i][2] = myCursor.getString(2); 
            	    Name_result[i][3] = myCursor.getString(3);
            	    
      	           i++;
                 myCursor.moveToNext();
              }        
           }
        	
        	
		myCursor.close();
		return  Name_result;		
	}		
	
	/**
	 * Reads the token column of the first row of DB_Table, which is expected to hold at least one
	 * row.
	 */
	public String get_token()
	{
		String sqlCmd = "SELECT token FROM "+DB_Table;
		SQLiteDatabase myDB = this.myDataBase;
		Cursor myCursor = myDB.rawQuery(sqlCmd, null);
		myCursor.moveToFirst();
	    String data = myCursor.getString(0);
	    myCursor.close();
		
		return data;

	}
		
	/**
	 * Reads profile_update from the first row of DB_Table, the value that update_profile_update
	 * writes.
	 */
	public String get_profile_state()
	{
		String sqlCmd = "SELECT profile_update FROM "+DB_Table;
		SQLiteDatabase myDB = this.myDataBase;
		Cursor myCursor = myDB.rawQuery(sqlCmd, null);
		myCursor.moveToFirst();
	    String data = myCursor.getString(0);
	    myCursor.close();
		
		return data;

	}
	
	/**
	 * The empty where clause applies no row filter, so profile_update is set on every row of
	 * DB_Table.
	 */
	public void update_profile_update(String profile_name)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();		        
        values.put("profile_update", profile_name);
		myDB.update(DB_Table, values, "", null);        
	}
	
	/** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
	private static String hash_password(String Password) {
		try {
			// A fresh random 16-byte salt is drawn on each call, so the same password yields a
			// different stored string each time; a check must re-derive the hash with the salt
			// read from before the colon.
			byte[] salt = new byte[16];
			new java.security.SecureRandom().nextBytes(salt);
			// Runs 10000 PBKDF2 iterations with a 256-bit key length, giving a 32-byte hash; with
			// NO_WRAP the 16-byte salt encodes to 24 characters and the hash to 44, so the stored
			// string is 69 characters long.
			byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
			return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
					+ android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			// Wraps the checked exception, for example when the algorithm is unavailable, so
			// callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes the whole login state to every row of DB_Table through an empty where clause;
	 * mobile_number is stored in the username column.
	 */
	public void update_authentication_state(String uid,String code,String mobile_number,String Password,String session_id,String user_type)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();		        
        values.put("uid", uid);		
        values.put("code", code);
        values.put("username", mobile_number);
        // The same salted hash of the password goes into both p and p_confirm.
        String hashed = hash_password(Password);
        values.put("p", hashed);
        values.put("p_confirm", hashed);
        values.put("user_type",user_type);
        values.put("session_id", session_id);
        
		myDB.update(DB_Table, values, "", null);		

	}
	
	/**
	 * Performs an update rather than an insert: all_datas is set on every existing row of
	 * Category_Table, so an empty table stays empty.
	 */
	public void insert_data_cat(String all_datas)
	{
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();		        
        values.put("all_datas", all_datas);
		myDB.update("Category_Table", values, "", null);

		
	}	

}
