/*
 * Builds portlet resource URLs by picking, for each URL produced, one of two pooled delegates.
 * Callers first pass the request context through reset. They then set the secure flag, parameters,
 * resource ID and cacheability, which are only stored here. Each write or toString call runs
 * initialize, which works out the effective cacheability and takes a SimplePortletURLProvider for
 * "cacheLevelPage" or a PortletResourceURLProviderImpl otherwise. It copies the stored settings
 * into that delegate, which is disposed once the URL is produced. dispose clears the per-request
 * references so the instance can be reset again.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.state.StateHolderProvider;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * For page level cacheability this delegates to the simple page url provider,
 * otherwise to the full resource url provider.
 */

public class SimpleResourceUrlProviderProxy implements PortletResourceURLProvider, Identifiable, Disposable, Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimpleResourceUrlProviderProxy.class);

    /**
     * Pools that supply a fresh delegate for every initialize call; fixed at construction, unlike
     * the per-request fields below, which dispose clears.
     */
    private final ObjectPool<SimplePortletURLProvider> simpleUrlProviderPool;
    private final ObjectPool<PortletResourceURLProviderImpl> resourceUrlProviderPool;

    
    /**
     * Values recorded by the setters and copied into each new delegate; null means the caller
     * never set them and null is passed on as is.
     */
    private String resourceID;
    private Boolean secure = null;
    private Map<String, String[]> parameters = null;
    private String cacheLevel;
    
    /**
     * Request context stored by reset; write, toString, getCacheability and getObjectID read these
     * without null checks, so reset must run first.
     */
    private PortletWindow window;
    private PortletMode currentMode;
    private Boolean allowRelative;
    private HttpServletRequest request;
    private HttpServletResponse response;
    private StateHolder baseState;
    private PortletAccessorFactory portletAccessorFactory;
    private PortletTargetAccessorFactory portletTargetAccessorFactory;
    private SelectionAccessorFactory selectionAccessorFactory;
    private URLAccessorFactoryEx urlFactory;
    private ResourceURLCloneProvider resourceURLCloneProvider;
    private SharedStateMapper sharedStateMapper;
    private PortletURLAccessorFactory portletURLAccessorFactory;
    /**
     * Lazily computed by getParentCacheability; it stays null when the base state does not target
     * a portlet resource, so in that case the lookup repeats on every call.
     */
    private String parentCacheability;

    
    public SimpleResourceUrlProviderProxy (ObjectPool<SimplePortletURLProvider> simpleUrlProviderPool, 
				     ObjectPool<PortletResourceURLProviderImpl> resourceUrlProviderPool) {
	this.simpleUrlProviderPool = simpleUrlProviderPool;
	this.resourceUrlProviderPool = resourceUrlProviderPool;
    }

    
    @Override
    public void dispose() {
	window = null;
	currentMode = null;
	allowRelative = null;
	request = null;
	response = null;
	baseState = null;
	portletAccessorFactory = null;
	portletTargetAccessorFactory = null;
	selectionAccessorFactory = null;
	resourceURLCloneProvider = null;
	sharedStateMapper = null;
	secure = null;
	parameters = null;
	portletURLAccessorFactory = null;
	urlFactory = null;
	resourceID = null;
	cacheLevel = null;
	parentCacheability = null;
    }

    @Override
    public ObjectID getObjectID() {
	return window.getObjectID();
    }

    public void setProperties(Map<String, String[]> pProperties) {
	
    }

    public void setSecure(Boolean secure) {
	this.secure = secure;
    }


    public boolean isSecuritySupported() {
	return true;
    }


    /**
     * pParameters must be non-null because isEmpty is called on it. A non-empty map is copied so
     * later changes to the caller's map do not reach the URL; only the map is copied, and the
     * String[] values stay shared. An empty map is replaced by the shared immutable empty map.
     */
    public void setParameters(Map<String, String[]> pParameters) {
	// Keep a private copy of the given map
	if(pParameters.isEmpty()) { // Avoid instantiating too many maps
	    this.parameters = Collections.emptyMap();
	} else {
	    this.parameters = new HashMap<String, String[]>(pParameters);
	}
    }

    public void setCacheability(String pCacheability) {
	cacheLevel = pCacheability;
    }

    /**
     * Resolution order is an explicitly set level, then the cacheability of the resource that the
     * base state targets, then "cacheLevelPage". For example, with nothing set and a base state
     * that targets a page rather than a portlet resource, the result is "cacheLevelPage", and
     * initialize then uses the simple delegate.
     */
    public String getCacheability() {
	if(cacheLevel!=null) {
	    return this.cacheLevel;
	}
	String parentCacheability = getParentCacheability();
	if(parentCacheability!=null) {
	    return parentCacheability;
	} else {
	    // default to page
	    return "cacheLevelPage";
	}
    }

    protected final PortletTargetAccessor getTargetAccessor( StateHolder sh ) {
        return portletTargetAccessorFactory.getPortletTargetAccessor(sh);
    }
    
    /**
     * Reads the target of baseState through a new accessor; the result is cached only when the
     * target type is PORTLET_RESOURCE. A null accessor leaves the value null.
     */
    protected String getParentCacheability() {
	if(parentCacheability==null) {
	    PortletTargetAccessor targetAccess = getTargetAccessor(baseState);
	    
	    if (targetAccess != null) {
	        try {
	            if (TargetType.PORTLET_RESOURCE.equals(targetAccess.getTargetType())) {
	        	parentCacheability = targetAccess.getResourceCacheability(); 
	            } 
	        } finally {
	            // The accessor is disposed in finally so it is released even when reading the
	            // target type or the cacheability throws.
	            targetAccess.dispose();
	        }
	    }
	}
	return parentCacheability;
    }

    public void setResourceID(String resourceID) {
	this.resourceID = resourceID;
    }

    public void reset(PortletWindow window, 
                      PortletMode currentMode, 
                      Boolean allowRelative,
                      HttpServletRequest request, 
                      HttpServletResponse response,
                      URLAccessorFactoryEx urlFactory,
                      StateHolder baseState,
                      PortletAccessorFactory portletAccessorFactory,
                      PortletTargetAccessorFactory portletTargetAccessorFactory, 
                      SelectionAccessorFactory selectionAccessorFactory,
                      ResourceURLCloneProvider resourceURLCloneProvider,
                      SharedStateMapper sharedStateMapper,
                      PortletURLAccessorFactory portletURLAccessorFactory) 
    throws StateException 
    {
	// The trace check is evaluated once and reused for the exit call, so entry and exit are logged
	// as a pair.
	final boolean	bIsLoggingFinest = LOGGER.isLogging(112);
    	if ( bIsLoggingFinest ) {
    	    LOGGER.entry(112,"reset",
    			 		new Object[] {
    			 		    window, 
    			 		    currentMode,
    			 		    allowRelative,
    			 		    request,
    			 		    response,
    			 		    urlFactory,
    			 		    baseState,
    			 		    portletAccessorFactory,
    			 		    portletTargetAccessorFactory,
    			 		    selectionAccessorFactory,
    			 		    resourceURLCloneProvider,
    			 		    sharedStateMapper,
    			 		    portletURLAccessorFactory,
    			 		});

    	}
    	
	// Only references are stored; no delegate is taken from a pool until write, toString or
	// getState.
	this.window = window;
	this.currentMode = currentMode;

	this.allowRelative =  allowRelative;
	this.request = request;
	this.response = response; 

	this.baseState = baseState;
	this.portletAccessorFactory = portletAccessorFactory;
	this.portletTargetAccessorFactory = portletTargetAccessorFactory;
	this.selectionAccessorFactory = selectionAccessorFactory;
	this.resourceURLCloneProvider = resourceURLCloneProvider;
	this.sharedStateMapper = sharedStateMapper;
	this.portletURLAccessorFactory = portletURLAccessorFactory;	
	this.urlFactory = urlFactory;
	
    	if ( bIsLoggingFinest )
    	    LOGGER.exit(112, "reset()");
    }

    /**
     * Builds a delegate, calls toString on it, and then casts it to StateHolderProvider, which
     * throws ClassCastException if the chosen delegate does not implement that interface. An
     * IOException from initialize surfaces as IllegalStateException.
     */
    StateHolder getState () {
	try {
	    DisposablePortletResourceURLProvider provider = initialize();
	    provider.toString();
	    return ((StateHolderProvider)provider).getStateHolder();
	}
	catch (IOException e) {
	    throw new IllegalStateException(e);
	}
    }
    
    /**
     * The cacheability is resolved before a pool is touched, because it decides which pool to use.
     * The caller owns the returned delegate and must dispose it.
     */
    private DisposablePortletResourceURLProvider initialize() throws IOException {
	String cacheability = getCacheability();
	try {
	    DisposablePortletResourceURLProvider provider;
	    if("cacheLevelPage".equals(cacheability)) {
		// Page level cache
		SimplePortletURLProvider provider2 = simpleUrlProviderPool.get();
		provider = provider2;
		// Boolean.FALSE is passed as the last reset argument here, whereas SimpleUrlProviderProxy
		// passes null. setResource is called only on this branch.
		provider2.reset(window, request, response, allowRelative,
				portletURLAccessorFactory, Boolean.FALSE);
		provider2.setCacheability(cacheability);
		provider2.setParameters(parameters);
		provider2.setResource();
		provider2.setSecure(secure);
		provider2.setResourceID(resourceID);
	    } else {
		PortletResourceURLProviderImpl provider2 = resourceUrlProviderPool.get();
		provider = provider2;
		try {
		    provider2.reset(window, currentMode, allowRelative, request, response, urlFactory,
				    baseState, portletAccessorFactory, portletTargetAccessorFactory, 
				    selectionAccessorFactory, resourceURLCloneProvider,
				    sharedStateMapper);		
		} catch (StateException e) {
		    // The full delegate is disposed before the exception is rethrown, so the pooled object
		    // taken above is not left undisposed when its reset fails.
		    provider2.dispose();
		    throw e;
		}
		provider2.setCacheability(cacheability);
		provider2.setParameters(parameters);
		provider2.setSecure(secure);
		provider2.setResourceID(resourceID);
	    } 
	    return provider;
	} catch (ObjectInstantiationException e) {
	    throw new ObjectInstantiationIOException(e);
	} catch (StateException e) {
	    throw new StateIOException(e);
	}
    }

    @Override
    public void write(Writer out, boolean escapedURL) throws IOException {
	final boolean bIsLoggingFinest = LOGGER.isLogging(112);
	if ( bIsLoggingFinest ) {
	    LOGGER.entry(112,"write",
	    		 new Object[] {
	    		     out,
	    		     Boolean.valueOf(escapedURL)
	    		 });
	    LOGGER.text(112, "write", "secure: [{0}], resourceID: [{1}], cacheLevel: [{2}], parameters: [{3}]",
			new Object[] {
			    	secure,
			    	resourceID, 
			    	cacheLevel, 
			    	StringUtils.printParameters(parameters),
			});
	}
	// A new delegate is built for each call from the current settings. The finally block disposes
	// it even when writing fails, and the exit trace is then skipped.
	DisposablePortletResourceURLProvider provider = initialize();
	try {
	    provider.write(out,escapedURL);
	}
	finally {
	    provider.dispose();
	}
	if ( bIsLoggingFinest )
	    LOGGER.exit(112,"write");
    }

    @Override
    public String toString() {
	// Follows the same pattern as write, but IOException becomes IllegalStateException because
	// toString cannot throw checked exceptions.
	try {
	    DisposablePortletResourceURLProvider provider = initialize();
	    try {
		return provider.toString();
	    }
	    finally {
		provider.dispose();
	    }
	}
	catch (IOException e) {
	    throw new IllegalStateException(e);
	}
    }
}
