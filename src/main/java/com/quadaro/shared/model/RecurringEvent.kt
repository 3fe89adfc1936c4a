/*
 * Holds a cached recurring event that Gson fills from exposed snake_case fields and that Android
 * components can pass to each other as a Parcelable. copy, equals, hashCode, writeToParcel and
 * Creator.createFromParcel each walk the same fields, so a new field must be added to all of them.
 * Otherwise copies stop being equal to their source and parcels no longer read back correctly.
 * Parcels are written and read in one fixed order, behind a leading int marker.
 */
package com.quadaro.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

/**
 * Cached version of a recurring event
 */

class RecurringEvent : BaseMeisterModel(), Parcelable {


    /**
     * The ID of the section of this recurring event
     */
    @Expose
    @SerializedName("section_id")
    var sectionID: Long? = null

    /**
     * The type of recurring event, one of [RecurringType]
     */
    @Expose
    @SerializedName("recurring_type")
    var recurringType: Int = -1

    /**
     * The time of the event
     */
    @Expose
    var time: String = ""

    /**
     * The iteration start date
     */
    @Expose
    @SerializedName("iteration_date")
    var iterationDate: String = ""


    /**
     * The timezone of the person that created the event
     */
    @Expose
    @SerializedName("creator_timezone")
    var timezoneCreator: String = ""

    /**
     * The days this event affects
     */
    @Expose
    var days: String = ""

    /**
     * The interval of the recurring event
     */
    @Expose
    var interval: Int = 1

    /**
     * The first day this event affects
     */
    @Expose
    @SerializedName("start_on")
    var startOn: String = ""

    /**
     * Defaults to -1 until Gson or a parcel supplies a value, and takes part in equality, hashing
     * and parceling.
     */
    @Expose
    var status: Int = -1


    override fun getItemType(): String? {
        return Change.ObjectType.RecurringEvent.name
    }


    //region Enums

    /**
     * The kinds of recurrence
     */
    enum class RecurringType private constructor(var value: Int) {
        /**
         * recurringType stores these numbers rather than the constants, so MONTH is kept as 2 and
         * the default -1 matches none of them.
         */
        WEEK(1), MONTH(2), YEAR(3)
    }

    //endregion

    //region Class Methods

    /**
     * Copy through field by field.
     */
    fun copy(): RecurringEvent {
        // Every field that equals compares is assigned here, so the copy equals this event right
        // after it is made.
        val copy = RecurringEvent()
        copy.remoteId = remoteId
        copy.days = days
        copy.startOn = startOn
        copy.interval = interval
        copy.time = time
        copy.status = status
        copy.iterationDate = iterationDate
        copy.createdAt = createdAt
        copy.updatedAt = updatedAt
        copy.sectionID = sectionID
        copy.internalID = internalID
        copy.timezoneCreator = timezoneCreator
        copy.recurringType = recurringType

        return copy
    }



    override fun toString(): String {
        return super.toString() +
                ", section_id=" + sectionID +
                ", recurring_type=" + recurringType +
                ", time=" + time +
                ", iteration_date=" + iterationDate +
                ", creator_timezone=" + timezoneCreator +
                ", days=" + days +
                ", interval=" + interval +
                ", start_on=" + startOn +
                ", status=" + status
    }

    //region Equality

    override fun equals(other: Any?): Boolean {
        // Events are compared field by field, timestamps included, so two events that differ only
        // in updatedAt are unequal. Objects of other types fall back to the inherited equality.
        if (other is RecurringEvent) {
            return remoteId == other.remoteId &&
                    internalID == other.internalID &&
                    this.days == other.days &&
                    this.startOn == other.startOn &&
                    this.interval == other.interval &&
                    this.time == other.time &&
                    this.status == other.status &&
                    this.iterationDate == other.iterationDate &&
                    this.recurringType == other.recurringType &&
                    this.createdAt == other.createdAt &&
                    this.updatedAt == other.updatedAt &&
                    this.timezoneCreator == other.timezoneCreator &&
                    this.sectionID == other.sectionID
        }
        return super.equals(other)
    }


    override fun hashCode(): Int {
        // Mixes only fields that equals also compares, leaving out createdAt, so equal events hash
        // alike. It is seeded with recurringType, so WEEK starts at 1, and each later step
        // multiplies by 31 and adds the next field's hash.
        var result = recurringType
        result = 31 * result + (sectionID?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + iterationDate.hashCode()
        result = 31 * result + timezoneCreator.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + interval
        result = 31 * result + startOn.hashCode()
        result = 31 * result + status
        result = 31 * result + remoteId.hashCode()
        result = 31 * result + internalID.hashCode()
        result = 31 * result + updatedAt.hashCode()

        return result
    }
    //endregion

    //region Parcelable Methods
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker 1 is written first, followed by the field values.
        parcel.writeInt(1)
        // writeValue tags each id, timestamp and sectionID with its type, so null values survive
        // and readField can restore them. The order below must match createFromParcel exactly.
        parcel.writeValue(remoteId)
        parcel.writeValue(internalID)
        parcel.writeValue(createdAt)
        parcel.writeValue(updatedAt)
        parcel.writeValue(sectionID)
        parcel.writeInt(recurringType)
        parcel.writeString(time)
        parcel.writeString(iterationDate)
        parcel.writeString(timezoneCreator)
        parcel.writeString(days)
        parcel.writeInt(interval)
        parcel.writeString(startOn)
        parcel.writeInt(status)
    }

    class Creator: Parcelable.Creator<RecurringEvent?> {
        override fun createFromParcel(parcel: Parcel): RecurringEvent? {
            // A non-zero marker is followed by the field values; 0 yields null.
            if (parcel.readInt() == 0) return null
            val event = RecurringEvent()
            // Fields come back in the order they were written. A read out of step would put a
            // value in the wrong field or fail on its type.
            event.remoteId = readField(parcel)
            event.internalID = readField(parcel)
            event.createdAt = readField(parcel)
            event.updatedAt = readField(parcel)
            event.sectionID = readField(parcel)
            event.recurringType = parcel.readInt()
            // A null string read back becomes empty, matching the non-null defaults of these
            // fields.
            event.time = parcel.readString() ?: ""
            event.iterationDate = parcel.readString() ?: ""
            event.timezoneCreator = parcel.readString() ?: ""
            event.days = parcel.readString() ?: ""
            event.interval = parcel.readInt()
            event.startOn = parcel.readString() ?: ""
            event.status = parcel.readInt()
            return event
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> readField(parcel: Parcel): T {
            // The cast is unchecked, so a value of the wrong type fails with ClassCastException
            // where the result is assigned, not here.
            return parcel.readValue(RecurringEvent::class.java.classLoader) as T
        }

        override fun newArray(size: Int): Array<RecurringEvent?> {
            return arrayOfNulls(size)
        }
    }
    //endregion

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()
    }
}
