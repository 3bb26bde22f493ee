/*
 * Copies a bundled SQLite database from the app assets into the app's databases directory, then
 * serves reads and writes against it through one read-write handle. Callers run createDataBase
 * first, then openDataBase, then close. createDataBase copies the asset when the file is missing,
 * or when the version kept in default shared preferences differs from DATABASE_VERSION.
 * openDataBase sets the myDataBase field that every query and update method uses. Array-returning
 * queries copy cursor columns into plain String arrays and return null, not an empty array, when
 * nothing matches. Update methods that pass an empty where clause change every row of their table.
 */
package com.branetor.app.tazirat_laws.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.tazirat_laws.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends SQLiteOpenHelper mainly for getReadableDatabase and close; onCreate and onUpgrade do
 * nothing, since schema and rows come from the copied asset.
 */
public class Authentication extends SQLiteOpenHelper {
    /**
     * Absolute path built from MainActivity.Package_name; DB_PATH + DB_NAME is the one file that
     * checkDataBase, copyDataBase and openDataBase all use.
     */
    private static String DB_PATH = "/data/data/"+ MainActivity.Package_name +"/databases/";
    private static String DB_NAME = "tazirat_laws";
    /**
     * Holds laws, favourites, token and profile fields, and is pasted into SQL text, unlike search
     * values, which are bound as ? arguments.
     */
    private static String DB_Table="Data_Table";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    /**
     * Key under which the last copied asset version is stored; raising DATABASE_VERSION forces one
     * re-copy on the next createDataBase call.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    private static final int DATABASE_VERSION = 2;

    public Authentication(Context context) {
        // The helper version is fixed at 1 and is separate from DATABASE_VERSION, which only
        // drives the asset re-copy through shared preferences.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // Re-copy the bundled database when the stored version differs
            int dbVersion = PreferenceManager
                    .getDefaultSharedPreferences(myContext).getInt(
                            SP_KEY_DB_VER, 1);
            // A missing preference reads as 1, so an existing file with no stored version is also
            // overwritten once, since 1 differs from 2.
            if (DATABASE_VERSION != dbVersion) {
                copyDataBase();
                // The version is saved only after copyDataBase returns; if the copy throws, the
                // IOException escapes and the next call tries again.
                SharedPreferences prefs_edit = PreferenceManager
                        .getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                editor.commit();
            }
        } else {
            // Opening and closing through the helper makes the framework create the databases
            // directory and an empty file, so copyDataBase's FileOutputStream has a folder to
            // write into; close releases the file before it is overwritten.
            this.getReadableDatabase();
            this.close();
            try {

                copyDataBase();

            } catch (IOException e) {
                // In this branch a copy failure becomes an Error, while the existing-file branch
                // lets the IOException propagate.
                throw new Error("Error copying database");
            }
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(myContext).edit();
            editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
            editor.commit();
        }
    }

    /**
     * Only opens the helper's readable database; it does not act on the checkDataBase result and
     * copies no asset.
     */
    public void createDataBase_Again() throws IOException {
        checkDataBase();
        this.getReadableDatabase();
    }

    /**
     * Reports whether the file opens read-only as SQLite; a missing or unreadable file raises
     * SQLiteException, which is caught and yields false. The handle is closed at once.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {}
        if (checkDB != null)
            checkDB.close();
        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset named DB_NAME over the target path in 1024-byte chunks until read returns
     * no more bytes, replacing any existing file and its rows.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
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

    /**
     * Must run before any query or update method, as they all read myDataBase; until then it is
     * null and they throw NullPointerException. Read-write mode lets set_fav and the update
     * methods write.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDataBase as well as any the helper itself opened, such as the one
     * from createDataBase_Again.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    /**
     * Nothing is created here; the tables arrive with the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Reads the named column from the first row of Api_login_Table; Type_state is pasted into the
     * SQL, so it must be a column name. With no rows, moveToFirst fails and getString throws.
     */
    public String get_Api_login_state(String Type_state){
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor=myDB.rawQuery("SELECT "+Type_state+" FROM Api_login_Table",null);
        myCursor.moveToFirst();
        String text=myCursor.getString(0);
        myCursor.close();
        return text;
    }

    /**
     * The empty where clause sets field_des to field_value on every row of Api_login_Table.
     */
    public void set_Api_login_id(String field_des,String field_value){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values =new ContentValues();
        values.put(field_des,field_value);
        myDB.update("Api_login_Table",values,"",null);
    }

    /**
     * Name is matched as a prefix and Origin as a substring: g_name "Sa" and origin "ir" bind as
     * "Sa%" and "%ir%". Each match yields its first four columns; no match returns null.
     */
    public String[][] get_Girl_name(String g_name,String origin){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;

        Cursor myCursor;

        myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where name like ? and Origin like ?",
                new String[]{g_name+"%", "%"+origin+"%"});

        int counter=0;
        if (myCursor.moveToFirst()) {
            // getCount sizes the array exactly, so counter stays within bounds for the whole loop.
            Name_result = new String[myCursor.getCount()][4];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                Name_result[counter][3] = myCursor.getString(3);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Substring search on name in loghat_Table; keeps the first three columns of each row, or
     * returns null when nothing matches.
     */
    public String[][] search_name(String g_name){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM loghat_Table where name like ?", new String[]{"%"+g_name+"%"});
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Exact match on id, each row returned as its first three columns; an unknown id returns null.
     */
    public String[][] get_law(String id){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where id = ?", new String[]{String.valueOf(id)});
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }


    /**
     * Substring search on the mean column, e.g. "ab" binds as "%ab%", with the same three-column
     * layout as get_law.
     */
    public String[][] get_law_mean(String mean){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where mean like ?", new String[]{"%"+mean+"%"});
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Like get_Girl_name, but searches mean as a substring and ignores Origin.
     */
    public String[][] get_Girl_mean_name(String mean){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where mean like ?", new String[]{"%"+mean+"%"});
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                Name_result[counter][3] = myCursor.getString(3);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }


    /**
     * Returns only the second column of every row, in cursor order, as a flat array; an empty
     * table gives null.
     */
    public String[] get_Laws(){
        String[] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table, null);
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()];
            while (!myCursor.isAfterLast()) {
                Name_result[counter] = myCursor.getString(1);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    // Result is [0] = ids, [1] = names, one column per row
    public String[][] get_Laws(String group_id){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        // group is an SQL keyword, hence the brackets. Only rows of exactly this group match; no
        // group yet lists every law.
        Cursor myCursor = group_id.isEmpty()
                ? myDB.rawQuery("SELECT * FROM "+DB_Table+" where [group] like ?", new String[]{"%"+group_id+"%"})
                : myDB.rawQuery("SELECT * FROM "+DB_Table+" where [group] = ?", new String[]{group_id});
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[2][myCursor.getCount()];
            while (!myCursor.isAfterLast()) {
                // With rows (7,A) and (9,B) the result is {{"7","9"},{"A","B"}}, so a row's id and
                // name share one index.
                Name_result[0][counter] = myCursor.getString(0);
                Name_result[1][counter] = myCursor.getString(1);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Writes the literal "yes" that get_fav_law filters on; an id matching no row changes nothing.
     */
    public void set_fav(String id){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values=new ContentValues();
        values.put("fav","yes");
        myDB.update(DB_Table,values,"id = ?",new String[]{String.valueOf(id)});
    }
    /**
     * Takes the table name so it can clear favourites in Girl_Table as well as Data_Table; the
     * "no" it writes is skipped by the fav = 'yes' filters.
     */
    public void unset_fav(String Table_name,String id){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values=new ContentValues();
        values.put("fav","no");
        myDB.update(Table_name,values,"id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * Lists rows whose fav is exactly "yes", three columns each, or null when none are marked.
     */
    public String[][] get_fav_law(){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM "+DB_Table+" where fav = 'yes' ", null);
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }

    /**
     * Favourite counterpart of get_Girl_name, returning four columns per marked row.
     */
    public String[][] get_fav_Girl_name(){
        String[][] Name_result = null;
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
        int counter=0;
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
            while (!myCursor.isAfterLast()) {
                Name_result[counter][0] = myCursor.getString(0);
                Name_result[counter][1] = myCursor.getString(1);
                Name_result[counter][2] = myCursor.getString(2);
                Name_result[counter][3] = myCursor.getString(3);
                counter++;
                myCursor.moveToNext();
            }
        }
        myCursor.close();
        return Name_result;
    }


    /**
     * Reads token from the first row of Data_Table; an empty table makes getString throw.
     */
    public String get_token(){
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor=myDB.rawQuery("SELECT token FROM "+DB_Table,null);
        myCursor.moveToFirst();
        String text=myCursor.getString(0);
        myCursor.close();
        return text;
    }
    /**
     * Same first-row read as get_token, for the profile_update column.
     */
    public String get_profile_state(){
        SQLiteDatabase myDB=myDataBase;
        Cursor myCursor=myDB.rawQuery("SELECT profile_update FROM "+DB_Table,null);
        myCursor.moveToFirst();
        String text=myCursor.getString(0);
        myCursor.close();
        return text;
    }
    /**
     * The empty where clause gives every row of Data_Table this profile_update value.
     */
    public void update_profile_update(String profile_name){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values =new ContentValues();
        values.put("profile_update",profile_name);
        myDB.update(DB_Table,values,"",null);
    }
    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        try {
            // A new random 16-byte salt on each call means the same password hashes to a different
            // string each time.
            byte[] salt = new byte[16];
            new java.security.SecureRandom().nextBytes(salt);
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            // 16 salt bytes encode to 24 Base64 characters and the 256-bit, 32-byte hash to 44, so
            // the stored value is 69 characters with the colon.
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // Wraps the checked exception, so a missing algorithm fails at runtime instead of
            // being declared by callers.
            throw new RuntimeException(e);
        }
    }

    public void update_authentication_state(String uid,String code,String mobile_number,String Password,String session_id,String user_type){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values =new ContentValues();
        values.put("uid",uid);
        values.put("code",code);
        values.put("username",mobile_number);
        // Hashed once and stored in both p and p_confirm, so the two columns hold the identical
        // string; hashing twice would give different salts.
        String hashed=hash_password(Password);
        values.put("p",hashed);
        values.put("p_confirm",hashed);
        values.put("user_type",user_type);
        values.put("session_id",session_id);
        // Updates every row of Data_Table, as the where clause is empty.
        myDB.update(DB_Table,values,"",null);
    }

    /**
     * Stores all_datas by update, not insert, so every existing Category_Table row changes and an
     * empty table gains no row.
     */
    public void insert_data_cat(String all_datas){
        SQLiteDatabase myDB=myDataBase;
        ContentValues values =new ContentValues();
        values.put("all_datas",all_datas);
        myDB.update("Category_Table",values,"",null);
    }
}
