/*
 * Scans QR codes from the camera preview or from an album picture and dispatches the text to the
 * QR event handlers. The camera opens only when the surface exists and the fragment is resumed.
 * Frames go to CaptureActivityHandler, which reports results back through handleDecode. Album
 * picks are decoded here with ZXing, and both paths meet in onQrResult. The camera, the torch flag
 * and its label are shared state: closeCamera resets all three.
 */
package cn.lanlarex.opendoor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.opendoor.QrEvent.ActiveQrEvent;
import cn.lanlarex.opendoor.QrEvent.DoorQrEvent;
import cn.lanlarex.opendoor.QrEvent.MjQrEvent;
import cn.lanlarex.opendoor.QrEvent.NativeQrEvent;
import cn.lanlarex.opendoor.QrEvent.QrEventDispatcher;
import cn.lanlarex.opendoor.QrEvent.UrlQrEvent;
import cn.lanlarex.opendoor.filter.PrefixList;
import cn.lanlarex.opendoor.filter.PrefixListRegistry;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.io.InputStream;

/**
 * QR tab of the door hub: the camera preview feeds frames to the decoder, a code picked from the
 * album is decoded the same way, and each code goes through the QR event handlers (door codes,
 * activity entrance, door-info codes, app routes, then plain URLs).
 */
public class QrOpenFragment extends BaseFragment implements View.OnClickListener, SurfaceHolder.Callback,
        Camera.PreviewCallback, CaptureActivityHandler.ResultListener {

    /**
     * Request code for the album pick; onActivityResult ignores any other code.
     */
    private static final int REQUEST_ALBUM = 0x51;

    private CaptureActivityHandler handler;
    private QrEventDispatcher dispatcher;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Torch state; it matches the label, and closeCamera resets both.
     */
    private boolean lightOn;
    private TextView flashLightTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.jb_fragment_qr_open));
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        // getView() must already be non-null, so this needs onCreateView to have returned its
        // view.
        View view = getView();
        // This fragment is the handler's ResultListener, so decoded frames come back through
        // handleDecode.
        handler = new CaptureActivityHandler(this);
        dispatcher = new QrEventDispatcher();
        // Door codes are door-info JSON or the server's open-door link; the activity check comes
        // first, as its JSON would otherwise be taken for a door without a did.
        PrefixList doorPrefixes = new PrefixList();
        doorPrefixes.add("{");
        doorPrefixes.add(HttpConfig2.getInstance().getBaseUrl());
        // Ties the door prefix list to MjQrEvent's class before that handler is created.
        PrefixListRegistry.register(doorPrefixes, MjQrEvent.class);
        dispatcher.addHandler(new MjQrEvent(getParentActivity(), handler));
        dispatcher.addHandler(new ActiveQrEvent(getParentActivity()));
        dispatcher.addHandler(new DoorQrEvent(getParentActivity(), handler));
        dispatcher.addHandler(new NativeQrEvent(getParentActivity()));
        dispatcher.addHandler(new UrlQrEvent(getParentActivity()));
        SurfaceView preview = (SurfaceView) view.findViewById(R.id.preview_view);
        surfaceHolder = preview.getHolder();
        // The surface callbacks drive the camera: it opens in surfaceCreated, or in onResume if
        // the surface already exists, and closes in surfaceDestroyed.
        surfaceHolder.addCallback(this);
        flashLightTv = (TextView) view.findViewById(R.id.flashLightTv);
        view.findViewById(R.id.flashLightLayout).setOnClickListener(this);
        view.findViewById(R.id.albumLayout).setOnClickListener(this);
    }

    /** Hands a scanned or given code to the QR event handlers. */
    public void onQrResult(String text) {
        dispatcher.dispatch(text);
    }

    @Override
    public void handleDecode(Result result) {
        onQrResult(result.getText());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flashLightLayout) {
            switchLight();
        } else if (v.getId() == R.id.albumLayout) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    private void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Flips the state first, then applies it. The label names the next action, so it reads
        // "close" while the torch is on.
        lightOn = !lightOn;
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashLightTv.setText(lightOn ? R.string.scan_close_light : R.string.scan_open_light);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks, other request codes and empty results are dropped without a message.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String text = decodeImage(data.getData());
        if (text == null) {
            ToastUtils.showToastResource(getParentActivity(), R.string.scan_failed);
        } else {
            onQrResult(text);
        }
    }

    /**
     * Decodes the image at full size; for example, a 1000×800 picture becomes 800,000 ARGB ints.
     * MultiFormatReader tries each format it supports. Any failure ends in the catch and yields
     * null: an unreadable stream, a null bitmap or no code found.
     */
    private String decodeImage(Uri uri) {
        try {
            InputStream in = getParentActivity().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // Restarts the handler's preview-and-decode state on each resume.
            handler.restartPreviewAndDecode();
        }
        // Opens the camera only when the surface is already valid; otherwise surfaceCreated opens
        // it later.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        // Both onResume and surfaceCreated can call this, and the check stops a second open.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null on a device without a back-facing camera. The fragment
            // then stays without a preview and without a message.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases whatever part was opened, so the camera is not left held, then shows the
            // camera error toast.
            closeCamera();
            ToastUtils.showToastResource(getParentActivity(), R.string.msg_camera_framework_bug);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears the callback before stopping, so no frame reaches the handler after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Releasing the camera turns the torch off, so the flag and label go back to "open".
            lightOn = false;
            flashLightTv.setText(R.string.scan_open_light);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the preview size from the camera on each frame and passes it with the raw bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        handler.decode(data, size.width, size.height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated can fire while the fragment is paused, so the camera opens only for a
        // resumed fragment.
        if (isResumed()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview before its surface goes away.
        closeCamera();
    }
}
