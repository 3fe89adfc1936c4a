// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that, while zoomable,
// shows its image through a matrix the user can pinch-zoom (1x to 3x), pan, and double-tap through
// 1x -> 1.75x -> 3x -> 1x. While not zoomable it is a plain ImageView with its scale type.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    // Set without initializers: the ImageView constructor calls setScaleType/setImageDrawable before
    // this class's fields are initialised.
    private ScaleType scaleType;
    private boolean zoomable;
    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // No onFling is handled here, so a flung image stops when the finger lifts; PhotoView
        // itself keeps the image moving after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Jumps straight to the next scale, where PhotoView animates the zoom on a double
                // tap.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                zoomMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        setZoomable(true);
    }

    /** Turns zooming on (the image is drawn through the zoom matrix) or off (plain scale type, zoom reset). */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        zoomMatrix.reset();
        super.setScaleType(zoomable ? ScaleType.MATRIX : scaleType);
        update();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // This stub silently ignores MATRIX; PhotoView throws an IllegalStateException for it.
        if (scaleType == ScaleType.MATRIX) {
            return;
        }
        this.scaleType = scaleType;
        if (baseMatrix != null && !zoomable) {
            super.setScaleType(scaleType);
        }
        update();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix != null) {
            zoomMatrix.reset();
        }
        update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (zoomMatrix != null) {
            zoomMatrix.reset();
        }
        update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (zoomMatrix != null) {
            zoomMatrix.reset();
        }
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        // Here a zoomed image never hands drags to the parent, even at an edge; PhotoView by
        // default lets the parent take them once the image is scrolled to that edge.
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A zoomed image keeps its drags; at 1x a parent (e.g. a pager) may take them.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Recomputes the base matrix (the scale type's fit of the image) and redraws. */
    private void update() {
        if (baseMatrix == null || !zoomable) {
            return;
        }
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            RectF imageRect = new RectF(0, 0, width, height);
            RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
            float scale;
            switch (scaleType) {
                case CENTER:
                    baseMatrix.postTranslate((viewWidth - width) / 2, (viewHeight - height) / 2);
                    break;
                case CENTER_CROP:
                    scale = Math.max(viewWidth / width, viewHeight / height);
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    /** Keeps the zoomed image covering the view (or centred where it is smaller) and draws it. */
    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = shift(rect.left, rect.right, viewWidth);
            float dy = shift(rect.top, rect.bottom, viewHeight);
            zoomMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    /** How far to move [start, end] so it is centred in [0, size] when shorter, or leaves no gap when longer. */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /** The current zoom relative to the scale type's fit (1 = not zoomed). */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
