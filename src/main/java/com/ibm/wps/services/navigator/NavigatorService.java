package com.ibm.wps.services.navigator;

import com.ibm.wps.services.Service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The navigator service is responsible for:
 *    -- providing the default expiry times of the model feeds.
 *    -- setting HTTP response headers and remote cache information.
 *    -- deciding whether public sessions are enabled.
 *
 */
public abstract class NavigatorService extends Service 
{
    /** 
     *  Copyright notice.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * Sets the common response headers.
     */
    public abstract void setHttpResponseHeaders( HttpServletRequest aRequest, HttpServletResponse aResponse );
    
    /**
     * Navigator.initRemoteCacheInfo passes the incoming request to this method unchanged.
     */
    public abstract void initRemoteCacheInfo(HttpServletRequest aRequest);

    /**
     * Refresh the Navigator Service.
     *
     */
    public abstract void refresh() throws Exception;
    
    /**
     * @return whether public sessions are enabled.
     */
    public abstract boolean isPublicSessionEnabled();
    
    /**
     * @return the default expiry time for the Content Model feed.
     **/
    public abstract int getContentModelFeedDefaultExpiry();
    
    /**
     * @return the default expiry time for the Navigation Model feed.
     **/
    public abstract int getNavigationModelFeedDefaultExpiry();
    
    /**
     * @return the default expiry time for the Layout Model feed.
     **/
    public abstract int getLayoutModelFeedDefaultExpiry();
    
    /**
     * @return the default expiry time for the Portlet Model feed.
     **/
    public abstract int getPortletModelFeedDefaultExpiry();
}
