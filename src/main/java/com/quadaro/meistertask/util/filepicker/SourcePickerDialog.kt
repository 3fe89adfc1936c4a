/*
 * Bottom-sheet dialog that lists the sources it was created with and reports the one the user
 * taps. The title and source list live in the fragment arguments set by newInstance, so they
 * survive recreation; the tap listener is set separately with setSourceCallback and is not saved.
 * A tap calls that listener and then dismisses the sheet, and dragging the sheet down to its
 * collapsed state also dismisses it.
 */
package com.quadaro.meistertask.util.filepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import app.util.view.ViewAnimationUtils

/**
 * A [BottomSheetDialogFragment] for telling the caller through [sourceCallback] which entry the user clicked on
 *
 * @param sources: returns the sources that are to be displayed, so the user will be able to pick from them
 * @param title: returns the title of the Dialog
 *
 * @function setSourceCallback: sets the listener for the caller to get notified which source the user picked
 *
 */
class SourcePickerDialog : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on every access and rebuilt through Source.CREATOR; null when the
     * dialog was created without arguments.
     */
    private val sources: List<FilePicker.Source>?
        get() = arguments?.getParcelableArrayList(BUNDLE_SOURCES)
    private val title: String?
        get() = arguments?.getString(BUNDLE_TITLE)

    /**
     * Defaults to a no-op, so a dialog recreated by the system ignores taps until
     * setSourceCallback is called again.
     */
    private var sourceCallback: (source: FilePicker.Source) -> Unit = { _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_source_picker, container, false)

        (view.findViewById<TextView>(R.id.titleTextView)).text = title

        // All three rows get listeners, but only rows named in sources are made visible below; the
        // others keep the visibility the layout gives them.
        val galleryLayout = view.findViewById<LinearLayout>(R.id.bottomSheetGallery)
        galleryLayout.setOnClickListener { handleSource(FilePicker.Source.Gallery) }

        val cameraLayout = view.findViewById<LinearLayout>(R.id.bottomSheetCamera)
        cameraLayout.setOnClickListener { handleSource(FilePicker.Source.Camera) }

        val documentsLayout = view.findViewById<LinearLayout>(R.id.bottomSheetDocuments)
        documentsLayout.setOnClickListener { handleSource(FilePicker.Source.Documents) }

        sources?.forEach {
            val layout =
                when (it) {
                    FilePicker.Source.Camera -> cameraLayout
                    FilePicker.Source.Gallery -> galleryLayout
                    FilePicker.Source.Documents -> documentsLayout
                }
            layout.visibility = View.VISIBLE
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Dismisses as soon as the sheet reaches the collapsed state, so dragging it down closes
        // the dialog rather than leaving it half open.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheetView ->
            BottomSheetBehavior.from(bottomSheetView).apply {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dialog?.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewAnimationUtils.applyTo(this)
    }

    fun setSourceCallback(callback: (FilePicker.Source) -> Unit) {
        sourceCallback = callback
    }

    /**
     * The listener runs before dismiss, so FilePicker starts its permission request while this
     * dialog is still attached.
     */
    private fun handleSource(source: FilePicker.Source) {
        sourceCallback(source)
        dismiss()
    }

    companion object {

        private const val BUNDLE_TITLE = "bundleTitle"
        private const val BUNDLE_SOURCES = "bundleSources"

        fun newInstance(title: String, sources: List<FilePicker.Source>): SourcePickerDialog {
            val fragment = SourcePickerDialog()

            val args = Bundle()
            args.putString(BUNDLE_TITLE, title)
            // Copied into an ArrayList because Bundle stores parcelable lists only as ArrayList;
            // later changes to the caller's list do not reach the dialog.
            args.putParcelableArrayList(BUNDLE_SOURCES, ArrayList(sources))
            fragment.arguments = args

            return fragment
        }
    }
}
