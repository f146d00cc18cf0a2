/*
 * Tests the photo publishing flow end to end under Robolectric, with an in-memory images table as
 * the device's photo store and the local API server answering uploads and searches. Each test
 * signs in, adds photos, and opens the community screen. It chooses photos or takes one with the
 * camera, then builds each later screen by hand from the intent it was launched with. Because
 * every screen is built separately, results are handed back with receiveResult. editorOf must run
 * before publish, since publish needs the same editor launch to return the result. Each uploaded
 * picture's URL is then fetched to show it was stored.
 */
package com.veltera.redbook;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.ResultManager;
import com.veltera.miyou.Constant;
import com.veltera.redbook.activity.CustomTagActivity;
import com.veltera.redbook.activity.FashionCommunityActivity;
import com.veltera.redbook.activity.ImageProcessActivity;
import com.veltera.miyou.ui.activity.SignedIn;
import com.veltera.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes the Bitmap calls below encode and decode real image data, which the
 * size check and the unreadable-file test rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPhotosTest {

    /** The device's photo store: MediaStore's images table. */
    public static class Photos extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so each newly registered
         * provider starts with an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore.Images.Media._ID, DATA and DATE_ADDED, so queries
            // built from those constants resolve here.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri is ignored and the caller's sort order is passed straight to SQLite, so the
            // app's own ordering decides the grid order.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri, as a real media insert would return it.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates leave the table as it is and report zero rows affected.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        // Started once before any test, so the endpoints answer from the first screen load.
        ApiServer.start();
    }

    @Before
    public void signIn() throws Exception {
        // Signing in again per test stores a fresh user in the message cache before a screen reads
        // it.
        SignedIn.as("13800000001", "123456");
        // Registered under the "media" authority, so MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // resolves to Photos, with a new empty table each test.
        Robolectric.setupContentProvider(Photos.class, "media");
    }

    /**
     * Fills the whole bitmap with one color and writes it as a quality-90 JPEG. It closes the
     * stream itself, so callers may pass a freshly opened one.
     */
    private static void picture(OutputStream out, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * The file goes into the app's cache directory. Only its path and dateAdded are registered,
     * and dateAdded is the value the app can sort by.
     */
    private static void addPhoto(String name, int color, long dateAdded) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        picture(new FileOutputStream(file), 400, 300, color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ActivityController<FashionCommunityActivity> startCommunity() {
        // Both search URLs are passed along because the tag screen, started later from this flow,
        // reads them from its intent.
        Intent intent = new Intent().putExtra("goodsSearch", Constant.URL_GOODSEARCH).putExtra("hotSearchAll", Constant.URL_HOTSEARCH);
        // setup drives the activity through create, start and resume. The controller is returned
        // so a test can recreate the activity.
        return Robolectric.buildActivity(FashionCommunityActivity.class, intent).setup();
    }

    private static FashionCommunityActivity openCommunity() {
        return startCommunity().get();
    }

    /** Waits for the editing screen the community screen opened, and opens it. */
    private static IntentForResult editorOf(FashionCommunityActivity community) throws InterruptedException {
        // The editor may be launched only after background work, so the looper runs until the
        // launch appears or the ten-second limit fails the test.
        SignedIn.waitFor(() -> shadowOf(community).peekNextStartedActivityForResult() != null);
        IntentForResult editor = shadowOf(community).getNextStartedActivityForResult();
        // The request code must be the one the community screen expects back, or receiveResult
        // below would not reach its publish handling.
        assertEquals(0x258, editor.requestCode);
        assertEquals(ImageProcessActivity.class.getName(), editor.intent.getComponent().getClassName());
        return editor;
    }

    /** Publishes on the editing screen and hands its result back to the community screen. */
    private static JSONObject publish(FashionCommunityActivity community, IntentForResult editor, ImageProcessActivity process) throws Exception {
        // Publishing uploads asynchronously, so the result intent is waited for rather than read
        // at once.
        process.findViewById(R.id.titlebar_right).performClick();
        SignedIn.waitFor(() -> shadowOf(process).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());
        // Passing the editor's result back makes the community screen finish and forward the same
        // "result" JSON as its own result.
        shadowOf(community).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(process).getResultIntent());
        assertTrue(community.isFinishing());
        String result = shadowOf(community).getResultIntent().getStringExtra("result");
        assertEquals(shadowOf(process).getResultIntent().getStringExtra("result"), result);
        return new JSONObject(result);
    }

    private static void assertUploaded(JSONObject picture) {
        String url = picture.optString("img");
        // The URL must start with the storage base, taken from the store.url property when set and
        // otherwise from the local server, followed by /storage/files/. The URL itself is the
        // failure message.
        assertTrue(url, url.startsWith(System.getProperty("store.url", ApiServer.url()) + "/storage/files/"));
        // Fetching the URL back must succeed, which shows the file was stored and not only named.
        assertTrue(ResultManager.isOk(APIHttp.get(url)));
    }

    @Test
    public void twoChosenPhotosWithAGoodsTagAreUploadedAndReturned() throws Exception {
        addPhoto("red.jpg", Color.RED, 1);
        addPhoto("blue.jpg", Color.BLUE, 2);
        FashionCommunityActivity community = openCommunity();
        RecyclerView grid = (RecyclerView) community.findViewById(R.id.photo_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking the first two grid rows chooses both photos before the title-bar button opens
        // the editor.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        community.findViewById(R.id.titlebar_right).performClick();

        IntentForResult editor = editorOf(community);
        ImageProcessActivity process = Robolectric.buildActivity(ImageProcessActivity.class, editor.intent).setup().get();
        // The tag button asks for a tag through a result, and the request intent is used to build
        // the tag screen by hand.
        process.findViewById(R.id.tag).performClick();
        Intent tagRequest = shadowOf(process).getNextStartedActivityForResult().intent;
        CustomTagActivity tag = Robolectric.buildActivity(CustomTagActivity.class, tagRequest).setup().get();
        EditText input = (EditText) tag.findViewById(R.id.tag_input);
        input.setText("连衣裙");
        // The search action sends the typed text to the goods search, and the server is expected
        // to answer with exactly one match.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) tag.findViewById(R.id.tag_list);
        SignedIn.waitFor(() -> list.getCount() == 1 && "碎花连衣裙".equals(list.getItemAtPosition(0)));
        list.performItemClick(null, 0, 0);
        // The picked tag goes back to the editor, and idling lets the editor apply it before
        // publishing.
        shadowOf(process).receiveResult(tagRequest, Activity.RESULT_OK, shadowOf(tag).getResultIntent());
        shadowOf(getMainLooper()).idle();

        JSONArray pictures = publish(community, editor, process).getJSONArray("picture");
        assertEquals(2, pictures.length());
        assertUploaded(pictures.getJSONObject(0));
        assertUploaded(pictures.getJSONObject(1));
        // The tag was added while the first picture was shown, so only that picture carries a
        // label and the second has none.
        JSONObject label = pictures.getJSONObject(0).getJSONArray("lab").getJSONObject(0);
        assertEquals("碎花连衣裙", label.getString("labText"));
        assertEquals("g1", label.getString("id"));
        assertEquals("50.00", label.getString("sepTop"));
        assertEquals(0, pictures.getJSONObject(1).getJSONArray("lab").length());
    }

    @Test
    public void aChosenPhotoThatCannotBeReadIsLeftOutAndTheOtherPublished() throws Exception {
        addPhoto("red.jpg", Color.RED, 2);
        // The broken photo is given the older dateAdded of 1, against 2 for red, and is still
        // registered with a real path.
        addPhoto("broken.jpg", Color.BLUE, 1);
        // Overwriting the registered file with text after it was added makes it undecodable, so
        // publishing keeps only the red photo.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg").toPath(), "not a picture".getBytes());
        FashionCommunityActivity community = openCommunity();
        RecyclerView grid = (RecyclerView) community.findViewById(R.id.photo_grid);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        community.findViewById(R.id.titlebar_right).performClick();

        IntentForResult editor = editorOf(community);
        ImageProcessActivity process = Robolectric.buildActivity(ImageProcessActivity.class, editor.intent).setup().get();
        JSONArray pictures = publish(community, editor, process).getJSONArray("picture");
        assertEquals(1, pictures.length());
        assertUploaded(pictures.getJSONObject(0));
    }

    @Test
    public void turningTheDeviceShowsTheAlbumOnce() throws Exception {
        addPhoto("red.jpg", Color.RED, 1);
        // recreate stands in for turning the device, destroying and rebuilding the activity with
        // its saved state.
        ActivityController<FashionCommunityActivity> controller = startCommunity().recreate();
        shadowOf(getMainLooper()).idle();
        FashionCommunityActivity community = controller.get();
        // One child in the frame layout shows the album was not added a second time on recreation.
        assertEquals(1, ((ViewGroup) community.findViewById(R.id.framelayout)).getChildCount());
        ((RecyclerView) community.findViewById(R.id.photo_grid)).getChildAt(0).performClick();
        community.findViewById(R.id.titlebar_right).performClick();
        // Choosing a photo after recreation must still open the editor.
        editorOf(community);
    }

    @Test
    public void aPictureTakenWithTheCameraIsPublished() throws Exception {
        FashionCommunityActivity community = openCommunity();
        ((TabLayout) community.findViewById(R.id.indicator)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        community.findViewById(R.id.take_picture).performClick();
        IntentForResult camera = shadowOf(community).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera by writing a 1280×700 JPEG to the EXTRA_OUTPUT uri the app
        // provided.
        picture(community.getContentResolver().openOutputStream(output), 1280, 700, Color.GREEN);
        // An empty result intent matches a camera that writes only to the given uri, so the app
        // must read the picture from there.
        shadowOf(community).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        IntentForResult editor = editorOf(community);
        ImageProcessActivity process = Robolectric.buildActivity(ImageProcessActivity.class, editor.intent).setup().get();
        JSONArray pictures = publish(community, editor, process).getJSONArray("picture");
        assertEquals(1, pictures.length());
        assertUploaded(pictures.getJSONObject(0));
        // the uploaded square keeps at least the screen's width
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, so the size is read without loading the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(process.mCompressImage.get(0), bounds);
        assertTrue(bounds.outWidth >= community.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void aTagIsPickedFromTheHotSearchesOrTyped() throws Exception {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), CustomTagActivity.class)
                .putExtra("position", 1).putExtra("type", "tag")
                .putExtra("goodsSearch", Constant.URL_GOODSEARCH).putExtra("hotSearchAll", Constant.URL_HOTSEARCH);
        CustomTagActivity tag = Robolectric.buildActivity(CustomTagActivity.class, request).setup().get();
        ListView list = (ListView) tag.findViewById(R.id.tag_list);
        // The hot-search list is expected to fill with three entries from the server.
        SignedIn.waitFor(() -> list.getCount() == 3);
        // Clicking position 1 picks the second entry, whose text and id are checked below.
        list.performItemClick(null, 1, 1);
        Intent picked = shadowOf(tag).getResultIntent();
        assertEquals("小白鞋", picked.getStringExtra("content"));
        assertEquals("h2", picked.getStringExtra("id"));
        assertEquals("tag", picked.getStringExtra("type"));
        // The position extra must echo the request's 1. With a default of 0, a missing extra fails
        // the check.
        assertEquals(1, picked.getIntExtra("position", 0));

        CustomTagActivity typed = Robolectric.buildActivity(CustomTagActivity.class, request).setup().get();
        typed.findViewById(R.id.titlebar_right).performClick();
        // With the input still empty, the title-bar button returns no result.
        assertNull(shadowOf(typed).getResultIntent());
        ((EditText) typed.findViewById(R.id.tag_input)).setText(" 通勤 ");
        typed.findViewById(R.id.titlebar_right).performClick();
        // The typed text is trimmed, and a typed tag carries an empty id because it matches no
        // search entry.
        assertEquals("通勤", shadowOf(typed).getResultIntent().getStringExtra("content"));
        assertEquals("", shadowOf(typed).getResultIntent().getStringExtra("id"));
    }
}
