/*
 * Reports a black or white list rejection tied to one web application, and keeps its context path
 * beside the pattern and cache key. The path is read once at construction, so the exception stores
 * only the string and not the ServletContext.
 */
package com.ibm.wps.resolver.resource.exceptions;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.utils.BlackWhitelistException;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;

import java.util.Locale;

import javax.servlet.ServletContext;

public class WebAppBlackWhitelistException extends BlackWhitelistException {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final long serialVersionUID = 85L;

    private final String contextPath;

    public WebAppBlackWhitelistException(String aPattern, BlackWhitelistCacheKey aKey, ServletContext aContext) {
        super(aPattern, aKey);
        // aContext must not be null, or this call throws a NullPointerException.
        contextPath = aContext.getContextPath();
    }

    public String getContextPath() {
        return (contextPath);
    }

    @Override
    protected Object[] getMessageParameters(Locale aLocale) {
        // A single nested parameter, (path, (pattern, key)), is passed on for building the
        // localized message.
        return (new Object[] { Functional.pair(getContextPath(), Functional.pair(getPattern(), getKey())) });
    }
}
