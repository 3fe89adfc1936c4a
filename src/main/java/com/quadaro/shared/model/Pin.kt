package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

/**
 * This represents a tag.
 */
class Pin : SequencedModel() {

    /**
     * The id of the related [Person].
     */
    @Expose
    @SerializedName("person_id")
    var personId: Long? = null

    /**
     * The tag name to be displayed.
     */
    @Expose
    var name = ""

    /**
     * Whether this [Pin] is immutable.
     */
    @Expose
    @SerializedName("immutable")
    var isImmutable: Boolean = false

    /**
     * The color of the tag.
     */
    @Expose
    var color = ""

    /**
     * Returns the enum constant's name, such as "Pin", not a lowercase wire value.
     */
    override fun getItemType(): String? {
        return Change.ObjectType.Pin.name
    }

    /**
     * Builds on the base description, so the base fields come first and these are appended after a
     * comma.
     */
    override fun toString(): String {
        return super.toString() +
                ", person_id=" + personId +
                ", name=" + name +
                ", immutable=" + isImmutable +
                ", color=" + color
    }
}
