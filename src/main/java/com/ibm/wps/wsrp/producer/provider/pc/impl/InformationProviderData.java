/*
 * Per-request carrier shared through a servlet request attribute named by
 * ATTRIB_NAME_INFO_PROVIDER_DATA. It holds the provider, the WSRP request object, the user, the
 * portlet window and the redirect URL recorded by sendRedirect. It also owns a reusable character
 * buffer, plus a parameter-map serializer and deserializer that turn maps into text and back. The
 * serializer and deserializer are created on first use and reused by serializeState and
 * deserializeState afterwards.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.util.serialization.ParameterMapDeserializer;
import com.ibm.wps.wsrp.producer.util.serialization.ParameterMapSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.Map;

/**
 * InformationProviderData class holds data needed for the InformationProvider
 * to function
 * 
 * 
 */
public class InformationProviderData {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(InformationProviderData.class);     
    
    public final static String ATTRIB_NAME_INFO_PROVIDER_DATA = "wsrp.internal.info.provider.data";
    
    protected Provider provider;
    
    protected Object request;
    
    protected User user;
    
    protected String redirectURL;
    
    /**
     * One buffer per instance. Callers reset it before writing and must read its contents before
     * the next reset.
     */
    private final CharWriter writer = new CharWriter();
    
    private ParameterMapSerializer mapSerializer;
    
    private ParameterMapDeserializer mapDeserializer;
    
    protected PortletWindow portletWindow; 
    
    public InformationProviderData() {}
    
    /**
     * A null argument is ignored, so a set provider can be replaced but never cleared; setRequest
     * follows the same rule.
     */
    public void setProvider(Provider aProvider) {        
        if(aProvider != null) {            
            provider = aProvider;        
        }    
    }
    
    public Provider getProvider() {        
        return provider; 
    }
    
    public void setRequest(Object aRequest) {        
        if(aRequest != null) {            
            request = aRequest;        
        }    
    }
    
    public Object getRequest() {        
        return request; 
    }

    /**
     * Unlike the provider and request setters, this stores null too, which clears an earlier
     * redirect.
     */
    public void setRedirectURL(String url) {
        redirectURL = url;
    }
    
    public String getRedirectURL() {
        return redirectURL;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {        
        this.user = user;    
    }
    
    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public ParameterMapSerializer getMapSerializer() throws IOException {        
        if (mapSerializer == null) {
            mapSerializer = new ParameterMapSerializer();        
        }        
        return mapSerializer;    
    }

    public CharWriter getBuffer() {
        return writer;
    }

    
    /**
     * Created lazily, in the same way as the serializer.
     */
    public ParameterMapDeserializer getMapDeserializer()throws IOException {        
        if (mapDeserializer == null) {
            mapDeserializer = new ParameterMapDeserializer();        
        }
        
        return mapDeserializer;    
    }

    
    public void serializeState(Map parameters, Writer out) throws IOException {        
    	if(logger.isLogging(112)) {            
    		logger.entry(112, "serializeState(Map, Writer)", parameters, out);        
    	}        
    	// A null or empty map writes nothing to out, so the output stays empty rather than holding
    	// an empty encoding.
    	if(parameters != null && !parameters.isEmpty()) {            
    		getMapSerializer().serialize(out,parameters);        
    	}       
    	if(logger.isLogging(112)) {            
    		logger.exit(112, "serializeState(Map)");        
    	}
    }
    
    public void deserializeState(String state, Map output) throws IOException{
        // A null state leaves the output map untouched; otherwise the decoded entries are added to
        // it.
        if(state!=null){
            getMapDeserializer().deserialize(new StringReader(state),output);
        }
    }
    
    public PortletWindow getPortletWindow(){
        return this.portletWindow;
    }
    
    public void setPortletWindow(PortletWindow w){
        this.portletWindow=w;
    }

}
