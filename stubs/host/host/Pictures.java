package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture store (MediaStore's "media" provider), as the Driver fills it: the pictures
 * a person picked, newest first, and the entries a camera request inserts or a file address
 * handed to another app is scanned into.
 */
public class Pictures extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    /** Adds a picture; its content address, as the phone's gallery hands it out. */
    Uri add(File file) {
        files.add(file);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        String last = uri.getLastPathSegment();
        for (int id = files.size(); id >= 1; id--) {
            if (TextUtils.isDigitsOnly(last) && Long.parseLong(last) != id) {
                continue;
            }
            File file = files.get(id - 1);
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String column = cursor.getColumnName(i);
                row[i] = MediaStore.Images.Media._ID.equals(column) ? (Object) id
                        : MediaStore.Images.Media.DATA.equals(column) ? file.getAbsolutePath()
                        : MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? file.getName()
                        : MediaStore.Images.Media.DATE_MODIFIED.equals(column) ? (Object) (file.lastModified() / 1000)
                        : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A camera's photo to come: a new file in the app's cache. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return add(new File(getContext().getCacheDir(), "camera" + (files.size() + 1) + ".jpg"));
    }

    /** MediaStore.scanFile (which Android calls on a file address that an intent hands to another app). */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
