/*
 * Builds content type objects for a user agent and its collection of capabilities. The method the
 * caller picks decides whether the standard or the legacy implementation is used. init keeps the
 * servlet configuration in a field and destroy does nothing, and neither takes part in building
 * content types.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.ContentTypeFactory;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.impl.LegacyContentTypeImpl;
import com.ibm.wps.pe.om.definition.impl.StdContentTypeImpl;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletConfig;

public class ContentTypeFactoryImpl implements ContentTypeFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private ServletConfig servletConfig = null;

    public void init(ServletConfig servletConfig, Map properties) throws Exception
    {
        this.servletConfig = servletConfig;
    }
    
    
    /**
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
        // nothing to do here.
    }

	/**
	 * @see com.ibm.wps.pe.factory.om.ContentTypeFactory#getStdContentType(String, Collection)
	 */
	public ContentType getStdContentType(String userAgent, Collection capabilities)
	{
		// Each call creates a fresh object and runs init with the agent and capabilities before
		// returning it, so no instance is shared between callers.
		StdContentTypeImpl result = new StdContentTypeImpl();
		result.init(userAgent, capabilities);
		return result;
	}

	/**
	 * @see com.ibm.wps.pe.factory.om.ContentTypeFactory#getLegacyContentType(String, Collection)
	 */
	public ContentType getLegacyContentType(String userAgent, Collection capabilities)
	{
		// These are the same steps as the standard case; only the implementation class differs
		// behind the ContentType return type.
		LegacyContentTypeImpl result = new LegacyContentTypeImpl();
		result.init(userAgent, capabilities);
		return result;
	}
}
