package com.ibm.wps.pe.om;

import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.common.impl.StdPortletPreferencesImpl;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.ContentTypeSetImpl;
import com.ibm.wps.pe.om.definition.impl.StdServletDefinitionImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.management.ObjectName;

/**
 * Reads portlet definition attributes from Portlet MBeans and copies them into
 * StdServletDefinitionImpl objects.
 */
public class PortletMBeanAccessor extends AdminServiceMBeanAccessor
{
    final private static String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
    "(C) Copyright Sample Vendor Ltd. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " + 
    "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /** Logger */
    private final static Logger log = LogManager.getLogManager().getLogger (PortletMBeanAccessor.class);
    
    /**
     * Value of the "type" key in every query built here. It must equal the type the Portlet MBeans
     * carry, or no query matches.
     */
    public static final String MBEAN_TYPE = "Portlet";

    /**
     * Constants for attribute/parameter names
     */
    private static final class Attributes
    {
        /** ID of the portlet */
        public static final String ID = "id";
        /** Name of the portlet */
        public static final String NAME = "name";
        /** Name of the portlet application the portlet belongs to */
        public static final String PORTLET_APPLICATION_NAME = "portletApplicationName";
        /** Cache expiration */
        public static final String EXPIRATION_CACHE = "expirationCache";
        /** Parameter name for an initial parameter */
        public static final String INIT_PARAMETERS = "initParameters";
        /** Parameter name for preference settings */
        public static final String PREFERENCES = "preferences";
        /** Names of preferences which are read only */
        public static final String READ_ONLY_PREFERENCE_NAMES = "readOnlyPreferenceNames";
        /** Parameter name for a released markup content type */
        public static final String CONTENT_TYPES = "contentTypes";
        /** Language information about the portlet */
        public static final String LANGUAGE_INFORMATION = "languageInformation";
        /** List of locales representing the supported languages */
        public static final String SUPPORTED_LANGUAGES = "supportedLanguages";
        /** List of the supported public render parameters */
        public static final String SUPPORTED_SHARED_RENDER_PARAMETERS = "supportedPublicRenderParameters";
        /** List of the processing events this portlet supports */
        public static final String SUPPORTED_PROCESSING_EVENTS = "supportedProcessingEvents";
        /** List of the publishing events this portlet supports */
        public static final String SUPPORTED_PUBLISHING_EVENTS = "supportedPublishingEvents";
        /** Default locale for the portlet */
        public static final String DEFAULT_LOCALE = "defaultLocale";
        /** Name of the resource bundle to be used */
        public static final String RESOURCE_BUNDLE_NAME = "resourceBundleName";
        /** Name of the class to be used as validator implementation */
        public static final String PREFERENCES_VALIDATOR_NAME = "preferencesValidatorName";
        /**Access scope of the cache. 'public' allows sharing. */
        public static final String CACHE_SCOPE = "cacheScope";
        /**container runtime options */
        public static final String CONTAINER_RUNTIME_OPTIONS = "containerRuntimeOptions";
    }
    
    /**
     * Find MBean identifiers, based on the
     * name of the portlet.
     * @param portletName The name of the portlet
     * @return The MBean object names of the matching resources
     */
    public Iterator<ObjectName> findPortlet (String portletName)
    {
        // Pairs alternate key and value, e.g. {"type", "Portlet", "name", "myPortlet"}. Only
        // MBeans matching both pairs are returned.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE, 
                Attributes.NAME, portletName   
        };
        
        // Try to retrieve the info from the MBeanServer
        return queryNames(generateQuery (keysAndValues));
    }

    /**
     * Find all <code>ObjectName</code>s associated with a portlet the mbean server.
     * A generic query will be executed using this mbean's type attribute.
     * @return  The list of <code>ObjectName</code> associated with this mbean server for the portlets
     */
    public Iterator<ObjectName> findPortlets()
    {
        // Only the type pair is given, so all Portlet MBeans match. The trailing comma adds no
        // element.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE, 
        };
        
        // Try to retrieve the info from the MBeanServer
        return queryNames(generateQuery (keysAndValues));
    }
    
    /**
     * Fill the <code>StdServletDefinitionImpl</code> instance with data collected 
     * from the corresponding <code>Portlet</code> mbean.
     * @param portlet The <code>StdServletDefinitionImpl</code> to be populated
     * @param portletMBeanName The <code>ObjectName</code> for the <code>Portlet</code>
     * @throws MBeanAccessException If the requested information could not be retrieved
     */
    public void fillServletDefinition (StdServletDefinitionImpl portlet, ObjectName portletMBeanName) throws MBeanAccessException
    {
        // Populates portlet in place. fillInData requires its web application definition to be set
        // beforehand.
        fillInDataPrivileged (portletMBeanName, portlet);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.AdminServiceMBeanAccessor#fillInData(javax.management.ObjectName, java.lang.Object)
     */
    @Override
    protected void fillInData(ObjectName definitionName, Object target) throws MBeanAccessException
    {
        // Assertions run only with -ea. Without them, a wrong target type fails at the cast below
        // with ClassCastException.
        assert target instanceof StdServletDefinitionImpl : "Only StdServletDefinitionImpl instances allowed";
        
        StdServletDefinitionImpl object = (StdServletDefinitionImpl)target;
        // Fill the obj with data
        object.setInitParameters(getInitialParameterSet(definitionName));
        // This re-reads initParameters along with contentTypes, so init parameters are fetched
        // from the MBean twice per fill.
        object.setContentTypeSet(getContentTypeSet(definitionName));
        object.setPortletPreferences(getPortletPreferences(definitionName));
        // The target must already carry its web application definition, because supported
        // parameter ids are resolved against it. If the portlet lists any supported parameter and
        // the definition is null, this throws NullPointerException.
        object.setPublicRenderParameters(getPublicRenderParameters(definitionName, object.getWebApplicationDefinition()));
        // A null attribute leaves the existing cache expiration untouched. The setter runs only
        // when a value is present.
        Integer expirationCache = getExpirationCache(definitionName);
        if (expirationCache != null)
            object.setCacheExpiration(expirationCache.intValue());
        // Only "public", in any letter case, turns on the shared cache. Other values or null never
        // call the setter, so an earlier true is never reset to false.
        String cacheScope = getCacheScope(definitionName);
        if (cacheScope != null && cacheScope.equalsIgnoreCase("public"))
            object.setSharedCache(true);
        
        // These four setters receive the attribute values unchanged, nulls included, and overwrite
        // whatever the target held.
        object.setResourceBundleName(getResourceBundleName(definitionName));
        object.setSupportedLocales(getSupportedLanguages(definitionName));
        object.setValidatorClassName(getPreferencesValidatorName(definitionName));
        object.setContainerRuntimeOptions(getContainerRuntimeOptions(definitionName));
    }

    /**
     * Getter for attribute {@value Attributes#ID}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getPortletID(ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.ID);
    }

    /**
     * Getter for attribute {@value Attributes#NAME}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getPortletName(ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.NAME);
    }

    /**
     * Get the name of the portlet application the portlet belongs to
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getPortletApplicationName(ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.PORTLET_APPLICATION_NAME);
    }

    /**
     * Getter for attribute {@value Attributes#EXPIRATION_CACHE}. 
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Integer getExpirationCache(ObjectName mBeanName) throws MBeanAccessException
    {
        // Can be null. fillInData checks for this before unboxing, since calling intValue on null
        // would throw.
        return getIntegerAttribute(mBeanName, Attributes.EXPIRATION_CACHE);
    }
    
    /**
     * Getter for attribute {@value Attributes#CACHE_SCOPE}
     * @param name ObjectName of the query
     * @return The value of the attribute
     * @throws MBeanAccessException
     */
    public String getCacheScope(ObjectName name) throws MBeanAccessException
    {
        return getStringAttribute(name, Attributes.CACHE_SCOPE);
    }
    
    /**
     * Getter for attribute {@value Attributes#PREFERENCES_VALIDATOR_NAME}.
     * @param name ObjectName of the query
     * @return The value of the attribute
     * @throws MBeanAccessException
     */
    public String getPreferencesValidatorName(ObjectName name) throws MBeanAccessException
    {
        return getStringAttribute(name, Attributes.PREFERENCES_VALIDATOR_NAME);
    }
    
    /**
     * Getter for attribute {@value Attributes#RESOURCE_BUNDLE_NAME}.
     * @param name ObjectName of the query
     * @return The value of the attribute
     * @throws MBeanAccessException
     */
    public String getResourceBundleName(ObjectName name) throws MBeanAccessException
    {
        return getStringAttribute(name, Attributes.RESOURCE_BUNDLE_NAME);
    }

    /**
     * Getter for attribute {@value Attributes#INIT_PARAMETERS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,String> getInitialParameters(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.INIT_PARAMETERS);
    }

    /**
     * Get the initial parameters for the specific portlet MBean instance. 
     * @param mbean The <code>ObjectName</code>
     * @return A <code>ParameterSet</code> containing the information, not <code>null</code> 
     * @throws MBeanAccessException If information could not be retrieved
     */
    public ParameterSet getInitialParameterSet(ObjectName mbean) throws MBeanAccessException
    {
        final Map<String,String> initParams = getInitialParameters(mbean);
        // The assertion only documents the rule. With assertions off, a null map is passed to init
        // unchecked.
        assert initParams != null : "initial parameters must not be null";
        
        ParameterSetImpl parameterset = new ParameterSetImpl();
        parameterset.init(initParams);
        return parameterset;
    }
    
    /**
     * Getter for attribute {@value Attributes#CONTAINER_RUNTIME_OPTIONS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,String[]> getContainerRuntimeOptions(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.CONTAINER_RUNTIME_OPTIONS);
    }

    // Preference attribs and methods
    /**
     * Getter for attribute {@value Attributes#PREFERENCES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,List<String>> getPreferences(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.PREFERENCES);
    }

    /**
     * Getter for attribute {@value Attributes#READ_ONLY_PREFERENCE_NAMES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<String> getReadOnlyPreferenceNames(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.READ_ONLY_PREFERENCE_NAMES);
    }
    
    /** 
     * Getter for attribute {@value Attributes#CONTENT_TYPES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,List<String>> getContentTypes(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.CONTENT_TYPES);
    }

    /**
     * Get the content type specified for a specific portlet MBean instance. 
     * @param mbean The <code>ObjectName</code>
     * @return A <code>ContentTypeSet</code> containing the information, not <code>null</code> 
     * @throws MBeanAccessException If information could not be retrieved
     */
    public ContentTypeSet getContentTypeSet (ObjectName mbean) throws MBeanAccessException
    {
        // Content types are built from the init parameters as well. These are read from the MBean
        // here, independently of getInitialParameterSet.
        final Map<String,String> initParams = getInitialParameters(mbean);
            
        ContentTypeSetImpl contentTypeSet = new ContentTypeSetImpl();
        // Both attribute values go to init as read, with no null check here.
        contentTypeSet.init(getContentTypes(mbean), initParams);
        return contentTypeSet;
    }
    
    /**
     * Get the preferences for a specific portlet mbean from the corresponding attributes.
     * @param mbean The <code>ObjectName</code>
     * @return The <code>PortletPreferences</code> instance, not <code>null</code>
     * @throws MBeanAccessException If information could not be retrieved
     */
    public PortletPreferences getPortletPreferences(ObjectName mbean) throws MBeanAccessException
    {
        // Preferences and read-only names are separate attributes, each read from the MBean on its
        // own. Both reach the constructor as is.
        final Map<String,List<String>> initialPreferences = getPreferences(mbean);
        final List<String> readOnlyPrefNames = getReadOnlyPreferenceNames(mbean);
        
        return new StdPortletPreferencesImpl(initialPreferences, readOnlyPrefNames);
        
    }
    
    // Language/Locale attribs and methods
    /**
     * Getter for attribute {@value Attributes#LANGUAGE_INFORMATION}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<Locale, String[]> getLanguageInformation(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.LANGUAGE_INFORMATION);
    }

    /**
     * Getter for attribute {@value Attributes#SUPPORTED_LANGUAGES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<Locale> getSupportedLanguages(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.SUPPORTED_LANGUAGES);
    }

    /**
     * Getter for attribute {@value Attributes#DEFAULT_LOCALE}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Locale getDefaultLocale(ObjectName mBeanName) throws MBeanAccessException
    {
        return getLocaleAttribute(mBeanName, Attributes.DEFAULT_LOCALE);
    }

    /**
     * Getter for attribute {@value Attributes#SUPPORTED_SHARED_RENDER_PARAMETERS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<String> getSupportedPublicRenderParameters(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.SUPPORTED_SHARED_RENDER_PARAMETERS);
    }
    
    /**
     * Get the public render paraemters for this portlet
     * @param mbean The <code>ObjectName</code>
     * @param webApplicationDefinition The web app definition
     * @return A <code>List</code> of the defined <code>PublicRenderParameter</code>s, not <code>null</code> 
     * @throws MBeanAccessException If information could not be retrieved
     */
    public List<PublicRenderParameter> getPublicRenderParameters(ObjectName mbean, WebApplicationDefinition webApplicationDefinition) throws MBeanAccessException
    {
        final List<String> supportedPublicRenderParameter = getSupportedPublicRenderParameters(mbean);
        
        // Null and empty both return the shared immutable empty list, so callers must not add to
        // the result. In that case webApplicationDefinition is never touched, so it may be null.
        if (supportedPublicRenderParameter == null || supportedPublicRenderParameter.isEmpty())
        {
            return Collections.emptyList();
        }
        else
        {
            // The capacity is an upper bound. Ids that do not resolve make the result shorter than
            // the supported list.
            final List<PublicRenderParameter> publicRenderParameter = new ArrayList<PublicRenderParameter>(supportedPublicRenderParameter.size());
            
            if (supportedPublicRenderParameter != null)
            {
                for (String id : supportedPublicRenderParameter)
                {
                    // Only ids that the web application definition declares resolve to a parameter
                    // here.
                    PublicRenderParameter para = webApplicationDefinition.getPublicRenderParameter(id);
                    
                    if (para != null)
                    {
                        publicRenderParameter.add(para);  
                    }
                    else
                    {
                        // An unknown id is logged with the id and the MBean name, then skipped. No
                        // exception is thrown and the remaining ids are still processed.
                        log.message(101, "getPublicRenderParameters", 
                                PortletContainerMessages.POM_UNDEFINED_PARAM_REFERENCE_2, new Object[] {
                                id, mbean });
                    }
                }
            }
            
            // Order follows the supported-parameter list, with unresolved ids left out.
            return publicRenderParameter;
        }
    }
    /**
     * Getter for attribute {@value Attributes#SUPPORTED_PROCESSING_EVENTS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<String> getSupportedProcessingEvents(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.SUPPORTED_PROCESSING_EVENTS);
    }

    /**
     * Getter for attribute {@value Attributes#SUPPORTED_PUBLISHING_EVENTS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<String> getSupportedPublishingEvents(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.SUPPORTED_PUBLISHING_EVENTS);
    }
}
