/*
 * Reads content model settings once from the portal configuration when the class is first used and
 * exposes each as a constant. A setting that is absent takes the default given beside its key.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.NameValuePairs;

/**
 * config parameters for content model
 **/
public class ContentModelConfig {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final int ITERATIVE_FILTERING_THRESHOLD;

    public static final boolean STRICT_COMMUNITY_DERIVATION_RULE;

    public static final boolean FILTER_MARKUP;

    public static final boolean DYNAMIC_ASSEMBLY;

    public static final boolean TOPOLOGY_CACHING;

    public static final boolean RESOURCE_CACHING;

    public static final boolean USE_ENTITLEMENTS_PREFETCHING;

    public static final boolean DYNAMIC_ASSEMBLY_SHAREABLE_PAGES;

    public static final int TOPOLOGY_PRIVATE_CACHE_SIZE;
    
    public static final int NUMBER_OF_PUBLIC_PAGES;

    /**
     * Must stay declared above the static block: static initializers run in textual order, so
     * moving it below would leave it null when the block reads it.
     */
    private static final NameValuePairs params = Config.getParameters();

    static {

        // For example, if content.topology.IterativeFilteringThreshold is not configured, the
        // threshold is 20.
        ITERATIVE_FILTERING_THRESHOLD = params.getInteger("content.topology.IterativeFilteringThreshold", 20);

        DYNAMIC_ASSEMBLY = params.getBoolean("content.topology.dynamic", true);

        TOPOLOGY_CACHING = params.getBoolean("content.topology.caching", true);

        RESOURCE_CACHING = params.getBoolean("content.resources.caching", true);

        STRICT_COMMUNITY_DERIVATION_RULE = params.getBoolean("content.toplogy.strict.derivation.community", false);

        FILTER_MARKUP = params.getBoolean("content.topology.filter.markup", true);

        USE_ENTITLEMENTS_PREFETCHING = params.getBoolean("content.topology.entitlements.prefetching", false);

        DYNAMIC_ASSEMBLY_SHAREABLE_PAGES = params.getBoolean("content.topology.dynamic.shareablepages", false);

        // When not configured, the private cache size defaults to 50 and the public page size to
        // 500.
        TOPOLOGY_PRIVATE_CACHE_SIZE = params.getInteger("content.topology.private.cache.size", 50);
        
        NUMBER_OF_PUBLIC_PAGES = params.getInteger("content.topology.public.page.size", 500);
    }
}
