/*
 * Manages a read-write copy of a prebuilt SQLite file shipped in the app assets and answers the
 * app's queries against it. createDataBase copies the asset into the databases folder when no file
 * exists there, or when the version stored in default shared preferences differs from
 * DATABASE_VERSION. openDataBase then opens that file into myDataBase, which every query and
 * update method reads. Callers therefore go createDataBase, openDataBase, the data calls, then
 * close, as the list adapter's favourite button does. The array queries copy cursor rows into
 * String arrays and return null when nothing matches.
 */
package com.branetor.app.ghomroki_law.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.ghomroki_law.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Extends SQLiteOpenHelper for its file creation and close handling; the tables and data come from
 * the copied asset, not from onCreate.
 */
public class Authentication extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/" + MainActivity.Package_name + "/databases/";
    /**
     * Used both as the asset file name and as the file name under DB_PATH, so the copied file
     * keeps the asset's name.
     */
    private static String DB_NAME = "ghomroki_law";
    /**
     * Table read and written by most of the law, favourite, token and profile methods below.
     */
    private static String DB_Table = "Data_Table";
    /**
     * Version of the bundled asset; raising it makes createDataBase copy the asset over an
     * existing file on the next run, because the preference still holds the older number.
     */
    private final static int DATABASE_VERSION = 2;
    /**
     * Shared-preferences key under which the version of the last copied asset is stored.
     */
    private static final String SP_KEY_DB_VER = "db_ver";

    /**
     * Set by openDataBase and used by every query and update method; it stays null until
     * openDataBase runs.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context
     */
    public Authentication(Context context) {

        // The helper's own version is 1 and onUpgrade is empty, so refreshes of the copied file
        // are driven by DATABASE_VERSION in createDataBase instead.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // Example: on first run no file opens, so the else branch copies the asset and stores 2;
        // later runs find the file and a stored 2, so nothing is copied.
        boolean dbExist = checkDataBase();
        if (dbExist) {

            // database already exists; copy it again only when the stored version differs
            int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext).
                    getInt(SP_KEY_DB_VER, 1);
            // A missing key reads as 1, which differs from DATABASE_VERSION 2 and so triggers a
            // copy.
            if (DATABASE_VERSION != dbVersion) {
                // Overwrites the existing file with the asset, so favourites or login values
                // written to it are replaced by the asset's contents.
                copyDataBase();
                SharedPreferences prefs_edit = PreferenceManager
                        .getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                // commit writes the preference synchronously, so the new version is stored before
                // createDataBase returns.
                editor.commit();
            }

        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Opening through the helper creates the databases folder and an empty file; closing
            // it first lets copyDataBase overwrite the file without an open handle.
            this.close();

            try {

                // On success the current version is recorded, so the next call takes the first
                // branch and skips the copy.
                copyDataBase();
                PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                        .putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();

            } catch (IOException e) {

                // A copy failure becomes an unchecked Error, so callers catching IOException do
                // not catch it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Opens the file through the helper without copying the asset or changing the stored version;
     * if no file exists, the helper creates an empty one.
     */
    public void createDataBase_Again() throws IOException {

        checkDataBase();
        this.getReadableDatabase();


    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase() {

        // Stays null unless the open succeeds, and that null is the result signal.
        SQLiteDatabase checkDB = null;

        try {

            String myPath = DB_PATH + DB_NAME;
            // A read-only open creates nothing: a missing file raises SQLiteException instead.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        if (checkDB != null) {

            // The handle is only a probe, so it is closed before returning.
            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // Streams the asset through a 1024-byte buffer, and read returns -1 at the end, which ends
        // the loop; a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        int length;
        while ((length = myInput.read(buffer)) > 0) {

            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        try {
            // A flush failure is only printed, and the method goes on to the close steps.
            myOutput.flush();
        } catch (Exception x) {
            x.printStackTrace();
        }
        try {

            myOutput.close();

        } catch (Exception e) {

            myInput.close();

        }
        myInput.close();

    }

    /**
     * Opens the copied file read-write into myDataBase. Call it after createDataBase, so the file
     * exists, and before any query or update method.
     */
    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes the handle from openDataBase as well as any the helper opened itself, such as the
        // one from getReadableDatabase.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty because the tables arrive with the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Type_state is placed into the SQL as a column name, and the value comes from the first row
     * of Api_login_Table; if that table is empty, getString on the unpositioned cursor throws.
     */
    public String get_Api_login_state(String Type_state) {
        SQLiteDatabase myDB = this.myDataBase;

        String myQuery = "SELECT " + Type_state + " FROM " + "Api_login_Table";
        Cursor myCursor = myDB.rawQuery(myQuery, null);
        myCursor.moveToFirst();
        String Data;
        Data = myCursor.getString(0);
        myCursor.close();
        return Data;

    }

    /**
     * Writes field_value into the column named field_des; the empty where clause adds no row
     * filter, so the update applies across Api_login_Table.
     */
    public void set_Api_login_id(String field_des, String field_value) {
        SQLiteDatabase myDB = this.myDataBase;

        ContentValues cv = new ContentValues();
        cv.put(field_des, field_value);

        myDB.update("Api_login_Table", cv, "", null);
    }

    public String[][] get_Girl_name(String name, String rishe) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        // The name must start with the given text, while Origin may contain rishe anywhere: name
        // Sa with rishe ar matches a row named Sara with origin Arabic, but not one named Asa.
        String myQuery = "SELECT * FROM " + "Girl_Table" + " where name like ?" + " and Origin like ?";
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{name + "%", "%" + rishe + "%"});


        // With no rows the result stays null rather than an empty array, so callers must check for
        // null.
        if (myCursor.moveToFirst()) {

            // One row per match, holding the first four columns as strings in table order.
            Name_result = new String[myCursor.getCount()][4];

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


    public String[][] search_name(String name) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + "loghat_Table" + " where name like ?";
        // The search text may appear anywhere in name.
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{"%" + name + "%"});

        if (myCursor.moveToFirst()) {

            // Three columns per match, in table order.
            Name_result = new String[myCursor.getCount()][3];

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

    public String[][] get_law(String id) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + DB_Table + " where id = ?";
        // Exact match on id; the result is null, or has one row per matching id holding the first
        // three columns.
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{String.valueOf(id)});

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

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
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + DB_Table + " where mean like ?";
        // Substring match on mean, so the text may sit anywhere in the stored meaning.
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{"%" + mean + "%"});

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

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
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + "Girl_Table" + " where mean like ?";
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{"%" + mean + "%"});

        if (myCursor.moveToFirst()) {

            // Four columns per match, the same shape get_Girl_name returns.
            Name_result = new String[myCursor.getCount()][4];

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
     * Returns only the second column of every Data_Table row in cursor order, or null when the
     * table is empty.
     */
    public String[] get_Laws() {

        String[] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + DB_Table;
        Cursor myCursor = myDB.rawQuery(myQuery, null);

        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()];
            while (!myCursor.isAfterLast()) {
                Name_result[index] = myCursor.getString(1);
                index++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    public String[][] get_Laws(String group_id) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        // group is bracketed because it is an SQL keyword. The match is exact, so "1" does not
        // match "10" or "21".
        String myQuery = "SELECT * FROM " + DB_Table + " where [group] = ?";
        Cursor myCursor = myDB.rawQuery(myQuery, new String[]{group_id});

        if (myCursor.moveToFirst()) {
            // The array is transposed compared with the other queries: row 0 holds column 0 and
            // row 1 holds column 1 of each match, so a group with three rows gives a 2 by 3 array.
            Name_result = new String[2][myCursor.getCount()];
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
     * Marks the Data_Table row with this id as favourite by storing yes, the value get_fav_law
     * selects on.
     */
    public void set_fav(String id) {

        SQLiteDatabase myDB = this.myDataBase;


        ContentValues cv = new ContentValues();
        cv.put("fav", "yes");

        myDB.update(DB_Table, cv, "id" + " = ?", new String[]{String.valueOf(id)});

    }

    /**
     * Counterpart of set_fav, but the caller names the table, so it can clear the mark in
     * Girl_Table as well as in Data_Table.
     */
    public void unset_fav(String Table_name, String id) {

        SQLiteDatabase myDB = this.myDataBase;


        ContentValues cv = new ContentValues();
        cv.put("fav", "no");

        myDB.update(Table_name, cv, "id" + " = ?", new String[]{String.valueOf(id)});

    }


    public String[][] get_fav_law() {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        // Only rows whose fav is exactly yes are returned; no and null both stay out.
        String myQuery = "SELECT * FROM " + DB_Table + " where fav = 'yes' ";
        Cursor myCursor = myDB.rawQuery(myQuery, null);

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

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
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        int index = 0;

        String myQuery = "SELECT * FROM " + "Girl_Table" + " where fav = 'yes' ";
        Cursor myCursor = myDB.rawQuery(myQuery, null);

        if (myCursor.moveToFirst()) {

            // Four columns per favourite, matching the shape of the other Girl_Table queries.
            Name_result = new String[myCursor.getCount()][4];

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
     * Reads token from the first row of Data_Table only; an empty table makes getString throw.
     */
    public String get_token() {
        SQLiteDatabase myDB = this.myDataBase;

        String myQuery = "SELECT token FROM " + DB_Table;
        Cursor myCursor = myDB.rawQuery(myQuery, null);
        myCursor.moveToFirst();
        String Data;
        Data = myCursor.getString(0);
        myCursor.close();
        return Data;
    }

    /**
     * Like get_token, reads profile_update from the first row only.
     */
    public String get_profile_state() {
        SQLiteDatabase myDB = this.myDataBase;

        String myQuery = "SELECT profile_update FROM " + DB_Table;
        Cursor myCursor = myDB.rawQuery(myQuery, null);
        myCursor.moveToFirst();
        String Data;
        Data = myCursor.getString(0);
        myCursor.close();
        return Data;

    }

    /**
     * Stores profile_name in profile_update with no row filter, so it applies across Data_Table.
     */
    public void update_profile_update(String profile_name) {

        SQLiteDatabase myDB = this.myDataBase;

        ContentValues cv = new ContentValues();
        cv.put("profile_update", profile_name);

        myDB.update(DB_Table, cv, "", null);
    }

    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        try {
            // A fresh 16-byte random salt per call means the same password hashes to a different
            // string each time. A check must split on the colon, decode the salt, and rerun PBKDF2
            // with 10000 iterations and a 256-bit length.
            byte[] salt = new byte[16];
            new java.security.SecureRandom().nextBytes(salt);
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // Algorithm lookup and key errors are rethrown unchecked, so callers need no throws
            // clause for them.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the login fields with no row filter, so they apply across Data_Table; mobile_number
     * is stored in the username column.
     */
    public void update_authentication_state(String uid, String code, String mobile_number, String Password, String session_id, String user_type) {

        SQLiteDatabase myDB = this.myDataBase;


        ContentValues cv = new ContentValues();


        cv.put("uid", uid);
        cv.put("code", code);
        cv.put("username", mobile_number);
        // The same salted hash of the password goes into both p and p_confirm.
        String hashed = hash_password(Password);
        cv.put("p", hashed);
        cv.put("p_confirm", hashed);
        cv.put("user_type", user_type);
        cv.put("session_id", session_id);

        myDB.update(DB_Table, cv, "", null);
    }

    /**
     * Stores all_datas in the all_datas column of existing Category_Table rows and inserts none,
     * so an empty table stays empty.
     */
    public void insert_data_cat(String all_datas) {

        SQLiteDatabase myDB = this.myDataBase;

        ContentValues cv = new ContentValues();
        cv.put("all_datas", all_datas);


        myDB.update("Category_Table", cv, "", null);

    }


}
