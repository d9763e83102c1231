/*
 * Rewrites URLs found in legacy portlet markup into portlet URLs and writes them to the writer
 * passed to the constructor. The current portlet request and response are taken from thread
 * attributes when the handler is built. rewriteURL then resolves the internal request, its portlet
 * window and a dynamic information provider. It reads and strips the control tokens from the
 * parameter map and asks the provider for either a return URI or a portlet URI built from the
 * remaining parameters.
 */
package com.ibm.wps.pe.pc.legacy.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.cache.common.AbstractCacheContentHandler;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Legacy version of the portlet cache content handler.
 * 
 */
public class CacheContentHandler extends AbstractCacheContentHandler
{
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Read once at construction from thread attributes, so the handler must be created on the
     * thread serving the portlet request, or rewriteURL works with whatever that thread holds.
     */
    private PortletRequest portletRequest = (PortletRequest)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
    private PortletResponse portletResponse = (PortletResponse)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETRESPONSE");

    private static Logger logger = LogManager.getLogManager().getLogger(CacheContentHandler.class);


    /**
     * Create a new generic content handler.
     * 
     * @param out wrapper writer for the main response stream
     */
    public CacheContentHandler(Writer out)
    {
        super(out);
    }

    /**
     * Overrides the parent method so that portlet urls are properly generated.
     * 
     * @param params url parameters and values
     */
    public void rewriteURL(Map params) throws java.io.IOException
    {
        boolean isTrace = logger.isLogging(112); 
        
        if (isTrace)
        {
            logger.entry(110, "rewriteURL()", params);
        }
        
        //get portlet window
        InternalPortletRequest req = PortletUtils.getInternalRequest(portletRequest);
        InternalPortletResponse res = PortletUtils.getInternalResponse(portletResponse);
        DynamicInformationProvider provider =
            InformationProvider.getDynamicProvider(req.getHttpServletRequest(),
                res.getHttpServletResponse());
        PortletWindow window = req.getPortletWindow();
        
        // The literal string "null" is treated the same as an absent action reference.
        String actNS = (String)params.get("_pActionReference");
        if ("null".equals(actNS))
            actNS = null;
        org.apache.jetspeed.portlet.PortletWindow.State state = null;
        // The window state is optional; when it is missing or "null", state stays null and is
        // passed to the provider as such.
        String strWindowState = (String)params.get("_pPortletWindowState");
        if (strWindowState != null && !"null".equals(strWindowState))
            state = WindowStateHelper.getLegacyState(strWindowState);

        Object obj = params.get("_isReturnURI");
        // Only the exact string "true" selects a return URI; any other value, or none, builds a
        // normal portlet URI.
        boolean returnURI = "true".equals(obj);

        if (isTrace)
        {
            logger.text(112, "rewriteURL()", "Token values: " + actNS + ", "
                + state 
                + ", " + returnURI);
        }

        // The control tokens are removed so that only real URL parameters reach the provider; this
        // changes the caller's map.
        params.remove("_isReturnURI");
        params.remove("_pActionReference");
        params.remove("_pPortletWindowState");

        String url;
        // A return URI takes no window state, so any state read above is not used on this path.
        if (returnURI)
        {
            url = provider.getReturnPortletURI(window, actNS, params);
        }
        else
        {
            url = provider.getPortletURI(window, state, actNS, params);            
        }
        
        out.write(url.toString());

        if (isTrace)
        {
            logger.exit(110, "rewriteURL()", url.toString());
        }

    }
}
