package com.ibm.mashups.proxy.configuration;

import java.io.IOException;
import java.util.Map;

/**
 * A mapping of the proxy configuration: a context path, the URL it forwards to, the policies of
 * the target URLs, the meta-data and the IP address filter.
 */
public interface Mapping {

    /**
     * @return the context path of this mapping
     */
    public String getPath();

    /**
     * @return the URL the mapping forwards to, or null
     */
    public String getURL();

    /**
     * @param url the target URL
     * @return the policy that applies to the URL, or null
     */
    public Policy getPolicy(String url);

    /**
     * @return the meta-data of this mapping
     */
    public Map<String, String> getMetaData();

    /**
     * @param ipAddress the client's IP address
     * @return whether the address may pass through this mapping
     * @throws IOException if the address cannot be checked
     */
    public boolean isAllowed(String ipAddress) throws IOException;
}
