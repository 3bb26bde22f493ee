/*
 * Ships a prebuilt SQLite file from the app's assets into the databases directory and serves typed
 * queries over it. createDataBase copies the asset on first run, or again when the version stored
 * in default shared preferences differs from DATABASE_VERSION. openDataBase must then be called,
 * because every query and update works through the myDataBase handle it sets. Results come back as
 * positional String arrays taken from SELECT * column order, and null stands for no matching rows.
 * close releases both that handle and the helper's own database.
 */
package com.branetor.app.sabte_sherkat.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.sabte_sherkat.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Authentication extends SQLiteOpenHelper {

    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * The copy and open paths use this string, while getReadableDatabase creates the file under
     * the context's database path. Both must point to the same place, which holds when
     * Package_name is this app's own package.
     */
    private static String DB_PATH = "/data/data/" + MainActivity.Package_name
            + "/databases/";
    private static String DB_NAME = "sherkat";
    private static String DB_Table = "Data_Table";



    private final Context myContext;

    /**
     * Compared with the value saved under SP_KEY_DB_VER. Changing it makes the next createDataBase
     * overwrite the on-device file with the asset, discarding anything written through set_fav or
     * the update methods.
     */
    private static final int DATABASE_VERSION = 2; // ++this Number if you update database;


    /**
     * Null until openDataBase runs; every query and update method dereferences it.
     */
    private SQLiteDatabase myDataBase;

    public Authentication(Context context) {

        // The helper's own schema version stays 1, so onUpgrade is never triggered; refreshes are
        // driven by the stored preference instead.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {

            // The default of 1 means a file copied before the preference was ever written counts
            // as version 1. With DATABASE_VERSION at 2 it is replaced once, and the stored 2 then
            // stops further copies.
            int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext)
                    .getInt(SP_KEY_DB_VER, 1);
            if (DATABASE_VERSION != dbVersion) {

                // replace the stored database with the bundled asset copy
                copyDataBase();

                SharedPreferences prefs_edit = PreferenceManager.getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                editor.commit();
            }
        }
        else {

            // Opening creates the databases directory and an empty file there, so the
            // FileOutputStream in copyDataBase has a directory to write into. Closing first
            // releases the helper before its file is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
                PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                        .putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
            } catch (IOException e) {
                // A failed first copy becomes an Error, so callers that catch only IOException
                // will not see it.
                throw new Error("Error copying database");
            }
        }

    }

    public void createDataBase_Again() throws IOException {

        checkDataBase();
        this.getReadableDatabase();

    }

    /**
     * A read-only open serves as the existence test: a missing or unreadable file raises
     * SQLiteException, which leaves checkDB null and gives false.
     */
    public boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB == null ? false : true;
    }

    /**
     * Replaces the file wholesale: FileOutputStream truncates the target, then the asset named
     * like DB_NAME is streamed over in 1024-byte chunks until read returns no more bytes.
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
        // Opened read-write so set_fav and the update methods can write. Throws SQLException if
        // createDataBase has not yet put a file at this path.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // The null check covers close being called before openDataBase.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Nothing is created here because the schema and rows come from the copied asset, not from SQL
     * run by the helper.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The argument is used as a column name of Api_login_Table, and the first row's value is
     * returned. The table needs at least one row, or getString on the unpositioned cursor throws.
     */
    public String get_Api_login_state(String Type_state) {

        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT " + Type_state
                + " FROM Api_login_Table", null);
        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();

        return text;
    }

    public void set_Api_login_id(String field_des, String field_value) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put(field_des, field_value);
        // An empty where clause makes the update apply to every row of Api_login_Table.
        myDB.update("Api_login_Table", values, "", null);
    }

    /**
     * Name matches as a prefix and origin as a substring; for example, name "Sa" and origin "ar"
     * become the patterns "Sa%" and "%ar%". Each row keeps its first four columns.
     */
    public String[][] get_Girl_name(String name, String origin) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
                new String[]{name + "%", "%" + origin + "%"});
        int i = 0;

        if (myCursor.moveToFirst()) {

            // The array is sized from getCount, so the index i never passes the last row. No rows
            // leaves the result null rather than an empty array.
            Name_result = new String[myCursor.getCount()][4];

            while (!(myCursor.isAfterLast())) {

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
     * Substring match on name over loghat_Table, keeping three columns per row; the result is null
     * when nothing matches.
     */
    public String[][] search_name(String name) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;
        myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?",
                new String[]{"%" + name + "%"});
        int i = 0;

        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (!(myCursor.isAfterLast())) {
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

    /**
     * Exact id match in Data_Table, keeping three columns per matching row; the result is null
     * when the id is absent.
     */
    public String[][] get_law(String id) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;
        myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                + " where id = ?", new String[]{String.valueOf(id)});
        int i = 0;
        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

            while (!(myCursor.isAfterLast())) {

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

    /**
     * Substring match on the mean column, so an input "x" becomes the pattern "%x%".
     */
    public String[][] get_law_mean(String mean) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                + " where mean like ?", new String[]{"%" + mean + "%"});
        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

            while (!(myCursor.isAfterLast())) {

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
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM Girl_Table"
                + " where mean like ?", new String[]{"%" + mean + "%"});
        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][4];

            while (!(myCursor.isAfterLast())) {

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
     * Returns only the second column (index 1) of each Data_Table row, in cursor order.
     */
    public String[] get_Laws() {

        String[] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()];

            while (!(myCursor.isAfterLast())) {

                Name_result[i] = myCursor.getString(1);
                i++;
                myCursor.moveToNext();

            }

        }

        myCursor.close();
        return Name_result;

    }

    public String[][] get_Girl_name(String name) {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;
        // Searching by the letter "آ" also matches names that start with plain "ا"; any other
        // input is a plain prefix match.
        if (!name.equals("آ")) {
            myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ?",
                    new String[]{name + "%"});
        } else {
            myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? or name like 'ا%'",
                    new String[]{name + "%"});
        }

        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][4];

            while (!(myCursor.isAfterLast())) {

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
     * Always writes to Data_Table. unset_fav instead takes the table as an argument, so it can
     * also clear fav in Girl_Table.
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

    /**
     * Favourites are rows whose fav column holds exactly "yes", the value set_fav writes and
     * unset_fav replaces with "no".
     */
    public String[][] get_fav_law() {

        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                + " where fav = 'yes' ", null);
        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][3];

            while (!(myCursor.isAfterLast())) {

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

    /**
     * Same "yes" filter as get_fav_law, applied to Girl_Table and keeping four columns per row.
     */
    public String[][] get_fav_Girl_name() {


        String[][] Name_result = null;
        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
        int i = 0;

        if (myCursor.moveToFirst()) {

            Name_result = new String[myCursor.getCount()][4];

            while (!(myCursor.isAfterLast())) {
 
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
     * Reads token from the first row of Data_Table; like get_Api_login_state, it needs at least
     * one row.
     */
    public String get_token() {

        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT token FROM " + DB_Table,
                null);
        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();
        return text;
    }

    public String get_profile_state() {

        SQLiteDatabase myDB = myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT profile_update FROM "
                + DB_Table, null);
        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();
        return text;
    }

    public void update_profile_update(String profile_name) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("profile_update", profile_name);
        // The empty where clause gives every Data_Table row the new profile_update value.
        myDB.update(DB_Table, values, "", null);
    }

    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        try {
            // A fresh 16-byte random salt per call means the same password yields a different
            // string each time. A stored value can only be checked by re-deriving with the salt
            // found before the colon.
            byte[] salt = new byte[16];
            new java.security.SecureRandom().nextBytes(salt);
            // 10000 iterations and a 256-bit key length give 32 hash bytes. NO_WRAP keeps each
            // Base64 part free of line breaks, so the joined string stays on one line.
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // Missing PBKDF2 support is rethrown unchecked, so update_authentication_state fails
            // instead of storing anything for p.
            throw new RuntimeException(e);
        }
    }

    public void update_authentication_state(String uid, String code,String mobile_number, String Password, String session_id,String user_type) {
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("code", code);
        values.put("username", mobile_number);
        // Hashed once and reused, because two calls would draw different salts and p would no
        // longer equal p_confirm.
        String hashed = hash_password(Password);
        values.put("p", hashed);
        values.put("p_confirm", hashed);
        values.put("user_type", user_type);
        values.put("session_id", session_id);
        // The empty where clause writes these credentials into every Data_Table row.
        myDB.update(DB_Table, values, "", null);
    }

    public void insert_data_cat(String all_datas){
        SQLiteDatabase myDB = myDataBase;
        ContentValues values = new ContentValues();
        values.put("all_datas", all_datas);
        // Stores the whole string in the all_datas column of every Category_Table row.
        myDB.update("Category_Table", values, "", null);
    }

}
