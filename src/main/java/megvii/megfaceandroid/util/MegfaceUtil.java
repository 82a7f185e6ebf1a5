package megvii.megfaceandroid.util;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import megvii.megfaceandroid.MegfaceFace;
import megvii.megfaceandroid.types.MegfaceFloatPoint;
import megvii.megfaceandroid.types.MegfaceImage;
import megvii.megfaceandroid.types.MegfaceRect;

public class MegfaceUtil {
    protected static final String DEBUG_TAG = "MegfaceUtil";

    /**
    rotate and downscale NV21 image in native code
    */
    private native static byte[] resizeAndRotateNv21(byte[] image,
            int width, int height,
            int rotation, boolean flip, int scale);

    /**
     * Halves both sides and rotates to upright, so the result always has rotation 0. For 90 and
     * 270 the sides swap: a 640x480 image at 90 gives 240x320. Any other rotation returns null.
     */
    public static MegfaceImage prepareImage(MegfaceImage image) {
        MegfaceImage ret = null;
        switch (image.rotation) {
            case 0:
            case 180:
                ret = new MegfaceImage(
                        resizeAndRotateNv21(image.image, image.width, image.height, image.rotation, image.mirror, 2),
                        image.width / 2, image.height / 2, 0, image.mirror);
                break;
            case 90:
            case 270:
                ret = new MegfaceImage(
                        resizeAndRotateNv21(image.image, image.width, image.height, image.rotation, image.mirror, 2),
                        image.height / 2, image.width / 2, 0, image.mirror);
                break;
            default:
                break;
        }
        return ret;
    }

    /**
       rotate point around the center
    */
    private static MegfaceFloatPoint rotatePoint(MegfaceFloatPoint p,
            MegfaceFloatPoint center,
            double angle) {
        // The angle is in radians. With image y pointing down, a positive angle turns the point
        // clockwise on screen.
        double relx = p.x - center.x;
        double rely = p.y - center.y;
        double new_relx = relx * Math.cos(angle) - rely * Math.sin(angle);
        double new_rely = relx * Math.sin(angle) + rely * Math.cos(angle);
        MegfaceFloatPoint ret = new MegfaceFloatPoint(
                                        (float)(center.x + new_relx),
                                        (float)(center.y + new_rely));
        return ret;
    }

    /**
       crop rect image from gray color image
    */
    public static MegfaceImage cropRectGrayImage(byte[] image, Rect rect, int width, int height) {
        // The caller's rect is clamped in place, so the caller sees the clamped bounds afterwards.
        // The source is one byte per pixel.
        rect.left = rect.left > 0 ? rect.left : 0;
        rect.top = rect.top > 0 ? rect.top : 0;
        rect.right = rect.right < width ? rect.right : width;
        rect.bottom = rect.bottom < height ? rect.bottom : height;

        int newwidth = rect.right - rect.left;
        int newheight = rect.bottom - rect.top;
        int newlen = newwidth * newheight;
        byte[] img = new byte[newlen];

        int offset = rect.top * width + rect.left;
        int len = 0;

        // copy row by row, source rows are width bytes apart
        for (int i = rect.top; i < rect.bottom; i++) {
            System.arraycopy(image, offset, img, len, newwidth);
            offset += width;
            len += newwidth;
        }

        MegfaceImage newImage = new MegfaceImage();
        newImage.image = img;
        newImage.width = newwidth;
        newImage.height = newheight;
        return newImage;
    }

    /**
    crop big face image from NV21 format image

    @param [in] face      already detected face info
    @param [in] image     original NV21 format image
    @param [in] ratio     crop width ratio

    @return MegfaceImage  NV21 format
    @note   [out] newfaceRect  pointed to new face rect in new image
    */
     public static MegfaceImage cropBigFace(MegfaceFace face, MegfaceImage image, float ratio,
                            MegfaceRect newFaceRect) {
        int faceWidth = face.rect.right - face.rect.left;
        int faceHeight = face.rect.bottom - face.rect.top;
        // Margins are ratio times the face size on each side, 1.2x that above and 0.8x below. A
        // 100x100 face with ratio 0.5 gets 50 at each side, 60 above and 40 below.
        int phWidth = (int)(faceWidth * ratio);
        int phHeightTop = (int)(faceHeight * ratio * 1.2f);
        int phHeightBottom = (int)(faceHeight * ratio * 0.8f);
        Rect rect = new Rect(face.rect.left - phWidth, face.rect.top - phHeightTop,
            face.rect.right + phWidth, face.rect.bottom + phHeightBottom);

        MegfaceImage newImage = cropRectNv21Image(image.image, rect, image.width, image.height);
        newImage.mirror = image.mirror;
        // If the crop did not hit the top or left edge, the face sits one margin in from the new
        // origin, plus one pixel when an odd crop start was aligned down to even. Otherwise the
        // crop starts at 0 and the face keeps its original offset. Bottom
        // and right are clipped to the cropped size.
        newFaceRect.top = Math.max(rect.top > 0 ? phHeightTop + rect.top % 2 : face.rect.top, 0);
        newFaceRect.left = Math.max(rect.left > 0 ? phWidth + rect.left % 2 : face.rect.left, 0);
        newFaceRect.bottom = Math.min(newFaceRect.top + faceHeight, newImage.height);
        newFaceRect.right = Math.min(newFaceRect.left + faceWidth, newImage.width);

        return newImage;
     }

    /**
    crop big face image from NV21 format image

    @param [in] face      already detected face info
    @param [in] image     original NV21 format image
    @param [in] ratio     crop width ratio

    @return MegfaceImage  NV21 format
    */
    public static MegfaceImage cropBigFace(MegfaceFace face, MegfaceImage image, float ratio) {
            int faceWidth = face.rect.right - face.rect.left;
            int faceHeight = face.rect.bottom - face.rect.top;
            int phWidth = (int)(faceWidth * ratio);
            int phHeightTop = (int)(faceHeight * ratio * 1.2f);
            int phHeightBottom = (int)(faceHeight * ratio * 0.8f);
            Rect rect = new Rect(face.rect.left - phWidth, face.rect.top - phHeightTop,
                face.rect.right + phWidth, face.rect.bottom + phHeightBottom);

            MegfaceImage newImage = cropRectNv21Image(image.image, rect, image.width, image.height);
            newImage.mirror = image.mirror;
            return newImage;
    }

    /**
    crop face rect image from NV21 format image

    @param [in] face      already detected face info
    @param [in] image     original NV21 format image

    @return MegfaceImage  NV21 format
    */
    public static MegfaceImage cropFaceNv21Image(MegfaceFace face, MegfaceImage image) {
            // The crop is exactly the face rect, apart from the clamping and even alignment done
            // in cropRectNv21Image.
            Rect rect = new Rect(face.rect.left, face.rect.top,
                            face.rect.right, face.rect.bottom);
            MegfaceImage newImage = cropRectNv21Image(image.image, rect, image.width, image.height);
            newImage.mirror = image.mirror;
            return newImage;
    }

    /**
    crop rect image from NV21 format image

    @param [in] image
    @param [in] rect   rect in input image, clamped and aligned to even values

    @return MegfaceImage  NV21 format image
    */
    public static MegfaceImage cropRectNv21Image(byte[] image, Rect rect,
                            int width, int height) {
        // NV21 stores a full Y plane, then interleaved V/U bytes with one pair per 2x2 block of
        // pixels. Bounds are aligned to even values so every chroma pair stays whole and lines up
        // with its luma rows.
        Rect newrect = new Rect();
        newrect.left = rect.left > 0 ? rect.left : 0;
        newrect.left = newrect.left / 2 * 2;
        newrect.right = rect.right < width ? rect.right : width;
        newrect.right = (newrect.right + 1) / 2 * 2;
        newrect.top = rect.top > 0 ? rect.top : 0;
        newrect.top = newrect.top / 2 * 2;
        newrect.bottom = rect.bottom < height ? rect.bottom : height;
        newrect.bottom = (newrect.bottom + 1) / 2 * 2;

        int newwidth = newrect.right - newrect.left;
        int newheight = newrect.bottom - newrect.top;
        int newlen = newwidth * newheight;
        // Chroma adds half the luma size: a 100x60 crop takes 6000 Y bytes plus 3000 VU bytes,
        // 9000 in all.
        int totallen = newlen / 2 * 3;
        byte[] img = new byte[totallen];

        int offset = newrect.top * width + newrect.left;
        int len = 0;

        // Y
        for (int i = newrect.top; i < newrect.bottom; i++) {
            System.arraycopy(image, offset, img, len, newwidth);
            offset += width;
            len += newwidth;
        }

        // UV
        offset = width * height + newrect.top / 2 * width + newrect.left;
        for (int i = newrect.top; i < newrect.bottom; i += 2) {
            System.arraycopy(image, offset, img, len, newwidth);
            offset += width;
            len += newwidth;
        }

        MegfaceImage newImage = new MegfaceImage();
        newImage.image = img;
        newImage.width = newwidth;
        newImage.height = newheight;
        return newImage;
    }

    /**
    nearest face compare to given face

    @param [in] face
    @param [in] facelist   same image face list
    @param [in] threshold  similarity a face has to exceed
    @param [in] ratio      crop width ratio

    @return MegfaceFace  nearest face, or null if none exceeds threshold
    */
    public static MegfaceFace nearestFace(MegfaceFace face,
                                          List<MegfaceFace> facelist,
                                          double threshold,
                                          double ratio) {
        MegfaceFace ret = null;
        // The best score starts at the threshold, so only a face strictly above it is chosen. On
        // equal scores the earlier face in the list wins.
        double A = threshold;
        double B = 0.0f;
        // face crop
        int faceWidth = face.rect.right - face.rect.left;
        int faceHeight = face.rect.bottom - face.rect.top;
        int phWidth = (int)(faceWidth * ratio);
        int phHeightTop = (int)(faceHeight * ratio * 1.2);
        int phHeightBottom = (int)(faceHeight * ratio * 0.8);
        // The search area is the given face expanded by the same margins as cropBigFace, clamped
        // to that face's image.
        int left = Math.max(face.rect.left - phWidth, 0);
        int top = Math.max(face.rect.top - phHeightTop, 0);
        int right = Math.min(face.rect.right + phWidth, face.image.width);
        int bottom = Math.min(face.rect.bottom + phHeightBottom, face.image.height);
        MegfaceRect rect = new MegfaceRect(left, top, right, bottom);

        for (MegfaceFace f : facelist) {
            //pre check in crop rect
            double integrity = faceIntegrity(rect, f);
            // A candidate needs at least half its area inside the search area to be scored.
            if (integrity < 0.5f) {
                continue;
            }

            B = faceRectSimilarity(face, f);
            if (B > A) {
                A = B;
                ret = f;
            }
        }
        return ret;
    }

    /**
    crop rect image include face percentage

    @param [in] rect
    @param [in] face

    @return double  percentage of face in rect
    */
    public static double faceIntegrity(MegfaceRect rect, MegfaceFace face) {
        // Returns the fraction of the face's area that lies inside rect, from 0 (none) to 1 (all).
        int orisize = (face.rect.right - face.rect.left)
                        * (face.rect.bottom - face.rect.top);
        MegfaceRect newrect = new MegfaceRect(0, 0, 0, 0);
        newrect.left = Math.max(face.rect.left, rect.left);
        newrect.right = Math.min(face.rect.right, rect.right);
        newrect.top = Math.max(face.rect.top, rect.top);
        newrect.bottom = Math.min(face.rect.bottom, rect.bottom);

        int w = newrect.right - newrect.left;
        w = Math.max(w, 0);
        int h = newrect.bottom - newrect.top;
        h = Math.max(h, 0);
        int size = w * h;

        return (double)size / orisize;
    }


    /**
    2 faces percentage similarity

    @param [in] face1
    @param [in] face2

    @return double compare simularity
    */
    public static double faceRectSimilarity(MegfaceFace face1, MegfaceFace face2) {
        int size1 = (face1.rect.right - face1.rect.left) * (face1.rect.bottom - face1.rect.top);
        int size2 = (face2.rect.right - face2.rect.left) * (face2.rect.bottom - face2.rect.top);
        // Widths, heights and the overlap are kept in long, so the product below is formed in long
        // arithmetic.
        long isize = 0;
        int l, r, t, b;
        long w, h;
        l = Math.max(face1.rect.left, face2.rect.left);
        r = Math.min(face1.rect.right, face2.rect.right);
        t = Math.max(face1.rect.top, face2.rect.top);
        b = Math.min(face1.rect.bottom, face2.rect.bottom);
        w = r - l;
        h = b - t;

        w = Math.max(w, 0);
        h = Math.max(h, 0);

        isize = w * h;

        // This is overlap squared over the product of both areas. Two 100x100 rects sharing a
        // 50x100 strip give 5000*5000/10000/10000 = 0.25; identical rects give 1.
        double ret = (double) (isize * w * h) / size1 / size2;

        return ret;
    }

    public static Rect noseRect(Point p1, Point p2, Point p3) {
        int w1 = p1.x - p2.x;
        w1 = Math.abs(w1);
        int w2 = p1.x - p3.x;
        w2 = Math.abs(w2);
        int h1 = p1.y - p2.y;
        h1 = Math.abs(h1);
        int h2 = p1.y - p3.y;
        h2 = Math.abs(h2);
        int w = Math.max(w1, w2);
        int h = Math.max(h1, h2);
        int size = Math.max(w, h);
        // Square centred on p1 whose half-side is the largest axis distance to p2 or p3. p1
        // (50,50), p2 (40,70) and p3 (65,55) give half-side 20 and Rect(30,30,70,70).
        return new Rect(p1.x - size, p1.y - size, p1.x + size, p1.y + size);
    }
}
