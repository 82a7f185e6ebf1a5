/*
 * Lets an activity take a photo with the camera or pick one from the gallery, optionally crop it
 * square, and receive the file path in a Handler message. A pick or pickFromGallery entry point
 * stores its options in static fields and calls pickFromGallery2. That method shows a two-item
 * dialog and, once permissions are granted, starts the camera (request 532) or the gallery
 * (request 533). The activity must pass every result to onActivityResult. That method either
 * starts a Crop or sends the path, and the crop result returns as Crop.REQUEST_CROP. Because all
 * state is static, only one pick can run at a time, and the latest entry call's options apply to
 * its result.
 */
package com.brarevio.loginpersonal.ui.login.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.lanlarex.businessbase.crop.Crop;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.www.utils.FileUtils;
import cn.lanlarex.www.utils.Logger;

import com.brarevio.loginpersonal.ArrayRes;
import com.brarevio.loginpersonal.StringResources;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectPhotoUtils {

    /**
     * Set by openCamera to a new MediaStore row that the camera writes into. It is used when the
     * camera result intent carries no data Uri.
     */
    public static Uri cameraImageUri;
    /**
     * Target file for the crop output. Only pickFromGallery2 sets it, so startCrop depends on that
     * method having run first.
     */
    public static Uri cropOutputUri;

    private static String cropTitle;
    /**
     * Sent as Message.what with the image path. Each entry point overwrites it, and 534 is the
     * value until one does.
     */
    private static int resultWhat = 534;
    /**
     * Upper bound for the cropped image. pickPhoto does not reset these bounds, so it reuses the
     * last values set, or 600 by 600.
     */
    private static int cropMaxWidth = 600;
    private static int cropMaxHeight = 600;
    private static boolean isCrop = true;

    public static void openCamera(Activity context) {
        try{
            // Opening and releasing the camera at once checks that it can be reached. Camera.open
            // throws a RuntimeException when it cannot connect, which reaches the catch and shows
            // the settings dialog instead of the capture screen.
            Camera camera = Camera.open();
            camera.release();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String date = format.format(new Date());
            //输出文件的名字
            ContentValues values = new ContentValues();
            // The row title is the current time, formatted with underscores between its fields.
            values.put(MediaStore.Images.Media.TITLE, date);
            // Passing this content Uri as EXTRA_OUTPUT makes the camera app store the full image
            // in the new row.
            cameraImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //输出文件的地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // 532 is the request code that onActivityResult treats as a camera result.
            context.startActivityForResult(intent, 532);
        }catch (RuntimeException e){
            showPermissionDialog(context);
        }

    }

    /**
     * The positive button only closes the dialog. The negative button opens the general system
     * settings screen, not this app's permission page.
     */
    private static void showPermissionDialog(final Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(StringResources.prompt));
        alertDialog.setMessage(context.getString(StringResources.scan_set_permission_message));
        alertDialog.setPositiveButton(context.getString(StringResources.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(context.getString(StringResources.scan_set_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //系统权限设置详情
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        }).create().show();
    }

    /**
     * Ignores any request code other than the crop, 532 and 533. A crop result and a pick result
     * are handled separately, so one call never does both.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent resultIntent,
                                        Activity context, Handler handler) {
        if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, resultIntent, handler, context);
        }
        if (requestCode == 532 || (requestCode == 533)) {
            if (resultCode == Activity.RESULT_OK) {

                Uri uri = null;
                // Gallery results carry the picked image as the intent data. A camera result falls
                // back to cameraImageUri when that data is absent.
                if (resultIntent != null) {
                    uri = resultIntent.getData();
                }

                if (uri == null) {
                    uri = cameraImageUri;
                }
                if (isCrop) {
                    startCrop(uri, context);
                } else {
                    sendImagePath(uri, handler, context);
                }

            }
        }
    }

    private static void handleCropResult(int resultCode, Intent resultIntent, Handler handler, Activity context) {
        // A result with no intent is dropped without any message. A RESULT_CANCELED result with an
        // intent also sends nothing.
        if (resultIntent == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = Crop.getOutput(resultIntent);
            sendImagePath(resultUri, handler, context);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(context, Crop.getError(resultIntent).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static void sendImagePath(Uri resultUri, Handler handler, Activity context) {
        String imgSrc;
        imgSrc = FileUtils.getPath(context, resultUri);
        // With a null handler, the resolved path is computed and then dropped.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = resultWhat;
            msg.obj = imgSrc;
            handler.sendMessage(msg);
        }
    }

    private static void startCrop(@NonNull Uri source, Activity context) {
        Logger.log("SelectPhotoUtils", "startCropActivity()enter");
        // Crops to a square no larger than cropMaxWidth by cropMaxHeight, for example 600 by 600
        // by default, and writes the result to cropOutputUri.
        Crop crop = Crop.of(source, cropOutputUri).asSquare().withMaxSize(cropMaxWidth, cropMaxHeight);
        if (cropTitle != null)
            crop.setTitle(cropTitle);
        crop.start(context);
    }

    public static void pickFromGallery2(final Activity activity) {
        Logger.log("SelectPhotoUtils", "pickFromGallery()enter");

        // The file name is fixed, so each crop overwrites the previous one, and every cropped path
        // points to the same cache file.
        cropOutputUri = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage.jpeg"));
        final UWDownDialog dialog = new UWDownDialog(activity);
        dialog.setStrs(activity.getResources().getStringArray(ArrayRes.select_photo));
        dialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position follows the order of the select_photo array: 0 is the camera, 1 the
                // gallery. The dialog closes only once the needed permissions are granted.
                if (position == 0) {
                    // RxPermissions emits true only if every requested permission is granted.
                    // Otherwise nothing starts and the dialog stays open.
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                openCamera(activity);
                                dialog.dismiss();
                            }
                        }
                    });
                } else if (position == 1) {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Asks for any openable image. The result returns with code 533
                                // and is read from the intent data in onActivityResult.
                                Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                mIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                mIntent.setType("image/*");
                                activity.startActivityForResult(mIntent, 533);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Crop variant without a title. It sets the size bound and the message code.
     */
    public static void pickPhotoWithCrop(final Activity activity, int what, int nwidth, int nheight) {
        resultWhat = what;
        cropMaxWidth = nwidth;
        cropMaxHeight = nheight;
        isCrop = true;
        cropTitle = null;
        pickFromGallery2(activity);
    }

    /**
     * When crop is true, this crops with whatever size bound an earlier call left in place.
     */
    public static void pickPhoto(final Activity activity, int what, boolean crop) {
        resultWhat = what;
        isCrop = crop;
        cropTitle = null;
        pickFromGallery2(activity);
    }

    /**
     * A square crop titled with title, delivered with what = 534.
     */
    public static void pickFromGallery(final Activity activity, String title, int nwidth, int nheight) {
        pickFromGallery(activity, title, 534, nwidth, nheight);
    }

    /**
     * Sets every option, including the crop title that startCrop applies when it is not null.
     */
    public static void pickFromGallery(final Activity activity, String title, int what, int nwidth, int nheight) {
        resultWhat = what;
        cropMaxWidth = nwidth;
        cropMaxHeight = nheight;
        isCrop = true;
        cropTitle = title;
        pickFromGallery2(activity);
    }
}
