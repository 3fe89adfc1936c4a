package com.quadaro.meistertask.view.picker

import android.content.Context
import android.content.DialogInterface
import app.dialog.ListDialog
import com.quadaro.shared.model.Role
import com.raizlabs.android.dbflow.sql.language.SQLite

object RoleChooser {

    /**
     * A list of the project roles stored locally; the tapped one goes to onRoleChosen. The caller
     * shows it.
     */
    @JvmStatic
    fun createRoleDialog(context: Context, onRoleChosen: (Role) -> Unit): ListDialog.ListDialogBuilder {
        val roles = SQLite.select().from(Role::class.java).queryList()
        val names = Array<CharSequence>(roles.size) { context.getString(roles[it].type.nameResource) }
        return ListDialog.newBuilder()
            .setItems(names)
            .setListListener(DialogInterface.OnClickListener { _, which -> onRoleChosen(roles[which]) })
    }
}
