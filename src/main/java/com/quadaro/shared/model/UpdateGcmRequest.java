/*
 * Holds a person id and a registration id for a request body. Gson writes them under the keys
 * person_id and gcm_regid, and the constructor takes personId before gcmRegId.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.SerializedName;

public class UpdateGcmRequest {

  @SerializedName("gcm_regid")
  private String gcmRegId;
  @SerializedName("person_id")
  private String personId;

  public UpdateGcmRequest(String personId, String gcmRegId) {
    this.personId = personId;
    this.gcmRegId = gcmRegId;
  }

  public String getGcmRegId() {
    return gcmRegId;
  }

  public void setGcmRegId(String gcmRegId) {
    this.gcmRegId = gcmRegId;
  }

  public String getPersonId() {
    return personId;
  }

  public void setPersonId(String personId) {
    this.personId = personId;
  }
}
