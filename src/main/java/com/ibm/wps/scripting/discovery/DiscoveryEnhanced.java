package com.ibm.wps.scripting.discovery;

/**
 * An enhanced discovery API that supports instantiating a
 * predefined searcher implementation.
 *
 * @see Searcher
 */
public interface DiscoveryEnhanced
{
    /**
     * Create a searcher object from the supplied Searcher type.
     *
     * @param    searcher    Specialized searcher type and interface.
     *
     * @return    Instance of a searcher that supports the specified interface.
     *
     * @see ContentCollector
     */
    public Searcher createSearcher(Class searcher);
}
