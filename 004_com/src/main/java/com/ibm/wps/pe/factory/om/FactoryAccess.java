/*
 * Static facade that gives the rest of the code one-line creation of object-model items:
 * languages, parameters, preferences, content types, user attributes and portlet application
 * entities. All six factories are fetched from FactoryManager once, while the class initializes,
 * and are kept in static fields. Every public method then forwards its arguments to the matching
 * factory. Because of this early lookup, FactoryManager must be able to supply each factory before
 * this class is first used, and a later change in registration is not seen here.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.entity.PortletApplicationEntity;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Collection;
import java.util.Locale;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * A convenience class which gives static access to the object model
 *  factories obtained from the factory manager.
 */

public class FactoryAccess
{
    private static final String copy = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each initializer resolves the Class key by name through loadClass, stores it in the static
     * field declared at the bottom, and asks FactoryManager for the factory registered under that
     * key. These run in textual order, starting with the language factory.
     */
    private static LanguageFactory languageFactory = (LanguageFactory)FactoryManager.getFactory(FactoryAccess.languageFactoryClass == null ? (languageFactoryClass = loadClass("com.ibm.wps.pe.factory.om.LanguageFactory")) : FactoryAccess.languageFactoryClass);
    private static ParameterFactory parameterFactory = (ParameterFactory)FactoryManager.getFactory(FactoryAccess.parameterFactoryClass == null ? (parameterFactoryClass = loadClass("com.ibm.wps.pe.factory.om.ParameterFactory")) : FactoryAccess.parameterFactoryClass);
    private static PreferenceFactory preferenceFactory = (PreferenceFactory)FactoryManager.getFactory(FactoryAccess.preferenceFactoryClass == null ? (preferenceFactoryClass = loadClass("com.ibm.wps.pe.factory.om.PreferenceFactory")) : FactoryAccess.preferenceFactoryClass);
    private static ContentTypeFactory contentTypeFactory = (ContentTypeFactory)FactoryManager.getFactory(FactoryAccess.contentTypeFactoryClass == null ? (contentTypeFactoryClass = loadClass("com.ibm.wps.pe.factory.om.ContentTypeFactory")) : FactoryAccess.contentTypeFactoryClass);
    private static UserAttributeFactory userAttributeFactory = (UserAttributeFactory)FactoryManager.getFactory(FactoryAccess.userAttributeFactoryClass == null ? (userAttributeFactoryClass = loadClass("com.ibm.wps.pe.factory.om.UserAttributeFactory")) : FactoryAccess.userAttributeFactoryClass);
    private static PortletApplicationEntityFactory portletApplicationEntityFactory = (PortletApplicationEntityFactory)FactoryManager.getFactory(FactoryAccess.portletApplicationEntityFactoryClass == null ? (portletApplicationEntityFactoryClass = loadClass("com.ibm.wps.pe.factory.om.PortletApplicationEntityFactory")) : FactoryAccess.portletApplicationEntityFactoryClass);

    public static Language getLanguage( Locale locale
                                      , String title
                                      , String shortTitle
                                      , String description
                                      , String keywords
                                      , PortletDefinition portlet ){

        return languageFactory.getLanguage( locale, title, shortTitle, description, keywords, portlet );
    }

    public static Parameter getParameter( String name, String value, String description ) {

        return parameterFactory.getParameter( name, value, description );
    }

    /**
     * creates a preference.
     * 
     * @param name the name of the preference
     * @param instance the preferences support
     * @return a Preference
     */
    public static Preference getPreference( String name, PreferencesSupport instance ) {

        // Both getPreference overloads go to the same preference factory, and the static type of
        // instance alone decides which factory method runs.
        return preferenceFactory.getPreference( name, instance );
    }

    /**
     * creates a preference.
     * 
     * @param name the name of the preference
     * @param instance the legacy preferences support
     * @return a Preference
     */
    public static Preference getPreference( String name, LegacyPreferencesSupport instance ) {

        return preferenceFactory.getPreference( name, instance );
    }    

    /**
     * creates a contentType.
     * @param contentType content type name eg. "text/html"
     * @param portletModes the portlet modes
     * @return a ContentType
     */
    public static ContentType getContentType( String contentType, Collection portletModes){
        // The content type string and the portlet modes collection are passed on unchanged, and
        // any checking of them is left to the factory.
        return contentTypeFactory.getContentType(contentType,portletModes);
    }

    /**
     * creates a UserAttribute
     * @param name attribute name
     * @return <code>UserAttribute</code>
     */
     public static UserAttribute getUserAttribute( String name ){
         return userAttributeFactory.getUserAttribute( name );
     }
    /**
     * creates a Portlet Application Entity
     * @param accid accid of the portlet application
     * @return Portlet Application Entity
     */
     public static PortletApplicationEntity getPortletApplicationEntity( String accid ){
         return portletApplicationEntityFactory.getPortletApplicationEntity( accid );
     }
     
     /**
      * These must stay without an initializer. The factory fields above assign them earlier during
      * class initialization, and an explicit = null here would run afterwards and set them back to
      * null.
      */
     static Class languageFactoryClass, parameterFactoryClass, preferenceFactoryClass, contentTypeFactoryClass, userAttributeFactoryClass, portletApplicationEntityFactoryClass;
     
     /**
      * A class that cannot be found raises NoClassDefFoundError. Because this is thrown from the
      * static initializers, FactoryAccess then fails to initialize and none of its methods can be
      * used.
      */
     static Class loadClass(String pName){
    	 try {
         	return Class.forName(pName);
         	}catch (ClassNotFoundException e) {
         		throw new NoClassDefFoundError(e.getMessage());
         	}
     }
}
