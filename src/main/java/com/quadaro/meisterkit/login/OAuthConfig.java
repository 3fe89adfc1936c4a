/*
 * Holds one OAuth client setup and derives the service name and scope text used in authorization
 * requests.
 */
package com.quadaro.meisterkit.login;

import java.io.Serializable;

/**
 * The config required to login to an OAuth service.
 */
public class OAuthConfig implements Serializable {
    private ServiceType service;
    private String redirectUri;
    private String clientId;
    private String clientSecret;
    private String appName;

    public String label;
    /**
     * Public and not set by the constructor, so hint stays null until assigned.
     */
    public String hint;

    public OAuthConfig(ServiceType serviceType,
                       String label,
                       String redirectUri,
                       String clientId,
                       String clientSecrect,
                       String appName) {
        this.service = serviceType;
        this.label = label;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.clientSecret = clientSecrect;
        this.appName = appName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns one of two fixed lowercase names: only one ServiceType value selects the second, and
     * any other value, null included, keeps the default.
     */
    public String getServiceName() {
        String serviceName = "mindmeister";
        if (service == ServiceType.MeisterTask) {
            serviceName = "meistertask";
        }

        return serviceName;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Space-separated scopes ending with the service name, so the text changes with the service
     * type.
     */
    public String getScopes() {
        return "userinfo.profile userinfo.email license " + getServiceName();
    }

    public enum ServiceType {
        MeisterTask,
        MindMeister
    }
}
