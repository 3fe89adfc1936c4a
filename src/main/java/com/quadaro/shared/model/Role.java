/*
 * Holds a role row with a name and a description, plus lookups by name and a mapping from the
 * stored name to a fixed set of role kinds. The static helpers query the Role table by name.
 * getType turns the name into a Type through Type.getType, which maps "admin", "member",
 * "read_only" and "commenter" and sends anything else to UNDEFINED. Type then supplies a display
 * string resource and, in getTypeName, the stored name again.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.drawables.StringResources;

public class Role extends BaseMeisterModel {

    @Expose
    public String name;
    @Expose
    public String description;

    /**
     * Looks up the row named "member"; querySingle yields the first match, or null when no such
     * row is stored.
     */
    public static Role getDefaultRole() {
        return SQLite.select().from(Role.class).where(Role_Table.name.eq("member")).querySingle();
    }

    public static Role getRoleFromName(String roleName) {
        return SQLite.select().from(Role.class).where(Role_Table.name.eq(roleName)).querySingle();
    }

    /**
     * Switching on a null String throws NullPointerException, so name must be set before this is
     * called.
     */
    public Type getType() {
        return Type.getType(name);
    }

    /**
     * Returns true when the role's type equals any of the given types; with no arguments it
     * returns false.
     */
    public boolean isType(Type... types) {
        Type type = getType();
        for (Type t: types) {
            if (t == type) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Role.name();
    }

    public enum Type {
        UNDEFINED,
        ADMIN,
        MEMBER,
        COMMENTER,
        READONLY;

        public static Type getType(String issueRoleType) {
            switch (issueRoleType) {
                case "admin":
                    return ADMIN;
                case "member":
                    return MEMBER;
                case "read_only":
                    return READONLY;
                case "commenter":
                    return COMMENTER;
                default:
                    return UNDEFINED;
            }
        }

        public boolean isType(Type... types) {
            for (Type t: types) {
                if (t == this) {
                    return true;
                }
            }

            return false;
        }

        public int getNameResource() {
            switch (this) {
                case ADMIN:
                    return StringResources.role_administrator;
                case MEMBER:
                    return StringResources.role_member;
                case READONLY:
                    return StringResources.role_read_only;
                case COMMENTER:
                    return StringResources.role_commenter;
                case UNDEFINED:
                default:
                    return StringResources.empty;
            }
        }

        /**
         * Inverse of getType for the four named kinds; for example, READONLY gives "read_only".
         * UNDEFINED gives "", which getType maps back to UNDEFINED.
         */
        public String getTypeName() {
            switch (this) {
                case ADMIN:
                    return "admin";
                case MEMBER:
                    return "member";
                case READONLY:
                    return "read_only";
                case COMMENTER:
                    return "commenter";
                case UNDEFINED:
                default:
                    return "";
            }
        }
    }
}
