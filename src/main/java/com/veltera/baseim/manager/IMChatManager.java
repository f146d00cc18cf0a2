/*
 * Stores chat messages in a local SQLite database and answers list queries for screens. Writes go
 * through values, which maps a ChatMessage to columns, and reads through fromCursor, its inverse;
 * saveChatMessage and saveFriendsNoticetoRecent both end in saveRecent, which keeps one recent row
 * per local user, other party and message type and maintains its unread count. Collected messages
 * live apart in chat_collect with their own timestamp and label. All methods share one helper held
 * by a singleton tied to the application context.
 */
package com.veltera.baseim.manager;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telteza.quekeim.ChatDBHelper;
import com.veltera.baseim.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地聊天数据（ChatDBHelper 的 chat_history、chat_recent、chat_collect）与通知。
 * chat_recent 每个会话一行：msg_username、msg_nickname、msg_usericon 是对方，msg_unread_count 是未读数。
 */
public class IMChatManager {

    private static IMChatManager instance;
    private final Context context;
    private final ChatDBHelper helper;

    private IMChatManager(Context context) {
        this.context = context;
        helper = new ChatDBHelper(context);
    }

    public static synchronized IMChatManager getInstance(Context ctx) {
        // A new instance is made only when none exists or the given context has a different
        // application context; callers may pass an activity, but only its application context is
        // kept.
        if (instance == null || instance.context != ctx.getApplicationContext()) {
            instance = new IMChatManager(ctx.getApplicationContext());
        }
        return instance;
    }

    /** 好友通知：每个发送者一行最近会话，未读数加一 */
    public void saveFriendsNoticetoRecent(ChatMessage msg) {
        // Unread always grows here, since a notice always comes from the other party.
        saveRecent(msg, msg.getFromuser(), msg.getFromusernick(), msg.getUserIcon(), true);
    }

    /**
     * Clears every notification this app has posted, not only chat ones.
     */
    public void notificationCancelAll() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * 一条聊天消息记入 chat_history，并更新与对方 (otherId) 的最近会话；收到的消息计一条未读
     */
    public void saveChatMessage(ChatMessage msg, String otherId, String otherNick, String otherIcon) {
        ContentValues values = values(msg);
        // History rows are written with sent state 1.
        values.put("msg_send_state", "1");
        helper.getWritableDatabase().insert("chat_history", null, values);
        // Unread grows only for incoming messages: with master a and sender b the count goes up,
        // with sender a it stays.
        saveRecent(msg, otherId, otherNick, otherIcon, !msg.getMaster().equals(msg.getFromuser()));
    }

    /** 与对方的聊天记录，按时间先后 */
    public List<ChatMessage> getChatHistory(String master, String otherId) {
        // otherId is bound twice to match both directions; ordering by _id gives insertion order.
        return query("chat_history", "username = ? AND (msg_from = ? OR msg_to = ?)", new String[]{master, otherId, otherId}, "_id");
    }

    /**
     * 最近会话，最新的在前；每条的 fromuser/nickname/userIcon 是对方，extra 是未读数
     */
    public List<ChatMessage> getRecentList(String master) {
        List<ChatMessage> list = new ArrayList<>();
        // msg_time is compared as text, so newest-first holds when all times share one fixed-width
        // format; _id breaks ties.
        try (Cursor c = helper.getReadableDatabase().query("chat_recent", null, "username = ?", new String[]{master}, null, null, "msg_time DESC, _id DESC")) {
            while (c.moveToNext()) {
                ChatMessage msg = fromCursor(c);
                // Overrides the sender so each entry names the other party, even when the last
                // message was outgoing.
                msg.setFromuser(c.getString(c.getColumnIndex("msg_username")));
                msg.setFromusernick(msg.getNickname());
                // Replaces the media extra read by fromCursor with the unread count.
                msg.setExtra(c.getString(c.getColumnIndex("msg_unread_count")));
                list.add(msg);
            }
        }
        return list;
    }

    public void clearUnread(String master, String otherId) {
        ContentValues values = new ContentValues();
        values.put("msg_unread_count", "0");
        // Matches every message type for this pair, so all their recent rows reset at once.
        helper.getWritableDatabase().update("chat_recent", values, "username = ? AND msg_username = ?", new String[]{master, otherId});
    }

    /** 收藏一条消息（时间记为收藏的时间） */
    public void saveCollect(ChatMessage msg) {
        ContentValues values = values(msg);
        values.put("msg_label", msg.getLabel());
        // The stored time is the moment of collecting, so a later lookup by time must use a
        // message read back from getCollectList.
        values.put("msg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        helper.getWritableDatabase().insert("chat_collect", null, values);
    }

    /** 改一条收藏的标签（按用户、发送者、时间与内容找到它） */
    public void updateCollectLabel(ChatMessage msg, String label) {
        ContentValues values = new ContentValues();
        values.put("msg_label", label);
        // All four fields must match; if several collected rows share them, all get the new label.
        helper.getWritableDatabase().update("chat_collect", values, "username = ? AND msg_from = ? AND msg_time = ? AND msg_content = ?",
                new String[]{msg.getMaster(), msg.getFromuser(), msg.getTime(), msg.getContent()});
    }

    /** 收藏的消息，最新的在前 */
    public List<ChatMessage> getCollectList(String master) {
        return query("chat_collect", "username = ?", new String[]{master}, "_id DESC");
    }

    private void saveRecent(ChatMessage msg, String otherId, String otherNick, String otherIcon, boolean unread) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A recent row is keyed by local user, other party and message type.
        String[] args = {msg.getMaster(), otherId, msg.getType()};
        int count = 0;
        try (Cursor c = db.query("chat_recent", new String[]{"msg_unread_count"}, "username = ? AND msg_username = ? AND msg_type = ?", args, null, null, null)) {
            if (c.moveToFirst()) {
                // NULL counts as zero; a non-numeric stored value makes parseInt throw.
                count = c.isNull(0) ? 0 : Integer.parseInt(c.getString(0));
            }
        }
        ContentValues values = values(msg);
        values.put("msg_username", otherId);
        values.put("msg_nickname", otherNick);
        values.put("msg_usericon", otherIcon);
        // E.g. stored 2 becomes 3 for an incoming message and stays 2 for an outgoing one; a first
        // incoming message starts at 1.
        values.put("msg_unread_count", String.valueOf(unread ? count + 1 : count));
        // Update first and insert only when no row matched, so each key keeps a single row.
        if (db.update("chat_recent", values, "username = ? AND msg_username = ? AND msg_type = ?", args) == 0) {
            db.insert("chat_recent", null, values);
        }
    }

    private static ContentValues values(ChatMessage msg) {
        ContentValues values = new ContentValues();
        values.put("username", msg.getMaster());
        values.put("msg_from", msg.getFromuser());
        values.put("msg_fromnick", msg.getFromusernick());
        values.put("msg_to", msg.getTouser());
        values.put("msg_content", msg.getContent());
        values.put("msg_type", msg.getType());
        values.put("msg_time", msg.getTime());
        values.put("msg_nickname", msg.getNickname());
        // Defaults to the sender; saveRecent overwrites it with the other party.
        values.put("msg_username", msg.getFromuser());
        values.put("msg_usericon", msg.getUserIcon());
        values.put("msg_media_url", msg.getUrl());
        values.put("msg_content_type", msg.getContentType());
        values.put("msg_media_extra", msg.getExtra());
        values.put("msg_media_thumbnail", msg.getThumbnailUrl());
        return values;
    }

    private List<ChatMessage> query(String table, String where, String[] args, String order) {
        List<ChatMessage> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    private static ChatMessage fromCursor(Cursor c) {
        ChatMessage msg = new ChatMessage();
        msg.setMaster(string(c, "username"));
        msg.setFromuser(string(c, "msg_from"));
        msg.setFromusernick(string(c, "msg_fromnick"));
        msg.setTouser(string(c, "msg_to"));
        msg.setContent(string(c, "msg_content"));
        msg.setType(string(c, "msg_type"));
        msg.setTime(string(c, "msg_time"));
        msg.setNickname(string(c, "msg_nickname"));
        msg.setUserIcon(string(c, "msg_usericon"));
        msg.setUrl(string(c, "msg_media_url"));
        msg.setContentType(string(c, "msg_content_type"));
        msg.setExtra(string(c, "msg_media_extra"));
        msg.setThumbnailUrl(string(c, "msg_media_thumbnail"));
        msg.setLabel(string(c, "msg_label"));
        return msg;
    }

    private static String string(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // Missing columns and NULLs both become an empty string, so tables without msg_label still
        // map.
        return index < 0 || c.isNull(index) ? "" : c.getString(index);
    }
}
