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


}
