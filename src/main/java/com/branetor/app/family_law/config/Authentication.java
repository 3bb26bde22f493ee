/*
 * Ships a prebuilt SQLite database as an app asset and answers the app's queries over it.
 * createDataBase copies the asset into the app's databases folder on first run, or whenever the
 * version saved in default shared preferences differs from DATABASE_VERSION. openDataBase then
 * opens that file read-write into myDataBase, which every query and update method reads, so it
 * must be called before them; close releases it again. Query methods copy cursor rows into String
 * arrays and return null when nothing matches, while update methods write through ContentValues,
 * with passwords stored as salted PBKDF2 hashes.
 */
package com.branetor.app.family_law.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.branetor.app.family_law.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

public class Authentication extends SQLiteOpenHelper {

    /**
     * Version of the bundled asset, compared with the value saved under SP_KEY_DB_VER to decide
     * whether to recopy. Raising it makes the next createDataBase call on every install overwrite
     * the existing file with the asset, discarding local changes such as favourites.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Absolute folder built from MainActivity.Package_name; checkDataBase, copyDataBase and
     * openDataBase all append DB_NAME to it, so it has to be the folder where SQLiteOpenHelper
     * creates DB_NAME for this package.
     */
    private static String DB_PATH = "/data/data/" + MainActivity.Package_name
            + "/databases/";
    /**
     * Serves both as the asset file name read by copyDataBase and as the database file name.
     */
    private static String DB_NAME = "family_law";
    /**
     * Main table read by most queries here, including the law rows and the token, profile and
     * login columns.
     */
    private static String DB_Table = "Data_Table";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    /**
     * Constructor Takes and keeps a reference of the passed context in order
     * to access to the application assets and resources.
     */
    public Authentication(Context context) {
        // The helper version stays 1 and onCreate and onUpgrade do nothing, so the helper never
        // changes the schema; the copied file's version is tracked separately through
        // DATABASE_VERSION.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            // A missing preference reads as 1, so a file copied before the preference was ever
            // written counts as version 1 and is replaced while DATABASE_VERSION is 2.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myContext);
            int dbVersion = prefs.getInt(SP_KEY_DB_VER, 1);

            if (DATABASE_VERSION != dbVersion) {


                // Overwrites the existing file in place; an IOException reaches the caller before
                // the new version is saved, so a failed copy is tried again on the next call.
                this.copyDataBase();
                SharedPreferences prefs_edit =
                        PreferenceManager.getDefaultSharedPreferences(myContext);
                SharedPreferences.Editor editor = prefs_edit.edit();
                editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
                editor.commit();
            }
        } else {
            //By calling this method empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Closing releases the helper's handle on the empty file before copyDataBase writes
            // over it.
            this.close();

            try {

                this.copyDataBase();

            } catch (IOException e) {

                // Copy failure here becomes an Error, whereas the upgrade branch lets the
                // IOException propagate.
                throw new Error("Error copying database");

            }
            // Remember the copied version so later calls don't overwrite the database again
            PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                    .putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();

        }

    }


    /**
     * Opens the database through the helper, creating an empty one if none exists.
     */
    public void createDataBase_Again() throws IOException {

        // The existence result is discarded and nothing is copied, so if the file is missing
        // getReadableDatabase leaves the helper's empty database in its place.
        checkDataBase();
        this.getReadableDatabase();

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // Opened read-only only as a test; any SQLiteException, whether the file is missing or
            // not a readable database, counts as absent.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        // True only when the open succeeded; that handle is already closed, so no connection stays
        // open after the check.
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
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
        int length;
        // read returns -1 at end of stream; chunks of up to 1024 bytes are copied, e.g. a
        // 2500-byte asset is normally written as 1024, 1024 and 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        try {
            myOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failure closing the output is not rethrown; the input stream is closed on either
            // path.
            myOutput.close();
        } catch (Exception e) {
            myInput.close();
        }
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // Opens the file by path rather than through the helper and keeps the handle in
        // myDataBase; every query below reads this field, so calling one before openDataBase hits
        // a null handle.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes the handle opened by path as well as any the helper opened through
        // getReadableDatabase; the field keeps pointing at the closed handle, so openDataBase has
        // to run again before further queries.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty; the tables come only from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /********************************************     SELECT FUNCTIONS      **********************************************************/


    /************************************************ get_Api_login_state **************************************/
    public String get_Api_login_state(String Type_state) {


        // Type_state is concatenated into the SQL as a column name of Api_login_Table; only the
        // first row's value is returned, and since moveToFirst's result is not checked an empty
        // table makes getString throw.
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery
                ("SELECT " + Type_state + " FROM Api_login_Table", null);

        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();
        return text;

    }


    /********************************           update FUNCTIONS      **********************************************************/


/*******************************************   set_Api_login_id *********************************************************/

    public void set_Api_login_id(String field_des, String field_value) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        args.put(field_des, field_value);
        // field_des is used as the column name, so it must name an existing column of
        // Api_login_Table.
        myDB.update("Api_login_Table", args, "", null);
    }

/*******************************************   End set_Api_login_id *********************************************************/


    /********************************           End update FUNCTIONS      ********************************************************/


    /************************************************ get_Girl_name **************************************/
    public String[][] get_Girl_name(String name, String rishe) {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // name is a prefix match and rishe a substring match on Origin; e.g. name "Sa" and rishe
        // "ab" bind as "Sa%" and "%ab%".
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table " +
                "where name like ? and Origin like ?", new String[]{name + "%", "%" + rishe + "%"});
        if (myCursor.moveToFirst()) {
            // Sized from getCount; each row keeps its first four columns by position, so
            // Girl_Table's column order fixes what indexes 0 to 3 mean.
            Name_result = new String[myCursor.getCount()][4];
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
        // null, not an empty array, when no row matches, so callers must check before reading
        // length.
        return Name_result;
    }


    /************************************************ End get_Girl_name **************************************/


    /************************************************ search_name **************************************/

    public String[][] search_name(String name) {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // Substring match: "ab" binds as "%ab%"; only the first three columns of each row are
        // copied.
        Cursor myCursor = myDB.rawQuery
                ("SELECT * FROM loghat_Table where name like ?", new String[]{"%" + name + "%"});

        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];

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

    /*****************************************    End search_name   ***********************************************************/


    /************************************************ get_law **************************************/
    public String[][] get_law(String id) {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // Exact match on id bound as a parameter; every matching row is returned with its first
        // three columns, or null for none.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where id = ?",
                new String[]{id});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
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
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // Substring match on the mean column, same three-column layout as get_law.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                        + " where mean like ?", new String[]{"%" + mean + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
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


    /************************************************ End get_law **************************************/

    /************************************************ get_Girl_mean_name **************************************/
    public String[][] get_Girl_mean_name(String mean) {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table " +
                "where mean like ?", new String[]{"%" + mean + "%"});
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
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

    /************************************************ End get_Girl_mean_name **************************************/


    /************************************************ get_Laws ******************************************/
    public String[] get_Laws() {

        // Collects only column 1 of every DB_Table row in query order; null when the table is
        // empty.
        String[] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table, null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()];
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
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // group is an SQL keyword, so the column name is quoted with brackets.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table
                + " where [group] = ?", new String[]{group_id});
        if (myCursor.moveToFirst()) {
            // Transposed compared with the other queries: the first index picks the column and the
            // second the row, e.g. 3 matches give [2][3] with [0][i] holding column 0 and [1][i]
            // column 1 of row i.
            Name_result = new String[2][myCursor.getCount()];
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


    /******************************************  End get_Laws  **********************************************************/


    public void set_fav(String id) {

        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        // Stored as the text "yes", the exact value the favourite queries compare against.
        args.put("fav", "yes");
        myDB.update(DB_Table, args, "id = ?", new String[]{id});
    }

    public void unset_fav(String Table_name, String id) {

        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        args.put("fav", "no");
        // The caller chooses the table, so this can clear fav in any table with id and fav
        // columns, while set_fav always targets DB_Table.
        myDB.update(Table_name, args, "id = ?", new String[]{id});
    }


    /************************************************ get_fav_law **************************************/
    public String[][] get_fav_law() {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // Only rows whose fav is exactly 'yes' are returned, so rows set to "no" by unset_fav drop
        // out.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM " + DB_Table + " where fav = 'yes' ", null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][3];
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


    /************************************************ End get_fav_law **************************************/

    /************************************************ get_fav_Girl_name **************************************/
    public String[][] get_fav_Girl_name() {

        String[][] Name_result = null;
        int i = 0;
        SQLiteDatabase myDB = this.myDataBase;

        // Same favourite filter applied to Girl_Table, keeping four columns per row.
        Cursor myCursor = myDB.rawQuery("SELECT * FROM Girl_Table where fav = 'yes' ", null);
        if (myCursor.moveToFirst()) {
            Name_result = new String[myCursor.getCount()][4];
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

    /************************************************ End get_fav_Girl_name **************************************/


    /************************************************ get_token **************************************/
    public String get_token() {

        SQLiteDatabase myDB = this.myDataBase;
        // Returns the token of the first row in DB_Table; the table must hold at least one row or
        // getString throws.
        Cursor myCursor = myDB.rawQuery
                ("SELECT token FROM " + DB_Table, null);

        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();
        return text;
    }

    /******************************************** End get_token **************************************/

    /************************************************ get_profile_state **************************************/
    public String get_profile_state() {

        SQLiteDatabase myDB = this.myDataBase;
        // Same first-row read for profile_update, the column written by update_profile_update.
        Cursor myCursor = myDB.rawQuery
                ("SELECT profile_update FROM " + DB_Table, null);

        myCursor.moveToFirst();
        String text = myCursor.getString(0);
        myCursor.close();
        return text;
    }



    /************************************************ End get_profile_state **************************************/


    public void update_profile_update(String profile_name) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        args.put("profile_update", profile_name);
        myDB.update(DB_Table, args, "", null);

    }

    /** Salted PBKDF2 hash of a password, as Base64 salt and hash joined by ":". */
    private static String hash_password(String Password) {
        // Result length is fixed: 16 salt bytes give 24 Base64 characters and 32 hash bytes give
        // 44, so with NO_WRAP the string is 24 + 1 + 44 = 69 characters.
        try {
            byte[] salt = new byte[16];
            // A fresh salt per call means the same password hashes to a different string each
            // time; checking a password means splitting at ":", decoding the salt and rerunning
            // PBKDF2 with 10000 iterations and a 256-bit length.
            new java.security.SecureRandom().nextBytes(salt);
            byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(Password.toCharArray(), salt, 10000, 256)).getEncoded();
            return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP) + ":"
                    + android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // GeneralSecurityException, such as an unavailable algorithm, is rethrown unchecked so
            // callers need no handler.
            throw new RuntimeException(e);
        }
    }

    public void update_authentication_state(String uid, String code, String mobile_number, String Password, String session_id, String user_type) {

        // Hashed once so p and p_confirm receive identical strings; hashing twice would draw two
        // different salts and the values would differ.
        String hashed = hash_password(Password);
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        args.put("uid", uid);
        args.put("code", code);
        // The mobile number is stored in the username column.
        args.put("username", mobile_number);
        args.put("p", hashed);
        // The same salted hash of the password is written to both p and p_confirm.
        args.put("p_confirm", hashed);
        args.put("user_type", user_type);
        args.put("session_id", session_id);
        // All seven columns are written in one update of DB_Table.
        myDB.update(DB_Table, args, "", null);
    }

    public void insert_data_cat(String all_datas) {
        SQLiteDatabase myDB = this.myDataBase;
        ContentValues args = new ContentValues();
        args.put("all_datas", all_datas);
        // The whole all_datas string goes into the single all_datas column of Category_Table.
        myDB.update("Category_Table", args, "", null);
    }



}
