package com.ibm.wps.wab.outbound.model.api;

import java.util.List;

/**
 * A content provider host of the virtual web applications: its URL (scheme, host and port) and
 * its policies, tried in order.
 */
public class HostConfig
{
    private final IdConfig idConfig;

    private final String hostUrl;

    private final List<PolicyConfig> policyConfigs;

    public HostConfig(IdConfig idConfig, String hostUrl, List<PolicyConfig> policyConfigs)
    {
        this.idConfig = idConfig;
        this.hostUrl = hostUrl;
        this.policyConfigs = policyConfigs;
    }

    public IdConfig getIdConfig()
    {
        return idConfig;
    }

    public String getHostUrl()
    {
        return hostUrl;
    }

    public List<PolicyConfig> getPolicyConfigs()
    {
        return policyConfigs;
    }
}
