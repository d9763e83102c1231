/*
 * Reads the content model settings from the portal configuration once, when the class is
 * initialized, and exposes them as constants, each read with a default value passed alongside its
 * key. Because they are static finals, a configuration change is seen only once this class is
 * loaded again.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.NameValuePairs;

/**
 * Configuration values of the content model, read from the portal configuration.
 */
public class ContentModelConfig
{
    private static final String COPYRIGHT = "" +
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
    "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * This must stay above the constants, because static initializers run in text order, and each
     * constant below reads params.
     */
    private static final NameValuePairs params = Config.getParameters();
    
    /**
     * Defaults to 20 when read with no configured value.
     */
    public static final int ITERATIVE_FILTERING_THRESHOLD = params.getInteger("content.topology.IterativeFilteringThreshold", 20);
    
    public static final boolean DYNAMIC_ASSEMBLY = params.getBoolean("content.topology.dynamic", true);
    
    public static final boolean TOPOLOGY_CACHING = params.getBoolean("content.topology.caching", true);
    
    public static final boolean RESOURCE_CACHING = params.getBoolean("content.resources.caching", true);
    
    public static final boolean STRICT_COMMUNITY_DERIVATION_RULE = params.getBoolean("content.toplogy.strict.derivation.community", false);
    
    public static final boolean USE_ENTITLEMENTS_PREFETCHING = params.getBoolean("content.topology.entitlements.prefetching", false);
    
    public static final boolean DYNAMIC_ASSEMBLY_SHAREABLE_PAGES = params.getBoolean("content.topology.dynamic.shareablepages", false);
    
    /**
     * Default sizes are 50 for the private cache and 500 for public pages.
     */
    public static final int TOPOLOGY_PRIVATE_CACHE_SIZE = params.getInteger("content.topology.private.cache.size", 50);
    
    public static final int NUMBER_OF_PUBLIC_PAGES = params.getInteger("content.topology.public.page.size", 500);

}
