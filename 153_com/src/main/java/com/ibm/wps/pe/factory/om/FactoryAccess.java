package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Collection;
import java.util.Locale;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * <p/>
 * convenient access to the object model provider implementation
 * </p>
 */
public class FactoryAccess
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Inc.";

    /**
     * <p/>
     * Retrieves a new Language object using the LanguageFactory
     * </p>
     *
     * @param locale           language locale
     * @param title            language specific portlet title
     * @param shortTitle       language specific portlet short title
     * @param keywords         language specific keyword list
     * @param description      language specific portlet description
     * @param portletDefinition portlet definition which the language set up belongs to
     * @return a new created language object
     */
    public static Language getLanguage( Locale locale, String title, String shortTitle, String keywords, String description, PortletDefinition portletDefinition )
    {
        // Delegates to the factory resolved once at class initialization. A factory registered
        // later with FactoryManager is not picked up here.
        return languageFactory.getLanguage(locale, title, shortTitle, keywords, description, portletDefinition);
    }

    /**
     * <p/>
     * Retrieves a new STD specific model ContentType representation for the specified MIME type
     * </p>
     *
     * @param mimeType mime type to return content type for
     * @param modes    supported portlet modes by the new ContentType
     * @return the standard content type for the supplied arguments
     */
    public static ContentType getStdContentType( String mimeType, Collection modes )
    {
        return contentTypeFactory.getStdContentType(mimeType, modes);
    }

    /**
     * <p/>
     * Retrieves a new legacy specific model ContentType representation for the specified MIME type
     * </p>
     *
     * @param mimeType mime type to return legacy content type for
     * @param modes    supported portlet modes by the new ContentType
     * @return the legacy content type for the supplied arguments
     */
    public static ContentType getLegacyContentType( String mimeType, Collection modes )
    {
        return contentTypeFactory.getLegacyContentType(mimeType, modes);

    }

    /**
     * <p/>
     * creates ore returns a UserAttribute for the contained portlet definition
     * </p>
     *
     * @param attributeName name of the user attribute to return
     * @return initialized user attribute object
     */
    public static UserAttribute getUserAttribute( String attributeName )
    {
        // With UserAttributeFactoryImpl registered, every call builds a new object and nothing is
        // cached.
        return userAttributeFactory.getUserAttribute(attributeName);
    }

    /**
     * These run once, when the class is initialized and before any static method above can
     * execute. If a lookup or cast throws, initialization fails and every later use of
     * FactoryAccess fails too. A registered factory of the wrong type fails the cast with
     * ClassCastException.
     */
    private static LanguageFactory languageFactory = (LanguageFactory) FactoryManager.getFactory(LanguageFactory.class);
    private static ContentTypeFactory contentTypeFactory = (ContentTypeFactory) FactoryManager.getFactory(ContentTypeFactory.class);
    private static UserAttributeFactory userAttributeFactory = (UserAttributeFactory) FactoryManager.getFactory(UserAttributeFactory.class);
}
