/*
 * Builds ContentType objects of two kinds, standard and legacy, from a MIME type and a collection
 * of portlet modes. Each request creates a fresh implementation object and initializes it before
 * returning it, so separate calls never share an instance. The factory lifecycle init only stores
 * the servlet configuration, and destroy does nothing.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.ContentTypeFactory;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.impl.LegacyContentTypeImpl;
import com.ibm.wps.pe.om.definition.impl.StdContentTypeImpl;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Implementation of Content Type Factory of object model interface. 
 * This class represents actual implementation of default
 * internal Object Model content type factory. 
 * 
 */
public class ContentTypeFactoryImpl implements ContentTypeFactory
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Inc.";
    /** Servlet configuration. */
    private ServletConfig servletConfig;    

    /**
     * @see com.ibm.wps.pe.factory.om.ContentTypeFactory#getStdContentType(String , Collection )
     */
    public ContentType getStdContentType(String mimeType , Collection modes)
    {
        // Built with the no-argument constructor, so the MIME type and modes are set only by the
        // init call that follows.
        StdContentTypeImpl stdContentType = new StdContentTypeImpl();
        // Init runs before the object is returned, so callers receive it already holding the given
        // MIME type and modes.
        stdContentType.init(mimeType, modes);
        return stdContentType;
    }
    
    /**
     * @see com.ibm.wps.pe.factory.om.ContentTypeFactory#getLegacyContentType(String , Collection )
     */
    public ContentType getLegacyContentType(String mimeType , Collection modes)
    {
        // Same two-step build as the standard case, but with the legacy implementation class, so
        // the two kinds differ only in which class is created.
        LegacyContentTypeImpl legacyContentType =  new LegacyContentTypeImpl();
        legacyContentType.init(mimeType, modes);
        return legacyContentType;
    }

    /**
     * @see org.apache.pluto.factory.Factory#init(ServletConfig, Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // The properties map passed to the lifecycle call is ignored; only the configuration is
        // kept.
        this.servletConfig = config;
    }

    /**
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

}
