package com.ibm.wps.services.cache;

import com.ibm.wps.util.MessageCode;

/**
 * This class defines all the messages that are exclusive to the CacheService as
 * individual MessageCode objects. Each message entry contains an ID, the
 * resource bundle name and the key of the message in that bundle.
 * 
 * @see com.ibm.wps.util.MessageCode
 */
public final class CacheServiceMessages {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Name of the resource file that contains the messages for this bundle.
     */
    private static final String RESOURCE = "com.ibm.wps.services.cache.CacheServiceMessages";

    /**
     * Each code holds a message ID, the bundle name and the key in that bundle. The bundle is
     * resolved through the class loader that loaded this class, and the Class object is cached
     * after the first constant computes it.
     */
    public static final MessageCode PARAM_MISSING_1 = new MessageCode("CSRV0001E", RESOURCE, "PARAM_MISSING_1", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode FACTORY_NOT_DEFINED_1 = new MessageCode("CSRV0002E", RESOURCE, "FACTORY_NOT_DEFINED_1", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode INITIALIZATION_FAILED = new MessageCode("CSRV0003E", RESOURCE, "INITIALIZATION_FAILED", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode NO_FACTORY_1 = new MessageCode("CSRV0004W", RESOURCE, "NO_FACTORY_1", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode EXCEPTION_CAUGHT_DURING_CFINIT_2 = new MessageCode("CSRV0005W", RESOURCE, "EXCEPTION_CAUGHT_DURING_CFINIT_2", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode DATA_BACKEND_EXCEPTION = new MessageCode("CSRV0006W", RESOURCE, "DATA_BACKEND_EXCEPTION", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode DUPLICATE_NAME_EXCEPTION_1 = new MessageCode("CSRV0007W", RESOURCE, "DUPLICATE_NAME_EXCEPTION_1", CacheServiceMessages.class.getClassLoader());
    public static final MessageCode CSS_DATA_BACKEND_EXCEPTION = new MessageCode("CSRV0100E", RESOURCE, "CSS_DATA_BACKEND_EXCEPTION", CacheServiceMessages.class.getClassLoader());

    // Private Constructor. All members are static.
    private CacheServiceMessages() {}
}
