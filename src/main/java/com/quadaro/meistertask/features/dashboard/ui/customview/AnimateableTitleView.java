/*
 * Shows three stacked title TextViews inside one frame and animates between them as a ViewPager
 * scrolls. The constructor inflates the layout, binds the three children into views, then applies
 * text size, gravity and three base alphas read from XML attributes. Setters push their value
 * straight onto the children. onPageScrolled slides each title sideways and fades it from its base
 * alpha by the square of its distance from the current page. Only scroll offsets drive the
 * animation; the selection and tab callbacks do nothing.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.AppStyleables;
import com.quadaro.meistertask.R;

import timber.log.Timber;

/**
 * TitleView which understands title alpha's, gravitys and text sizes
 */
public class AnimateableTitleView extends FrameLayout implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {
    /**
     * Holds the three title TextViews in order one, two, three; index i is the title for page i in
     * setTitleAt and onPageScrolled, and every setter casts these entries to TextView.
     */
    private View[] views;
    /**
     * Base alphas from XML or the setters; onPageScrolled subtracts from these and writes the
     * result to the views without changing the fields, so the base survives scrolling.
     */
    private float secondViewAlpha;
    private float thirdViewAlpha;
    private float firstViewAlpha;
    /**
     * Text size in pixels; setTextSize applies it with COMPLEX_UNIT_PX, matching the pixel size
     * read from attributes.
     */
    private float textSize;
    private final int defaultTextSize;
    private int gravity;

    public AnimateableTitleView(Context context) {
        this(context, null);
    }

    public float getFirstViewAlpha() {
        return firstViewAlpha;
    }

    public int getGravity() {
        return gravity;
    }

    public float getSecondViewAlpha() {
        return secondViewAlpha;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getThirdViewAlpha() {
        return thirdViewAlpha;
    }

    public void setFirstViewAlpha(float firstViewAlpha) {
        this.firstViewAlpha = firstViewAlpha;
        views[0].setAlpha(firstViewAlpha);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        for (View view : views) {
            TextView textView = (TextView) view;
            textView.setGravity(gravity);
            textView.invalidate();
        }
    }

    public void setSecondViewAlpha(float secondViewAlpha) {
        this.secondViewAlpha = secondViewAlpha;
        views[1].setAlpha(secondViewAlpha);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (View view : views) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.invalidate();
        }
    }

    public void setThirdViewAlpha(float thirdViewAlpha) {
        this.thirdViewAlpha = thirdViewAlpha;
        views[2].setAlpha(thirdViewAlpha);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = new View[3];
        defaultTextSize = getResources().getDimensionPixelSize(2131165394);
        gravity = Gravity.CENTER_VERTICAL;

        // Children must be bound before attributes are read, because applying the attribute values
        // calls the setters, which dereference views[0] to views[2].
        inflateLayout(context);

        readStyledAttributes(context, attrs, defStyleAttr);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                AppStyleables.AnimateableTitleView, defStyleAttr, 0);
        // A failure while reading or applying attributes is only logged at debug level, and the
        // settings after the failing step are skipped; recycle still runs in finally.
        try {
            // indices of the attributes within AppStyleables.AnimateableTitleView
            textSize = styledAttributes.getDimensionPixelSize(3, defaultTextSize);
            gravity = styledAttributes.getInteger(0, Gravity.CENTER_VERTICAL);
            firstViewAlpha = styledAttributes.getFloat(1, 1f);
            secondViewAlpha = styledAttributes.getFloat(2, 1f);
            thirdViewAlpha = styledAttributes.getFloat(4, 1f);

            setAllAlphas(firstViewAlpha, secondViewAlpha, thirdViewAlpha);
            setTextSize(textSize);
            setGravity(gravity);
        } catch (Exception e) {
            Timber.d(e);
        } finally {
            styledAttributes.recycle();
        }
    }

    private void setAllAlphas(float alpha1, float alpha2, float alpha3) {
        setFirstViewAlpha(alpha1);
        setSecondViewAlpha(alpha2);
        setThirdViewAlpha(alpha3);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout inflate = (FrameLayout) layoutInflater.inflate(2131558524, this, true);
        bindChildViews(inflate);
    }

    private void bindChildViews(FrameLayout inflate) {
        views[0] = inflate.findViewById(R.id.animatable_title_text_one);
        views[1] = inflate.findViewById(R.id.animatable_title_text_two);
        views[2] = inflate.findViewById(R.id.animatable_title_text_three);
    }

    /**
     * index must be 0, 1 or 2; anything else throws ArrayIndexOutOfBoundsException.
     */
    public void setTitleAt(int index, String title) {
        TextView view = (TextView) views[index];
        view.setText(title);
    }

    //Compatibility with the ViewPager
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int width = getMeasuredWidth();

        // Example with position 0 and positionOffset 0.5: title 0 has offset 0.5, moves left by a
        // quarter of the width and gets its base alpha minus 0.25; title 1 has offset -0.5, sits a
        // quarter width to the right with its base minus 0.25; title 2 has offset -1.5 and is
        // hidden.
        for (int index = 0; index < views.length; index++) {
            View view = this.views[index];
            float offset = (position + positionOffset) - index;

            float absoluteScroll = Math.abs(offset);
            float alpha;
            // More than one page away, the title is fully transparent and INVISIBLE; its
            // translation keeps the last value set.
            if (absoluteScroll > 1) {
                alpha = 0f;
                view.setAlpha(alpha);
                view.setVisibility(View.INVISIBLE);
            } else {
                // Titles after the current scroll point (negative offset) are pushed right, the
                // others left, by width times the squared distance, so a title one page away sits
                // a full width from its laid-out position.
                int direction = offset < 0 ? 1 : -1;
                view.setTranslationX((float) (width * Math.pow(absoluteScroll, 2) * direction));

                alpha = (float) (1 - Math.pow(absoluteScroll, 2));
                // Each title fades from its own base alpha rather than from 1.
                switch (index) {
                    case 0:
                        alpha = (float) (getFirstViewAlpha() - Math.pow(absoluteScroll, 2));
                        break;
                    case 1:
                        alpha = (float) (getSecondViewAlpha() - Math.pow(absoluteScroll, 2));
                        break;
                    case 2:
                        alpha = (float) (getThirdViewAlpha() - Math.pow(absoluteScroll, 2));
                        break;
                }
                view.setAlpha(alpha);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
