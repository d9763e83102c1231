package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.ContentType;

import java.util.Collection;

import org.apache.pluto.factory.Factory;

/**
 * This factory is responsible for creating a <code>ContentType</code>.
 */
public interface  ContentTypeFactory extends Factory
{
	/**
	 * FactoryAccess fetches this factory once, when it is initialized, and passes the content type
	 * and portlet modes through unchanged.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Create a <code>ContentType</code>. 
     *
     * @param contentType content type name
     * @param portletModes portlet modes
     * @return a <code>ContentType</code>
     */
    public ContentType getContentType(String contentType, Collection portletModes);
}
