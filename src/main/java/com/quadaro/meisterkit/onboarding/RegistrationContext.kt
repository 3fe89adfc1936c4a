/*
 * Registration method; FACEBOOK and GOOGLE let the repository set requirement flags.
 */
package com.quadaro.meisterkit.onboarding

enum class RegistrationContext(value: String) {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google")
}
