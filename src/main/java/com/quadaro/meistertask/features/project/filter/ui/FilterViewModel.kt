/*
 * Drives a three-tab filter sheet for members, tags and due dates. Button taps and pager swipes
 * both go through selectTab, which sets the title and the observable selectedPosition. The static
 * helpers apply a position to a pager or button. While started, it reloads the pager adapter on
 * the main thread after Label or ProjectRight table changes. populateViews fills the attached
 * container, and Apply goes to the callback.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.BottomSheetUtils
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.mvvm.base.BaseViewModel2
import app.util.ModelChangeNotifier as ModelChangeNotificationCenter

class FilterViewModel(var adapter: FilterPagerAdapter, var callback: FilterCallback) : BaseViewModel2<BaseMeisterModel>(), ViewPager.OnPageChangeListener,
    ModelChangeNotificationCenter.TableChangeListener {
    val titleText: ObservableField<String?>
    val fadeOutAlpha: ObservableField<Float?>
    val fadeInAlpha: ObservableField<Float?>
    val selectedPosition: ObservableField<Int?>
    /**
     * populateViews does nothing until a container is attached.
     */
    private var listContainer: LinearLayout? = null

    private val context: Context

    init {
        context = Meistertask.getAppContext()
        titleText = ObservableField<String?>()
        fadeOutAlpha = ObservableField<Float?>(1f)
        fadeInAlpha = ObservableField<Float?>(0f)
        selectedPosition = ObservableField<Int?>()

        // The filter opens on tab 0, the members page.
        selectTab(0)
    }

    /**
     * Non-ImageButton views and non-String tags are ignored; a non-numeric String tag makes toInt
     * throw NumberFormatException.
     */
    fun onFilterButtonClick(view: View) {
        if (view is ImageButton) {
            // The button's tag holds the index of its tab
            val tag = view.getTag()
            if (tag is String) {
                selectTab(tag.toInt())
            }
        }
    }

    fun setListContainer(listContainer: LinearLayout?) {
        this.listContainer = listContainer
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
    }

    /**
     * Keeps title and selection in step when the user swipes instead of tapping a button.
     */
    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    /**
     * A positive slide at offset 0.25 gives 0.5 and 0.5, at 0.1 gives 0.2 and 0.8; past 0.5 or
     * sliding the other way resets to 1 and 0.
     */
    fun updateFade(offset: Float, isSlidePositive: Boolean) {
        if (isSlidePositive && offset <= 0.5f) {
            fadeOutAlpha.set(offset * 2)
            fadeInAlpha.set(1 - offset * 2)
        } else {
            fadeOutAlpha.set(1f)
            fadeInAlpha.set(0 - 0f)
        }
    }

    /**
     * Replaces the container's children with the given views in list order.
     */
    fun populateViews(list: ArrayList<View>) {
        val listContainer = this.listContainer
        if (listContainer != null) {
            listContainer.removeAllViews()
            for (child in list) {
                child.requestLayout()
                listContainer.addView(child)
            }
            listContainer.requestLayout()
        }
    }

    /**
     * Paired with onStop, so table changes arrive only between the two.
     */
    override fun onStart() {
        super.onStart()
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, Label::class.java)
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectRight::class.java)
    }

    override fun onStop() {
        super.onStop()
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, Label::class.java)
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, ProjectRight::class.java)
    }

    /**
     * Any change to a watched table reloads the whole adapter, whatever the arguments. Posting to
     * the main looper puts reloadData on the main thread.
     */
    override fun onTableInserted(aClass: Class<*>?, idsInserted: MutableSet<Long>, idsUpdated: MutableSet<Long>, idsDeleted: MutableSet<Long>) {
        Handler(Looper.getMainLooper()).post(Runnable {
            adapter.reloadData()
        })
    }

    /**
     * Indices other than 0 to 2 keep the old title but still become the selected position.
     */
    private fun selectTab(tabIndex: Int) {
        when (tabIndex) {
            0 -> titleText.set(context.getString(R.string.filter_option_members_label))
            1 -> titleText.set(context.getString(R.string.filter_option_tags_title))
            2 -> titleText.set(context.getString(R.string.filter_due_date_title))
        }
        selectedPosition.set(tabIndex)
    }

    fun onApplyClick(view: View) {
        callback.onApply()
    }

    interface FilterCallback {
        fun onApply()
    }

    companion object {
        /**
         * The model is registered as page listener before the adapter is set, then
         * BottomSheetUtils prepares the pager for its bottom sheet.
         */
        @JvmStatic
        fun setupPager(pager: ViewPager, model: FilterViewModel) {
            pager.addOnPageChangeListener(model)
            pager.setAdapter(model.adapter)
            BottomSheetUtils.setupViewPager(pager)
        }

        @JvmStatic
        fun setPagerPosition(pager: ViewPager, page: Int) {
            pager.setCurrentItem(page, true)
        }

        /**
         * A button is selected when its numeric tag equals selectedTab, and its background follows
         * that state.
         */
        @JvmStatic
        fun styleButton(button: ImageButton, selectedTab: Int) {
            val buttonTag = button.getTag()
            if (buttonTag is String) {
                val tag = buttonTag.toInt()
                button.setSelected(tag == selectedTab)
                if (button.isSelected()) {
                    button.setBackgroundResource(R.drawable.filter_button_selected)
                } else {
                    button.setBackgroundResource(R.drawable.filter_pager_button_background)
                }
            }
        }

        @JvmStatic
        fun attachListContainer(listContainer: LinearLayout, model: FilterViewModel) {
            model.setListContainer(listContainer)
        }
    }
}
