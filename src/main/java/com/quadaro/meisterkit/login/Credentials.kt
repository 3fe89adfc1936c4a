package com.quadaro.meisterkit.login

/**
 * The client credentials handed to the e-mail verification screen are the login's OAuth config:
 * ActivationManager reads clientId, clientSecret, scopes and serviceName from it.
 */
typealias Credentials = OAuthConfig
