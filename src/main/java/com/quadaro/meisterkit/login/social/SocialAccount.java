/*
 * Serializable holder for a social login's token and email, plus whether they belong to a new
 * user.
 */
package com.quadaro.meisterkit.login.social;

import java.io.Serializable;

public class SocialAccount implements Serializable {
    public String token;
    public String email;
    public boolean newUser;

    public SocialAccount(String token, String email, boolean newUser) {
        this.token = token;
        this.email = email;
        this.newUser = newUser;
    }
}
