package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * The ApplicationObjectCacheIdGenerator is responsible for generating
 * cache keys for application object cache entries.
 */
public class ApplicationObjectCacheIdGenerator {
    
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Samplecraft, 5724S31, " + 
        "\u00a9 Copyright Samplecraft Ltd. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Samplecraft Ltd.";

    
    private static final Logger log = 
        LogFactory.getLog(ApplicationObjectCacheIdGenerator.class);

    /**
     * Default ctor.
     */
    private ApplicationObjectCacheIdGenerator() {
    }

    /**
     * Returns a path id for path-based application object cache entries.
     * @param path the pathname of the object as specified by the caller
     * @return String the path id
     */
    public static String getPathId(String path) {
        String methodName = "getPathId";
        if (log.isEntryExitEnabled()) {
            log.entering(ApplicationObjectCacheIdGenerator.class.getName(), methodName, path);
        }
        
        String id = null;
        StringBuffer idBuffer = new StringBuffer();
        // The "p" segment keeps path ids apart from key ids made by getKeyId, so the same string
        // used as a path and as a key gives two separate entries. Example: path "a/b" gives
        // "ibmpzn/appobj/p/a/b".
        idBuffer.append("ibmpzn/appobj/p/").append(path);
        id = idBuffer.toString();

        if (log.isEntryExitEnabled()) {
            log.exiting(ApplicationObjectCacheIdGenerator.class.getName(), methodName, id);
        }
        return id;
    }
    
    /**
     * Returns a key id for keyed application object cache entries. 
     * @param key the unique key of this object
     * @return String the key id
     */    
    public static String getKeyId(String key) {
        String methodName = "getKeyId";
        if (log.isEntryExitEnabled()) {
            log.entering(ApplicationObjectCacheIdGenerator.class.getName(), methodName, key);
        }
        
        String id = null;
        StringBuffer idBuffer = new StringBuffer();
        // Mirrors getPathId with a "k" segment: key "a/b" gives "ibmpzn/appobj/k/a/b".
        // StringBuffer appends a null key as the text "null".
        idBuffer.append("ibmpzn/appobj/k/").append(key);
        id = idBuffer.toString();

        if (log.isEntryExitEnabled()) {
            log.exiting(ApplicationObjectCacheIdGenerator.class.getName(), methodName, id);
        }
        return id;
    }    
}
