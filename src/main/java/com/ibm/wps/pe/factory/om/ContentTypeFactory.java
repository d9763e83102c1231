package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.ContentType;

import java.util.Collection;

import org.apache.pluto.factory.Factory;

/**
 * <p>Internal ContentType Factory interface that new 
 * model ContentType Factories must implement.</p>
 */
public interface ContentTypeFactory extends Factory
{
	/**
	 * Fields declared in an interface are implicitly public, static and final, so this notice is
	 * also reachable through every class that implements the interface.
	 */
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Inc.";

    /**
     * Returns a new implementation of the ContentType interface
     * representing  new STD specific model ContentType having
     * the specified MIME type and list of portlet modes. 
     * @param mimeType                STD ContentType MIME type
     * @param modes                   list of supported portlet modes
     * @return                         newly created STD ContentType
     */
    public ContentType getStdContentType(String mimeType , Collection modes);

    /**
     * Returns a new implementation of the ContentType interface
     * representing  new legacy specific model ContentType having
     * the specified MIME type and list of portlet modes. 
     * @param mimeType                legacy ContentType MIME type
     * @param modes                   list of supported portlet modes
     * @return                         newly created legacy ContentType
     */
    public ContentType getLegacyContentType(String mimeType , Collection modes);
}
