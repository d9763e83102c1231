/*
 * Base class for objects that expose the current WSRP request's data to code running inside a
 * servlet request. The constructor reads an InformationProviderData from a request attribute and
 * takes the provider and the WSRP request from it. It then copies the portlet context, runtime
 * context, user context and markup parameters from either a getMarkup or a
 * performBlockingInteraction request into protected fields for subclasses. A WSRPException during
 * this setup is logged and clears the initialized flag instead of propagating. The public methods
 * call isInitialized first, so using a half-built instance fails with IllegalStateException.
 * sendRedirect writes its decoded target back into the shared data object.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUTF8Decoder;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

public abstract class AbstractDynamicInformationProvider {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private final static Logger logger = LogManager.getLogManager().getLogger(AbstractDynamicInformationProvider.class);    
	
    protected final HttpServletRequest servletRequest;
	
    protected final HttpServletResponse servletResponse;
    
	protected Provider provider;
	
	protected RuntimeContext runtimeContext;
    
    protected UserContext userContext;
    
    protected MarkupParams markupParams;
    
    protected PortletContext portletContext;
    
    protected String[] mimeTypes;
    
    protected String[] markupCharacterSets;    
    
    protected boolean isSecure;
    
    protected InformationProviderData infoProviderData;
            
    /**
     * Holds either a _getMarkup or a _performBlockingInteraction; the constructor throws for any
     * other type.
     */
    protected Object wsrpRequest;
        	
	/**
	 * Starts true and becomes false only when init throws WSRPException. The IllegalStateException
	 * for an unsupported request type is not caught and escapes the constructor.
	 */
	protected boolean initialized = true;
	
	public AbstractDynamicInformationProvider(HttpServletRequest request,HttpServletResponse response) {
        servletRequest = request;
        servletResponse = response;
        try {
            // Must run first, because it sets wsrpRequest, provider and infoProviderData, which
            // the branches below read.
            init(servletRequest,servletResponse);
            if(wsrpRequest instanceof _getMarkup) {                
                _getMarkup markupRequest = (_getMarkup)wsrpRequest;                
                portletContext = markupRequest.getPortletContext();
                runtimeContext = markupRequest.getRuntimeContext();                
                userContext = markupRequest.getUserContext();                
                markupParams = markupRequest.getMarkupParams();
            } else if(wsrpRequest instanceof _performBlockingInteraction) {                
                _performBlockingInteraction blockingInteractionRequest = (_performBlockingInteraction)wsrpRequest;                
                portletContext = blockingInteractionRequest.getPortletContext();                
                runtimeContext = blockingInteractionRequest.getRuntimeContext();                
                userContext = blockingInteractionRequest.getUserContext();                
                markupParams = blockingInteractionRequest.getMarkupParams();
            } else {         
                throw new IllegalStateException("Unsupported wsrp request type.");
            }           
            // The field is overwritten only by a non-null array, so it stays null when the params
            // carry no MIME types.
            String[] currentMimeTypes = markupParams.getMimeTypes();        
            if(currentMimeTypes != null) {             
            	mimeTypes = currentMimeTypes;        
            } 
            markupCharacterSets = markupParams.getMarkupCharacterSets();        
            isSecure = markupParams.isSecureClientCommunication();        
        } catch (WSRPException e) {            
            initialized = false;            
            logger.message(100,"<init>", ProviderMessages.INFORMATIONPROVIDER_INIT_FAILED_1,
                new Object[] {getClass().getName()},e);        
        }
	}
	
	private void init(HttpServletRequest request, HttpServletResponse response) throws WSRPException {
        final boolean trace_high = logger.isLogging(112);        
        if(trace_high) {            
            logger.entry(112, "init(HttpServletRequest,HttpServletResponse)");        
        }        
        // Each of the three checks throws WSRPException naming the missing item, so on a normal
        // return infoProviderData, provider and wsrpRequest are all non-null.
        infoProviderData = (InformationProviderData)request.getAttribute(InformationProviderData.ATTRIB_NAME_INFO_PROVIDER_DATA);
        if(infoProviderData == null) {            
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING_1, new Object[]{InformationProviderData.ATTRIB_NAME_INFO_PROVIDER_DATA});        
        }        
        provider = infoProviderData.getProvider();        
        if(provider == null) {            
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING_1, new Object[]{ "wsrp provider"});        
        }        
        wsrpRequest = infoProviderData.getRequest();        
        if(wsrpRequest == null) {            
            throw new WSRPException(ProviderMessages.SERVLET_PARAMETER_MISSING_1, new Object[]{ "wsrp request"});        
        }        
        if(trace_high) {            
            logger.exit(112, "init(HttpServletRequest,HttpServletResponse)");        
        }
    }
	
	/**
	 * Throws instead of returning a result; callers use it as a guard before touching the shared
	 * data.
	 */
	protected void isInitialized() {
        if(!initialized) {
            throw new IllegalStateException("DynamicInformationProvider was not initialized, but used.");
        }
    }
	
	public User getUser() {
        isInitialized();                
        // Returns whatever setUser last stored on the shared data object, or null if it was never
        // set.
        return infoProviderData.getUser();
    }
	

    /**
     * Keeps the location of the portlet's redirect for the consumer: the container hands it over as
     * a resource URL of the producer's URL composer, whose wsrp-url parameter holds the location.
     */
    public void sendRedirect(String redirectURL) throws IOException {

        if (logger.isLogging(112)) {
            logger.entry(112, "sendRedirect(String)", redirectURL);
        }

        isInitialized();

        // Fast unescape of only the value of the wsrp-url parameter

        int start = redirectURL.indexOf("wsrp-url=");
        // Moves start past the nine characters of "wsrp-url=" to the first character of the value.
        // For "/p?wsrp-url=a%2Fb&z=1", indexOf gives 3, so start becomes 12, and end stops at the
        // "&" at 17.
        start += "wsrp-url".length() + "=".length();
        int end = redirectURL.indexOf("&", start);
        // When no later parameter follows, the value runs to the end of the string.
        if (end == -1) {
            end = redirectURL.length();
        }

        // The buffer belongs to the data object and is reused. reset is given twice the escaped
        // length, which is 10 for the five-character value "a%2Fb".
        CharWriter wrt = infoProviderData.getBuffer();
        wrt.reset(2*(end-start));
        // Decodes only the characters from start to end, so "a%2Fb" becomes "a/b" and the rest of
        // the URL is ignored.
        URLUTF8Decoder.unescape(wrt, redirectURL, start, end - start);

        // The text must be copied out before anything else resets the shared buffer.
        String unescURL = wrt.toString();

        // The decoded location is only stored, for later retrieval through getRedirectURL; nothing
        // is written to the servlet response here.
        infoProviderData.setRedirectURL(unescURL);

        if (logger.isLogging(112)) {
            logger.exit(112, "sendRedirect(String)", unescURL);
        }
    }
}
