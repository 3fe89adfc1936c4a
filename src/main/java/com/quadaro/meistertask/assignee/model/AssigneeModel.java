/*
 * Turns a person into a mention suggestion for the spyglass mention library, and carries it
 * between Android components as a Parcelable. An instance comes from a Person, from the no-arg
 * constructor, or from CREATOR, which rebuilds it through the private parcel constructor.
 * writeToParcel and that constructor must keep the same field order.
 */
package com.quadaro.meistertask.assignee.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadaro.shared.model.Person;

import com.linkedin.android.spyglass.mentions.Mentionable;

public class AssigneeModel implements Mentionable {

    public String avatarThumb;
    public String displayName;
    public long remoteId;
    public String firstName;
    public String lastName;
    public String email;

    @Override
    public String getTextForDisplayMode(Mentionable.MentionDisplayMode type) {
        switch (type) {
            case FULL:
                return displayName;
            case PARTIAL:
                return "";
        }
        return "";
    }

    @Override
    public int getSuggestibleId() {
        // The cast keeps only the low 32 bits of remoteId, so ids outside the int range wrap; for
        // example, 4294967297 becomes 1.
        return (int) remoteId;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return displayName;
    }

    @Override
    public Mentionable.MentionDeleteStyle getDeleteStyle() {
        return Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads the fields back in exactly this order, so adding or moving
        // a field means changing both places.
        dest.writeLong(remoteId);
        dest.writeString(displayName);
        dest.writeString(avatarThumb);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
    }

    public static final Parcelable.Creator<AssigneeModel> CREATOR =
            new Parcelable.Creator<AssigneeModel>() {
                @Override
                public AssigneeModel createFromParcel(Parcel source) {
                    return new AssigneeModel(source);
                }

                @Override
                public AssigneeModel[] newArray(int size) {
                    return new AssigneeModel[size];
                }
            };

    public AssigneeModel() {
    }

    public AssigneeModel(Person person) {
        this.displayName = person.getDisplayName();
        this.avatarThumb = person.avatar_thumb;
        this.remoteId = person.remoteId;
        this.lastName = person.lastname;
        this.firstName = person.firstname;
        this.email = person.email;
    }

    private AssigneeModel(Parcel source) {
        this.remoteId = source.readLong();
        this.displayName = source.readString();
        this.avatarThumb = source.readString();
        this.firstName = source.readString();
        this.lastName = source.readString();
        this.email = source.readString();
    }
}
