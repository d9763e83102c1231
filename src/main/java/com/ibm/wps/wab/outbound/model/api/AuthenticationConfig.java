package com.ibm.wps.wab.outbound.model.api;

/**
 * How the content provider of a policy authenticates the user (AUTH_NONE, AUTH_BASIC,
 * AUTH_FORM, AUTH_IWA_SPNEGO).
 */
public class AuthenticationConfig
{
    private final String authenticationType;

    public AuthenticationConfig(String authenticationType)
    {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationType()
    {
        return authenticationType;
    }
}
