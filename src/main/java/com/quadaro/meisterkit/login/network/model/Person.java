/*
 * Serializable user profile read by Gson. The image key maps to avatar, and a nested person object
 * supplies remoteId from its id.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Person implements Serializable {
    public long id;
    public String name;
    public String firstname;
    public String lastname;
    public String email;
    /**
     * Read by LoginError.parse to detect un-activated registrations.
     */
    public boolean activated;

    @SerializedName("image")
    public String avatar;

    @SerializedName("person")
    public MeisterTaskPerson meisterTaskPerson;

    public class MeisterTaskPerson implements Serializable {
        @SerializedName("id")
        public long remoteId;
    }
}
