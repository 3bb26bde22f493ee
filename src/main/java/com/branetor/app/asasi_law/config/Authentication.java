/*
 * Ships a prebuilt SQLite database as an asset, copies it into the app's databases directory, and
 * serves lookups and updates on it. createDataBase decides whether to copy, based on whether the
 * file opens and on a version number kept in default SharedPreferences. openDataBase then opens a
 * read-write handle in myDataBase, which every query and update method uses, so it must run first.
 * Queries return rows as String arrays, or null when nothing matches. Updates with an empty where
 * clause change every row, so those tables act as single-record stores. close releases both that
 * handle and the helper's own connection.
 */
package com.branetor.app.asasi_law.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.asasi_law.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {
    /**
     * copyDataBase writes here and checkDataBase and openDataBase open here, so this must be the
     * directory the helper itself uses for DB_NAME.
     */
    private static String DB_PATH = "/data/data/" + MainActivity.Package_name + "/databases/";
    private static String DB_NAME = "asasi";
    private static String DB_Table = "Data_Table";
    /**
     * Key in default SharedPreferences holding the version of the asset last copied.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Raising this forces a fresh copy on the next createDataBase, which overwrites the whole
     * file, including fav flags and stored login rows.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Null until openDataBase runs; all query and update methods read through it.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public Authentication(Context context) {
        // The helper version passed here is 1 and is separate from DATABASE_VERSION, which is
        // tracked only in SharedPreferences.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // Re-copy the bundled database when the stored version differs
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myContext);
            // A missing key reads as 1, so an existing file with no stored version counts as
            // version 1 and, since 1 differs from 2, is recopied.
            int dbVersion = prefs.getInt(SP_KEY_DB_VER, 1);
            if(DATABASE_VERSION!=dbVersion) {
                copyDataBase();
                SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                editor.commit();
            }
        } else {
            // Opening through the helper creates the databases directory and an empty file, so the
            // FileOutputStream in copyDataBase has a path to write to; closing it first releases
            // the file before it is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is turned into an unchecked Error, so callers' IOException
                // handling does not see it.
                throw new Error("Error copying database");
            }
            // Remember the copied version so later calls don't overwrite the database again
            PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                    .putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
        }
    }

    public void createDataBase_Again() throws IOException {
        // The result is ignored; getReadableDatabase opens the file, or creates an empty one
        // through the helper if it is absent.
        checkDataBase();
        this.getReadableDatabase();
    }

    /**
     * Returns true only if the file opens read-only; a missing or unreadable file throws
     * SQLiteException, leaving checkDB null and the result false.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB == null ? false : true;
    }

    private void copyDataBase() throws IOException {
        // The asset has the same name as the target file; any existing file at the target path is
        // replaced, not merged.
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the length
        // bytes actually read, up to 1024.
        while ((length = myInput.read(buffer)) > 0) {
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

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Must be called after createDataBase has placed the file, and before any method below.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The handle from openDataBase is separate from the one the helper manages, so both are
        // closed here.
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
     * Type_state is concatenated into the SQL as a column name of Api_login_Table; only the first
     * row is read, so the table is expected to hold at least one row.
     */
    public String get_Api_login_state(String Type_state) {
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT " + Type_state + " FROM Api_login_Table", null);
        myCursor.moveToFirst();
        String login_state = myCursor.getString(0);
        myCursor.close();
        return login_state;
    }

    public void set_Api_login_id(String field_des, String field_value) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put(field_des, field_value);
        // An empty where clause updates every row, with field_des used as the column name.
        myDB.update("Api_login_Table", values, "", null);
    }

    /**
     * name matches as a prefix and rishe as a substring; for example "Sa" and "x" become "Sa%" and
     * "%x%". Each row keeps its first four columns, in table order. Any % or _ in the inputs also
     * act as LIKE wildcards.
     */
    public String[][] get_Girl_name(String name, String rishe) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
                new String[]{name + "%", "%" + rishe + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Name_result[Count][3] = myCursor.getString(3);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Substring match on loghat_Table; each row keeps its first three columns.
     */
    public String[][] search_name(String name) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?", new String[]{"%" + name + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Exact id match in DB_Table; returns null when the id is absent, otherwise usually one row of
     * three columns.
     */
    public String[][] get_law(String id) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where id = ?", new String[]{id});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Substring match on the mean column of DB_Table, keeping three columns per row.
     */
    public String[][] get_law_mean(String mean) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where mean like ?", new String[]{"%" + mean + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Substring match on the mean column of Girl_Table, keeping four columns per row.
     */
    public String[][] get_Girl_mean_name(String mean) {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where mean like ?", new String[]{"%" + mean + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Name_result[Count][3] = myCursor.getString(3);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Keeps only column index 1 of each row, giving one String per row of DB_Table, or null for an
     * empty table.
     */
    public String[] get_Laws() {
        String[] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count] = myCursor.getString(1);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Single-argument overload: a prefix match on name only, with no Origin filter.
     */
    public String[][] get_Girl_name(String name) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = null;
        // Names starting with alef-madda also match those starting with plain alef
        if (!name.equals("آ"))
            myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ?", new String[]{name + "%"});
        else
            myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? or name like 'ا%'", new String[]{name + "%"});

        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Name_result[Count][3] = myCursor.getString(3);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Sets fav only in DB_Table, while unset_fav takes the table name, so it can clear the flag in
     * any table with id and fav columns.
     */
    public void set_fav(String id) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "yes");
        myDB.update(DB_Table, values, "id = ?", new String[]{id});
    }

    public void unset_fav(String Table_name, String id) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("fav", "no");
        myDB.update(Table_name, values, "id = ?", new String[]{id});
    }

    /**
     * Matches the literal text 'yes' written by set_fav; rows set to 'no' by unset_fav drop out.
     */
    public String[][] get_fav_law() {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where fav = 'yes' ", null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Same 'yes' filter on Girl_Table, returning four columns per row.
     */
    public String[][] get_fav_Girl_name() {
        String[][] Name_result = null;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            int Count = 0;
            while (!myCursor.isAfterLast()) {
                Name_result[Count][0] = myCursor.getString(0);
                Name_result[Count][1] = myCursor.getString(1);
                Name_result[Count][2] = myCursor.getString(2);
                Name_result[Count][3] = myCursor.getString(3);
                Count = Count + 1;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Reads token from the first row of DB_Table only.
     */
    public String get_token() {
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table, null);
        myCursor.moveToFirst();
        String token = myCursor.getString(0);
        myCursor.close();
        return token;
    }

    /**
     * Reads profile_update from the first row of DB_Table; update_profile_update writes the same
     * value to every row.
     */
    public String get_profile_state() {
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM " + DB_Table, null);
        myCursor.moveToFirst();
        String profile_state = myCursor.getString(0);
        myCursor.close();
        return profile_state;
    }

    public void update_profile_update(String profile_name) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("profile_update", profile_name);
        // An empty where clause updates every row of DB_Table.
        myDB.update(DB_Table, values, "", null);
    }

    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        // A fresh 16-byte salt is drawn on each call, so the same password gives a different
        // string each time; checking a password means splitting on ":", decoding the salt and
        // rehashing with 10000 iterations and a 256-bit length.
        try {
            byte[] salt = new byte[16];
            new java.security.SecureRandom().nextBytes(salt);
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            // 16 salt bytes encode to 24 Base64 characters and 32 hash bytes to 44, so the result
            // is 69 characters with the separator.
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // Algorithm lookup or key-spec failures become unchecked, so callers have nothing to
            // catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the same salted hash of the password into p and p_confirm, on every row of DB_Table.
     */
    public void update_authentication_state(String uid, String code, String mobile_number, String Password, String session_id, String user_type) {
        // Hashed once and reused; hashing twice would draw two salts and leave p and p_confirm
        // different.
        String hashed = hash_password(Password);
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("code", code);
        // The mobile number is stored in the username column.
        values.put("username", mobile_number);
        values.put("p", hashed);
        values.put("p_confirm", hashed);
        values.put("user_type", user_type);
        values.put("session_id", session_id);
        myDB.update(DB_Table, values, "", null);
    }

    /**
     * Overwrites all_datas on every row of Category_Table, since the where clause is empty.
     */
    public void insert_data_cat(String all_datas) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues values = new ContentValues();
        values.put("all_datas", all_datas);
        myDB.update("Category_Table", values, "", null);
    }
}
