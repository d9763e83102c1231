/*
 * Forwards every call to a NavigatorService that is obtained from the ServiceManager once, when
 * the class is loaded. The class keeps no state of its own. The four feed-expiry getters are
 * instance methods, while the other methods are static.
 */
package com.ibm.wps.services.navigator;

import com.ibm.wps.services.ServiceManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Navigator {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Looked up once during class initialisation and shared by all callers; if the lookup yields
     * null, refresh reports it.
     */
    private static final NavigatorService cService = (NavigatorService)ServiceManager.getService(NavigatorService.class);
   
    static public void initRemoteCacheInfo(HttpServletRequest aRequest)
    {
        cService.initRemoteCacheInfo(aRequest);
    }
    
    public static boolean isPublicSessionEnabled()
    {
        return cService.isPublicSessionEnabled();
    }

    /**
     * Sets the common HTTP response headers.
     **/
    public static void setHttpResponseHeaders( HttpServletRequest aRequest, HttpServletResponse aResponse )
    {
        cService.setHttpResponseHeaders( aRequest, aResponse );
    }

    /**
     * Each of the four expiry getters returns the service's default unchanged.
     */
    public int getContentModelFeedDefaultExpiry() {
        return cService.getContentModelFeedDefaultExpiry();
    }

    public int getNavigationModelFeedDefaultExpiry() {
        return cService.getNavigationModelFeedDefaultExpiry();
    }

    public int getLayoutModelFeedDefaultExpiry() {
        return cService.getLayoutModelFeedDefaultExpiry();
    }

    public int getPortletModelFeedDefaultExpiry() {
        return cService.getPortletModelFeedDefaultExpiry();
    }

    /**
     * Refresh the Navigator Service.
     *
     */
    public static void refresh() throws Exception
    {
        // Reports a missing service as an IllegalStateException with a message, instead of letting
        // the call below fail with a NullPointerException.
        if (cService == null) {
            throw new IllegalStateException("Problem: Navigator service not started.");
        }
        cService.refresh();
    }

}
