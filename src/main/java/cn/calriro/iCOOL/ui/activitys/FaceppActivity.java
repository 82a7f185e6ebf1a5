/*
 * Runs live face tracking on the camera preview, takes the first frame that passes the quality and
 * position checks, and saves it as a cache file whose path reaches the caller through a shared
 * preference. onCreate binds views, sets up the tracker's quality filter and starts tracking; each
 * tracked frame arrives in onTrackCompleted, which shows tips until the face is centred and not
 * too close, then mirrors and rotates the frame, pauses tracking and writes the bitmap.
 * Accelerometer and magnetometer readings drive rotateToOrientation, which animates the on-screen
 * controls to match the device. currentRotation is also handed to the tracker through getOffset.
 */
package cn.calriro.iCOOL.ui.activitys;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.calriro.iCOOL.widget.FaceCoverView;
import cn.calriro.iCOOL.widget.RotateTextView;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.utils.QiniuTools;
import cn.lanlarex.www.utils.FileUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.SaveBitmapCallback;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.ToastUtils;

import com.megvii.facetrack.FaceQualityOption;
import com.megvii.facetrack.FaceTrackListener;
import com.megvii.facetrack.FaceTrackOption;
import com.megvii.facetrack.FaceTracker;
import com.megvii.facetrack.MVFace;
import com.megvii.facetrack.camera.MVCameraPreview;

import java.io.File;

/**
 * Receives sensor events, Qiniu callbacks, tracked faces and the tracker's rotation-offset queries
 * itself.
 */
public class FaceppActivity extends BaseActivity implements SensorEventListener, QiniuTools.QiniuCallback, FaceTrackListener, FaceTracker.ICameraRotationOffset {

    private MVCameraPreview cameraPreview;
    private FaceCoverView coverView;
    private ImageView resultImage;
    private FrameLayout switchLayout;
    private ImageView captureImage;
    private TextView skipText;
    private RotateTextView tipsText;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Both arrays are replaced by the latest event's values array rather than copied into.
     */
    private float[] gravityValues = new float[3];
    private float[] geomagneticValues = new float[3];
    /**
     * Replaced with a fresh ValueAnimator on each rotation; isRunning on it keeps animations from
     * overlapping.
     */
    private ValueAnimator rotateAnimator;


    private FaceTracker faceTracker;
    private boolean permissionGranted;
    private Bitmap faceBitmap;
    /**
     * Built in initTracker, which therefore has to run before startTracking.
     */
    private FaceTrackOption trackOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_plus);
        ButterKnife.bind(this);
        setHeadTitleStr(R.string.personal_face_text);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        rotateAnimator = ObjectAnimator.ofFloat(switchLayout, "rotation", currentRotation, targetRotation);
        initViews();
        // Order matters: initTracker creates faceTracker and trackOption that startTracking needs,
        // and updateCaptureState(false) sets the pre-capture layout first.
        initTracker();
        updateCaptureState(false);
        startTracking();
    }


    private void initViews() {
        cameraPreview = findViewById(R.id.camera_preview);
        coverView = findViewById(R.id.iv_cover);
        resultImage = findViewById(R.id.iv_result);
        switchLayout = findViewById(R.id.face_plus_switch);
        captureImage = findViewById(R.id.iv_kacha);
        skipText = findViewById(R.id.tv_skip);
        tipsText = findViewById(R.id.rtv_tips);
    }

    /**
     * 初始化跟踪
     */
    private void initTracker() {
        tipsText.setTextColor(0xFFFFFFFF);
        tipsText.setTextSize(18);
        QiniuTools qiniuTools = new QiniuTools(this, this);
        faceTracker = new FaceTracker();
        // Lets the tracker ask this activity for the current UI rotation through getOffset.
        faceTracker.setCameraRotationOffset(this);

        FaceQualityOption qualityOption = new FaceQualityOption();
        // These thresholds go straight to the tracker library, which filters out faces that fail
        // them.
        qualityOption.setFaceMin(60);
        qualityOption.setPitch(0.15f);
        qualityOption.setRoll(0.15f);
        qualityOption.setYaw(0.15f);
        qualityOption.setBrightMin(80);
        qualityOption.setBrightMax(210);
        qualityOption.setBrightStd(60);
        qualityOption.setQuality(0.8f);// 图片合格值
        qualityOption.setMono(false);//过滤黑白图片
        qualityOption.setGlass(true);//过滤普通眼镜，开启后戴普通眼镜时不能检测到人脸
        qualityOption.setDarkGlass(false);//过滤墨镜，开启后戴墨镜时不能检测到人脸
        qualityOption.setCloseEye(false);//过滤闭眼图片
        trackOption = new FaceTrackOption.Builder()
                .setEnableAutoStop(false)// 人脸靠近屏幕到一定距离是否自动停止跟踪
                .setQualityOption(qualityOption)// 过滤一些质量不好的人脸
                .build();
    }

    /**
     * 提示
     *
     * @param tip
     */
    private void showTip(String tip) {
        this.tipsText.setText(tip);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both sensors are needed, because the rotation matrix is built from gravity and
        // geomagnetic readings together.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
        // Leaving the screen stops tracking and finishes the activity, so a capture cannot be
        // resumed after returning.
        faceTracker.stop();
        finish();
    }

    @Override
    public void onQiniuSuccess(String imgUrl) {
        LoadingDialogUtil.dismiss(this);
        Intent intent = new Intent();
        intent.putExtra("headImg", imgUrl);
        // The result carries the uploaded URL as "headImg" plus every extra from the starting
        // intent.
        intent.putExtras(getIntent());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onQiniuFail() {
        LoadingDialogUtil.dismiss(FaceppActivity.this);
        ToastUtils.showToastResource(FaceppActivity.this, R.string.facepp_img_save_fail);
    }

    /**
     * 更新拍照完成
     *
     * @param caped
     */
    private void updateCaptureState(boolean caped) {
        // The switch layout is hidden in both states.
        switchLayout.setVisibility(View.GONE);
        // caped true hides the face guide and shows the captured image, the confirm icon and
        // "retake"; false does the reverse.
        coverView.setVisibility(caped ? View.GONE : View.VISIBLE);
        captureImage.setVisibility(caped ? View.VISIBLE : View.GONE);
        captureImage.setImageResource(caped ? R.drawable.face_plus_ok : R.drawable.face_plus_take);
        skipText.setText(caped ? R.string.retake : R.string.pase);
        tipsText.setText("");
        resultImage.setVisibility(caped ? View.VISIBLE : View.GONE);
    }

    /**
     * 开启人脸检测，传递参数为人脸检测回调接口 和设置人脸跟踪参数
     */
    private void startTracking() {
        faceTracker.start(this, cameraPreview, trackOption, this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Each event updates only its own sensor's array; until both types have reported, the
            // other array is still the initial zeros.
            geomagneticValues = sensorEvent.values;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravityValues = sensorEvent.values;
        }
        updateOrientation();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void updateOrientation() {
        float[] values = new float[3];
        float[] R = new float[9];
        // getOrientation gives radians: index 1 is pitch and index 2 is roll, both converted to
        // degrees below.
        SensorManager.getRotationMatrix(R, null, gravityValues, geomagneticValues);
        SensorManager.getOrientation(R, values);
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        // Controls are re-oriented only when pitch or roll passes ±75°, e.g. pitch -80° while the
        // phone is held upright.
        if (values[1] < -75 || values[1] > 75 || values[2] < -75 || values[2] > 75) {
            rotateToOrientation();
        }
    }

    private int targetRotation = 0;
    private int currentRotation = 0;

    private void rotateToOrientation() {
        // Angle of the gravity vector in the screen plane, in degrees, corrected for the display's
        // rotation.
        double gr = computeRotation(gravityValues[0], gravityValues[1]);
        // Buckets the angle: 10° gives 0, -80° or 250° gives -90, 180° gives -180, 90° gives -270;
        // gaps between buckets and NaN keep the current rotation.
        if (gr > -25 && gr < 25) {
            targetRotation = 0;
        } else if ((gr > -90 && gr < -65) || (gr < 270 && gr > 245)) {
            targetRotation = -90;
        } else if (gr < 205 && gr > 155) {
            targetRotation = -180;
        } else if (gr < 115 && gr > 65) {
            targetRotation = -270;
        } else {
            targetRotation = currentRotation;
        }
        //求最短距离
        targetRotation = ((targetRotation - currentRotation) % 360) + currentRotation;
        if (targetRotation - currentRotation > 180) {
            targetRotation -= 360;
        } else if (targetRotation - currentRotation < -180) {
            targetRotation += 360;
        }
        // A new rotation is ignored while one is running; currentRotation is set to the
        // destination at start, so the next call measures from where the animation will end.
        if (currentRotation != targetRotation && !rotateAnimator.isRunning()) {
            rotateAnimator = ValueAnimator.ofFloat(currentRotation, targetRotation);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float rotate = (Float) animation.getAnimatedValue();
                    switchLayout.setRotation(rotate);
                    skipText.setRotation(rotate);
                    coverView.setRotation(rotate);
                    captureImage.setRotation(rotate);
                    tipsText.setRotation(rotate);
                }
            });
            rotateAnimator.setDuration(500);
            rotateAnimator.start();
            currentRotation = targetRotation;
        }
    }

    /**
     * 根据加速计算相对于x轴旋转角度
     *
     * @param x 加速度x
     * @param y 加速度y
     * @return 角度值
     */
    private double computeRotation(float x, float y) {
        // Length of the gravity vector in the screen plane; when x and y are both 0 the division
        // below gives NaN.
        double rotation = Math.sqrt(x * x + y * y);
        double sin = y / rotation;
        // Clamping keeps float rounding from pushing the ratio just past ±1, where acos would
        // return NaN.
        if (sin > 1.0D) {
            sin = 1.0D;
        } else if (sin < -1.0D) {
            sin = -1.0D;
        }
        rotation = Math.acos(sin);
        // acos only covers 0 to π, so negative x is mirrored to the other half-circle: x=9.8, y=0
        // gives 90°, and x=-9.8, y=0 gives 2π-π/2, i.e. 270°.
        if (x < 0.0F) {
            rotation = 6.283185307179586D - rotation;
        }
        // Display rotation is a quarter-turn index from 0 to 3, turned into radians here and
        // subtracted from the angle.
        double degree = this.getWindowManager().getDefaultDisplay().getRotation();
        double rotation_ = Math.PI * degree / 2.0D;
        degree = Math.toDegrees(rotation - rotation_);
        return degree;
    }

    @Override
    public void onTrackCompleted(MVFace mvFace) {
        String tip = mvFace.getErrorMessage();

        // Any message from the tracker is shown as a tip and that frame is skipped.
        if (!TextUtils.isEmpty(tip)) {
            showTip(tip);
            return;
        }

        // Frames without image data are ignored silently.
        if (mvFace.getOriginalFace() == null || mvFace.getOriginalFace().size() == 0) {
            return;
        }

        Logger.log("-----------------------------------------------------");
        Logger.log(mvFace.getFaceRect().getFaceRectFs().get(0).toString());
        Logger.log(cameraPreview.getPrecentRectF().toString());
        // 提示人脸离屏幕的位置
        if (!checkFacePosition()) {
            return;
        }

        // 获取到人脸照片源
        byte[] res = (byte[]) mvFace.getOriginalFace().get(0);
        Bitmap bm = BitmapFactory.decodeByteArray(res, 0, res.length);
        Matrix matrix = new Matrix();
        // Mirrors the frame and turns it 90°, so a 640x480 frame becomes a 480x640 bitmap.
        matrix.postScale(-1, 1); // 镜像水平翻转
        matrix.postRotate(90);
        faceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        // The source bitmap is released once the transformed copy exists.
        bm.recycle();
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageBitmap(faceBitmap);

        updateCaptureState(true);
        // Pausing stops more frames from triggering another capture while the file is being
        // written.
        faceTracker.pause();
        saveFaceImage();
    }

    private void saveFaceImage() {
        final String dir = getCacheDir().getAbsolutePath();
        // The timestamp gives each capture its own cache file name.
        final String name = "faceppTemp" + System.currentTimeMillis();
        LoadingDialogUtil.showLoading(this);
        FileUtils.saveBitmap(this, faceBitmap, dir, name, new SaveBitmapCallback() {

            @Override
            public void onSuccess() {
                LoadingDialogUtil.dismiss(FaceppActivity.this);
                // FaceActivity reads this preference key; the result carries no data intent, only
                // RESULT_OK.
                SPUtils.put(FaceppActivity.this, "face", "face_key", new File(dir, name).getAbsolutePath());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure() {
                LoadingDialogUtil.dismiss(FaceppActivity.this);
                // On failure only a toast is shown; tracking stays paused and the screen stays
                // open.
                ToastUtils.showToastResource(FaceppActivity.this, R.string.image_save_fail);
            }
        });
    }

    /**
     * 检查人脸位置
     */
    private boolean checkFacePosition() {
        // The face rectangle is compared as fractions of the preview: wider than 0.9 means too
        // close, and it must lie within 0.1–0.9 across and 0.2–0.8 down, e.g. left 0.05 triggers
        // the "keep middle" tip.
        RectF rectF = cameraPreview.getPrecentRectF();
        if (rectF.width() > 0.9) {
            showTip(getString(R.string.text_keep_away));
            return false;
        }
        if (rectF.left < 0.1 || rectF.right > 0.9 || rectF.top < 0.2 || rectF.bottom > 0.8) {
            showTip(getString(R.string.text_keep_middle));
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 on API 23 and above with at least one result is handled.
        if (1 == requestCode && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                // When permission is granted, setup runs again through onCreate with no saved
                // state, which restarts tracking.
                onCreate(null);
            } else {
                // If the system would show a rationale, the screen closes; if not, the user is
                // asked to enable the permission in settings.
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (shouldShowRationale) {
                    finish();
                } else {
                    Toast.makeText(this, "请去设置页面打开权限", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public int getOffset() {
        return currentRotation;
    }
}
