/*
 * Pages through attachments in a ViewPager, building a fresh AttachmentItemView for each page.
 * setAttachments replaces the whole list.
 */
package com.quadaro.meistertask.attachments.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentItemView;
import com.quadaro.shared.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentPagerAdapter extends PagerAdapter {

    private List<Attachment> attachments = new ArrayList<>();

    public AttachmentPagerAdapter() {
        super();
    }

    @Override
    public int getCount() {
        // A null list passed to setAttachments counts as zero pages.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setAttachments(List<Attachment> attachments) {
        // The list is kept by reference, and notifyDataSetChanged then makes the pager rebuild its
        // pages from it.
        this.attachments = attachments;

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every item makes notifyDataSetChanged destroy and recreate
        // all pages rather than reuse old views.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return attachments.get(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AttachmentItemView itemView = new AttachmentItemView(container.getContext());
        itemView.setContent(attachments.get(position));
        container.addView(itemView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
