package com.ibm.wps.state.information.legacy;

/**
 * The legacy portlets' counterpart of com.ibm.wps.state.information.DynamicInformationProvider:
 * gives access to the redirect URL a legacy portlet has set.
 */
public interface DynamicInformationProvider
{
    /**
     * Accessor that allows fetching the redirect URL.
     */
    public String getRedirectURL();
}
