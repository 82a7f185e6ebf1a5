/*
 * Shows the chosen photos in the review screen's grid, plus one trailing add cell while fewer than
 * six are chosen. The photos list is the caller's own object, so deletes made here change it
 * directly, and the add cell opens a picker limited to the remaining slots, whose result the
 * activity appends. Thumbnails are decoded from file paths at reduced size on each bind.
 */
package com.brarevio.orderbase.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;
import com.brarevio.orderbase.StringRes2;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class SelectPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View types: NORMAL for a photo cell, BOTTOM for the add cell.
     */
    private final int NORMAL = 1;
    private final int BOTTOM = 2;

    private Context context;
    private ArrayList<String> photos;
    //请求码
    private final int TAKE_PHOTO = 1;
    /**
     * Extra key carrying how many more photos may be picked.
     */
    public static final String EXTRA_NUMS = "extra_nums";

    public SelectPhotoAdapter(Context context, ArrayList<String> photos) {
        this.photos = photos;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case NORMAL:
                return new SelectPhotoHolder(LayoutInflater.from(context).inflate(ResourceIds.item_photo_show,parent,false));
            case BOTTOM:
                return new SelectBottomHolder(LayoutInflater.from(context).inflate(ResourceIds.item_select_photo_bottom,parent,false));
            default:
                return new SelectPhotoHolder(LayoutInflater.from(context).inflate(ResourceIds.item_photo_show,parent,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index photos.size(), one past the last photo, and exists only below
        // six photos; with 2 photos, position 2 is BOTTOM.
        if (photos.size()<6 && position == photos.size()) {
            return BOTTOM;
        }else {
            return NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectBottomHolder){
            final SelectBottomHolder holderBottom = (SelectBottomHolder) holder;
            holderBottom.photoNumText.setText(context.getString(StringRes2.take_photo_num,photos.size()));
            holderBottom.takePhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    采集图片数量校验
                    Intent intent = new Intent();
                    // Limits the picker to the remaining slots: with 4 photos it allows 2 more.
                    intent.putExtra(EXTRA_NUMS,6 - photos.size());
                    // Request code TAKE_PHOTO is 1, the code EvaluateActivity.onActivityResult
                    // handles.
                    JBInterceptor.getInstance().nativeImp(context,JBInterceptor.getInstance().getSchema()+ "PickOrTakeImage", intent, TAKE_PHOTO);
                }
            });
        }else {
            final SelectPhotoHolder holderNormal = (SelectPhotoHolder) holder;
            // Decodes at roughly 140x140 to keep thumbnail memory low; the decode runs again on
            // every bind.
            holderNormal.photoImage.setImageBitmap(decodeSampledBitmapFromResource(photos.get(position), 140, 140));
            holderNormal.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the shared list and redraws everything, which also brings back
                    // the add cell once the count drops below six.
                    photos.remove(position);
                    SelectPhotoAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (photos == null){
            return 0;
        }else {
            // Under six photos one extra item is added for the add cell: 3 photos give 4 items, 6
            // photos give 6.
            if (photos.size()<6){
                return photos.size()+1;
            }else {
                return photos.size();
            }
        }
    }

    //    显示图片使用

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Uses the smaller of the two rounded ratios, so the tighter dimension decides; a
        // 1000-high, 800-wide image against 140x140 gives ratios 7 and 6 and returns 6. An image
        // already within the size keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(String imagePath,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads outHeight and outWidth without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    public class SelectPhotoHolder extends RecyclerView.ViewHolder{
        ImageView photoImage;
        ImageView deleteButton;
        public SelectPhotoHolder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(IdRes.iv_photo_selected);
            deleteButton = (ImageView) itemView.findViewById(IdRes.iv_photo_del);
        }
    }

    public class SelectBottomHolder extends  RecyclerView.ViewHolder{
        TextView photoNumText;
        LinearLayout takePhotoLayout;
        public SelectBottomHolder(View itemView) {
            super(itemView);
            photoNumText = (TextView) itemView.findViewById(IdRes.iv_photo_num);
            takePhotoLayout = (LinearLayout) itemView.findViewById(IdRes.layout_take_photo);
        }
    }
}
