/*
 * Creates one page fragment per configured class up front and serves them to a ViewPager.
 * Registered as that pager's page change listener, it also forwards scroll progress to the page
 * being scrolled, together with the overlay given to setOverlay.
 */
package com.quadaro.meisterkit.login;

import android.view.ViewGroupOverlay;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Arranges a set of login pages.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    ViewGroupOverlay overlay;
    List<LoginPageFragment> pages;

    public LoginPagerAdapter(FragmentManager fm, List<Class> pageClasses) {
        super(fm);
        pages = createPages(pageClasses);
    }

    /**
     * Each class is created through its public no-argument constructor; when that fails the error
     * is printed and null is added, so the list keeps one entry per class in order. A class that
     * is not a LoginPageFragment throws ClassCastException.
     */
    private List<LoginPageFragment> createPages(List<Class> pageClasses) {
        List<LoginPageFragment> result = new ArrayList<>(pageClasses.size());
        for (Class pageClass : pageClasses) {
            Fragment instance = null;
            try {
                instance = (LoginPageFragment) pageClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            result.add((LoginPageFragment) instance);
        }

        return result;
    }

    @Override
    public int getCount() {
        // Reports no pages while the list is unset.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    public void setOverlay(ViewGroupOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the scroll and the offset runs from 0 toward 1;
        // overlay stays null until setOverlay is called.
        pages.get(position).animateOverlay(positionOffset, overlay);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
