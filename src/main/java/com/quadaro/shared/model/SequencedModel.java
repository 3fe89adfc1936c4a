package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Base for models that the user orders by hand (sections, tasks, checklists, labels...). Lists are
 * sorted by sequence ascending; neighbouring items are 15000 apart when appended.
 */
public abstract class SequencedModel extends BaseMeisterModel {

    /**
     * Distance used when an item goes before the first or after the last one.
     */
    public static final double SEQUENCE_STEP = 15000;

    @Expose
    public double sequence;

    /**
     * Returns the sequence for an item placed at position in the given list, which is sorted by
     * sequence and does not contain the item itself: half-way between its two new neighbours, or
     * one step before the first / after the last one. An empty list gives 0.
     */
    public static double getSequenceForPosition(List<? extends SequencedModel> items, int position) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        if (position <= 0) {
            return items.get(0).sequence - SEQUENCE_STEP;
        }
        if (position >= items.size()) {
            return items.get(items.size() - 1).sequence + SEQUENCE_STEP;
        }
        return (items.get(position - 1).sequence + items.get(position).sequence) / 2;
    }
}
