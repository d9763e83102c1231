package com.ibm.wps.state.resourceserving;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * The role of this interface is to provide clones suitably configured with properties based on:
 * 
 * a) the cache-level associated with the target sought b) the portlet namespace (as obtained from the state
 * accessor) c) the list of shared parameter names the portlet is interested in (cache level portlet)
 */

public interface ResourceURLCloneProvider
    extends com.ibm.portal.state.Constants
{
    /**
     * Clone settings made of the filter chain built for one cache level, one portlet and one set
     * of shared parameter names.
     */
    public interface ResourceURLClone
        extends com.ibm.portal.state.Constants.Clone
    {
        /**
         * The filter chain
         */
        public Filter getFilterChain();
    }

    /**
     * @param cacheLevel the cache level of the resource
     * @param portletId the portlet id (namespace) of the concerned state
     * @param sharedParameterNames collection of portlet-specific shared paramaters to clone in case of cache level
     *            portlet
     * @return clone or null if cache level name does not have associated settings
     */
    ResourceURLClone getResourceURLClone( String cacheLevel,
                                          ObjectID portletId,
                                          Collection<String> sharedParameterNames);

}
