/*
 * Rebuilds portlet URLs from parsed URL tokens and writes them to the writer handed to the
 * superclass. The constructor takes the portlet response from the "javax.portlet.response" request
 * attribute, so that attribute must be set before construction. rewriteURL uses the window of that
 * response to get a fresh URL provider. It takes the four-entry state array out of the parameter
 * map and applies window state, mode, action and secure flags to the provider. It then passes the
 * remaining parameters and writes the provider's string form.
 */
package com.ibm.wps.pe.pc.std.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.cache.common.AbstractCacheContentHandler;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.core.impl.PortletResponseImpl;
import org.apache.pluto.services.information.InformationProviderAccess;
import org.apache.pluto.services.information.PortletURLProvider;

/**
 * CacheContentHandler
 */
public class CacheContentHandler extends AbstractCacheContentHandler {

    public static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Taken from the request in the constructor; it must be non-null by the time rewriteURL runs,
     * because it supplies the internal portlet window for the URL provider.
     */
    private final PortletResponseImpl portletResponse;
    private final ServletRequest request;
    private final ServletResponse response;

    /**
     * <code>Logger</code> instance for this class.
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger(CacheContentHandler.class);


    public CacheContentHandler(ServletRequest req, ServletResponse res, Writer out) {
        super(out);
        this.request = req;
        this.response = res;
        // The cast throws ClassCastException if the attribute holds any other type.
        this.portletResponse = (PortletResponseImpl) req.getAttribute("javax.portlet.response");
    }

    /**
     * Writes the portlet URL described by the given parsed parameters to the output.
     * @param paramMap the parsed URL parameters, including the "_pStateArray" state entry
     */
    public void rewriteURL(Map paramMap) throws IOException {

        // The trace check is evaluated once and reused for all trace output in this call.
        final boolean traceOn = logger.isLogging(111);

        // A new provider is obtained on every call, so no state or parameters carry over from an
        // earlier rewrite.
        final PortletURLProvider portletURLProvider = InformationProviderAccess.getDynamicProvider((HttpServletRequest) request,
                                                                             (HttpServletResponse) response).
            getPortletURLProvider(portletResponse.getInternalPortletWindow());

        if (traceOn) {
            logger.entry(110, "rewriteURL()");
        }
        // The state entry is removed so that setParameters below does not emit it as an ordinary
        // URL parameter; this changes the caller's map.
        String[] strPortletState = (String[]) paramMap.get("_pStateArray");
        paramMap.remove("_pStateArray");
        WindowState portletWindowState = null;
        PortletMode portletMode = null;
        boolean action = false;
        boolean secure = false;
        // Entries are read by position: window state, mode, action flag, secure flag, so at least
        // four are needed; the literal "null" leaves state or mode unset. For example,
        // {"null","null","true","false"} yields an action URL with no state or mode change and no
        // secure flag.
        if (strPortletState != null) {
        	if(!"null".equals(strPortletState[0]))
        		portletWindowState = WindowStateHelper.getStdState(strPortletState[0]);
        	if(!"null".equals(strPortletState[1]))
        		portletMode = PortletModeHelper.getStdMode(strPortletState[1]);
            // Any value other than exactly "true", including "TRUE", counts as false.
            action = "true".equals(strPortletState[2]);
            secure = "true".equals(strPortletState[3]);
        } else {
            // A missing state array is only logged; a URL with the provider's defaults is still
            // written.
            logger.text(110, "rewriteURL()", "No state information found: URL token has been corrputed"); 
        }

        if (traceOn)
            logger.text(111, "state", "rewriteURL: " + portletWindowState + ", " + portletMode + ", " + action + ", " + secure);
        
        // Null values leave the provider's current window state and mode untouched.
        if (portletWindowState != null)  portletURLProvider.setWindowState(portletWindowState);
        if (portletMode != null)         portletURLProvider.setPortletMode(portletMode);
        
        if (action)
			portletURLProvider.setAction();
        
        if (secure)
			portletURLProvider.setSecure();
        
        if  (traceOn)	{
        	logger.text(111, "rewriteURL()", "_pState: ");
        	if (strPortletState != null)
        		for (int i = 0; i < strPortletState.length; i++)
        			logger.text(111, "strPortletState", "strPortletState" + "[" + i + "]=" + strPortletState[i]);
        	}

		// Only the parameters that remain after the state entry was removed reach the URL.
		portletURLProvider.setParameters(paramMap);

		// The URL text is the provider's toString result, written directly into the output stream
		// of the cached content.
		out.write(portletURLProvider.toString());

		if (traceOn) {
            logger.exit(110, "rewriteURL(): " + portletURLProvider.toString());
        }
    }

}
