/*
 * Describes one row of a task detail screen: a row type, a header, and whichever of icon, detail
 * text, assignee, labels, due date, subscribers or colour that row shows. Each constructor fills
 * only its own subset and chains through the (Type, header) constructor. Every other field keeps
 * its default, which is null for objects and 0 for drawableResourceID and color. Code that reads
 * an item has to pick the fields from its type rather than expect all of them to be set.
 */
package com.quadaro.meistertask.model;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.quadaro.meistertask.taskdetail.data.DueDateData;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Person;

import java.util.List;

public class TaskDetailItem {
    /**
     * Null when the header-only constructor is used.
     */
    public Type type;
    public String title;
    public Spannable detailText;
    /**
     * 0 means no resource was given. The icon may come from drawable or drawableURLString instead.
     */
    public int drawableResourceID;
    public String drawableURLString;
    public Drawable drawable;
    public Person assignee;
    public List<Label> labels;
    public DueDateData dueDateAdapterData;
    public List<Person> subscribers;
    public int color;

    /**
     * Sets only the title; type and every other field stay unset.
     */
    public TaskDetailItem(String header) {
        this.title = header;
    }

    public TaskDetailItem(Type type, String header) {
        this(header);
        this.type = type;
    }

    public TaskDetailItem(Type type, Drawable drawable, String header) {
        this(type, header);
        this.drawable = drawable;
    }

    public TaskDetailItem(Type type, int drawableResourceID, String header) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
    }

    public TaskDetailItem(Type type, Drawable drawable, String header, Spannable detailText) {
        this(type, header);
        this.drawable = drawable;
        this.detailText = detailText;
    }

    public TaskDetailItem(Type type, int drawableResourceID, String header, Spannable detailText) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.detailText = detailText;
    }

    public TaskDetailItem(Type type, int drawableResourceID, String header, DueDateData dueDateData) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.dueDateAdapterData = dueDateData;
    }

    /**
     * Labels come before the header here so this signature differs from the Drawable and
     * subscriber forms.
     */
    public TaskDetailItem(Type type, int drawableResourceID, List<Label> labels, String header) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.labels = labels;
    }

    public TaskDetailItem(Type type, Drawable drawable, String header, List<Person> subscribers) {
        this(type, header);
        this.drawable = drawable;
        this.subscribers = subscribers;
    }

    public TaskDetailItem(Type type, int drawableResourceID, String header, List<Person> subscribers) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.subscribers = subscribers;
    }

    /**
     * Holds both a fallback resource and an image URL, so a reader can show the resource until the
     * URL loads or when it is null.
     */
    public TaskDetailItem(Type type, int drawableResourceID, String drawableURLString, String header, Spannable detailText) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.drawableURLString = drawableURLString;
        this.detailText = detailText;
    }

    public TaskDetailItem(Type type, String header, Person assignee) {
        this(type, header);
        this.assignee = assignee;
    }

    public TaskDetailItem(Type type, int drawableResourceID, String drawableURLString, String header) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.drawableURLString = drawableURLString;
    }

    /**
     * The color argument is stored as given; this class neither resolves nor checks it.
     */
    public TaskDetailItem(Type type, int drawableResourceID, int color, String header) {
        this(type, header);
        this.drawableResourceID = drawableResourceID;
        this.color = color;
    }

    /**
     * The kinds of row a task detail list can hold. A reader uses the type to decide which of the
     * optional fields to read.
     */
    public enum Type {
        DUE_DATE, DUE_DATE_RECURRING, SCHEDULE, PROJECT, SECTION, WATCHING, LABEL, ASSIGNEE
    }
}
