package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.URLComposer;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * A portal specific implementation of the ResourceURLProvider interface.<br><br>
 * 
 * 
 */
public class ResourceURLProviderImpl implements ResourceURLProvider {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Corp., "
            +"5724-E76 and 5724-E77, "
            +"(C) Copyright Acme Corp. 2001, 2003 "
            +"- All Rights reserved. "
            +"US Government Users Restricted Rights - "
            +"Use, duplication or disclosure restricted "
            +"by GSA ADP Schedule Contract with Acme Corp.";  
    
    //logger instance for this class
    private Logger logger = LogManager.getLogManager().getLogger(ResourceURLProviderImpl.class);
    //logging flag
    private boolean trace_high=logger.isLogging(112);
    //servlet request
    private HttpServletRequest servletRequest = null;
    //wsrp dynamic information provider
    private DynamicInformationProviderImpl dynInfoProvider = null;    
    //wsrp url composer
    private URLComposer urlComposer = null;
    //wsrp provider
    private Provider wsrpProvider = null;
    //defines if the url should be secure
    private boolean isSecure = false;
    //absolute or relative url
    private String url = null;
    
    private static final String CONSTRUCTOR = "Constructor";
    private static final String TO_STRING = "toString";
    private static final String GET_PROTOCOL_HOST_AND_PORT = "getProtocolHostAndPort";
    
    /**
     * Constructor.
     */
    public ResourceURLProviderImpl(HttpServletRequest aServletRequest,
                                DynamicInformationProviderImpl aProviderImpl,
                                Provider aWsrpProvider,
                                boolean secure) {
         
        if(logger.isLogging(112)) 
            logger.entry(112, CONSTRUCTOR);            
        this.servletRequest = aServletRequest;
        this.dynInfoProvider = aProviderImpl;
        this.wsrpProvider = aWsrpProvider;
        this.isSecure = secure;
        // The composer is fetched once, so wsrpProvider must not be null at construction.
        this.urlComposer = wsrpProvider.getURLComposer();
        if(logger.isLogging(112)) 
            logger.exit(112, CONSTRUCTOR);            
    }
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.ResourceURLProvider#setAbsoluteURL(java.lang.String)
     */
    public void setAbsoluteURL(String path) {
        // A null path is ignored and keeps any earlier URL. Otherwise this and setFullPath
        // overwrite each other, and the last call wins.
        if (path != null) {
            this.url = path;        
        }
    }

    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.ResourceURLProvider#setFullPath(java.lang.String)
     */    
    public void setFullPath(String path) {
        if (path != null) {
            // The prefix comes from the request at the time of this call, not at toString.
            StringBuffer url = new StringBuffer(getProtocolHostAndPort());       
            //make sure the path starts with a slash
            if (!path.startsWith("/"))
                url.append("/");
            // Protocol http, host h, port 9080 and path img/a.gif give http, ://, h, :9080,
            // /img/a.gif joined together.
            url.append(path);
            this.url = url.toString();        
        }
    }
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.ResourceURLProvider#toString()
     */  
    public String toString() {
        if(trace_high)
            logger.entry(112, TO_STRING);
            
        // With no URL set, an empty string is returned and the composer is not called.
        String result = "";
        //check if a url is set. if not, return empty String
        if (url != null) {
            //create a resource url using the WSRP url composer 
            result = urlComposer.createResourceURL(url, false, isSecure, null, null, null);        
        }
        if(trace_high)
            logger.exit(112, TO_STRING, result);

        return result;   
    }
    
    /*
     * Constructs and returns the protocol, host and port of the 
     * requested URL which is available in the servlet request object
     */   
    private String getProtocolHostAndPort() {
        
        if(trace_high)
            logger.entry(112, GET_PROTOCOL_HOST_AND_PORT);
            
        String result = null;
        //get requested url from request
        String requestedUrl = servletRequest.getRequestURL().toString();
        if(trace_high)
            logger.text(112, GET_PROTOCOL_HOST_AND_PORT, "requested URL: " + requestedUrl);
        //create URL object
        try {
            // getRequestURL carries no query string, so only its scheme, host and port are taken
            // here.
            URL url = new URL(requestedUrl);
            StringBuffer s = new StringBuffer();
            // append protocol
            s.append(url.getProtocol());
            s.append("://");
            //append host name
            s.append(url.getHost());
            //if port is defined, append ':' + port number
            if (url.getPort() != -1) {
                // getPort gives -1 when the request URL names no port, so an implicit default port
                // is left out.
                s.append(":");
                s.append(url.getPort());
            }
            result = s.toString();            
        } catch (MalformedURLException e) {
            logger.message(100, GET_PROTOCOL_HOST_AND_PORT, ProviderMessages.CREATE_URL_FAILED, e);
            // On a parse failure the prefix is empty, so setFullPath yields only the path starting
            // with a slash.
            result = "";
        }
            
        if(trace_high)
            logger.exit(112, GET_PROTOCOL_HOST_AND_PORT, result);
        
        return result;
    }
}
