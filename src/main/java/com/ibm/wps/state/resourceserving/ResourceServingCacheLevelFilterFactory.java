package com.ibm.wps.state.resourceserving;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.xml.sax.Attributes;

/**
 * Sort of Abstract factory; there in order to hide the details of how exactly the filter chain is constructed.
 */
public class ResourceServingCacheLevelFilterFactory
    implements Constants
{
    private static final String COPYRIGHT =
                                              "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
                                                  + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
                                                  + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                  + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * This filter accepts everything; it basically delegates to the parser
     */
    public final static Filter EMPTY_FILTER        = new Filter()
                                                   {

                                                       /** {@inheritDoc} */
                                                       @Override
                                                       public boolean accept( String uri,
                                                                              String localName,
                                                                              String qName,
                                                                              Attributes atts)
                                                       {
                                                           // Used for page-level caching, where no element of
                                                           // the state document is dropped.
                                                           return true;
                                                       }
                                                   };

    /**
     * Hide the constructor since all methods are statics
     */
    private ResourceServingCacheLevelFilterFactory()
    {
        super();
    }

    /**
     * Contains logic to construct adequate filter chains based on cache-level.
     * 
     * Cache level full: only the selection, target and parameter related tags are accepted. <br>
     * Cache level portlet: in addition the state tags of the given portlet are accepted; if shared parameter names are
     * given, shared-parameters tags are accepted only if their id is one of them. <br>
     * Cache level page: everything is accepted. <br>
     * Any other cache level yields null.
     */
    public static Filter newCacheLevelFilterChain( final String cacheLevel,
                                                   final String portletId,
                                                   final Collection<String> sharedParameterNames)
    {
        // Stays null for an unknown cache level, which the caller reports as not supported.
        FilterChain chain = null;

        if ("cacheLevelFull".equals(cacheLevel))
        {
            // Capacity hint matching the two filters added below.
            chain = new FilterChain(2);

            /*
             * only the (branch specific categories) + the portlet associated with the request
             */
            chain.addFilter(CACHE_LEVEL_FULL);
            // Keeps only the target elements whose portlet-id is the requesting portlet; all
            // other elements pass this filter.
            chain.addFilter(new AttributeFilter("target", Constants.ATTR_PORTLET_ID,
                                                Collections.singleton(portletId)));

        }
        // This is not an else branch. For cacheLevelFull neither of the following tests matches,
        // so the chain built above is returned.
        if ("cacheLevelPortlet".equals(cacheLevel))
        {
            // A null or empty collection means there is no restriction on shared parameters: every
            // shared-parameters element allowed by the name filter passes.
            if (sharedParameterNames != null && sharedParameterNames.size() > 0)
            {
                /*
                 * cache level portlet implies: state tags plus shared-parameters for only the parameters the user
                 * expressed interest in + all tags that have to do with the portlet associated with the request
                 */
                chain = new FilterChain(4);
                // Keeps only the shared-parameters elements whose id is one of the given names. A
                // rejected one loses its whole subtree in FilterChainXmlReader.
                chain.addFilter(new AttributeFilter("shared-parameters", Constants.ATTR_ID, sharedParameterNames));
            }
            else
            {
                chain = new FilterChain(3);
            }

            chain.addFilter(CACHE_LEVEL_PORTLET);
            // At portlet level, portlet elements are matched on their id attribute; full caching
            // drops them by name.
            chain.addFilter(new AttributeFilter("portlet", Constants.ATTR_ID, Collections.singleton(portletId)));
            // Target elements are kept only when they belong to the requesting portlet.
            chain.addFilter(new AttributeFilter("target", Constants.ATTR_PORTLET_ID, Collections.singleton(portletId)));
        }
        else if ("cacheLevelPage".equals(cacheLevel))
        {
            // Page level needs no filtering, so the shared accept-all filter is returned instead
            // of a chain.
            return EMPTY_FILTER;
        }

        return chain;
    }

    /**
     * Accepts an element only if its local name is found in tags - unless inverted (tags are rejected)
     */
    static class LocalNameFilter
        implements Filter
    {
        private final Collection<String> names;
        /** flag telling whether everything except listed tags pass */
        private final boolean            invert;

        /**
         * @param invert whether the tags define what will PASS or what will NOT
         */
        private LocalNameFilter( String[] localNames,
                                 boolean invert)
        {
            super();

            // The array is wrapped by Arrays.asList, not copied, so it must not be changed after
            // construction.
            this.names = Arrays.asList(localNames);
            this.invert = invert;
        }

        /** exclusive OR - invert or not */
        @Override
        public boolean accept( String uri,
                               String localName,
                               String qName,
                               Attributes atts)
        {
            // XOR: with invert false only the listed names pass; with invert true only the
            // unlisted names pass. Only the local name is compared; the namespace URI is ignored.
            return (names.contains(localName)) ^ invert;
        }
    }

    /**
     * This filter accepts elements with the configured local name only if the configured attribute has one of the
     * configured values; other elements are accepted
     */
    static class AttributeFilter
        implements Filter
    {
        private final String             localName;
        private final String             attName;
        private final Collection<String> attValues;

        public AttributeFilter( String localName,
                                String attName,
                                Collection<String> attValues)
        {
            super();

            this.localName = localName;
            this.attName = attName;
            this.attValues = attValues;
        }

        /** {@inheritDoc} */
        @Override
        public boolean accept( String uri,
                               String elementName,
                               String qName,
                               Attributes atts)
        {
            boolean accept = true;

            // Elements with any other name are not this filter's concern and always pass.
            if (localName.equals(elementName))
            {
                // SAX returns null for an absent attribute, so such an element passes only if
                // attValues contains null.
                String value = atts.getValue(attName);

                accept = attValues.contains(value);
            }

            return accept;
        }
    }

    /**
     * Tags accepted for cache level portlet: the selection, target and parameter related tags plus the portlet state
     * tags including portlet mode, window state and shared parameters.
     */
    protected final static Filter                          CACHE_LEVEL_PORTLET   = new LocalNameFilter(
                                                                                                       new String[]
                                                                                                       {
                        ELEM_ROOT, ELEM_STATE, ELEM_SELECTION, ELEM_PORTLET,
                        ELEM_PORTLET_MODE, ELEM_PORTLET_MODE_HISTORY, 
                        ELEM_WINDOW_STATE, ELEM_WINDOW_STATE_HISTORY, 
                        ELEM_SHARED_PARAMETERS, ELEM_SHARED_PARAMETER,
                        ELEM_VALUE, 
                        ELEM_PARAMETERS, ELEM_PARAM, ELEM_PARAMS, 
                        ELEM_TARGET, ELEM_TARGET_TYPE,
                        ELEM_RESOURCE_ID, ELEM_RESOURCE_CACHELEVEL
                                                                                                       },
                                                                                                       false);

    /**
     * Tags accepted for cache level full: only the selection, target and parameter related tags, no portlet state.
     */
    protected final static Filter                          CACHE_LEVEL_FULL      = new LocalNameFilter(
                                                                                                       new String[]
                                                                                                       {
                        ELEM_ROOT, ELEM_STATE, ELEM_SELECTION,
                        ELEM_TARGET, ELEM_PARAMETERS,
                        ELEM_VALUE, ELEM_PARAM, ELEM_PARAMS,
                        ELEM_TARGET_TYPE, ELEM_RESOURCE_ID,
                        ELEM_RESOURCE_CACHELEVEL
                                                                                                       },
                                                                                                       false);

}
