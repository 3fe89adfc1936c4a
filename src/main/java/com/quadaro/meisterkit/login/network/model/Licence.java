/*
 * Gson-mapped licence record for a team, with a nested plan. The isBusiness and isPro checks read
 * the plan name and the state string together, so a licence counts as a tier only when both match.
 * Dates and the user count stay as raw strings.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Licence implements Serializable {
    @Expose
    public long id;
    @Expose
    @SerializedName(value = "team_id")
    public long teamId;
    @Expose
    @SerializedName(value = "state")
    public String stateLicence;
    @Expose
    public Plan plan;
    @Expose
    @SerializedName(value = "valid_from")
    public String validFrom;
    @Expose
    @SerializedName(value = "valid_until")
    public String validUntil;
    @Expose
    @SerializedName(value = "user_count")
    public String userCount;

    /**
     * True only for a non-null plan named exactly "business" and a state of exactly "active". For
     * example, plan "Business" or state "expired" both give false.
     */
    public boolean isBusiness() {
        if (plan == null) {
            return false;
        }

        if (!"business".equals(plan.name)) {
            return false;
        }

        return "active".equals(stateLicence);
    }

    public boolean isPro() {
        if (plan == null) {
            return false;
        }

        if (!"pro".equals(plan.name)) {
            return false;
        }

        return "active".equals(stateLicence);
    }

    public class Plan implements Serializable {
        @Expose
        public String name;
        @Expose
        public int months;
    }
}
