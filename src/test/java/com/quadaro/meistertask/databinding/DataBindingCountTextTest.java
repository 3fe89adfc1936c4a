/*
 * Inflates the due-date filter row layout through DataBindingUtil under the app theme. It checks
 * that the layout maps to the CountTextBinding class and that the binding is registered on its
 * root view. It then checks that setting the label variable to a string resource shows the
 * resolved text. firstTextView searches depth-first and pre-order, so the check reads whichever
 * TextView comes first in layout order.
 */
package com.quadaro.meistertask.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A binding of the first commit, found by DataBindingUtil through the app's mapper for its layout:
 * the label the filter screen sets reaches the layout's text view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingCountTextTest {

  @Test
  public void labelSetOnTheBindingIsShownByItsTextView() {
    // Inflating with the themed wrapper lets the layout's theme attributes resolve against the app
    // theme.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_filter_duedate, null, false);

    assertTrue(binding instanceof CountTextBinding);
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

    // setVariable returns true only when the binding declares a variable with this id, so this
    // also checks the variable's name.
    assertTrue(binding.setVariable(BR.label, R.string.due_date));
    // Bindings are applied lazily. Without executing them now, the text view would still show its
    // inflated text when the assertion runs.
    binding.executePendingBindings();

    assertEquals(context.getString(R.string.due_date), firstTextView(binding.getRoot()).getText().toString());
  }

  private static TextView firstTextView(View view) {
    if (view instanceof TextView) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = firstTextView(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    // Null when nothing at or under view is a TextView.
    return null;
  }
}
