package com.zenrivel.app.otpforworded;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Helper for the "userinfo" table in MyDatabase.db. Every read method fills and returns the same
 * user_list field, so a list returned earlier is cleared and refilled by the next read on this
 * instance.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MyDatabase.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by find1–find4, findManually and Get_ScanData. A caller holding a returned list sees
     * it change when any of them runs again.
     */
    private final ArrayList<User> user_list = new ArrayList<>();

    private static final String TABLE_NAME = "userinfo";
    private static final String KEY_ID = "id";
    private static final String KEY_PROFESSIONAL_CODE = "Code";
    /**
     * Constant names and column names are offset by one: KEY_RECEIVED_SIM1 is column "receivedsim"
     * and KEY_RECEIVED_SIM2 is "receivedsim1". KEY_TYPE1 and KEY_TYPE2 likewise map to "type" and
     * "type1".
     */
    private static final String KEY_RECEIVED_SIM1 = "receivedsim";
    private static final String KEY_RECEIVED_SIM2 = "receivedsim1";
    private static final String KEY_SEND_SIM = "sendsim";
    private static final String KEY_CONTACT = "contact";
    private static final String KEY_TYPE1 = "type";
    private static final String KEY_TYPE2 = "type1";
    private static final String KEY_USERTYPE = "userType";
    private static final String KEY_UPADTEDDATE = "upadetedDate";


    public MySQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes the readers use with SELECT *: 0 id, 1 Code, 2
        // receivedsim, 3 receivedsim1, 4 sendsim, 5 contact, 6 type, 7 type1, 8 userType, 9
        // upadetedDate. Reordering or inserting a column shifts every getString index below.
        // AUTOINCREMENT keeps ids from being reused, even after all rows are deleted.
        String CREATE_POSTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_PROFESSIONAL_CODE + " TEXT,"
                + KEY_RECEIVED_SIM1 + " TEXT," + KEY_RECEIVED_SIM2 + " TEXT,"
                + KEY_SEND_SIM + " TEXT," + KEY_CONTACT + " TEXT," + KEY_TYPE1 + " TEXT," + KEY_TYPE2 + " TEXT," + KEY_USERTYPE + " TEXT," + KEY_UPADTEDDATE + " TEXT" + ")";
        db.execSQL(CREATE_POSTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any DATABASE_VERSION bump drops the table and recreates it empty. Stored rows are not
        // carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Inserts one row. id is left out so SQLite assigns it. The row id, or -1 on failure, that
     * insert gives back is not passed to the caller.
     */
    public void Add_GSTData(User contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PROFESSIONAL_CODE, contact.getProfessionalCode());
        values.put(KEY_RECEIVED_SIM1, contact.getreceivedsim1());
        values.put(KEY_RECEIVED_SIM2, contact.getreceivedsim2());
        values.put(KEY_SEND_SIM, contact.getsendsim());
        values.put(KEY_CONTACT, contact.getcontact());
        values.put(KEY_TYPE1, contact.getgsttype1());
        values.put(KEY_TYPE2, contact.getgsttype2());
        values.put(KEY_USERTYPE, contact.getUserType());
        values.put(KEY_UPADTEDDATE, contact.getUpdatedDate());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public void clearDatabase1() {
        // DELETE FROM removes every row but keeps the table and its AUTOINCREMENT counter, so new
        // ids continue from the old highest.
        String clearDBQuery = "DELETE FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(clearDBQuery);
    }

    /**
     * Returns rows whose receivedsim equals receivedSim and whose type1 equals type. The four findN
     * methods cover each pairing: find1 is receivedsim/type1, find2 is receivedsim/type, find3 is
     * receivedsim1/type1, and find4 is receivedsim1/type.
     */
    public ArrayList<User> find1(String receivedSim,String type) {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RECEIVED_SIM1 + " = ? AND " + KEY_TYPE2 + " = ? ";
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            // String.valueOf turns a null argument into the text "null", so binding never receives
            // null. Such a call matches only rows holding that text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receivedSim), String.valueOf(type)});
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            // On any failure the error is logged and the list is returned as it stands, empty or
            // part-filled. Callers cannot tell a failure from no matches.
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }


    public ArrayList<User> find2(String receivedSim,String type) {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RECEIVED_SIM1 + " = ? AND " + KEY_TYPE1 + " = ? ";
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receivedSim), String.valueOf(type)});
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }

    public ArrayList<User> find3(String receivedSim,String type) {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RECEIVED_SIM2 + " = ? AND " + KEY_TYPE2 + " = ? ";
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receivedSim), String.valueOf(type)});
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }

    public ArrayList<User> find4(String receivedSim,String type) {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RECEIVED_SIM2 + " = ? AND " + KEY_TYPE1 + " = ? ";
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(receivedSim), String.valueOf(type)});
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }

    /**
     * Matches on Code alone. Several rows may share a code, and all of them are returned.
     */
    public ArrayList<User> findManually(String code) {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_PROFESSIONAL_CODE + " = ? ";
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(code)});
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }

    /**
     * Matches on id; "ID" finds column id because SQLite column names ignore case. Writing id
     * back leaves the key unchanged. Code, userType and upadetedDate are untouched. Returns
     * true whether or not a row matched.
     */
    public boolean updateData(String id, String receivedSim1, String receivedSim2, String sendSim, String contact, String type, String type1) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_RECEIVED_SIM1, receivedSim1);
        values.put(KEY_RECEIVED_SIM2, receivedSim2);
        values.put(KEY_SEND_SIM, sendSim);
        values.put(KEY_CONTACT, contact);
        values.put(KEY_TYPE1, type);
        values.put(KEY_TYPE2, type1);

        db.update(TABLE_NAME, values, "ID = ?", new String[]{id});
        return true;
    }

    /**
     * Updates every row whose Code equals code. Code is written back with the same value, so it
     * stays the key. Always returns true.
     */
    public boolean updateManullay(String code, String receivedSim1, String receivedSim2, String sendSim, String contact, String type, String type1) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PROFESSIONAL_CODE, code);
        values.put(KEY_RECEIVED_SIM1, receivedSim1);
        values.put(KEY_RECEIVED_SIM2, receivedSim2);
        values.put(KEY_SEND_SIM, sendSim);
        values.put(KEY_CONTACT, contact);
        values.put(KEY_TYPE1, type);
        values.put(KEY_TYPE2, type1);

        db.update(TABLE_NAME, values, "Code = ?", new String[]{code});
        return true;
    }

    /**
     * Replaces only contact, on every row with this code. Always returns true.
     */
    public boolean updateDeleteContact(String code,String contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PROFESSIONAL_CODE, code);
        values.put(KEY_CONTACT, contact);


        db.update(TABLE_NAME, values, "Code = ?", new String[]{code});
        return true;
    }

    /**
     * Same match as updateDeleteContact, but also stores upadetedDate.
     */
    public boolean updateContact(String code, String contact,String upadetedDate) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PROFESSIONAL_CODE, code);
        values.put(KEY_CONTACT, contact);
        values.put(KEY_UPADTEDDATE, upadetedDate);

        db.update(TABLE_NAME, values, "Code = ?", new String[]{code});
        return true;
    }
    public ArrayList<User> Get_ScanData() {
        try {
            user_list.clear();
            String selectQuery = "SELECT  * FROM " + TABLE_NAME;
            SQLiteDatabase db = MySQLiteOpenHelper.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setProfessionalCode(cursor.getString(1));
                    contact.setreceivedsim1(cursor.getString(2));
                    contact.setreceivedsim2(cursor.getString(3));
                    contact.setsendsim(cursor.getString(4));
                    contact.setconatct(cursor.getString(5));
                    contact.setgsttype1(cursor.getString(6));
                    contact.setgsttype2(cursor.getString(7));
                    contact.setUserType(cursor.getString(8));
                    contact.setUpdatedDate(cursor.getString(9));
                    user_list.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return user_list;
    }

    /**
     * Removes every row whose Code matches, not a single row by id.
     */
    public void Delete_Data(String code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_PROFESSIONAL_CODE + " = ?",
                new String[]{String.valueOf(code)});
        db.close();
    }

    /**
     * Counts by loading all rows, giving 0 on an empty table. The database is left open.
     */
    public int Get_Total_Contacts() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
