package com.ibm.wps.wsrp.util;

/**
 * <p>
 * Provides functionality for generating tokenized handles to resources.
 * Handles are only valid for one request cycle. The strategy for handle
 * generation is unspecified, and any of the implementing classes can make
 * their own choice.
 */
public interface HandleGenerator
{
    /**
     * Generate a new token that can be used as a handle to resources.
     * The returned handle will always refere to the same resource for
     * the duration of the current request. The same handle will not be
     * returned for the same resource if this is requested in more than
     * one reqeust cycle.
     * 
     * @return a handle that can be used instead of an object ID to refere to
     *         a resource in the portal
     */
    public String generateHandle();
}
