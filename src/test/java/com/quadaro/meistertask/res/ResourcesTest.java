/*
 * Two Robolectric tests check the app's resources. The first checks that resource numbers held as
 * constants outside R equal the values the build generated. The second reads the private sKeys
 * table of two data-binding mappers by reflection and skips qualified variants. It inflates every
 * remaining layout id within a themed activity's context and collects each failure as text instead
 * of stopping at the first. It then asserts that nothing failed and that more than 100 layouts
 * were tried.
 */
package com.quadaro.meistertask.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.ViewIdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

import app.resources.ColorRes;
import app.resources.StringResources;
import app.resources.ViewIds;

/** The resource numbers the code holds, and the layout of every binding the mappers know. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  @Test
  public void pinnedNumbersEqualTheBuiltResources() {
    // A mismatch means the held constant no longer names the same resource as the generated R
    // field.
    assertEquals(R.color.orange, ColorRes.orange);
    assertEquals(R.string.rating_later_button, StringResources.rating_later_button);
    assertEquals(R.id.container_layout, ViewIds.container_layout);
    assertEquals(R.id.onboarding_viewpager, ViewIdResources.onboarding_viewpager);
    // A raw layout literal of the mapper's lookup table.
    assertEquals(2131558428, R.layout.activity_add_member);
  }

  @Test
  public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
    // An activity, so that layouts holding a <fragment> inflate too.
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before create(), because AppCompatActivity needs an AppCompat theme by the
    // time it is created.
    controller.get().setTheme(R.style.AppTheme);
    Context context = controller.create().get();
    LayoutInflater inflater = LayoutInflater.from(context);
    int count = 0;
    StringBuilder failures = new StringBuilder();
    // Both mappers are checked, and Class.forName throws if either lookup class is absent, which
    // fails the test.
    for (String mapper : new String[] {"com.quadaro.meistertask.DataBinderMapperImpl", "app.binding.DataBinderMapperImpl"}) {
      // The nested lookup class holds a static map from binding tag to layout id, so get(null)
      // reads it without an instance.
      Field keys = Class.forName(mapper + "$InnerLayoutIdLookup").getDeclaredField("sKeys");
      keys.setAccessible(true);
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) keys.get(null)).entrySet()) {
        String tag = (String) entry.getKey();
        if (tag.startsWith("layout-")) {
          continue; // a qualified variant: inflated when its configuration applies
        }
        try {
          ViewDataBinding binding =
              DataBindingUtil.inflate(inflater, (Integer) entry.getValue(), new FrameLayout(context), false);
          assertNotNull(tag, binding);
        } catch (RuntimeException | AssertionError e) {
          failures.append(tag).append(": ").append(e).append('\n');
        }
        count++;
      }
    }
    // Comparing against the empty string puts the whole failure list into the assertion message.
    assertEquals("", failures.toString());
    // This guards against an empty or mostly skipped table, which would let the loop pass with
    // nothing checked.
    assertTrue(count > 100);
  }
}
