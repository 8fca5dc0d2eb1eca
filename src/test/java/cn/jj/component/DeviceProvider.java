package cn.jj.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.jj.common.utils.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in, for tests and runs under Robolectric, for the device's own providers the component reads: the media store
 * (pictures put in storage), contacts and calendar. One SQLite table per URI path; a trailing number is the row id.
 * Its static methods (callable from a start-command file) install it with a camera app, put pictures and contacts on
 * the device, and play the camera or crop app.
 */
public class DeviceProvider extends ContentProvider {
    private static final Map<String, String> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("external/images/media", "_data,_display_name,bucket_id,bucket_display_name,_size,date_added,latitude,longitude,mime_type,relative_path");
        TABLES.put("data/phones", "display_name,data1,photo_id,contact_id,data2");
        TABLES.put("calendars", "name,account_name,account_type,calendar_displayName,visible,calendar_color,calendar_access_level,sync_events,calendar_timezone,ownerAccount");
        TABLES.put("events", "calendar_id,title,description,dtstart,dtend,hasAlarm,eventTimezone");
        TABLES.put("reminders", "event_id,minutes,method");
    }

    private SQLiteDatabase db;

    /** Registers the stand-in for the media store, contacts and calendar, and a camera app for capture intents. */
    public static void install() {
        for (String authority : new String[]{"media", "com.android.contacts", "com.android.calendar"}) {
            Robolectric.setupContentProvider(DeviceProvider.class, authority);
        }
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static void write(OutputStream out, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** A 300x200 JPEG of one colour put in the device's storage (dir like "DCIM/Camera") and its media store. */
    public static String picture(String dir, String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        write(new FileOutputStream(file), 300, 200, color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    public static void contact(String name, String number, int contactId) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        values.put(Phone.CONTACT_ID, contactId);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /** Plays the camera or crop app the current activity started: writes a green picture to the intent's output. */
    public static void develop(int width, int height) throws Exception {
        Intent intent = shadowOf(CommonUtil.getActivity()).peekNextStartedActivityForResult().intent;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output), width, height, Color.GREEN);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (Map.Entry<String, String> table : TABLES.entrySet()) {
            db.execSQL("CREATE TABLE " + name(table.getKey()) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + table.getValue().replace(",", " TEXT,") + " TEXT)");
        }
        return true;
    }

    private static String name(String path) {
        return "t_" + path.replace('/', '_');
    }

    private static String table(Uri uri) {
        String path = TextUtils.join("/", uri.getPathSegments());
        return name(TABLES.containsKey(path) ? path : path.substring(0, path.lastIndexOf('/')));
    }

    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !TextUtils.isDigitsOnly(last)) {
            return selection;
        }
        return "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
    }

    /** A picture inserted by path gets its album (folder), name, size and date from the file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        if (path != null && !values.containsKey("bucket_id")) {
            File file = new File(path);
            values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("_display_name", file.getName());
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
        }
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
