/*
 * Ships a prebuilt SQLite database in the app assets and serves queries against it. createDataBase
 * copies the asset to DB_PATH + DB_NAME when that file cannot be opened, or when the version saved
 * in default shared preferences differs from DATABASE_VERSION. openDataBase then opens that file
 * read-write into myDataBase, which every query and update method reads, so callers run
 * createDataBase, openDataBase, the helpers, then close. Array-returning lookups give null when
 * nothing matches and otherwise one entry per row, while single-value getters read only the first
 * row. Updates whose where clause is empty change every row of their table.
 */
package com.branetor.app.nezam_senfi.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.nezam_senfi.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {

    /**
     * This must be where SQLiteOpenHelper keeps DB_NAME for this package, because createDataBase
     * lets getReadableDatabase create the directory and then writes the asset to DB_PATH + DB_NAME
     * with a plain FileOutputStream.
     */
    private static String DB_PATH = "/data/data/" + MainActivity.Package_name
            + "/databases/";

    /**
     * Serves both as the on-disk database file name and as the asset file name that copyDataBase
     * reads.
     */
    private static String DB_NAME = "nezam_senfi";
    /**
     * Table read and written by the law, favourite, token, profile and authentication methods.
     */
    private static String DB_Table = "Data_Table";
    /**
     * Set only by openDataBase; every query and update method dereferences it, so it must be
     * opened first, and close() closes it together with the helper's own connection.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Preference key holding the version of the copied database; an absent key reads as 1.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Raising this makes the next createDataBase overwrite the existing file with the asset, which
     * also drops anything written locally, such as fav flags.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public Authentication(Context context) {
        // The helper version passed here is 1 and is independent of DATABASE_VERSION; with empty
        // onCreate and onUpgrade, the schema and rows come only from the copied asset.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {


        boolean dbExist = checkDataBase();
        if (dbExist) {

            // re-copy the bundled database when the stored version differs
            int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext).getInt(SP_KEY_DB_VER, 1);
            // Example: a file copied before the key existed reads 1 from preferences, and 1 != 2,
            // so the asset is copied again and 2 is stored; the next call reads 2 and skips the
            // copy.
            if (DATABASE_VERSION != dbVersion) {

                // An IOException here propagates to the caller as declared, unlike the first-copy
                // branch, which turns it into an Error.
                copyDataBase();

                SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                // commit writes synchronously, so the new version is saved before createDataBase
                // returns.
                editor.commit();

            }

        } else {

            // Creates the databases directory and an empty file through the helper so
            // FileOutputStream can write to DB_PATH; the helper's connection is closed before the
            // copy overwrites the file, and the version is stored so the next call keeps the copy.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
                PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                        .putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
            } catch (IOException e) {
                // Because Error is not an Exception, callers catching IOException or Exception do
                // not see this failure.
                throw new Error("Error copying database");
            }
        }

    }

    public void createDataBase_Again() throws IOException {

        // The boolean result is discarded; this method copies nothing and only opens the helper's
        // connection, which creates an empty database file when none exists.
        checkDataBase();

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
            // Any SQLiteException, whether the file is absent or cannot be opened, leaves checkDB
            // null and so yields false, and createDataBase then copies over it.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does't exist yet.
        }

        if (checkDB != null) {
            // The probe connection is closed at once so it does not stay open alongside the one
            // openDataBase makes.
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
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
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
        // 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // A failed flush is only printed, and the method still goes on to close both streams.
        try {
            myOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Close the streams
        try {
            // If closing the output throws, the input is closed in the catch and the exception is
            // not rethrown.
            myOutput.close();
        } catch (Exception e) {
            myInput.close();
        }
        myInput.close();

    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        // Opened after createDataBase so it sees the copied file; an SQLException from a missing
        // or unreadable file propagates to the caller.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // This is null before openDataBase has run, as when createDataBase calls close on a fresh
        // helper.
        if (myDataBase != null) {
            myDataBase.close();
        }

        super.close();

    }

    /**
     * Left empty because the schema and rows come from the asset copied over the file that
     * getReadableDatabase creates.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Content updates come from re-copying the asset through DATABASE_VERSION, not from this
     * callback.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Add your public helper methods to access and get content from the
    // database.

    public String get_Api_login_state(String Type_state) {
        String Name_result = "";
        SQLiteDatabase myDB = myDataBase;

        // Type_state is inserted as the column name and only the first row's value is returned; an
        // empty table leaves the cursor unpositioned, so getString throws.
        Cursor myCursor = myDB.rawQuery("SELECT " + Type_state
                + " FROM Api_login_Table", null);

        myCursor.moveToFirst();
        Name_result = myCursor.getString(0);

        myCursor.close();
        return Name_result;
    }

    public void set_Api_login_id(String field_des, String field_value) {
        SQLiteDatabase myDB = myDataBase;

        ContentValues values = new ContentValues();
        values.put(field_des, field_value);

        // An empty where clause updates every row of Api_login_Table, and field_des names the
        // column written.
        myDB.update("Api_login_Table", values, "", null);

    }

    /**
     * name must start with str, while Origin need only contain rishe: str "Sa" and rishe "Ar" bind
     * 'Sa%' and '%Ar%'. The result holds the first four columns of each row, or is null when
     * nothing matches.
     */
    public String[][] get_Girl_name(String str, String rishe) {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
                new String[]{str + "%", "%" + rishe + "%"});
        int index = 0;
        if (myCursor.moveToFirst()) {
            // Sizing from getCount keeps index in bounds, since the loop visits each row exactly
            // once.
            Name_result = new String[myCursor.getCount()][4];
            while (myCursor.isAfterLast() == false) {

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

    public String[][] search_name(String str) {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        // Matches str anywhere in name, so "ab" binds '%ab%'; the result has three columns per
        // row, or is null when nothing matches.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?",
                new String[]{"%" + str + "%"});
        int index = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];
            while (myCursor.isAfterLast() == false) {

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

    public String[][] get_law(String str) {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        // The bound id returns only rows with exactly that id, three columns each, or null when
        // there is none.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                + " where id = ?", new String[]{String.valueOf(str)});
        int index = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];
            while (myCursor.isAfterLast() == false) {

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

    public String[][] get_law_mean(String str) {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        // Substring search on the mean column of DB_Table, returning three columns per row.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where mean like ?",
                new String[]{"%" + str + "%"});
        int index = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];
            while (myCursor.isAfterLast() == false) {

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

    public String[][] get_Girl_mean_name(String str) {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        // Same substring search on the mean column of Girl_Table, keeping four columns as
        // get_Girl_name does.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where mean like ?",
                new String[]{"%" + str + "%"});
        int index = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][4];
            while (myCursor.isAfterLast() == false) {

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
     * Returns only column 1 of every DB_Table row as a flat array, or null if the table is empty.
     */
    public String[] get_Laws() {
        String[] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
        int index = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()];
            while (myCursor.isAfterLast() == false) {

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

        // An empty group_id binds '%%', which matches every row whose group is not NULL; the
        // brackets quote group because it is an SQL keyword.
        SQLiteDatabase myDB = myDataBase;
        // Only rows of exactly this group match; no group yet lists every law.
        Cursor myCursor = group_id.isEmpty()
                ? myDB.rawQuery("SELECT * FROM " + DB_Table + " where [group] like ?", new String[]{"%" + group_id + "%"})
                : myDB.rawQuery("SELECT * FROM " + DB_Table + " where [group] = ?", new String[]{group_id});
        int index = 0;
        if (myCursor.moveToFirst()) {

            // row 0 holds ids, row 1 holds names
            Name_result = new String[2][myCursor.getCount()];
            while (myCursor.isAfterLast() == false) {

                // Example: three matching rows give a [2][3] array, with the third row's id at
                // [0][2] and its name at [1][2].
                Name_result[0][index] = myCursor.getString(0);
                Name_result[1][index] = myCursor.getString(1);
                index++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    public void set_fav(String id) {
        SQLiteDatabase myDB = myDataBase;

        ContentValues values = new ContentValues();
        values.put("fav", "yes");
        // Writes "yes", the exact value that get_fav_law and get_fav_Girl_name filter on.
        myDB.update(DB_Table, values, "id = " + id, null);

    }

    public void unset_fav(String Table_name, String id) {
        SQLiteDatabase myDB = myDataBase;

        ContentValues values = new ContentValues();
        values.put("fav", "no");
        // Table_name lets the same call clear fav on DB_Table, Girl_Table or any table that has
        // fav and id columns.
        myDB.update(Table_name, values, "id = " + id, null);

    }

    public String[][] get_fav_law() {
        String[][] Name_result = null;

        SQLiteDatabase myDB = myDataBase;
        // Rows whose fav is anything other than 'yes', including "no" from unset_fav or NULL, are
        // excluded.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where fav = 'yes' ",
                null);
        int index = 0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (myCursor.isAfterLast() == false) {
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

        SQLiteDatabase myDB = myDataBase;
        // Same favourite filter on Girl_Table, with four columns per row.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ",
                null);
        int index = 0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            while (myCursor.isAfterLast() == false) {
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

    public String get_token() {
        String Name_result = "";
        SQLiteDatabase myDB = myDataBase;

        // Reads the token column of the first DB_Table row; an empty table makes getString throw.
        Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table, null);

        myCursor.moveToFirst();
        Name_result = myCursor.getString(0);
        myCursor.close();
        return Name_result;
    }

    public String get_profile_state() {
        String Name_result = "";
        SQLiteDatabase myDB = myDataBase;

        // Same first-row read as get_token, but for profile_update.
        Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM " + DB_Table, null);

        myCursor.moveToFirst();
        Name_result = myCursor.getString(0);
        myCursor.close();
        return Name_result;
    }

    public void update_profile_update(String profile_name) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();

        values.put("profile_update", profile_name);
        // With an empty where clause, profile_update is set on every row of DB_Table.
        myDB.update(DB_Table, values, "", null);

    }

    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        // Each call draws a new 16-byte salt, so the same password hashes to a different string
        // each time; checking a password means re-deriving the hash with the salt stored before
        // the colon.
        try {
            byte[] salt = new byte[16];
            new java.security.SecureRandom().nextBytes(salt);
            // 10000 iterations of PBKDF2 with HMAC-SHA1 yield a 256-bit, or 32-byte, key.
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            // Base64 without line breaks turns the 16 salt bytes into 24 characters and the 32
            // hash bytes into 44, so with the colon the result is 69 characters.
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void update_authentication_state(String uid, String code,
                                            String mobile_number, String Password, String session_id, String user_type) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();

        values.put("uid", uid);
        values.put("code", code);
        values.put("username", mobile_number);
        // Hashing once and storing that string in both p and p_confirm keeps them identical; two
        // separate calls would differ by their salts.
        String hashed = hash_password(Password);
        values.put("p", hashed);
        values.put("p_confirm", hashed);
        values.put("user_type", user_type);
        values.put("session_id", session_id);

        // With an empty where clause, these values are written into every row of DB_Table.
        myDB.update(DB_Table, values, "", null);

    }

    public void insert_data_cat(String all_datas) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("all_datas", all_datas);

        // Stores the whole all_datas string into every row of Category_Table.
        myDB.update("Category_Table", values, "", null);

    }

}
