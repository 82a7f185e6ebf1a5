/*
 * Reads image lists and a start index from the launch intent, fills a ViewPager through
 * PreviewAdapter, and keeps a 1-based page counter in step with the selected page. Callers build
 * the intent with one of the initIntent helpers. Deleting a local image removes it from both
 * lists, records it in mDeleteList and rebuilds the adapter, and finish reports the recorded
 * paths. Taps and dismiss gestures from the pages also end the activity.
 */
package cn.lanlarex.businessbase.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * Full-screen image preview, paged. Network images come with their small versions (shown while
 * the large one loads); local images (isNet false) can be removed, and the removed paths go back
 * to the caller as the "data" string list of an OK result.
 */
public class PreviewActivity extends BaseActivity implements PreviewAdapter.IPreviewListener {
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_SMALL_URLS = "smallUrls";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_IS_NET = "isNet";

    protected ViewPager mViewPager;
    protected PreviewAdapter mAdapter;
    protected ArrayList<String> mPhotoList = new ArrayList<>();
    protected ArrayList<String> mSmallList = new ArrayList<>();
    /**
     * Paths removed in this session, in removal order; returned only for local images.
     */
    protected ArrayList<String> mDeleteList = new ArrayList<>();
    protected int mIndex;
    protected boolean mIsNet = true;
    private TextView mIndexText;
    private View mDeleteButton;

    public static void initIntent(Intent intent, View view, String url, String smallUrl) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        ArrayList<String> smalls = new ArrayList<>();
        smalls.add(smallUrl);
        initIntent(intent, view, urls, smalls, 0, true);
    }

    public static void initIntent(Intent intent, View view, ArrayList<String> urls, ArrayList<String> smallUrls, int position) {
        initIntent(intent, view, urls, smallUrls, position, true);
    }

    public static void initIntent(Intent intent, View view, ArrayList<String> urls, ArrayList<String> smallUrls,
                                  int position, boolean isNet) {
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        // Without small versions, the full urls double as the small ones.
        intent.putStringArrayListExtra(EXTRA_SMALL_URLS, smallUrls == null ? urls : smallUrls);
        intent.putExtra(EXTRA_INDEX, position);
        intent.putExtra(EXTRA_IS_NET, isNet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);
        initWindow();
        // initData must run before initLayout, which hands the lists and index to the adapter;
        // initHeader comes last because it uses the delete button found in initLayout.
        initData();
        initLayout();
        initHeader();
    }

    public void initData() {
        Intent intent = getIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);
        ArrayList<String> smalls = intent.getStringArrayListExtra(EXTRA_SMALL_URLS);
        mPhotoList = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        mSmallList = smalls == null ? new ArrayList<>(mPhotoList) : new ArrayList<>(smalls);
        // Clamps the start index into the list: with 3 photos an index of 5 becomes 2, and an
        // empty list gives 0.
        mIndex = Math.max(0, Math.min(intent.getIntExtra(EXTRA_INDEX, 0), Math.max(0, mPhotoList.size() - 1)));
        mIsNet = intent.getBooleanExtra(EXTRA_IS_NET, true);
    }

    @Override
    public void initLayout() {
        mViewPager = (ViewPager) findViewById(R.id.preview_viewpager);
        mIndexText = (TextView) findViewById(R.id.preview_index);
        mDeleteButton = findViewById(R.id.preview_delete);
        mAdapter = new PreviewAdapter(this);
        mAdapter.setData(mPhotoList, mSmallList, mIsNet, mIndex);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mIndex);
        // The listener is added after setCurrentItem, so the starting page's counter comes from
        // the explicit showIndex call below.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                showIndex();
            }
        });
        showIndex();
    }

    public void initHeader() {
        if (mDeleteButton == null) return;
        mDeleteButton.setVisibility(mIsNet ? View.GONE : View.VISIBLE);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private void showIndex() {
        if (mIndexText == null) return;
        // The counter is hidden when there is one image or none.
        mIndexText.setVisibility(mPhotoList.size() > 1 ? View.VISIBLE : View.GONE);
        mIndexText.setText((mIndex + 1) + "/" + mPhotoList.size());
    }

    private void deleteCurrent() {
        if (mPhotoList.isEmpty()) return;
        mDeleteList.add(mPhotoList.remove(mIndex));
        // Guarded because the small list can be shorter than the photo list when the caller passed
        // fewer entries.
        if (mIndex < mSmallList.size()) mSmallList.remove(mIndex);
        // Removing the last image closes the preview, and finish then returns every deleted path.
        if (mPhotoList.isEmpty()) {
            finish();
            return;
        }
        // Keeps the index in range after a removal: deleting index 2 of 3 leaves 2 photos and
        // moves to index 1.
        mIndex = Math.min(mIndex, mPhotoList.size() - 1);
        // A fresh adapter is set so the pager rebuilds its pages from the shortened lists.
        mAdapter = new PreviewAdapter(this);
        mAdapter.setData(mPhotoList, mSmallList, mIsNet, mIndex);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mIndex);
        showIndex();
    }

    /** The image was dragged away: close the preview. */
    public void dismiss(float x, float y, float width) {
        finish();
    }

    @Override
    public void onClick() {
        finish();
    }

    /** No action here; subclasses may offer one. */
    @Override
    public void onLongClick(String url, Bitmap bit) {
    }

    @Override
    public void finish() {
        // For network images, or when nothing was deleted, no result is set, so the caller sees
        // the default canceled result.
        if (!mIsNet && !mDeleteList.isEmpty()) {
            Intent data = new Intent();
            data.putStringArrayListExtra("data", mDeleteList);
            setResult(RESULT_OK, data);
        }
        super.finish();
        // Replaces the closing animation with a fade-out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
