package com.ibm.wps.resolver.accessors.url;

/**
 * This class provides basic helper facilities to generate ResolvableURLs.
 * 
 * @deprecated no longer used
 * 
 */
@Deprecated
public class UrlHelper {

    /*
     * Constants
     */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
