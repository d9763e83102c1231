package com.ibm.wps.resolver.service;

import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;

/**
 * The standard Portal Poc Service (POC) data source factory interface and the extentions for the Portal Data Source
 * resolers.
 */
public interface PortalPocServiceHome extends com.ibm.portal.resolver.service.PortalPocServiceHome,
        HttpServletRequestDigestCache {

}
