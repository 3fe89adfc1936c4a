// Stand-in for BottomSheetUtils of ViewPagerBottomSheetBehavior (biz.laenger.android.vpbs, not served):
// keeps the enclosing sheet's behavior following the scrolling child of the pager's current page.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    /** On each page change, the bottom sheet holding the pager (looked up then) re-targets its scrolling child. */
    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
                if (behavior != null) {
                    behavior.invalidateScrollingChild();
                }
            }
        });
    }

    private static ViewPagerBottomSheetBehavior<?> findBehavior(View view) {
        View current = view;
        while (current != null) {
            ViewGroup.LayoutParams params = current.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return (ViewPagerBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
