/*
 * Keeps one shared SQLite helper for the "User.db" database and defines its schema: a
 * message-center table, plus three chat tables that one shared routine creates. getInstance builds
 * the helper lazily with double-checked locking on a volatile field, so callers that go through it
 * share one helper. SQLiteOpenHelper calls onCreate when it first opens a fresh database, and that
 * creates all four tables. onUpgrade adds the three chat tables when the stored version is 1.
 * Every column except the autoincrement _id is declared VARCHAR, which gives it TEXT affinity in
 * SQLite.
 */
package com.telteza.quekeim;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDBHelper extends SQLiteOpenHelper {

    /**
     * Database file name inside the app's database directory; a different name opens a separate,
     * empty database.
     */
    private static final String DB_NAME = "User.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file when it opens it; a
     * higher value makes it call onUpgrade with the stored value as oldVersion.
     */
    private static final int DB_VERSION = 1;
    private final Context mContext;

    /**
     * volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * helper.
     */
    private static volatile ChatDBHelper sInstance;

    /**
     * The outer check skips the lock once the helper exists. The inner check stops two threads
     * that both saw null from building two helpers. Later calls ignore ctx, so the helper keeps
     * the context from the first call.
     */
    public static ChatDBHelper getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (ChatDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new ChatDBHelper(ctx);
                }
            }
        }
        return sInstance;
    }

    /***
     * 默认构造器
     */
    public ChatDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of the four CREATE
        // statements throws, none of the tables is kept.
        db.execSQL("CREATE TABLE im_message_center (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user VARCHAR," +
                "fromname VARCHAR," +
                "textContent VARCHAR)");
        createChatTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only oldVersion 1 does anything here; any other stored version leaves the schema as it
        // is.
        switch (oldVersion) {
            case 1:
                createChatTable(db);
                break;
        }
    }

    /**
     * The three tables share the same message columns. chat_recent adds msg_unread_count and
     * msg_hint_state. chat_collect adds msg_label and msg_voice_state and has no msg_send_state. A
     * plain CREATE TABLE fails if a table of that name already exists, so this expects a database
     * that has none of the three.
     */
    private void createChatTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat_history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "username VARCHAR," +
                "msg_from VARCHAR," +
                "msg_fromnick VARCHAR," +
                "msg_to VARCHAR," +
                "msg_tonick VARCHAR," +
                "msg_content VARCHAR," +
                "msg_type VARCHAR," +
                "msg_time VARCHAR," +
                "msg_serveId VARCHAR," +
                "msg_clientId VARCHAR," +
                "msg_avatar VARCHAR," +
                "msg_nickname VARCHAR," +
                "msg_username VARCHAR," +
                "msg_usericon VARCHAR," +
                "msg_media_url VARCHAR," +
                "msg_content_type VARCHAR," +
                "msg_media_extra VARCHAR," +
                "msg_media_thumbnail VARCHAR," +
                "msg_audio_state VARCHAR," +
                "msg_progress VARCHAR," +
                "msg_prompt VARCHAR," +
                "msg_destroy VARCHAR," +
                "msg_send_state VARCHAR," +
                "msg_state VARCHAR)");

        // msg_unread_count has TEXT affinity, so integers stored in it become text and compare as
        // text; for example '10' sorts before '9'.
        db.execSQL("CREATE TABLE chat_recent (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "username VARCHAR," +
                "msg_from VARCHAR," +
                "msg_fromnick VARCHAR," +
                "msg_to VARCHAR," +
                "msg_tonick VARCHAR," +
                "msg_content VARCHAR," +
                "msg_type VARCHAR," +
                "msg_time VARCHAR," +
                "msg_serveId VARCHAR," +
                "msg_clientId VARCHAR," +
                "msg_avatar VARCHAR," +
                "msg_nickname VARCHAR," +
                "msg_username VARCHAR," +
                "msg_usericon VARCHAR," +
                "msg_unread_count VARCHAR," +
                "msg_media_url VARCHAR," +
                "msg_content_type VARCHAR," +
                "msg_media_extra VARCHAR," +
                "msg_media_thumbnail VARCHAR," +
                "msg_audio_state VARCHAR," +
                "msg_hint_state VARCHAR," +
                "msg_progress VARCHAR," +
                "msg_prompt VARCHAR," +
                "msg_destroy VARCHAR," +
                "msg_send_state VARCHAR," +
                "msg_state VARCHAR)");


        // The username column holds the current user's name, as its inline note says; the msg_
        // columns describe the saved message.
        db.execSQL(
                "CREATE TABLE chat_collect (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "username VARCHAR," +  //  当前用户username
                        "msg_from VARCHAR," +
                        "msg_fromnick VARCHAR," +
                        "msg_to VARCHAR," +
                        "msg_tonick VARCHAR," +
                        "msg_content VARCHAR," +
                        "msg_type VARCHAR," +
                        "msg_time VARCHAR," +
                        "msg_serveId VARCHAR," +
                        "msg_clientId VARCHAR," +
                        "msg_avatar VARCHAR," +
                        "msg_nickname VARCHAR," +
                        "msg_username VARCHAR," +
                        "msg_usericon VARCHAR," +
                        "msg_media_url VARCHAR," +
                        "msg_content_type VARCHAR," +
                        "msg_media_extra VARCHAR," +
                        "msg_media_thumbnail VARCHAR," +
                        "msg_audio_state VARCHAR," +
                        "msg_progress VARCHAR," +
                        "msg_prompt VARCHAR," +
                        "msg_destroy VARCHAR," +
                        "msg_label VARCHAR," +
                        "msg_voice_state VARCHAR," +
                        "msg_state VARCHAR)");
    }
}
