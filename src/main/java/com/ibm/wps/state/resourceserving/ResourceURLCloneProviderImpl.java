/*
 * Turns a cache level into a clone that carries the SAX filter to apply when serving a resource.
 * An injected ObjectIDMapper converts the portlet ObjectID to its string namespace, and
 * ResourceServingCacheLevelFilterFactory builds the filter from it. Unsupported cache levels are
 * logged and yield null.
 */
package com.ibm.wps.state.resourceserving;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;

import java.util.Collection;

/**
 * Concrete implementation
 * 
 */
public class ResourceURLCloneProviderImpl
    implements ResourceURLCloneProvider
{
    private static final String        COPYRIGHT  =
                                                      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
                                                          + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
                                                          + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                          + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private final static Logger        cLogger    =
                                                      LogManager
                                                          .getLogManager().getLogger(ResourceURLCloneProviderImpl.class);

    /**
     * Supplies the string namespace that the factory's filters compare with the id and portlet-id
     * attributes of portlet and target elements.
     */
    private final ObjectIDMapper mapper;

    public ResourceURLCloneProviderImpl(ObjectIDMapper mapper)
    {
        super();
        this.mapper = mapper;
    }

    /**
     * Switch construction - does not use caching
     */
    @Override
    public ResourceURLClone getResourceURLClone( final String cacheLevel,
                                                 final ObjectID id,
                                                 final Collection<String> sharedParameterNames)
    {
        // The mapped string is passed on unchanged, so whatever the mapper returns becomes the
        // value the filters match against.
        String  portletId   = mapper.get(id);
        Filter  theChain    = ResourceServingCacheLevelFilterFactory.newCacheLevelFilterChain(cacheLevel, portletId,
                                                                                              sharedParameterNames);
        
        // The factory returns null for any level other than cacheLevelFull, cacheLevelPortlet or
        // cacheLevelPage. For example, cacheLevelPage yields the shared accept-all EMPTY_FILTER,
        // which is still wrapped here.
        if (theChain != null)
            return new ResourceURLCloneImpl(theChain);

        // The check guards the message so the argument array is only built when level 110 is
        // enabled.
        if (cLogger.isLogging(110))
            cLogger.text(110, "", "CacheLevel {0} is not supported by this provider", new Object[]
            {cacheLevel});

        // Callers must handle null, which is what the interface documents for a cache level with
        // no associated settings.
        return null;
    }

    /**
     * Factory clone
     */
    static class ResourceURLCloneImpl
        implements ResourceURLClone
    {
        /**
         * Holds the filter the clone was built with; getFilterChain returns it as is.
         */
        private final Filter chain;

        protected ResourceURLCloneImpl(Filter theChain)
        {
            this.chain = theChain;
        }

        /**
         * @return the filter chain
         */
        @Override
        public Filter getFilterChain()
        {
            return chain;
        }
    }

}
