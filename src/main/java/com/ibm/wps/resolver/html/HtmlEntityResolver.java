/*
 * Resolves HTML entities from two catalogs registered at construction. It also publishes the HTML
 * 4.01 public and system identifiers that HtmlSerializerContentHandler uses to map XHTML 1.0
 * doctypes onto the matching HTML ones.
 */
package com.ibm.wps.resolver.html;

import com.ibm.wps.resolver.xml.AbstractEntityResolver;

import java.io.IOException;
import java.io.Serializable;

public class HtmlEntityResolver extends AbstractEntityResolver implements Serializable
{
    /**
     * Kept fixed so serialized instances stay readable; changing it makes older serialized forms
     * fail to load.
     */
    private static final long serialVersionUID = 7L;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String CATALOG_HTML_401 = "html40/HTML4.cat";
    private static final String CATALOG_HTML_OLD = "DTD/html.cat";

    public static final String PUBLIC_HTML_401 = "-//W3C//DTD HTML 4.01//EN";
    public static final String SYSTEM_HTML_401 = "http://www.w3.org/TR/html4/strict.dtd";

    public static final String PUBLIC_HTML_401_TRANSITIONAL = "-//W3C//DTD HTML 4.01 Transitional//EN";
    public static final String SYSTEM_HTML_401_TRANSITIONAL = "http://www.w3.org/TR/html4/loose.dtd";

    public static final String PUBLIC_HTML_401_FRAMESET = "-//W3C//DTD HTML 4.01 Frameset//EN";
    public static final String SYSTEM_HTML_401_FRAMESET = "http://www.w3.org/TR/html4/frameset.dtd";

    public static final String PUBLIC_HTML_401_LATIN1 = "-//W3C//ENTITIES Latin1//EN//HTML";
    public static final String PUBLIC_HTML_401_SPECIAL = "-//W3C//ENTITIES Special//EN//HTML";
    public static final String PUBLIC_HTML_401_SYMBOLS = "-//W3C//ENTITIES Symbols//EN//HTML";

    public HtmlEntityResolver() throws IOException
    {
        super(HtmlEntityResolver.class);
        // The HTML 4.01 catalog is added before the older one. Any IOException from super or add
        // escapes the constructor, so no partly set-up resolver is returned.
        add(CATALOG_HTML_401);
        add(CATALOG_HTML_OLD);
    }
}
