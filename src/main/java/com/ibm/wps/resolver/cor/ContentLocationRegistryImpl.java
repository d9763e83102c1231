/*
 * Serves the content location registry interface by delegating to
 * ContentOperationsRegistryHomeImpl. It covers service handler lookups narrowed by location type,
 * service ID or scheme, content location lookup by type ID, scheme and type ID listings, and the
 * registry's creation and modification dates. Several handler queries treat a string that fails
 * StringUtils.isStringNonEmpty as no restriction and fall back to the registry's
 * findAllServiceHandlers. Action handlers, location types and raw maps are refused with
 * UnsupportedOperationException.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ActionHandler;
import com.ibm.content.operations.registry.api.ContentLocationType;
import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.portal.resolver.cor.ContentLocationRegistry;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public class ContentLocationRegistryImpl implements ContentLocationRegistry {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Level passed to both the isLogging guard and the text call, so the message is built only
     * when it will be written.
     */
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentLocationRegistryImpl.class);;
	
    /**
     * Only state; every supported query is answered by this registry.
     */
    private final ContentOperationsRegistryHomeImpl registry;
    
	public ContentLocationRegistryImpl(final ContentOperationsRegistryHomeImpl registry) {
		// Checked only by assertion; with assertions off, a null registry fails at the first
		// delegated query.
		assert registry != null;
        
		this.registry = registry;
	}
    
    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#addToRegistry(com.ibm.content.operations.registry.api.ContentLocationType, java.util.List)
     */
    public void addToRegistry(ContentLocationType locationType, List properties) {
    	// Neither argument is read, and the registry is not changed.
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getAllLocationAction(java.lang.String, java.lang.String)
     */
    public ActionHandler[] getAllLocationAction(String locationTypeID, String actionID) {
    	assert false;
    	throw new UnsupportedOperationException();
    }
        
    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getAllLocationService(java.lang.String, java.lang.String)
     */
    @Override
    public ServiceHandler[] getAllLocationService(final String locationTypeID, final String serviceID) {
    	// The branch is chosen by which arguments pass isStringNonEmpty. Neither gives
    	// findAllServiceHandlers, only the location type gives that type's handlers, only the
    	// service ID gives the handlers for that ID across locations, and both give at most one
    	// handler. Example: locationTypeID "x" with an empty serviceID goes to
    	// getLocationServices("x").
    	ServiceHandler[] serviceHandlers;
    	
    	if (!StringUtils.isStringNonEmpty(serviceID)) {
	        // No service ID specified.
	    	if (StringUtils.isStringNonEmpty(locationTypeID)) {
		        serviceHandlers = getLocationServices(locationTypeID);
	        }
	        else {
	        	serviceHandlers = registry.findAllServiceHandlers();
	    	}
    	}
        else {
        	// Service ID specified
    		if (!StringUtils.isStringNonEmpty(locationTypeID)) {
                // The service ID and not the content location was specified.
       			serviceHandlers = registry.findServiceHandlersByServiceID(serviceID);
    		}
            else {
                // Both the serviceID and the content location were specified.
        		final ServiceHandler serviceHandler = getLocationService(locationTypeID, serviceID);
        		
        		// No match yields null rather than an empty array, while the other branches return
        		// whatever the registry returns, so callers must check for null.
        		serviceHandlers = serviceHandler != null ? new ServiceHandler[] {serviceHandler} : null;
            }
        }
    	
		return serviceHandlers;
	}
    
    /**
	 * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getContentLocationByLocationTypeID(java.lang.String)
	 */
	public ContentLocation getContentLocationByLocationTypeID(final String locationTypeID) {
		// CoreException is logged and turned into null, so null means either that no location
		// exists for the type or that the lookup failed.
		try {
			return registry.findContentLocationByLocationTypeID(locationTypeID);
		}
		catch (final CoreException e) {
			// The guard keeps the message concatenation from running when the level is off.
			if (LOGGER.isLogging(LOG_LEVEL)) {
				LOGGER.text(LOG_LEVEL, "getContentLocationByLocationTypeID", "Lookup of content location failed for location type " + locationTypeID, e);
			}
			return null;
		}
	}
    
    /** 
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getContentLocationType(java.lang.String)
     */
    public ContentLocationType getContentLocationType(final String locationTypeID) {
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the registry's set directly, with no copy made here.
     */
    public Set<String> getContentLocationTypeIds() {
    	return registry.findContentLocationTypeIDs();
    }
    
    /** 
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getContentLocationTypeIdsByScheme(java.lang.String)
     */
    public Set<ContentLocationType> getContentLocationTypeIdsByScheme(final String scheme) {
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /** 
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getContentLocationTypes()
     */
    public ContentLocationType[] getContentLocationTypes() {
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /** 
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getContentLocationTypesByScheme(java.lang.String)
     */
    public Set<ContentLocationType> getContentLocationTypesByScheme(final String scheme) {
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /** 
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getCreated()
     */
    public Date getCreated() {
    	// The dates come straight from the registry; this view keeps no timestamps of its own.
    	return registry.getCreated();
    }

    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getLastModified()
     */
    public Date getLastModified() {
    	return registry.getLastModified();
	}
    
    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getLocationAction(java.lang.String, java.lang.String)
     */
    public ActionHandler getLocationAction(String locationTypeID, String actionID) {
    	assert false;
    	throw new UnsupportedOperationException();
    }
    
    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getLocationActions(java.lang.String)
     */
    public ActionHandler[] getLocationActions(String locationTypeID) {
    	assert false;
    	throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getLocationService(java.lang.String, java.lang.String)
     */
    @Override
    public ServiceHandler getLocationService(final String locationTypeID, final String serviceID) {
    	// Unlike getLocationServices, empty strings get no fallback here and reach the registry as
    	// they are; the assertions reject only null.
    	assert locationTypeID != null;
    	assert serviceID != null;
            
    	// The arguments go to the registry's two-string overload in location type, service ID
    	// order.
    	return registry.findServiceHandler(locationTypeID, serviceID);
    }

    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getLocationServices(java.lang.String)
     */
    @Override
    public ServiceHandler[] getLocationServices(final String locationTypeID) {
        assert locationTypeID != null;

        // An empty type ID widens the query, so for example "" returns findAllServiceHandlers()
        // rather than an empty result.
        return StringUtils.isStringNonEmpty(locationTypeID) ? 
        		registry.findServiceHandlersByLocationTypeID(locationTypeID)
        		:
    			registry.findAllServiceHandlers();
	}

    /**
	 * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getRawLocationActions(java.lang.String)
	 */
	public Map getRawLocationActions(String locationTypeID) {
    	assert false;
    	throw new UnsupportedOperationException();
	}
    
    /**
	 * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getRawLocationServices(java.lang.String)
	 */
	public Map getRawLocationServices(String locationTypeID) {
    	assert false;
    	throw new UnsupportedOperationException();
	}

    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getSchemes()
     */
    public String[] getSchemes() {
    	// All schemes known to the registry, with no location type filter.
    	return registry.findSchemes();
    }

    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getSchemes(java.lang.String)
     */
    public String[] getSchemes(final String locationTypeID) {
		// No assertion here, so any locationTypeID, including null, goes to the registry
		// unchanged.
		return registry.findSchemesByLocationTypeID(locationTypeID);
	}

    /**
     * @see com.ibm.content.operations.registry.api.ContentLocationRegistry#getLocationTypeIDsByScheme(java.lang.String)
     */
    public String[] getLocationTypeIDsByScheme(final String scheme) {
    	// Only null is ruled out, and only under assertions; an empty scheme is passed on without
    	// any fallback.
    	assert scheme != null;
        
    	return registry.findContentLocationTypeIDsByScheme(scheme);
	}

    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getServiceHandlerByLocationTypeID(java.lang.String)
     */
    public ServiceHandler[] getServiceHandlerByLocationTypeID(final String locationTypeID) {
    	assert locationTypeID != null;
    	
    	// Same rule as getLocationServices: a type ID that fails isStringNonEmpty returns
    	// findAllServiceHandlers().
    	return StringUtils.isStringNonEmpty(locationTypeID) ? 
    			registry.findServiceHandlersByLocationTypeID(locationTypeID)
    			:
        		registry.findAllServiceHandlers();
    }

    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getServiceHandlerByScheme(java.lang.String)
     */
    public ServiceHandler[] getServiceHandlerByScheme(final String scheme) {
        assert scheme != null;
        
        // An empty scheme returns findAllServiceHandlers(), not the handlers that have no scheme.
        return StringUtils.isStringNonEmpty(scheme) ?
        		registry.findServiceHandlersByScheme(scheme)
        		:
        		registry.findAllServiceHandlers();
	}

    /**
     * @see com.ibm.portal.resolver.cor.ContentLocationRegistry#getServiceHandlerByServiceID(java.lang.String)
     */
    public ServiceHandler[] getServiceHandlerByServiceID(final String serviceID) {
		assert serviceID != null;
         
		// An empty service ID returns findAllServiceHandlers(); a non-empty one returns whatever
		// the registry finds for that ID.
		return StringUtils.isStringNonEmpty(serviceID) ?
				registry.findServiceHandlersByServiceID(serviceID)
				:
		        registry.findAllServiceHandlers();
	}
}
