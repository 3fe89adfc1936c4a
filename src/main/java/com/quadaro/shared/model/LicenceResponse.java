/*
 * Holds a licence record read from JSON through Gson and answers plan questions from it. The tier
 * checks need both a matching plan type and an active licence, while getPlan reports the type
 * alone and falls back to Basic when no plan is present.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenceResponse {

	@Expose
	public long id;
	@Expose
	@SerializedName("team_id")
	public long teamId;
	@Expose
	@SerializedName("state")
	public String stateLicence;
	@Expose
	public Plan plan;
	@Expose
	@SerializedName("user_count")
	public String userCount;
	@Expose
	@SerializedName("valid_from")
	public String validFrom;
	@Expose
	@SerializedName("valid_until")
	public String validUntil;
	@Expose
	@SerializedName("is_grace_period")
	public boolean isGracePeriod;

	/**
	 * A grace period counts as active whatever the state string says. For example, a Business plan
	 * in state "expired" with isGracePeriod true still passes isBusiness.
	 */
	private boolean isActive() {
		return isGracePeriod || "active".equals(stateLicence);
	}

	public Plan.Type getPlan() {
		if (plan == null) {
			return Plan.Type.Basic;
		}

		return plan.getType();
	}

	public boolean isBusiness() {
		if (plan == null) {
			return false;
		}

		return (plan.getType() == Plan.Type.Business && isActive());
	}

	public boolean isProOrBusiness() {
		if (plan == null) {
			return false;
		}

		return ((plan.getType() == Plan.Type.Pro || plan.getType() == Plan.Type.Business) && isActive());
	}

}
