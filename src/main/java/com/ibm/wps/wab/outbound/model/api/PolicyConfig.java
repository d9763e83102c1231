package com.ibm.wps.wab.outbound.model.api;

/**
 * A policy of a content provider host: the request paths that it applies to (regular
 * expressions), the methods and MIME types it lets through, what it passes in each direction and
 * how the content provider authenticates.
 */
public class PolicyConfig
{
    private final IdConfig idConfig;

    private final SelectConfig allowedUrlPatterns;

    private final SelectConfig blockedUrlPatterns;

    private final ConnectionConfig connectionConfig;

    private final MessageConfig requestConfig;

    private final MessageConfig responseConfig;

    private final AuthenticationConfig authenticationConfig;

    public PolicyConfig(IdConfig idConfig, SelectConfig allowedUrlPatterns, SelectConfig blockedUrlPatterns,
        ConnectionConfig connectionConfig, MessageConfig requestConfig, MessageConfig responseConfig,
        AuthenticationConfig authenticationConfig)
    {
        this.idConfig = idConfig;
        this.allowedUrlPatterns = allowedUrlPatterns;
        this.blockedUrlPatterns = blockedUrlPatterns;
        this.connectionConfig = connectionConfig;
        this.requestConfig = requestConfig;
        this.responseConfig = responseConfig;
        this.authenticationConfig = authenticationConfig;
    }

    public IdConfig getIdConfig()
    {
        return idConfig;
    }

    public SelectConfig getAllowedUrlPatterns()
    {
        return allowedUrlPatterns;
    }

    public SelectConfig getBlockedUrlPatterns()
    {
        return blockedUrlPatterns;
    }

    public ConnectionConfig getConnectionConfig()
    {
        return connectionConfig;
    }

    public MessageConfig getRequestConfig()
    {
        return requestConfig;
    }

    public MessageConfig getResponseConfig()
    {
        return responseConfig;
    }

    public AuthenticationConfig getAuthenticationConfig()
    {
        return authenticationConfig;
    }
}
