/*
 * Sets up the shared parser configuration for DAV elements. The constructor registers the methods
 * declared on WebdavContentHandler with the base ParserConfig. getLocalName then turns the names
 * of five properties into their hyphenated DAV element names. Only one object is built, as
 * SINGLETON, and WebdavXmlParserImpl calls newInstance on it.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebdavParserConfig extends ParserConfig
    implements Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2009 - " +
                                            "All Rights reserved. US Government Users " +
                                            "Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";


    /**
     * Keys are local names as returned by the base getLocalName, and values are the hyphenated DAV
     * element names. For example, currentuserprivilegeset becomes current-user-privilege-set. The
     * map is filled once in the static block and only read afterwards.
     */
    private static Map<String, String> dashedProps = new HashMap<String, String>();
    static
    {
        dashedProps.put( "currentuserprivilegeset", "current-user-privilege-set" );
        dashedProps.put( "supportedprivilegeset", "supported-privilege-set" );
        dashedProps.put( "aclrestrictions", "acl-restrictions" );
        dashedProps.put( "inheritedaclset", "inherited-acl-set" );
        dashedProps.put( "principalcollectionset", "principal-collection-set" );
    }

    /**
     * Singleton access
     */
    public static final ParserConfig SINGLETON = new WebdavParserConfig();

    /**
     * Constructor
     */
    private WebdavParserConfig()
    {
        super();
        initParams();
        initMethods();
    }

    /**
     * initialise class methods
     */
    private void initMethods()
    {
        // getDeclaredMethods returns only the methods declared directly on WebdavContentHandler,
        // not the ones it inherits from other interfaces, so only those are added here.
        add( WebdavContentHandler.class.getDeclaredMethods() );
    }

    /**
     * initialise class parameters
     */
    private void initParams()
    {
        // Nothing to do here
    }

    /**
     * Maps the local name derived for the method to its dashed DAV element
     * name where one exists.
     * @param qName
     * @param method
     * @return the element name
     */
    protected String getLocalName( String qName, Method method )
    {
        String localName = super.getLocalName( qName, method );
        // A name with no entry is returned unchanged, so only the five listed names are ever
        // rewritten.
        String dashedName = dashedProps.get( localName );
        return dashedName == null ? localName : dashedName;
    }
}
