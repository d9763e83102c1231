package com.ibm.portal.auth;

import java.util.Map;

/**
 * The data a filter chain of the authentication hands between its filters and back to its
 * caller: named values, and the URL the caller is to redirect to afterwards.
 */
public interface FilterChainContext extends Map {

    /**
     * @return the URL to redirect to after the chain ran, or null for the portal's default
     */
    public String getRedirectURL();

    public void setRedirectURL(String url);
}
