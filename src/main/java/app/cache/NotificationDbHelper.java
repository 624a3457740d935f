/*
 * Keeps notifications in a local SQLite table and reads back the rows for one user. The helper
 * creates the table on first open and, on any version change, drops and recreates it.
 * getNotifications runs a parameterized query and maps each row into an AddressInfo, putting the
 * notification ID, title and description into its id, address and description fields.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.AddressInfo;

import java.util.ArrayList;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public NotificationDbHelper(Context context) {
        // Schema version 1 is passed here; raising it makes onUpgrade run on the next open.
        super(context, "ThekaDateBase", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE Notification(" +
                "notificationID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "userID TEXT," +
                "notificationTitle TEXT," +
                "notificationDesc TEXT " +
                ");";
        sqLiteDatabase.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Dropping before recreating means an upgrade discards every saved notification rather
        // than migrating it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Notification");
        String sql = "CREATE TABLE Notification(" +
                "notificationID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "userID TEXT," +
                "notificationTitle TEXT," +
                "notificationDesc TEXT " +
                ");";
        sqLiteDatabase.execSQL(sql);
    }

    public ArrayList<AddressInfo> getNotifications(String userId) {
        ArrayList<AddressInfo> addressList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "Notification" + " WHERE userID = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // userId is bound as a selection argument rather than concatenated into the SQL;
        // String.valueOf turns a null id into the text "null", so that case matches no real user
        // rows.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});

        // looping through all row and adding to list
        if (cursor.moveToFirst()) {
            do {
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.id = cursor.getString(cursor.getColumnIndex("notificationID"));
                addressInfo.address = cursor.getString(cursor.getColumnIndex("notificationTitle"));
                addressInfo.description = cursor.getString(cursor.getColumnIndex("notificationDesc"));
                // Adding notification to list
                addressList.add(addressInfo);
            } while (cursor.moveToNext());
        }


        return addressList;
    }
}
