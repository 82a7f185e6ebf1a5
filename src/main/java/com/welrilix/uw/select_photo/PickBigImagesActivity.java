/*
 * A full-screen pager over the picture paths from extra "images", with a mark that adds or removes
 * the shown path from the selection, up to maxNums. updateViews recomputes the counter, the mark's
 * state and the finish label from the current page and the selection. It runs after each page
 * change and each toggle. Every exit goes through back, which returns the selection list with the
 * result code chosen by the caller.
 */
package com.welrilix.uw.select_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The pictures of the picker shown large, one a page, from extra "position". The mark picks or
 * drops the shown picture (at most extra_nums). The chosen paths go back in extra "selected":
 * RESULT_OK when finished here, RESULT_CANCELED when left with back.
 */
public class PickBigImagesActivity extends Activity implements View.OnClickListener {

    private ArrayList<String> images;
    private ArrayList<String> selected;
    private int maxNums;
    private ViewPager viewPager;
    private ImageView chooseState;
    private TextView titleText;
    private TextView finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pick_big_images);
        images = getIntent().getStringArrayListExtra("images");
        selected = getIntent().getStringArrayListExtra("selected");
        // Missing extras become empty lists, so the size and contains calls later need no null
        // checks.
        if (images == null) images = new ArrayList<>();
        if (selected == null) selected = new ArrayList<>();
        // The cap is 9 when the caller passes no extra_nums.
        maxNums = getIntent().getIntExtra("extra_nums", 9);
        viewPager = (ViewPager) findViewById(SelectPhotoIds.big_photo_bvp);
        chooseState = (ImageView) findViewById(SelectPhotoIds.iv_choose_state);
        titleText = (TextView) findViewById(SelectPhotoIds.head_title);
        finishButton = (TextView) findViewById(SelectPhotoIds.btn_choose_finish);
        findViewById(SelectPhotoIds.head_view_back).setOnClickListener(this);
        chooseState.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is returned as the key from instantiateItem, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is inflated and decoded only when the pager creates it, and its view
                // is removed again in destroyItem.
                View page = LayoutInflater.from(PickBigImagesActivity.this).inflate(LayoutIds.widget_zoom_iamge, container, false);
                ((ImageView) page.findViewById(SelectPhotoIds.zoom_image_view))
                        .setImageBitmap(PickOrTakeImageActivity.decodeThumbnail(images.get(position), 1080));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter and mark in step with swipes.
                updateViews();
            }
        });
        // ViewPager clamps the item into the range of pages. The listener is already attached, so
        // a move away from page 0 also triggers updateViews.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Needed when the start position is 0, because then no page change fires and the views
        // would stay unset.
        updateViews();
    }

    private void updateViews() {
        int position = viewPager.getCurrentItem();
        // Example: the third of five pictures shows "3/5". With no images it shows "1/0".
        titleText.setText((position + 1) + "/" + images.size());
        // The isEmpty check comes first because images.get(0) on an empty list would throw.
        chooseState.setSelected(!images.isEmpty() && selected.contains(images.get(position)));
        // Example: with 2 chosen and a cap of 9, the format string receives 2 and 9.
        finishButton.setText(selected.isEmpty() ? getString(StringResourceIds.choose_pic_finish)
                : getString(StringResourceIds.choose_pic_finish_with_num, selected.size(), maxNums));
    }

    private void back(int resultCode) {
        Intent data = new Intent();
        // A cancelled exit also returns the selection, so the caller can keep the changes made
        // here.
        data.putStringArrayListExtra("selected", selected);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        back(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == SelectPhotoIds.head_view_back) {
            back(RESULT_CANCELED);
        } else if (id == SelectPhotoIds.btn_choose_finish) {
            // With nothing chosen, finishing only shows a toast and the screen stays open.
            if (selected.isEmpty()) {
                Toast.makeText(this, getString(StringResourceIds.not_choose_any_pick), Toast.LENGTH_SHORT).show();
                return;
            }
            back(RESULT_OK);
        } else if (id == SelectPhotoIds.iv_choose_state && !images.isEmpty()) {
            String path = images.get(viewPager.getCurrentItem());
            // Removal is checked before the cap, so at 9 of 9 a chosen picture can still be
            // dropped while a new one is refused.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= maxNums) {
                Toast.makeText(this, getString(StringResourceIds.choose_pic_num_out_of_index, maxNums), Toast.LENGTH_SHORT).show();
                return;
            } else {
                selected.add(path);
            }
            // Refreshes the mark and the finish count after any change to the selection.
            updateViews();
        }
    }
}
