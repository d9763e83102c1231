/*
 * Builds the one shared parser configuration for Atom Publishing content. It registers every
 * method declared on AtomPublishingContentHandler, and for the collection and categories elements
 * it registers the attribute names that supply those methods' explicit parameters. The private
 * constructor runs initParams before initMethods, and readers get their own working state from
 * SINGLETON through newInstance.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

/**
 * The XML parser configurator of {@link AtomPublishingContentHandler}.
 */
public class AtomPublishingParserConfig extends ParserConfig implements Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public final static ParserConfig SINGLETON = new AtomPublishingParserConfig();

    private AtomPublishingParserConfig()
    {
        initParams();
        initMethods();
    }

    private void initMethods()
    {
        this.add(AtomPublishingContentHandler.class.getDeclaredMethods());
    }

    private void initParams()
    {
        // The attribute order here matches the String parameters of startCollection (href) and
        // startCategories (fixed, scheme, href).
        this.initParam("collection", ATOM_APP_ATTR_HREF_QNAME);
        this.initParam("categories", ATOM_APP_ATTR_FIXED_QNAME, ATOM_APP_ATTR_SCHEME_QNAME, ATOM_APP_ATTR_HREF_QNAME);
    }
}
