package com.ibm.wps.services.project.cache;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * Generic interface to be implemented by the key in the PageCache for entities having a page
 * as the containing element (for instance: portlet instance, content mapping, page properties,
 * ...).
 */
public interface PageCacheKey extends Serializable
{
    /**
     * Every key in a page cache must expose the page that contains its entity.
     */
    ObjectID getPageID();
}
