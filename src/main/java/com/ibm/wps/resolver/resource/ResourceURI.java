/*
 * Checks whether a URI's scheme-specific part names a JSP resource, and forwards URI creation
 * unchanged to the ResourceURI base class in the utilities package. The public check rejects a
 * null URI and then hands the string to a private helper. The helper ignores any query, finds the
 * last dot before it, and compares the text from that dot with the JSP extension through
 * CharacterUtils.stricmp.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Deprecated
public class ResourceURI extends com.ibm.utilities.net.uri.ResourceURI {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String JSP_EXTENSION = ".jsp";
    private static final String LOG_CLASS = ResourceURI.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final boolean isJsp(String aPart) {
        final String LOG_METHOD = "isJsp(aPart)";
        // The FINER check is done once, so entry and exit tracing cost nothing when that level is
        // off.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, aPart);
        }
        boolean bResult = false;
        if (!StringUtils.isStringNonEmpty(aPart)) {
            bResult = false;
        } else {
            // Without a '?', idxQuery becomes the length and the whole string is searched.
            int idxQuery = aPart.indexOf('?');
            if (idxQuery < 0) {
                idxQuery = aPart.length();
            }
            // The search starts just before the query, so dots in the query are ignored; for
            // "a/b.jsp?x=1.2", idxQuery is 7 and lastIndexOf('.', 6) returns 3.
            int idxExt = aPart.lastIndexOf('.', idxQuery - 1);
            if (idxExt < 0) {
                bResult = false;
            } else {
                bResult = CharacterUtils.stricmp(aPart, idxExt, JSP_EXTENSION, 0, JSP_EXTENSION.length());
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, bResult);
        }
        return bResult;
    }
    
    @Deprecated
	public static final boolean isJsp(URI aURI) {
	    // A null URI yields false before getSchemeSpecificPart is called.
	    return (null != aURI) && isJsp(aURI.getSchemeSpecificPart());
	}
    
    @Deprecated
	public static URI newInstance(String aRawPath) throws URISyntaxException {
        return com.ibm.utilities.net.uri.ResourceURI.newInstance(aRawPath);
    }
    
    @Deprecated
	public static URI newInstance(String aRawPath, PocURIFactory aFactory) throws URISyntaxException, IOException {
        return com.ibm.utilities.net.uri.ResourceURI.newInstance(aRawPath, aFactory);
    }    
    
}
