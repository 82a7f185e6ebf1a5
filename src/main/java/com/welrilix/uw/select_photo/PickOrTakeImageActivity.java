/*
 * Lets the user choose images from the device's media store, grouped by folder, or shoot one with
 * the camera, and returns the chosen file paths to the caller. loadImages fills directories once
 * in onCreate, and showDirectory copies one folder's list into images, which the grid and the
 * large-view screen both read. selected is the running pick list: toggle, the camera result and
 * the large-view result change it, and finishWithSelection turns it into the result.
 * onSaveInstanceState keeps selected and photoPath, so a camera result can still be matched after
 * the screen is rebuilt.
 */
package com.welrilix.uw.select_photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to extra_nums images from the albums, or takes one with the camera. Extra "selected"
 * holds paths already chosen. The result (RESULT_OK) holds extra "data": the chosen paths joined
 * by "\n". The first cell of the grid opens the camera; a tap on a picture opens it large
 * (PickBigImagesActivity), a tap on its mark picks it or drops it.
 */
public class PickOrTakeImageActivity extends Activity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell the camera's answer from the large-view
     * screen's.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_BIG_IMAGES = 2;

    /**
     * Upper bound on selected, 9 when the caller sets no extra_nums; toggle and takePhoto refuse
     * to go past it.
     */
    private int maxNums;
    /**
     * Paths in the order they were picked; that order is the order of the joined result.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /** Directory path to its images, newest first; the key "" holds every image. */
    private Map<String, List<String>> directories = new LinkedHashMap<>();
    /**
     * Key of the folder now shown; the folder list puts its check mark on this entry.
     */
    private String currentDirectory = "";
    /**
     * The shown folder's paths. The grid shows entry i at position i + 1 because position 0 is the
     * camera cell, so the large-view screen gets the grid position minus one.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Absolute path the camera was told to write to; null until takePhoto runs, unless restored
     * from saved state.
     */
    private String photoPath;

    private GridView gridView;
    private ListView directoryList;
    private TextView directoryText;
    private TextView finishButton;
    private TextView titleText;
    private ImageAdapter imageAdapter;
    private DirectoryAdapter directoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pick_or_take_image_activity);
        maxNums = getIntent().getIntExtra("extra_nums", 9);
        // A screen made again (the phone turned, or its process ended while the camera was open) keeps
        // its picks and the photo to come.
        ArrayList<String> initial = savedInstanceState != null ? savedInstanceState.getStringArrayList("selected")
                : getIntent().getStringArrayListExtra("selected");
        photoPath = savedInstanceState != null ? savedInstanceState.getString("photoPath") : null;
        // A null list (no extra, or nothing saved) leaves the selection empty.
        if (initial != null) {
            selected.addAll(initial);
        }
        titleText = (TextView) findViewById(SelectPhotoIds.head_title);
        finishButton = (TextView) findViewById(SelectPhotoIds.btn_choose_finish);
        directoryText = (TextView) findViewById(SelectPhotoIds.tv_choose_image_directory);
        gridView = (GridView) findViewById(SelectPhotoIds.gv_content);
        directoryList = (ListView) findViewById(SelectPhotoIds.lv_directories);
        findViewById(SelectPhotoIds.head_view_back).setOnClickListener(this);
        finishButton.setOnClickListener(this);
        directoryText.setOnClickListener(this);

        // loadImages always puts the "" entry, even when the query gives no cursor, so the
        // showDirectory("") call below always finds a list.
        loadImages();
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell; any other position p is images[p - 1].
                if (position == 0) {
                    takePhoto();
                } else {
                    Intent intent = new Intent(PickOrTakeImageActivity.this, PickBigImagesActivity.class);
                    intent.putStringArrayListExtra("images", images);
                    intent.putStringArrayListExtra("selected", selected);
                    intent.putExtra("position", position - 1);
                    intent.putExtra("extra_nums", maxNums);
                    startActivityForResult(intent, REQUEST_BIG_IMAGES);
                }
            }
        });
        directoryAdapter = new DirectoryAdapter();
        directoryList.setAdapter(directoryAdapter);
        directoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Folder rows follow the map's insertion order, the same order
                // DirectoryAdapter.getItem uses, so this position picks the key of the row that
                // was tapped.
                showDirectory(new ArrayList<>(directories.keySet()).get(position));
                directoryList.setVisibility(View.GONE);
            }
        });
        // Runs last because it notifies both adapters, which must already be set on their views.
        showDirectory("");
    }

    private void loadImages() {
        List<String> all = new ArrayList<>();
        directories.put("", all);
        // Only the file path column is read. Rows come newest-modified first and are appended in
        // that order, so every folder list stays newest first, and folders enter the map in the
        // order of their newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // Without a cursor the screen shows only the camera cell and an empty all-pictures folder.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is empty or whose file is gone from disk are skipped, so counts
                // match files that exist.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                all.add(path);
                String parent = new File(path).getParent();
                List<String> list = directories.get(parent);
                if (list == null) {
                    list = new ArrayList<>();
                    directories.put(parent, list);
                }
                list.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    private void showDirectory(String directory) {
        currentDirectory = directory;
        images.clear();
        // The list's contents are replaced in place. The key always comes from directories, so get
        // never returns null here.
        images.addAll(directories.get(directory));
        String name = directoryName(directory);
        directoryText.setText(name);
        titleText.setText(name);
        // Both adapters redraw: the grid for the new images, the folder list to move its check
        // mark.
        imageAdapter.notifyDataSetChanged();
        directoryAdapter.notifyDataSetChanged();
        updateFinishButton();
    }

    private String directoryName(String directory) {
        // The "" key shows the all-pictures label, and a folder shows only its last path part,
        // e.g. /sdcard/DCIM/Camera shows Camera.
        return TextUtils.isEmpty(directory) ? getString(StringResourceIds.all_pic) : new File(directory).getName();
    }

    private void updateFinishButton() {
        // With 3 of 9 picked, the with-number label is formatted with 3 and 9; with none picked,
        // the plain label shows.
        finishButton.setText(selected.isEmpty() ? getString(StringResourceIds.choose_pic_finish)
                : getString(StringResourceIds.choose_pic_finish_with_num, selected.size(), maxNums));
    }

    /** Adds or removes path; refused with a toast when maxNums are already chosen. */
    private void toggle(String path) {
        // contains and remove compare with equals, so a second tap on the same picture's mark
        // drops it.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNums) {
            Toast.makeText(this, getString(StringResourceIds.choose_pic_num_out_of_index, maxNums), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Only the grid redraws, to refresh the pick marks; the refusal above returns before this.
        imageAdapter.notifyDataSetChanged();
        updateFinishButton();
    }

    private void takePhoto() {
        // The limit is checked before shooting because the photo is later added to selected with
        // no further check.
        if (selected.size() >= maxNums) {
            Toast.makeText(this, getString(StringResourceIds.choose_pic_num_out_of_index, maxNums), Toast.LENGTH_SHORT).show();
            return;
        }
        // App-specific external folder, or the internal files folder when external storage is
        // unavailable; mkdirs makes sure it exists before the camera writes.
        File dir = getExternalFilesDir("photos");
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp gives each shot a new file name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Kept before launching, and saved with the instance state, because the camera's result
        // intent is not read for a path.
        photoPath = file.getAbsolutePath();
        // The camera is another app: it writes the photo through the app's provider, at a content address
        // that the intent's clip grants it (Android 5 and later make that clip by themselves).
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".DownLoadFileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app handles the capture action, nothing starts and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    private void finishWithSelection() {
        // An empty selection gets a toast and the screen stays open, so RESULT_OK always carries
        // at least one path.
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(StringResourceIds.not_choose_any_pick), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // Paths joined by newlines, e.g. /a/1.jpg and /b/2.jpg become "/a/1.jpg\n/b/2.jpg".
        data.putExtra("data", TextUtils.join("\n", selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == SelectPhotoIds.head_view_back) {
            // Back leaves without setResult, so the caller gets RESULT_CANCELED and no data.
            finish();
        } else if (id == SelectPhotoIds.btn_choose_finish) {
            finishWithSelection();
        } else if (id == SelectPhotoIds.tv_choose_image_directory) {
            directoryList.setVisibility(directoryList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo counts only when the camera reports success and the file was really written;
        // it joins the picks and the screen returns at once.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && photoPath != null && new File(photoPath).exists()) {
            selected.add(photoPath);
            finishWithSelection();
        } else if (requestCode == REQUEST_BIG_IMAGES && data != null) {
            // The large-view screen sends back its whole pick list, which replaces ours; a result
            // other than OK only redraws the grid and the button.
            ArrayList<String> chosen = data.getStringArrayListExtra("selected");
            if (chosen != null) {
                selected = chosen;
            }
            if (resultCode == RESULT_OK) {
                finishWithSelection();
            } else {
                imageAdapter.notifyDataSetChanged();
                updateFinishButton();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
        outState.putString("photoPath", photoPath);
    }

    /** Decodes path at about size pixels wide, or null. */
    static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's size, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least size. A 1600x1200 image at size
        // 200 goes 1, 2, 4 and stops because 1200 / 8 = 150 < 200, so it decodes at 400x300.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes the pixels at the chosen sample; the result is null when the
        // file can't be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera at position 0.
            return images.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : images.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every bound field, including the mark's visibility, is
            // set again below, because a row may last have been the camera cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(PickOrTakeImageActivity.this).inflate(LayoutIds.item_pick_up_image, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(SelectPhotoIds.iv_content);
            ImageView pickView = (ImageView) convertView.findViewById(SelectPhotoIds.iv_pick_or_not);
            if (position == 0) {
                imageView.setImageResource(DrawableIds.iv_take_photo);
                pickView.setVisibility(View.GONE);
                return convertView;
            }
            final String path = images.get(position - 1);
            // The thumbnail is decoded from disk each time the row is bound, at about 200 pixels.
            imageView.setImageBitmap(decodeThumbnail(path, 200));
            pickView.setVisibility(View.VISIBLE);
            pickView.setSelected(selected.contains(path));
            // A fresh listener captures this row's path and replaces the one from the row's
            // earlier use.
            pickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
            return convertView;
        }
    }

    private class DirectoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One row per map key, the all-pictures entry first.
            return directories.size();
        }

        @Override
        public Object getItem(int position) {
            // Keys in insertion order; a new list is built on every call.
            return new ArrayList<>(directories.keySet()).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = PickOrTakeImageActivity.this;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.item_list_view_album_directory, parent, false);
            }
            String directory = (String) getItem(position);
            // A folder's first path is its newest and serves as its cover; only the "" entry can
            // be empty, and then no cover shows.
            List<String> list = directories.get(directory);
            ((TextView) convertView.findViewById(SelectPhotoIds.tv_directory_name)).setText(directoryName(directory));
            ((TextView) convertView.findViewById(SelectPhotoIds.tv_directory_nums)).setText(String.valueOf(list.size()));
            ((ImageView) convertView.findViewById(SelectPhotoIds.iv_directory_pic))
                    .setImageBitmap(list.isEmpty() ? null : decodeThumbnail(list.get(0), 100));
            // INVISIBLE rather than GONE keeps each row's layout the same whether or not it is
            // checked.
            convertView.findViewById(SelectPhotoIds.iv_directory_check)
                    .setVisibility(TextUtils.equals(directory, currentDirectory) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
