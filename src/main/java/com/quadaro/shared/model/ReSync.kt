package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Records a local item for which a resync was already tried.
 */
class ReSync : BaseModel() {

    /**
     * The local database id
     */
    @Expose
    var id: Long = 0

     /**
      * The date this event was created
      */
    @Expose
    var createdAt: Long = 0

    /**
     * The local id of the changed item that was not resynced
     */
    @Expose
    var localItemId: Long = -1

    /**
     * The itemType of the changed item that was not resynced
     */
    @Expose
    var itemType = ""

    /**
     * Field values are printed as stored; an item never set shows localItemId=-1.
     */
    override fun toString(): String {
        return "ReSync{" +
                "id=" + id +
                ", createdAt=" + createdAt +
                ", localItemId=" + localItemId +
                ", itemType=" + itemType +
                '}'
    }

    // region Statics

    companion object {

        /**
         * All sync steps went correct, deletes every ReSync found for the item
         *
         * @param localItemId    the localItemId of the item that was successfully synced with the Server
         */
        fun successfullySynced(localItemId: Long) {
            // The only condition is the item id, so every ReSync row for it is removed whatever
            // its itemType.
            val deleteCondition = OperatorGroup.clause()
            deleteCondition.and(ReSync_Table.localItemId.eq(localItemId))
            // Runs synchronously on the calling thread.
            Delete.table(ReSync::class.java, deleteCondition)
        }

        /**
         * Searches in database if there already was an reSync attempt for the given localItemId
         *
         * @param localItemId    ID to check against
         * @return true if attempt already exists
         */
        fun wasAlreadyTriedToResync(localItemId: Long): Boolean {
            // Matches on localItemId alone, so items of different itemType that share an id share
            // one record.
            val result = SQLite.select().from(ReSync::class.java)
                    .where(ReSync_Table.localItemId.eq(localItemId))
                    .querySingle()

            // Any non-null result counts as a previous attempt.
            return result != null
        }
    }

    // endregion
}
