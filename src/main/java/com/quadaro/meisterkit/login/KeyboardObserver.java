/*
 * Watches the window's visible frame on each global layout of the decor view and turns large
 * height changes into keyboard shown or closed callbacks. hideKeyboard separately dismisses the
 * soft keyboard for a given view.
 */
package com.quadaro.meisterkit.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Translate Keyboard Callbacks from ViewTree to more readable Callbacks of Application.
 */
public class KeyboardObserver {
    final View decorView;

    public KeyboardObserver(Activity activity, final KeyboardCallback callback) {
        decorView = activity.getWindow().getDecorView();

        final ViewTreeObserver.OnGlobalLayoutListener visibleRegionListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();

            // Zero means nothing has been measured yet, so the first layout only records the
            // height.
            private int previousHeight = 0;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);

                int visibleFrameHeight = visibleFrame.height();

                // Only a change of more than 150 pixels counts. Example: a height going from 1800
                // to 1000 reports the keyboard, while 1800 to 1700 reports nothing.
                if (previousHeight != 0) {
                    // If the keyboard is shown
                    if (previousHeight > (visibleFrameHeight + 150)) {
                        // The keyboard height is the part of the decor view below the visible
                        // frame.
                        int keyboardHeight = decorView.getHeight() - visibleFrame.bottom;

                        // Trigger keyboard displayed callback
                        callback.onKeyboardHeightChanged(keyboardHeight);
                    } else if ((previousHeight + 150) < visibleFrameHeight) {
                        callback.onKeyboardClosed();
                    }
                }

                previousHeight = visibleFrameHeight;
            }
        };

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(visibleRegionListener);

    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public interface KeyboardCallback {
        void onKeyboardHeightChanged(int keyboardHeight);

        void onKeyboardClosed();
    }
}
