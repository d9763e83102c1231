/*
 * Turns WSRP URL parameter maps into consumer URLs for one portlet render response. Action and
 * render URLs come from the response's PortletURL factories: wsrp-windowState and wsrp-mode are
 * mapped to JSR portlet states and modes, wsrp-secureURL can make the URL secure, and other WSRP
 * URL parameters are copied over, except wsrp-urlType. Resource URLs point at the portal's
 * ResourceProxy servlet under the configured context path. They carry the URL-encoded target
 * written through a digest-backed UrlWriter, followed by an "&rewrite=end" marker that
 * ResourceProxy looks for. Each getInstance call makes a new generator bound to the given
 * response.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.wsrp.consumer.URLGenerator;
import com.ibm.wps.wsrp.consumer.factory.DigestFactory;
import com.ibm.wps.wsrp.consumer.factory.ResourceURLFactoryManager;
import com.ibm.wps.wsrp.consumer.security.UrlWriter;
import com.ibm.wps.wsrp.util.Constants;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletModeException;
import javax.portlet.PortletSecurityException;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.WindowStateException;

public class URLGeneratorImpl implements URLGenerator{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(URLGeneratorImpl.class);
    /**
     * Read once when the class loads; getResourceURL builds the proxy path from it.
     */
    private static final String PORTAL_CONTEXT = Config.getParameters().getString("uri.context.path");
    private static final String RESOURCE_PROXY = "ResourceProxy";
    private static URLGeneratorImpl instance = null;
    /**
     * Every URL method calls into this response, so it must be non-null for the generator to work.
     */
    private RenderResponse response = null;
    
    private static final StringWriter stringWriter = new StringWriter();
    private static final UrlWriter resourceWriter = new UrlWriter(DigestFactory.getDigest(), ResourceURLFactoryManager.getResourceURLFilterFactory().getUrlFilterWriter(stringWriter));
    /**
     * Fixed to true, so a wsrp-secureURL value of "true" always asks the portlet URL to be secure.
     */
    private static final boolean secureEnabled = true;
    
    public static URLGenerator getInstance(RenderResponse response){
        return new URLGeneratorImpl(response);
    }
    
    private URLGeneratorImpl(RenderResponse response){
        setResponse(response);
    }
    
    private void setResponse(RenderResponse response){
        this.response = response;
    }
    
    /**
     * Get an action URL 
     */
    public String getBlockingActionURL(Map params){
        String MN = "getBlockingActionURL(Map)";
        // The URL type is set by this call, so the incoming wsrp-urlType parameter is ignored
        // further down. A null map yields a plain action URL with no parameters.
        PortletURL url = response.createActionURL();
        if (params != null) {
            Iterator iter = params.keySet().iterator();
            String paramName = null;
            String paramValue = null;
            while (iter.hasNext()) {
                paramName = (String) iter.next();
                // Keys are matched case-insensitively, so "WSRP-MODE" is treated the same as
                // "wsrp-mode".
                if(paramName.equalsIgnoreCase("wsrp-windowState")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        try{
                            // An unsupported state is logged at level 102 and skipped, so the
                            // remaining parameters are still applied to the URL.
                            url.setWindowState(WindowStates.getJsrPortletStateFromWsrpState(WindowStates.fromString(paramValue)));
                        }catch(WindowStateException wse){
                            if(logger.isLogging(102))
                                logger.text(102, MN , "Portlet does not support window state=" + paramValue);
                        }     
                    }
                }else
                if(paramName.equalsIgnoreCase("wsrp-mode")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        try{
                            url.setPortletMode(Modes.getJsrPortletModeFromWsrpMode(Modes.fromString(paramValue)));
                        }catch(PortletModeException pme){
                            if(logger.isLogging(102))
                                logger.text(102, MN , "Portlet does not support portlet mode=" + paramValue);
                        }
                    }
                }else
                if(paramName.equalsIgnoreCase("wsrp-secureURL")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // value leaves the URL's security setting unchanged.
                        if(secureEnabled && Boolean.valueOf(paramValue)){
                            try{
                                // If the container refuses the secure setting, the URL is returned
                                // without it.
                                url.setSecure(true);
                            }catch(PortletSecurityException pse){
                            }
                        }
                    }
                }else
                if(Constants.isWsrpURLParam(paramName) && !paramName.equalsIgnoreCase("wsrp-urlType")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        url.setParameter(paramName, paramValue);    
                    }    
                }
            }
        }
        // The container renders the finished URL, including the window state, mode and parameters
        // set above.
        return url.toString();
    }
    
    /**
     * Get a render URL
     */
    public String getRenderURL(Map params){
        String MN = "getRenderURL(Map)";
        // Handles the parameters exactly as getBlockingActionURL does but starts from a render
        // URL, so a change to the parameter rules needs to be made in both methods.
        PortletURL url = response.createRenderURL();
        if (params != null) {
            Iterator iter = params.keySet().iterator();
            String paramName = null;
            String paramValue = null;
            while (iter.hasNext()) {
                paramName = (String) iter.next();
                if(paramName.equalsIgnoreCase("wsrp-windowState")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        try{
                            url.setWindowState(WindowStates.getJsrPortletStateFromWsrpState(WindowStates.fromString(paramValue)));
                        }catch(WindowStateException wse){
                            if(logger.isLogging(102))
                                logger.text(102, MN , "Portlet does not support window state=" + paramValue);
                        }   
                    }
                }else
                if(paramName.equalsIgnoreCase("wsrp-mode")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        try{
                            url.setPortletMode(Modes.getJsrPortletModeFromWsrpMode(Modes.fromString(paramValue)));
                        }catch(PortletModeException pme){
                            if(logger.isLogging(102))
                                logger.text(102, MN , "Portlet does not support portlet mode=" + paramValue);
                        }
                    }
                }else
                if(paramName.equalsIgnoreCase("wsrp-secureURL")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        if(secureEnabled && Boolean.valueOf(paramValue)){
                            try{
                                url.setSecure(true);
                            }catch(PortletSecurityException pse){
                            }
                        }
                    }
                }else
                if(Constants.isWsrpURLParam(paramName) && !paramName.equalsIgnoreCase("wsrp-urlType")){
                    if ((paramValue = (String)params.get(paramName)) != null){
                        url.setParameter(paramName, paramValue);    
                    }    
                }
            }
        }
        return url.toString();
    }
    
    /**
     * Construct a resource url 
     */
    public String getResourceURL(Map params){
        String MN = "getResourceURL(Map)";
        String resourceUrl = null;
        // The proxy path always starts with "/": "wps" becomes "/wps/ResourceProxy", and "/wps/"
        // becomes "/wps/ResourceProxy" with no doubled slash.
        String proxy = PORTAL_CONTEXT;
        if(!PORTAL_CONTEXT.startsWith("/"))
            proxy = new StringBuffer().append("/").append(PORTAL_CONTEXT).toString();
        if(PORTAL_CONTEXT.endsWith("/")){
            resourceUrl = response.encodeURL(new StringBuffer().append(proxy).append(RESOURCE_PROXY).toString());
        }else{
            resourceUrl = response.encodeURL(new StringBuffer().append(proxy).append("/").append(RESOURCE_PROXY).toString());
        }
        
        // If the container's encodeURL returns null, the literal string "Error" is returned
        // instead of a URL.
        if(resourceUrl == null)
            return "Error";
        
        StringBuffer url = new StringBuffer(resourceUrl);
        StringBuffer params2Append = new StringBuffer();
        
        if(params != null){
            String paramValue = null;
            // Only wsrp-url is used here; without it the result is the bare proxy path, and all
            // other entries are ignored.
            if((paramValue = (String)params.get("wsrp-url"))!= null){
                url.append("?");
                url.append("wsrp-url");
                url.append("=");
                try{
                    StringWriter writer = new StringWriter();
                    // A new writer pair is built on each call, so the StringWriter holds only this
                    // URL. ResourceProxy reads the value back through the matching UrlReader.
                    UrlWriter urlWriter = new UrlWriter(DigestFactory.getDigest(), ResourceURLFactoryManager.getResourceURLFilterFactory().getUrlFilterWriter(writer));
                    urlWriter.write(URLEncoder.encode(paramValue));
                    urlWriter.flush();
                    // The marker is written straight to the StringWriter after the flush, so it
                    // does not pass through the filter. ResourceProxy ends the signed value at
                    // this marker and appends anything after it to the fetched URL.
                    writer.write("&rewrite=end");
                    url.append(writer.toString());
                }catch(IOException ioe){
                    if(logger.isLogging(101))
                        logger.text(101, MN , "I/O Exception occured while writing resouce url." , ioe);
                }
            }
        }
        return url.toString();
    }

    public String getNamespacedToken(String token){
        // Prefixing with the response namespace makes names such as form or script identifiers
        // unique to this portlet on the page.
        return new StringBuffer().append(response.getNamespace()).append(token).toString(); 
    }
}
