/*
 * Builds ContentType objects for the portlet object model. The factory keeps the ServletConfig
 * handed to init and does nothing on destroy. getContentType creates a fresh ContentTypeImpl on
 * each call and initializes it with the given type string and mode collection.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.ContentTypeFactory;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.impl.ContentTypeImpl;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletConfig;

public class ContentTypeFactoryImpl implements ContentTypeFactory
{

	//----------------- Attributes ---------------------------------------------------------------	
	
	//---------------------------- Copyright ----------------------------------------------------- 

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
		+ "US Government Users Restricted Rights - Use, duplication or " 
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ServletConfig servletConfig;
	
	//----------------- ContentTypeFactory Interface Methods -------------------------------------
	
	public void init(ServletConfig config, Map properties) throws Exception
	{
	    servletConfig = config;
	}

	public void destroy() throws Exception
	{
	}

	public ContentType getContentType(String contentType, Collection portletModes)
	{
		// A new instance is made on every call, so two calls with equal arguments return distinct
		// objects; nothing is cached.
		ContentTypeImpl _contentType = new ContentTypeImpl();
		// init must run before the object is returned; the arguments are passed through as given,
		// with no null or empty check here.
		_contentType.init(contentType, portletModes);
		return _contentType;
	}

}
