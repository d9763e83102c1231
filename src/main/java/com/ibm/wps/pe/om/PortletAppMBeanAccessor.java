package com.ibm.wps.pe.om;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletModeInfo;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.UserAttributeSet;
import com.ibm.wps.pe.om.definition.impl.PortletModeInfoImpl;
import com.ibm.wps.pe.om.definition.impl.PublicRenderParameterImpl;
import com.ibm.wps.pe.om.definition.impl.StdWebModuleImpl;
import com.ibm.wps.pe.om.definition.impl.UserAttributeSetImpl;
import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.portlet.PortletMode;
import javax.xml.namespace.QName;

/**
 * Collects attributes for portlet application definitions
 */
public class PortletAppMBeanAccessor extends AdminServiceMBeanAccessor
{
    final private static String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
    "(C) Copyright Sample Vendor Ltd. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " + 
    "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /** A logger */
    private static final Logger log = LogManager.getLogManager().getLogger(PortletAppMBeanAccessor.class);
    
    /** The name property name of the portlet application */
    public final static String NAME_PROPERTY = "name"; //$NON-NLS-1$

    public final static String ALIAS_PROPERTY = "aliasnames";
    
    /** The mbean type this accessor is handling */
    public static final String MBEAN_TYPE = "PortletApplication";

    /** Suffix for the generated <code>ObjectName</code> */
    static final String MBEAN_NAME_SUFFIX = "_portletapplication";
    
    /**
     * Constants specifying the attributes the MBean is expected to expose
     */
    public static final class Attributes
    {
        /** The context root of a web module the portlet application is packaged with */
        public static final String WEB_APPLICATION_CONTEXT_ROOT = "webApplicationContextRoot";
        /** The web application name*/
        public static final String WEB_APPLICATION_NANE = "webApplicationName";
        /** The portlet application version */
        public static final String VERSION = "version";
        /** The portlet application ID */
        public static final String ID = "id";
        /** ObjectNames of the mbeans representing the portlets */
        public static final String PORTLET_MBEAN_NAMES = "portletMBeanNames";
        /** The portlet mode information */
        public static final String CUSTOM_PORTLET_MODES = "customPortletModes";
        /** The window state information */
        public static final String CUSTOM_WINDOW_STATES = "customWindowStates";
        /** The user attribute information */
        public static final String USER_ATTRIBUTES = "userAttributes";
        /** Security constrains */
        public static final String SECURITY_CONSTRAINTS = "securityConstraints";
        /** Filter mapping information */
        public static final String FILTER_MAPPINGS = "filterMappings";
        /** Filter information */
        public static final String FILTERS = "filters";
        /** Event information */
        public static final String EVENT_DEFINITIONS = "eventDefinitions";
        /** Public render parameter information */
        public static final String PUBLIC_RENDER_PARAMETERS = "publicRenderParameters";
    }

    /**
     * Adds a listener.
     * @see javax.management.MBeanServerNotification
     * @param listener The <code>NotificationListener</code>
     */
    public void addNotificationListener(PortletApplicationNotificationListener listener)
    {
        // Matches every MBean whose "type" key equals MBEAN_TYPE, so the listener is registered
        // for all portlet application MBeans, not for one application.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE 
        };
        
        try
        {
            // The listener supplies its own notification filter. The handback is null, so the
            // listener receives no handback object with its notifications.
            super.addNotificationListener(new ObjectName(generateQuery(keysAndValues)), listener, listener.getFilter(), null);
        }
        catch (MalformedObjectNameException e)
        {
            // A malformed name is only logged. The caller gets no exception and cannot tell that
            // the listener was never registered.
            log.text (100, "addNotificationListener", "Could not create ObjectName for target MBeans", e); //$NON-NLS-1$
        }
    }
    
    /**
     * Removes a <code>NotificationListener</code>.
     * @see javax.management.MBeanServerNotification
     * @param listener The <code>NotificationListener</code>
     */
    public void removeNotificationListener (PortletApplicationNotificationListener listener)
    {
        // Builds the same key/value pairs as addNotificationListener, so removal names the same
        // target the listener was added for.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE 
        };
        
        try
        {
            super.removeNotificationListener(new ObjectName(generateQuery(keysAndValues)), listener);
        }
        catch (MalformedObjectNameException e)
        {
            // As on add, a malformed name is only logged. The listener then stays registered and
            // the caller is not told.
            log.text (100, "addNotificationListener", "Could not create ObjectName for target MBeans", e); //$NON-NLS-1$
        }
    }
    
    /**
     * Find MBean identifiers, based on the
     * name of the portlet application.
     * @param portletAppName The name of the portlet application
     * @return The MBean object names of the matching resources
     */
    public Iterator<ObjectName> findPortletApp (String portletAppName)
    {
        // Keys and values alternate in pairs, e.g. {"type", "PortletApplication", "name",
        // "myApp"}. NAME_PROPERTY serves here as an ObjectName key and in
        // getPublicRenderParameterMap as a map key, so changing it affects both.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE, 
                NAME_PROPERTY, portletAppName
        };
        
        // Try to retrieve the info from the MBeanServer
        return queryNames(generateQuery (keysAndValues));
    }
    
    /**
     * Return the <code>ObjectName</code>s for the portlet applications found in the
     * <code>MBeanServer</code>
     * @return The <code>ObjectName</code> for the portlet applications
     */
    public Iterator<ObjectName> findPortletApps()
    {
        // Only the type pair is given, so every portlet application MBean matches. The trailing
        // comma is legal in a Java array initializer and adds no element.
        final String[] keysAndValues = new String[] {
                "type", MBEAN_TYPE, //$NON-NLS-1$
        };
            
        return queryNames(generateQuery(keysAndValues));
    }

    /**
     * Fill in the data for the <code>StdWebModuleImpl</code> object.
     * @param webModule The <code>StdWebModuleImpl</code> to set the data for
     * @param definitionName name of the definition for the web module
     * @return true
     * @throws MBeanAccessException If information could not be retrieved
     */
    public boolean fillWebModule(StdWebModuleImpl webModule, ObjectName definitionName) throws MBeanAccessException
    {
        // The guard skips the entry trace call entirely when level 111 is not being logged.
        if (log.isLogging (111))
            log.entry(111, "fillWebModule");

        // Populates webModule in place. It must be a StdWebModuleImpl, because fillInData casts
        // the target to that type.
        fillInDataPrivileged (definitionName, webModule);
        
        // Always true. Failures surface only as MBeanAccessException, never as a false result.
        return true; 
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.AdminServiceMBeanAccessor#fillInData(javax.management.ObjectName, java.lang.Object)
     */
    @Override
    protected void fillInData(ObjectName definitionName, Object target) throws MBeanAccessException
    
    {
        // Assertions run only with -ea. Without them, a wrong target type fails at the cast below
        // with ClassCastException instead.
        assert target instanceof StdWebModuleImpl : "Only StdWebModuleImpl are supported";
        
        StdWebModuleImpl object = (StdWebModuleImpl)target;
        // Each setter reads its own MBean attribute. A failing read throws MBeanAccessException
        // and ends the fill, and setters that already ran stay applied.
        object.setUserAttributeSet(getUserAttributeSet(definitionName));
        object.setPortletModeInformation(getPortletModeInformation(definitionName));
        object.setPublicRenderParameters(getPublicRenderParameterMap(definitionName));
    }
    
    /**
     * Getter for attribute {@value Attributes#WEB_APPLICATION_CONTEXT_ROOT}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getWebApplicationContextRoot (ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.WEB_APPLICATION_CONTEXT_ROOT);
    }

    /**
     * Getter for attribute {@value Attributes#WEB_APPLICATION_NANE}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getWebApplicationName(ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.WEB_APPLICATION_NANE);
    }

    /**
     * Getter for attribute {@value Attributes#VERSION}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getPortletAppVersion(ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.VERSION);
    }

    /**
     * Getter for attribute {@value Attributes#ID}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public String getPortletAppID (ObjectName mBeanName) throws MBeanAccessException
    {
        return getStringAttribute(mBeanName, Attributes.ID);
    }

    /**
     * Getter for attribute {@value Attributes#PORTLET_MBEAN_NAMES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<String> getPortletNames(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.PORTLET_MBEAN_NAMES);
    }
    /**
     * Getter for attribute {@value Attributes#CUSTOM_PORTLET_MODES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Collection<String> getCustomPortletModes(ObjectName mBeanName) throws MBeanAccessException
    {
        return getCollectionAttribute(mBeanName, Attributes.CUSTOM_PORTLET_MODES);
    }

    /**
     * Getter for attribute {@value Attributes#CUSTOM_WINDOW_STATES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Collection<String> getCustomWindowStates(ObjectName mBeanName) throws MBeanAccessException
    {
        return getCollectionAttribute(mBeanName, Attributes.CUSTOM_WINDOW_STATES);
    }

    /**
     * Getter for attribute {@value Attributes#USER_ATTRIBUTES}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Collection<String> getUserAttributes(ObjectName mBeanName) throws MBeanAccessException
    {
        return getCollectionAttribute(mBeanName, Attributes.USER_ATTRIBUTES);
    }
    
    /**
     * Get the user attributes for a specific portlet application MBean instance.
     * @param mbean The <code>ObjectName</code>
     * @return A <code>UserAttributeSet</code>
     * @throws MBeanAccessException If information could not be retrieved
     */
    public UserAttributeSet getUserAttributeSet(ObjectName mbean) throws MBeanAccessException
    {
        // The assertion only documents that the attribute is never null. With assertions off, a
        // null collection is passed to init unchecked.
        final Collection userAttributes = getUserAttributes(mbean);
        assert userAttributes != null;
        UserAttributeSetImpl attributeSet = new UserAttributeSetImpl();
        attributeSet.init(userAttributes);
        return attributeSet;
    }

    /**
     * Getter for attribute {@value Attributes#SECURITY_CONSTRAINTS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public List<Map<String,Object>> getSecurityConstraints(ObjectName mBeanName) throws MBeanAccessException
    {
        return getListAttribute(mBeanName, Attributes.SECURITY_CONSTRAINTS);
    }

    /**
     * Getter for attribute {@value Attributes#FILTER_MAPPINGS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,Map<String,List<String>>> getFilterMappings(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.FILTER_MAPPINGS);
    }

    /**
     * Getter for attribute {@value Attributes#FILTERS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String, Map<String,Object>> getFilters(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.FILTERS);
    }

    /**
     * Getter for attribute {@value Attributes#EVENT_DEFINITIONS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String,Map<String,Object>> getEventDefinitions(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.EVENT_DEFINITIONS);
    }

    /**
     * Getter for attribute {@value Attributes#PUBLIC_RENDER_PARAMETERS}
     * @param mBeanName ObjectName of the query
     * @return the value of the attribute
     * @throws MBeanAccessException if the value could not be retrieved
     */
    public Map<String, Map<String,Object>> getPublicRenderParameters(ObjectName mBeanName) throws MBeanAccessException
    {
        return getMapAttribute(mBeanName, Attributes.PUBLIC_RENDER_PARAMETERS);
    }
    
    /**
     * Get a map with the information about the public render parameters
     * associated with a specific portletApp. See {@link PublicRenderParameter}.
     * @param mbean The <code>ObjectName</code>
     * @return A <code>Map</code> containing the information, not <code>null</code> 
     * @throws MBeanAccessException If information could not be retrieved
     */
    public Map<String,PublicRenderParameter> getPublicRenderParameterMap(ObjectName mbean) throws MBeanAccessException
    {
        final Map<String,Map<String,Object>> renderParameterMap = getPublicRenderParameters(mbean);
        // Sized to the number of entries, or 0 when the attribute is null. The returned map is
        // never null, just empty in that case.
        final Map<String,PublicRenderParameter> paramMap = new HashMap<String,PublicRenderParameter>((renderParameterMap == null ? 0 : renderParameterMap.size()));
        
        if (renderParameterMap != null)
        {
            // Each value must be a non-null map holding a QName under NAME_PROPERTY. A null value
            // throws NullPointerException, and a non-QName name throws ClassCastException.
            for (Map.Entry<String, Map<String, Object>> entry : renderParameterMap.entrySet())
            {
                final String identifier = entry.getKey();
                final QName name = ((QName)entry.getValue().get(NAME_PROPERTY));
                // Unchecked cast: only the List type is enforced here, not its elements. A missing
                // key yields null aliases.
                final List<QName> aliases = (List<QName>)entry.getValue().get(ALIAS_PROPERTY);
                
                // The outer key is both the map key and the parameter identifier. HashMap keeps no
                // order.
                paramMap.put(identifier, new PublicRenderParameterImpl(identifier, name, aliases));
            }
        }       
        
        return paramMap;
    }
    
    /**
     * Get the portlet mode information for the specific portlet application MBean instance. 
     * @param mbean The <code>ObjectName</code>
     * @return A <code>List</code> containing a <code>PortletModeInfo</code> object
     * for each custom portlet mode, not <code>null</code> 
     * @throws MBeanAccessException If information could not be retrieved
     */
    public List<PortletModeInfo> getPortletModeInformation(ObjectName mbean) throws MBeanAccessException
    {
        // Raw collection. The loop below throws NullPointerException if it is null, and
        // ClassCastException if an element is not a String.
        final Collection customPortletModes = getCustomPortletModes(mbean);
        final List<PortletModeInfo> portletModeInformation = new ArrayList<PortletModeInfo>();
        
        boolean first = false;

        // The returned list follows the iteration order of the attribute's collection. An empty
        // collection gives an empty list, never null.
        for (String modeName : (Collection<String>)customPortletModes)
        {
            // javax.portlet.PortletMode lowercases the name with the English locale, so "Config"
            // becomes "config". A null name is rejected with IllegalArgumentException.
            final PortletModeInfoImpl modeInfo = new PortletModeInfoImpl(new PortletMode(modeName));
            // A fresh empty map for every mode, so no two PortletModeInfo objects share one map.
            modeInfo.init(new HashMap<String,String>(), first);
            portletModeInformation.add(modeInfo);
        }

        return portletModeInformation;
    }
}
