/*
 * Shows a bitmap fitted to the view and lets the user drag it with one finger and pinch-zoom it
 * with two. setImage rescales the bitmap to the screen width and sets mode to NONE. The next
 * onDraw then runs drawInitial, which fits or centres the image, sets minScale and enables touch
 * handling. After that, onTouchEvent only records the mode, drag deltas, focal point and scale,
 * then calls invalidate. The draw method chosen by the mode rebuilds the matrix and writes the new
 * offsets and scaled size back to the shared fields.
 */
package com.welrilix.uw.select_photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.lanlarex.businessbase.base.ApplicationConfig;

/**
 * 支持放大缩小拖动的ImageView
 */
public  class ZoomImageView extends ImageView {
	// 图片的Bitmap对象
	private Bitmap image;
	// 用于图片变换的Matrix
	private Matrix matrix = new Matrix();
	// View的宽度和高度
	private int viewWidth;
	private int viewHeight;
	// 图片当前的缩放模式
	private int mode;
	// 图片的缩放系数，最小的缩放系数
	private float scale, minScale;
	// 当前图片经过变换后的宽度和高度
	private float scaledWidth, scaledHeight;
	// 图片的横向和纵向偏移量
	private float transX, transY;
	// 缩放的中点
	private float midX, midY;
	// 上次移动的最后一个点
	private float lastX = -1, lastY = -1;
	// 上次按下的第一个点
	private float downX = -1, downY = -1;
	// 两个手指上一次的距离
	private double lastFingerDis;
	// 两个手指缩放的比例
	private float scaleStep;
	// 拖动的横向和纵向的距离
	private float moveDeltaX, moveDeltaY;
	// 是否初始化完成
	private boolean initialized = false;
	// 是否是点击状态
	private boolean isClick;

	/**
	 * Zoom is capped at four times the fitted scale, e.g. a fitted scale of 0.8 allows up to 3.2.
	 */
	private final static float MAX_SCALE = 4.0f;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 设置默认缩放模式为初始化状态
		mode = NONE;
	}

	/**
	 * Re-entering NONE makes the next draw recompute minScale for the new bitmap; the screen size
	 * is read from the application context.
	 */
	public void setImage(Bitmap src, Activity activity) {
		image = src;
		int width = ((WindowManager)ApplicationConfig.getInstance().getContext().
				getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int  height = ((WindowManager)ApplicationConfig.getInstance().getContext().
				getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

		// Only the width argument affects the result, so the bitmap matches the screen width and
		// keeps its aspect ratio. Null comes back for a zero-sized bitmap, and the draw methods
		// then skip drawing.
		image = scaleBitmap(image, width, height);
		mode = NONE;
		transX = 0f;
		transY = 0f;
		invalidate();
	}

	/**
	 * 按宽度等比缩放Bitmap
	 */
	public Bitmap scaleBitmap(Bitmap origin, int Max_Width, int Max_Height) {

		int W_Bitmap_Width = Max_Width;
		int W_Bitmap_Height = Max_Height;
		int bmWidth = origin.getWidth();
		int bmHeight = origin.getHeight();
		if (bmWidth > 0 && bmHeight > 0) {
			W_Bitmap_Width = Max_Width;
			// Multiplying before dividing keeps integer precision, e.g. a 540x960 bitmap at width
			// 1080 gives 1080*960/540 = 1920.
			W_Bitmap_Height = W_Bitmap_Width * bmHeight / bmWidth;
		} else {
			return null;
		}

		float scaleWidth = ((float) W_Bitmap_Width) / bmWidth;
		float scaleHeight = ((float) W_Bitmap_Height) / bmHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap newbm;
		try {
			newbm = Bitmap.createBitmap(origin, 0, 0, bmWidth, bmHeight,
					matrix, true);
		} catch (OutOfMemoryError e) {
			newbm = origin;
		}

		return newbm;

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// drawInitial and the edge clamping use these sizes, so they must be set before the first
		// draw.
		if (changed) {
			// 当view的布局有改变的时候获取宽度和高度
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 未初始化完成时不处理触摸事件
		if (!initialized) {
			return false;
		}
		// 如果scale已经是原始宽度，则让父类或者父类的父类处理，如果触摸进来，则不让他进行拦截
		if( minScale == scale){
			getParent().requestDisallowInterceptTouchEvent(false);
		}else{
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// 获取多点触碰的类型
		int touchType = event.getActionMasked();

		switch (touchType) {
			case MotionEvent.ACTION_DOWN:
				if (event.getPointerCount() == 1 && minScale == scale) {
					isClick = true;
					downX = event.getX();
					downY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// 未缩放时的单击不消费事件
				if (minScale == scale && event.getPointerCount() == 1 && isClick && Math.abs(event.getX() - downX) < 10f && Math.abs(event.getY() - downY) < 10f) {
					return false;
				}
				lastX = -1;
				lastY = -1;
				break;
			// A cancel is handled like a move, using the pointer's last reported position.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1) {
					float xMove = event.getX();
					float yMove = event.getY();
					// After lastX/lastY are reset to -1, the first move seeds them so that its
					// delta is zero and the image does not jump.
					if (lastX == -1 && lastY == -1) {
						lastX = xMove;
						lastY = yMove;
					}
					// 设置模式为拖动状态
					mode = MOVE;
					// 记录拖动的距离
					moveDeltaX = xMove - lastX;
					moveDeltaY = yMove - lastY;
					// A drag that would pull an edge inward is dropped, not trimmed. Example: with
					// viewWidth 1080, scaledWidth 2160, transX -1000 and delta -100, remainRight
					// is 2180 > 2160, so moveDeltaX becomes 0.
					float movePreDistanceX = transX + moveDeltaX;
					if( movePreDistanceX > 0){
						moveDeltaX = 0f;
					}else{
						float remainRight = viewWidth - movePreDistanceX;
						if( remainRight > scaledWidth){
							moveDeltaX = 0f;
						}
					}
					float movePreDistanceY = transY + moveDeltaY;
					if( movePreDistanceY > 0){
						moveDeltaY = 0f;
					}else{
						float remainBottom = viewHeight - movePreDistanceY;
						if( remainBottom > scaledHeight){
							moveDeltaY = 0f;
						}
					}
					// drawDragged applies and then clears moveDeltaX/Y.
					invalidate();
					// 记录移动的最后一个点
					lastX = xMove;
					lastY = yMove;
				} else if (event.getPointerCount() == 2) {
					computeMidpoint(event);
					double fingerDis = getFingerSpacing(event);
					// Growing spacing sets ZOOM_OUT, which makes scale larger.
					if (fingerDis > lastFingerDis) {
						mode = ZOOM_OUT;
					} else {
						mode = ZOOM_IN;
					}
					// 进行缩放倍数检查
					if ((mode == ZOOM_OUT && scale < minScale * MAX_SCALE)
							|| (mode == ZOOM_IN && scale > minScale)) {

						// Example: spacing goes from 200 to 300, so the step is 1.5 and scale goes
						// from 1 to 1.5. After clamping, scaleStep is recomputed as the ratio
						// actually applied, so drawZoomed keeps the focal point fixed.
						scaleStep = (float) (fingerDis / lastFingerDis);
						float prevScale = scale;
						scale *= scaleStep;
						if (scale > minScale * MAX_SCALE) {
							scale = minScale * MAX_SCALE;
						} else if (scale < minScale){
							scale = minScale;
						}
						scaleStep = scale / prevScale;
						invalidate();
						// 记录最后两指的距离
						lastFingerDis = fingerDis;
					}
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2) {
					// The spacing when the second finger lands becomes the baseline for the first
					// pinch ratio, and a two-finger gesture can no longer count as a tap.
					lastFingerDis = getFingerSpacing(event);
					isClick = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// One finger remains, so the drag origin is reset to keep that finger from causing
				// a jump.
				if (event.getPointerCount() == 2) {
					lastX = -1;
					lastY = -1;
				}

				break;
			default:
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (mode) {
			// 初始化状态
			case NONE:
				drawInitial(canvas);
				break;
			case MOVE:
				drawDragged(canvas);
				break;
			case ZOOM_OUT:
			case ZOOM_IN:
				drawZoomed(canvas);
				break;
			default:
				if (image != null) {
					canvas.drawBitmap(image, matrix, null);
				}
				break;
		}
	}

	/**
	 * 绘制缩放效果的布局
	 */
	private void drawZoomed(Canvas canvas) {
		if (image == null) {
			return;
		}
		// 重置matrix
		matrix.reset();
		// 缩放
		matrix.postScale(scale, scale);
		float newWidth = image.getWidth() * scale;
		float newHeight = image.getHeight() * scale;
		// 横向位置
		float postX = 0f;
		// 纵向位置
		float postY = 0f;
		if (newWidth < viewWidth) {
			// 缩放后的图片未充满整屏则采用居中显示的方法
			postX = (viewWidth - newWidth) / 2f;
		} else {
			// Keeps the image point under the pinch centre in place. Example: transX -100, midX
			// 500 and step 1.2 give -120 + 500*(-0.2) = -220, and that point moves from offset 600
			// to 720.
			postX = transX * scaleStep + midX * (1 - scaleStep);
			// Clamps the offset so that neither image edge leaves a gap inside the view.
			if( postX > 0){
				postX = 0f;
			}else{
				float remainRight = viewWidth - postX;
				if( remainRight > newWidth){
					postX = viewWidth - newWidth;
				}
			}
		}
		if (newHeight < viewHeight) {
			// 缩放后的图片未充满整屏则采用居中显示的方法
			postY = (viewHeight - newHeight) / 2f;
		} else {
			postY = transY * scaleStep + midY * (1 - scaleStep);
			if( postY > 0){
				postY = 0f;
			}else{
				float remainBottom = viewHeight - postY;
				if( remainBottom > newHeight){
					postY = viewHeight - newHeight;
				}
			}
		}

		// 对图片进行位移操作
		matrix.postTranslate(postX, postY);
		transX = postX;
		transY = postY;
		scaledWidth = newWidth;
		scaledHeight = newHeight;
		// Resetting the step to 1 stops a later redraw with no new pinch from applying the ratio
		// again.
		scaleStep = 1f;
		canvas.drawBitmap(image, matrix, null);
	}

	/**
	 * 绘制拖动后的界面
	 */
	private void drawDragged(Canvas canvas) {
		matrix.reset();
		// 拖动后的位置
		float postX = transX + moveDeltaX;
		float postY = transY + moveDeltaY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(postX, postY);
		transX = postX;
		transY = postY;
		// The deltas are cleared so that a repeated draw in MOVE mode does not shift the image
		// again.
		moveDeltaX = 0f;
		moveDeltaY = 0f;
		if (image != null) {
			canvas.drawBitmap(image, matrix, null);
		}
	}

	/**
	 * 绘制初始化状态的界面
	 */
	private void drawInitial(Canvas canvas) {
		// Runs on every draw while mode is NONE. Setting initialized here is what lets
		// onTouchEvent respond.
		if (image != null) {
			// 标记已经初始化完成
			initialized = true;
			matrix.reset();

			int bitmapWidth = image.getWidth();
			int bitmapHeight = image.getHeight();

			// 判断图片宽度和View的宽度的关系
			if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {
				// 小图不缩放，直接居中显示
				float dst = (viewWidth - image.getWidth()) / 2f;
				float dsy = (viewHeight - image.getHeight()) / 2f;
				matrix.postTranslate(dst, dsy);
				transX = dst;
				transY = dsy;
				minScale = 1.0f;
				scale = 1.0f;
				scaledWidth = bitmapWidth;
				scaledHeight = bitmapHeight;
			} else {
				// Fits the axis that overflows more. Example: view 1080x1920 and bitmap 1080x2400
				// give diffs 0 and 480, so s = 0.8 and x = (1080 - 864)/2 = 108. The other offset
				// keeps the 0 left by setImage or by the field default.
				if ((bitmapWidth - viewWidth) > (bitmapHeight - viewHeight)) {
					// 进行缩放居中的操作
					float s = viewWidth / (1.0f * bitmapWidth);
					matrix.postScale(s, s);
					// 纵向居中
					float y = (viewHeight - s * bitmapHeight) / 2f;
					matrix.postTranslate(0, y);
					transY = y;
					minScale = s;
					scale = s;
				} else {
					// 进行缩放居中的操作
					float s = viewHeight / (1.0f * bitmapHeight);
					matrix.postScale(s, s);
					// 横向居中
					float x = (viewWidth - s * bitmapWidth) / 2f;
					matrix.postTranslate(x, 0);
					transX = x;
					minScale = s;
					scale = s;
				}
				// 缩放后的宽度和高度
				scaledWidth = bitmapWidth * minScale;
				scaledHeight = bitmapHeight * minScale;

			}
			canvas.drawBitmap(image, matrix, null);
		}
	}

	// 触碰两点间距离
	private double getFingerSpacing(MotionEvent event) {
		// Euclidean distance between pointer indexes 0 and 1; callers invoke it only when two
		// pointers are down.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		return Math.sqrt(x * x + y * y);
	}

	// 取手势中心点
	private void computeMidpoint(MotionEvent event) {
		float x0 = event.getX(0);
		float y0 = event.getY(0);
		float x1 = event.getX(1);
		float y1 = event.getY(1);

		midX = (x0 + x1) / 2;
		midY = (y0 + y1) / 2;

	}

	// 初始化状态
	private final static int NONE = 1;
	// 拖动状态
	private final static int MOVE = 4;
	// 放大状态
	private final static int ZOOM_OUT = 2;
	// 缩小状态
	private final static int ZOOM_IN = 3;
}
