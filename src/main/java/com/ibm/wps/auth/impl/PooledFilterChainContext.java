package com.ibm.wps.auth.impl;

import com.ibm.portal.auth.FilterChainContext;

import java.util.HashMap;

/**
 * The filter chain context the authentication filter chain handler hands out from its pool:
 * a map of values and the redirect URL, both cleared before the context is used again.
 */
class PooledFilterChainContext extends HashMap implements FilterChainContext {

    private static final long serialVersionUID = 1L;

    private String redirectURL;

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String url) {
        this.redirectURL = url;
    }

    /**
     * Forgets the values and the redirect URL of the last use.
     */
    void prepareForReuse() {
        clear();
        redirectURL = null;
    }
}
