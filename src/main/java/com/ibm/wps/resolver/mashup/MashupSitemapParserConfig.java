/*
 * Builds the single rule set used to read mashup sitemap XML. The private constructor runs once,
 * for SINGLETON, first declaring the attributes read for the "entry" and "parameter" elements and
 * then adding the methods of MashupSitemapContentHandler.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

import java.lang.reflect.Method;

/**
 * Rules to process the sitemap.
 */
public class MashupSitemapParserConfig extends ParserConfig
    implements Constants {

    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, " +
        "5655-R17, and 5655-M44, (C) Copyright IBM Corp. " +
        "2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM " +
        "Corp.";
    
    /**
     * Singleton instance of this rule set.
     */
    public static final ParserConfig SINGLETON = 
        new MashupSitemapParserConfig();

    private MashupSitemapParserConfig() {
        initParams();
        initMethods();
    }
    
    private void initMethods(){
        // getDeclaredMethods returns only the methods declared by the interface itself, not those
        // it inherits from super-interfaces.
        final Method[] poMethods =
            MashupSitemapContentHandler.class.getDeclaredMethods();

        add(poMethods);
    }

    private void initParams() {
        // "entry" gets two attribute names, URI then mode, and "parameter" gets one, the name.
        initParam(
            "entry",
            MASHUP_SITEMAP_ATTR_URI_QNAME,
            MASHUP_SITEMAP_ATTR_MODE_QNAME);
        initParam("parameter", MASHUP_SITEMAP_ATTR_NAME_QNAME);
    }
}
