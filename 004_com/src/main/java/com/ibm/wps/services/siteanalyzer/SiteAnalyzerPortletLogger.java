package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.wps.services.localizer.Localizer;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Logs IBM WebSphere Portal Portlet events in SiteAnalyzer format.
 * </p>
 * <p>
 * A portlet render is logged with the uri /Portlet/&lt;portletcpid&gt;/&lt;portletname&gt;,
 * the query string PortletPID, PortletMode, PortletState and the containing
 * page as referrer.
 * </p>
 */
public class SiteAnalyzerPortletLogger extends SiteAnalyzerLogger implements PortletRenderEventListener {

 	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   
 
    // URIs
    final private static String URI_PAGE = "/Page/";
    final private static String URI_PORTLET = "/Portlet/";
    
    // URI Query keys
    final private static String KEY_PORTLET_PID = "PortletPID=";
    final private static String KEY_PORTLET_NAME = "PortletName=";
    final private static String KEY_PORTLET_MODE = "PortletMode=";
    final private static String KEY_PORTLET_STATE = "PortletState=";
    
    /**
     * Creates an uninitialized SiteAnalyzerPortletLogger
     */
    public SiteAnalyzerPortletLogger() {
        super();
    }
    
    /**
     * Creates a SiteAnalyzerPortletLogger with the specified name
     * @param name The name of the logger
     */
    public SiteAnalyzerPortletLogger(String name) {
        this();
        setName(name);
    }
    
    /**
     * Creates a SiteAnalyzerPortletLogger with the specified name and description
     * @param name The name of the logger
     * @param desc The description of the logger
     */
    public SiteAnalyzerPortletLogger(String name, String desc) {
        this(name);
        setDescription(desc);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletRenderEventListener#beginRender(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID, java.lang.String, java.lang.Object, java.lang.Object, com.ibm.portal.content.ContentNode)
     */
    public void beginRender(HttpServletRequest request, ObjectID objectID, String portletName, Object portletMode, Object portletState, ContentNode page) {
    	SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord (request);
    	
    	// The portlet name may be null. getRequestUri then leaves out the name segment.
    	logRecord.setRequestUri (getRequestUri(objectID.toString(), portletName));
    	// Yields for example "PortletPID=<oid>&PortletMode=<mode>&PortletState=<state>" from each
    	// object's toString. StringBuffer.append writes "null" for a null mode or state.
    	logRecord.setQueryString (new StringBuffer().append(KEY_PORTLET_PID)
                    							    .append(objectID)
                    							    .append("&")
                                                    .append(KEY_PORTLET_MODE)
                    							    .append(portletMode)
                    							    .append("&")
                                                    .append(KEY_PORTLET_STATE)
                    							    .append(portletState).toString());
    	// page must not be null, because getReferrer reads its object id and title.
    	logRecord.setReferrer (getReferrer(page, request));
    	
    	log (logRecord);
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletRenderEventListener#endRender(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID, java.lang.String, java.lang.Object, java.lang.Object, com.ibm.portal.content.ContentNode)
     */
    public void endRender(HttpServletRequest request, ObjectID objectID, String portletName, Object portletMode, Object portletState, ContentNode page) {
    	
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletRenderEventListener#renderFailed(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID, java.lang.String, java.lang.Object, java.lang.Object, com.ibm.portal.content.ContentNode, java.lang.Throwable)
     */
    public void renderFailed(HttpServletRequest request, ObjectID objectID, String portletName, Object portletMode, Object portletState, ContentNode page, Throwable throwable) {
    	
    }

    /**
     * For example, cpid "X" gives "/Portlet/X" with a null name and "/Portlet/X/News" with the
     * name "News".
     */
    protected final static String getRequestUri(String cpid, String portletName) {
        StringBuffer uriBuffer = new StringBuffer(new StringBuffer().append(URI_PORTLET).append(cpid).toString());

        if (portletName != null)
        	uriBuffer.append("/").append(portletName);

        return uriBuffer.toString();
    }

    protected final static String getReferrer(ContentNode composition, HttpServletRequest request) {
        return new StringBuffer().append("http://")
                                 .append(request.getServerName())
                                 .append(URI_PAGE)
                                 .append(composition.getObjectID().toString())
                                 .append("/")
                                 .append(composition.getTitle(Localizer.getDefault())).toString();        
    }
}
