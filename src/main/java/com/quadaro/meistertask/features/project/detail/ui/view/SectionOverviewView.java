/*
 * Draws a proportional "mini card" for a section: an optional accent outline, a grey frame, a
 * white body and a header band filled with the section's color. Nothing is drawn until bind
 * supplies the data; bind sets the fill color, the highlight flag and a height scaled from the
 * section's item count against the overall count, then requests a redraw. Width follows the view's
 * size through onSizeChanged, while the drawn height comes from computeHeight, not from layout.
 * Non-highlighted cards are drawn into a translucent layer so they look faded next to the
 * highlighted one.
 */
package com.quadaro.meistertask.features.project.detail.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.SectionOverViewInfo;
import com.quadaro.shared.model.Section;

public class SectionOverviewView extends View {

    /**
     * Drawing width, refreshed from the real view width in onSizeChanged.
     */
    private int width;
    /**
     * Drawing height, set only by computeHeight, so it can differ from the view's measured height.
     */
    private int height;

    private int outerInset;
    private int innerInset;
    private int topOffset;
    private int bottomOffset;
    private int cornerRadius;
    private int maxHeight;
    private int minHeight;

    private boolean hasData;
    private boolean highlighted = false;

    private Paint outlinePaint;
    private Paint backgroundPaint;
    private Paint whitePaint;
    private Paint colorPaint;

    public SectionOverviewView(Context context) {
        this(context, null);
    }

    public SectionOverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * All sizes are read once from dimension resources and truncated to whole pixels.
     */
    private void init() {
        Resources res = getResources();

        maxHeight = (int) res.getDimension(R.dimen.section_overview_max_height);
        minHeight = (int) res.getDimension(R.dimen.section_overview_min_height);

        outerInset = (int) res.getDimension(R.dimen.section_overview_outer_inset);
        // Stored as an absolute offset from the edge, so the white body and header sit inside the
        // frame drawn at outerInset.
        innerInset = (int) res.getDimension(R.dimen.section_overview_inner_inset) + outerInset;
        cornerRadius = (int) res.getDimension(R.dimen.section_overview_corner_radius);
        topOffset = (int) res.getDimension(R.dimen.section_overview_top_offset);
        // The header reaches half a topOffset past the point where the white body starts, so the
        // two overlap.
        bottomOffset = (int) (topOffset * 1.5);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(res.getColor(R.color.cell_section_overview_accent_color));
        outlinePaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(res.getColor(R.color.divider_color));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override protected void onDraw(Canvas canvas) {
        // Before the first bind, height and color are unset, so the view stays empty.
        if (!hasData) return;

        // Draws everything below into a layer that is composited at alpha 0x66 out of 0xFF; the
        // matching restore is made under the same condition.
        if (!highlighted) canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (0x66), Canvas.ALL_SAVE_FLAG);

        if (highlighted) {
            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, outlinePaint);
        }

        canvas.drawRoundRect(outerInset, outerInset, width - outerInset, height - outerInset, cornerRadius, cornerRadius, backgroundPaint);
        // The white body starts topOffset below the inner edge, leaving room for the colored
        // header above it.
        canvas.drawRoundRect(innerInset, innerInset + topOffset, width - innerInset, height - innerInset, cornerRadius, cornerRadius, whitePaint);
        // Drawn after the body, so its rounded top covers the body's upper corners.
        canvas.drawRoundRect(innerInset, innerInset, width - innerInset, innerInset + bottomOffset, cornerRadius, cornerRadius, colorPaint);
        // Fills the band between topOffset and bottomOffset square, so the header's rounded lower
        // corners are filled and it meets the body in a straight line.
        canvas.drawRect(innerInset, innerInset + topOffset, width - innerInset, innerInset + bottomOffset, colorPaint);

        if (!highlighted) canvas.restore();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = getWidth();
    }

    public void bind(SectionOverViewInfo sectionOverViewInfo, int overallSectionSize, boolean highlighted) {
        // Height is fixed before invalidate, so the next draw uses the new proportion.
        computeHeight(overallSectionSize, sectionOverViewInfo.count);
        colorPaint.setColor(Section.getColor(sectionOverViewInfo.color));
        this.highlighted = highlighted;
        hasData = true;

        invalidate();
    }

    private void computeHeight(int overallSectionSize, int sectionSize) {
        // Example: maxHeight 100, count 3 of 12 gives 25, then raised to minHeight if that is
        // larger. With an overall count of zero the float division yields infinity or NaN, which
        // cast to Integer.MAX_VALUE or 0.
        height = Math.max((int) (maxHeight * ((float) sectionSize / overallSectionSize)), minHeight);
    }
}
