package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

/**
 * A user agent token: the agent's bytes, and the browser and platform categories its name
 * matched (IDMapperUtils.findBrowsersPlatforms).
 */
public class IDAgentTokenObj
{
    public byte[] agentName;
    public String browserCategory;
    public String platformCategory;
}
