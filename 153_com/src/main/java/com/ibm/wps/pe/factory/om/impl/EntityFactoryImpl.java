package com.ibm.wps.pe.factory.om.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;

import java.util.Collection;

/**
 * <p>Factory for the internal exsiting entity object model.</p>
 *
 */
public class EntityFactoryImpl
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Inc.";
    private static final Logger logger = LogManager.getLogManager().getLogger(EntityFactoryImpl.class);

    /**
     * <p>Returns the portlet instance home for instances created for personalization.</p>
     */
    public PortletInstanceHome getPersonalizedPIHome( PortletInstance portletInstance )
    {
        // The target domain follows the source instance's isWspProvided flag: "comm" when it is
        // set, "cust" otherwise.
        if (portletInstance.isWspProvided())
        {
            return getPortletInstanceHome("comm");
        } else
        {
            return getPortletInstanceHome("cust");
        }
    }

    /**
     * Construct a new portlet entity for the given portlet instance.
     *
     * @param portletInstance the portlet instance
     * @return a new portlet entity object
     * @throws com.ibm.wps.pe.om.common.ResourceDeletedException
     *          if currently allocated resource does not longer exist.
     */
    public PortletEntity getPortletEntity( PortletInstance portletInstance ) throws ResourceDeletedException
    {
        PortletEntityImpl portletEntity = new PortletEntityImpl();
        portletEntity.init(portletInstance);
        return portletEntity;
    }

    /**
     * <p> Clone a portlet entity.The portlet entity is cloned by cloning its
     *     portlet instance which is a persistant object.</p>
     * <p> If the portlet is standard portlet we get the preferences via getPrefernecesValue,
     * otherwise (legacy portlet and unknown) via the preferencesValueAsObject method)
     * </p>
     *
     * @param portletEntity the portlet resource to be copied (cloned).
     * @param domain        the domain name
     * @return the portlet entity which has copied its resources (from the prototype).
     * @throws com.ibm.wps.pe.om.common.ResourceDeletedException
     *
     */
    public PortletEntity clonePortletEntity( PortletEntity portletEntity, String domain ) throws ResourceDeletedException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "clonePortletEntity", portletEntity);
        }
        // Assumes the entity is a PortletEntityImpl. Any other implementation throws
        // ClassCastException here.
        PortletInstance originalPortletInstance = ((PortletEntityImpl) portletEntity).getPortletInstance();
        // The copy goes into the caller's domain, not necessarily the original's, and points at
        // the same portlet descriptor.
        PortletInstance newPortletInstance = getPortletInstanceHome(domain).create(originalPortletInstance.getPortletDescriptorObjectID());


        copyInstData(originalPortletInstance, newPortletInstance);
        copyPreferences(originalPortletInstance, newPortletInstance, portletEntity.isStandard());

        // The guard skips the string concatenation below when this level is not being logged.
        if (logger.isLogging(112))
        {
            logger.text(112, "clonePortletEntity", "new portlet instance: " + newPortletInstance);
        }
        // The entity is initialized only after flags and preferences are copied, so it sees the
        // finished instance.
        PortletEntityImpl newPortletEntity = new PortletEntityImpl();
        newPortletEntity.init(newPortletInstance);

        if (logger.isLogging(112))
        {
            logger.exit(112, "clonePortletEntity", newPortletEntity);
        }
        return newPortletEntity;
    }

    /**
     * builds a new PortletEntity which is persistently
     * potrlet instance for the given 'parent' resource
     *
     * @param parentOid the prevous resources which acting as parent for the preferences scope
     * @return newly created PortletEntity
     */
    public PortletEntity createPersonalizedPortletEntity( PortletEntity portletEntity, ObjectID parentOid ) throws ResourceDeletedException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "createPersonalizedPortletEntity", portletEntity, parentOid);
        }
        PortletInstance originalPortletInstance = ((PortletEntityImpl) portletEntity).getPortletInstance();
        // Unlike cloning, the domain is not chosen by the caller; it is derived from the original
        // instance.
        PortletInstance newPortletInstance = getPersonalizedPIHome(originalPortletInstance).create(originalPortletInstance.getPortletDescriptorObjectID());
        // Links the copy to its source instance and to parentOid as preferences scope before any
        // data is copied.
        newPortletInstance.setParentObjectIDAndPreferencesScope(originalPortletInstance.getObjectID(), parentOid);

        copyInstData(originalPortletInstance, newPortletInstance);
        // When preference hierarchies are supported, no preferences are copied. The copy starts
        // without its own values and relies on the parent link set above.
        if (!portletEntity.getPortletDefinition().getServletDefinition().supportsPreferenceHierarchies())
            copyPreferences(originalPortletInstance, newPortletInstance, portletEntity.isStandard());

        if (logger.isLogging(112))
        {
            logger.text(112, "createPersonalizedPortletEntity", "new portlet instance: " + newPortletInstance);
        }
        PortletEntityImpl newPortletEntity = new PortletEntityImpl();
        newPortletEntity.init(newPortletInstance);
        if (logger.isLogging(112))
        {
            logger.exit(112, "createPersonalizedPortletEntity", newPortletEntity);
        }
        return newPortletEntity;
    }

    /**
     * copies the resorces from one portlet isstance to a given detination
     *
     * @param originalPortletInstance the prevous portlet instance resource
     * @param newPortletInstance      the portlet instance which gets the resources
     */
    private void copyPreferences( PortletInstance originalPortletInstance, PortletInstance newPortletInstance, boolean isStandardPortlet )
    {
        // The double cast makes an unchecked conversion from the raw collection. A non-String name
        // throws ClassCastException at the loop variable. An empty set of names copies nothing.
        for (String preferenceName : (Collection<String>) (Collection) originalPortletInstance.getPreferenceNames())
        {
            // Standard portlets copy values through getPreferenceValue. Legacy and unknown ones
            // use the object form.
            if (isStandardPortlet)
                newPortletInstance.setPreference(preferenceName, originalPortletInstance.getPreferenceValue(preferenceName));
            else
                newPortletInstance.setPreferenceAsObject(preferenceName, originalPortletInstance.getPreferenceValueAsObject(preferenceName));
        }
    }

    /**
     * Copies only validation state and the WSP and JSR flags. The descriptor ID is fixed at create
     * time, and the parent link is set separately.
     */
    private void copyInstData( PortletInstance originalPortletInstance, PortletInstance newPortletInstance )
    {
        newPortletInstance.setValidationState(originalPortletInstance.getValidationState());
        newPortletInstance.setWspProvided(originalPortletInstance.isWspProvided());
        newPortletInstance.setJsrData(originalPortletInstance.isJsrData());
    }

    /**
     * Maps a domain name such as "comm", "cust" or a caller's domain to its database domain before
     * looking up the home.
     */
    private PortletInstanceHome getPortletInstanceHome( String domain )
    {
        return (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null, DatabaseDomainFactory.getDatabaseDomain(domain));
    }
}
