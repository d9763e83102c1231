package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;

/**
 * This interface describes the additionally features to access redirect
 * URLs by any portlets.
 * 
 */
public interface DynamicInformationProvider extends com.ibm.wps.pe.pc.std.information.DynamicInformationProvider, Disposable {


    /**
     * Accessor that allows fetching the redirect URL.
     */
    public String getRedirectURL();

    /**
     * Sets the response the portlets write to, such as a wrapper that takes their markup into a
     * fragment; returns the response it replaces.
     */
    public javax.servlet.http.HttpServletResponse setResponse(javax.servlet.http.HttpServletResponse response);


}
