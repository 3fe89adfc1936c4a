/*
 * Holds what a section overview needs: the section id, its colour and a task count. It is filled
 * either from a database cursor row or straight from a Section, in which case the count starts at
 * 0 and the local id is also kept.
 */
package com.quadaro.meistertask.model;

import android.database.Cursor;

import com.quadaro.shared.model.Section;

public class SectionOverViewInfo {
    public String color;
    public int count;
    public long sectionId;
    public Long internalId;

    /**
     * Reads columns by position: 0 is the section id, 1 the colour and 2 the count. internalId
     * stays null on this path.
     */
    public SectionOverViewInfo(Cursor _cursor) {
        this.sectionId = _cursor.getLong(0);
        this.color = _cursor.getString(1);
        this.count = _cursor.getInt(2);
    }

    public SectionOverViewInfo(Section section) {
        this.sectionId = section.remoteId;
        this.internalId = section.internalID;
        this.color = section.color_;
        this.count = 0;
    }
}
