/*
 * Represents a command as an entry in a mention suggestion list: its name serves as the suggestion
 * text, and the command is wrapped in a self-closing XML-like tag. It is Parcelable, so
 * writeToParcel writes the four constructor values in order and Creator reads them back in that
 * same order. Both sides must change together.
 */
package com.quadaro.meistertask.assignee.model

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable.MentionDisplayMode

class CommandSuggestion(
    private val command: String,
    val suggestionName: String,
    val order: Int,
    val suggestionDesc: String
) : AssigneeModel() {

    /**
     * For command "due" this yields "<due/>".
     */
    val xmlTag: String = "<$command/>"

    override fun getSuggestiblePrimaryText(): String =
        suggestionName

    override fun getTextForDisplayMode(type: MentionDisplayMode): String {
        when (type) {
            MentionDisplayMode.FULL -> return suggestionName
            else -> {
            }
        }
        // Every display mode other than FULL shows an empty string.
        return ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        parcel.writeString(suggestionName)
        parcel.writeInt(order)
        parcel.writeString(suggestionDesc)
    }

    class Creator : Parcelable.Creator<CommandSuggestion> {
        override fun createFromParcel(source: Parcel) = CommandSuggestion(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CommandSuggestion?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommandSuggestion> = CommandSuggestion.Creator()
    }
}
