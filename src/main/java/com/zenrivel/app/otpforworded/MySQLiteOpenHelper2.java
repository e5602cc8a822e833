package com.zenrivel.app.otpforworded;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Helper for the "registration" table in a separate file, MyDatabase1.db, with its own version
 * number. It shares only the User type with MySQLiteOpenHelper.
 */
public class MySQLiteOpenHelper2 extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MyDatabase1.db";
    private static final int DATABASE_VERSION = 1;
    private final ArrayList<User> user_list = new ArrayList<>();

    private static final String TABLE_NAME1 = "registration";
    private static final String KEY1_ID = "id";
    private static final String KEY1_NAME = "name";
    private static final String KEY1_EMAIL = "email";
    private static final String KEY1_CONTACT = "contact";
    private static final String KEY1_User_TYPE = "usertype";
    private static final String KEY1_CREATE_AT = "startDate";
    private static final String KEY1_EXPIRED_AT = "expiredDate";
    private static final String KEY1_CODE = "code";
    private static final String KEY1_FLAG = "flag";

    public MySQLiteOpenHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order sets the read indexes in find1. usertype sits at 3 and contact at 4,
        // ahead of the two dates, code and flag.
        String CREATE_POSTS_TABLE = "CREATE TABLE " + TABLE_NAME1 + "("
                + KEY1_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY1_NAME + " TEXT,"
                + KEY1_EMAIL + " TEXT," + KEY1_User_TYPE + " TEXT,"
                + KEY1_CONTACT + " TEXT," + KEY1_CREATE_AT + " TEXT," + KEY1_EXPIRED_AT + " TEXT," + KEY1_CODE + " TEXT," + KEY1_FLAG + " TEXT" + ")";
        db.execSQL(CREATE_POSTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME1);
        onCreate(db);
    }

    public void Add_GSTData(User contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY1_NAME, contact.getName());
        values.put(KEY1_EMAIL, contact.getEmail());
        values.put(KEY1_User_TYPE, contact.getUserType());
        values.put(KEY1_CONTACT, contact.getcontact());
        values.put(KEY1_CREATE_AT, contact.getStartDate());
        values.put(KEY1_EXPIRED_AT, contact.getExpiredDate());
        values.put(KEY1_CODE, contact.getCode());
        values.put(KEY1_FLAG, contact.getFlag());

        db.insert(TABLE_NAME1, null, values);
        db.close();
    }
    public void clearDatabase() {
        String clearDBQuery = "DELETE FROM " + TABLE_NAME1;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(clearDBQuery);
    }

    /**
     * Sets name and email on every row whose contact equals contact. Always returns true.
     */
    public boolean updateProfile(String name,String email ,String contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY1_NAME, name);
        values.put(KEY1_EMAIL, email);

        db.update(TABLE_NAME1, values, "contact = ?", new String[]{contact});
        return true;
    }

    /**
     * Sets expiredDate on every row whose contact equals contact. Always returns true.
     */
    public boolean updateDate(String expiredDate,String contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY1_EXPIRED_AT, expiredDate);

        db.update(TABLE_NAME1, values, "contact = ?", new String[]{contact});
        return true;
    }


    /**
     * Returns all rows in the shared user_list field, so a later call clears the list returned
     * before. On error it logs and returns the list as it stands.
     */
    public ArrayList<User> find1() {
        try {
            user_list.clear();
            String selectQuery = "SELECT * FROM " + TABLE_NAME1;
            SQLiteDatabase db = MySQLiteOpenHelper2.this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    User contact = new User();
                    contact.setid(cursor.getString(0));
                    contact.setName(cursor.getString(1));
                    contact.setEmail(cursor.getString(2));
                    contact.setUserType(cursor.getString(3));
                    contact.setconatct(cursor.getString(4));
                    contact.setStartDate(cursor.getString(5));
                    contact.setExpiredDate(cursor.getString(6));
                    contact.setCode(cursor.getString(7));
                    contact.setFlag(cursor.getString(8));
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
}
