package app.base.core.util.view

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object FragmentUtils {

    /**
     * Opens a bottom sheet fully expanded, so content longer than the peek height is not cut off.
     * Other dialogs are left as they are.
     */
    @JvmStatic
    fun setup(fragment: DialogFragment) {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
