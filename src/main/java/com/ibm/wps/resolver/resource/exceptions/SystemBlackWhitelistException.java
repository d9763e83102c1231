/*
 * Marks a black or white list rejection at system level, apart from the per-web-application
 * variant. It adds no state and passes the pattern and cache key straight to
 * BlackWhitelistException.
 */
package com.ibm.wps.resolver.resource.exceptions;

import com.ibm.wps.resolver.utils.BlackWhitelistException;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;

public class SystemBlackWhitelistException extends BlackWhitelistException {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final long serialVersionUID = 85L;

    public SystemBlackWhitelistException(String aPattern, BlackWhitelistCacheKey aKey) {
        super(aPattern, aKey);
    }

}
