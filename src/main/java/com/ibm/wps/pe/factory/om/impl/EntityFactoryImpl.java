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

import java.util.Iterator;

/**
 * Creates, clones and personalizes portlet entities, each backed by a portlet instance stored in a
 * database domain. It implements no factory interface, so it has no init or destroy hooks.
 */
public class EntityFactoryImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(EntityFactoryImpl.class);
    
    public EntityFactoryImpl()
    {
        super();
    }

    /**
     * Chooses the domain for a personalized copy from its source. Instances flagged by
     * isWspProvided go to "comm", all others to "cust".
     */
    public PortletInstanceHome getPersonalizedPIHome(PortletInstance pi)
    {
        PortletInstanceHome piHome;
        if (pi.isWspProvided())
        {
            piHome = getPortletInstanceHome("comm");
        }
        else
        {
            piHome = getPortletInstanceHome("cust");
        }
        return piHome;
    }


    /**
     * Returns a new portlet entity instance for the given portlet instance.
     */
    public PortletEntity getPortletEntity(PortletInstance pi) throws ResourceDeletedException
    {
        PortletEntityImpl entity = new PortletEntityImpl();
        // If the instance is gone, init throws ResourceDeletedException and the partly built
        // entity is never returned.
        entity.init(pi);
        return entity;
    }


    /**
     * Returns a new copy of the given portlet entity.
     * @param entity the entity to copy
     * @param domainName move the new entity to the given domain
     * @return a new instance of a portlet entity implementation that uses a new copy of the given entity's portlet instance
     * @throws ResourceDeletedException
     */
    public PortletEntity clonePortletEntity(PortletEntity entity, String domainName) throws ResourceDeletedException
    {
        // One trace level guards the entry, text and exit calls. The check avoids building log
        // arguments when tracing is off.
        if (logger.isLogging(112))
        {
            logger.entry(112, "clonePortletEntity", entity);
        }
        // This assumes the entity is a PortletEntityImpl. Any other implementation causes a
        // ClassCastException here.
        PortletInstance oldPInst = ((PortletEntityImpl)entity).getPortletInstance();

        // create new portlet instance in the given domain, not necessarily the one from the original portlet
        PortletInstanceHome piHome = getPortletInstanceHome(domainName); 
        // The new instance refers to the same portlet descriptor ID as the original, so both
        // describe the same portlet.
        PortletInstance newPInst = piHome.create(oldPInst.getPortletDescriptorObjectID());
        // Only the validation state, the isWspProvided flag and the isJsrData flag are copied.
        // Anything else stays as create left it.
        copyInstData(oldPInst, newPInst);
        // Cloning always copies preferences, because unlike createPersonalizedPortletEntity no
        // parent link is set here to inherit them through.
        copyPreferences(oldPInst, newPInst, entity.isStandard());

        if (logger.isLogging(112))
        {
            logger.text(112, "clonePortletEntity", "new portlet instance: " + newPInst);
        }
        PortletEntityImpl newEntity = new PortletEntityImpl();
        newEntity.init(newPInst);
        
        if (logger.isLogging(112))
        {
            logger.exit(112, "clonePortletEntity", newEntity);
        }
        return newEntity;
    }


    /**
     * Returns a new entity personalized for a personalization scope
     * @param entity the entity that is to be copied and personalized
     * @return the personalized portlet entity
     * @throws ResourceDeletedException if the original portlet's instance has been deleted.
     */
    public PortletEntity createPersonalizedPortletEntity(PortletEntity entity, ObjectID scopeID) throws ResourceDeletedException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "createPersonalizedPortletEntity", entity, scopeID);
        }
        PortletInstance oldPInst = ((PortletEntityImpl)entity).getPortletInstance();
        
        // create new portlet instance in the domain appropriate for the old portlet instance
        PortletInstanceHome piHome = getPersonalizedPIHome(oldPInst); 
        PortletInstance newPInst = piHome.create(oldPInst.getPortletDescriptorObjectID());
        // set the parent to the given id so we can personalize based on that
        newPInst.setParentObjectIDAndPreferencesScope(oldPInst.getObjectID(), scopeID);
        copyInstData(oldPInst, newPInst);
        // if the portlet supports preference hierarchies, preferences are inherited, so no need to copy
        if (!(entity.getPortletDefinition().getServletDefinition().supportsPreferenceHierarchies()))
        {
            copyPreferences(oldPInst, newPInst, entity.isStandard());
        }

        if (logger.isLogging(112))
        {
            logger.text(112, "createPersonalizedPortletEntity", "new portlet instance: " + newPInst);
        }
        PortletEntityImpl newEntity = new PortletEntityImpl();
        newEntity.init(newPInst);
        
        if (logger.isLogging(112))
        {
            logger.exit(112, "createPersonalizedPortletEntity", newEntity);
        }
        return newEntity;
    }


    /**
     * Copies the preferences from the source portlet to the target.
     * @param source the portlet instance that is the source of the data
     * @param target the portlet instance that is the target of the data
     * @param addToPublicParms indicates whether the portlet is a standard one; if so the preference values
     *        are copied as they are, otherwise they are copied as objects.
     */
    private void copyPreferences(PortletInstance source, PortletInstance target, boolean addToPublicParms)
    {
        // A source with no preference names leaves the target's preferences untouched. The flag
        // picks the string or the object accessor pair, and the same form is used on both sides.
        for (Iterator iter = source.getPreferenceNames().iterator(); iter.hasNext();)
        {
            String key = (String) iter.next();
            // copy all preferences to the new portlet instance.
            if (addToPublicParms)
            {
                target.setPreference(key, source.getPreferenceValue(key));
            }
            else
            {
                target.setPreferenceAsObject(key, source.getPreferenceValueAsObject(key));
            }
        }
    }

    private void copyInstData(PortletInstance source, PortletInstance target)
    {
        target.setValidationState(source.getValidationState());
        target.setWspProvided(source.isWspProvided());
        target.setJsrData(source.isJsrData());
    }
    
    /**
     * The home is looked up on every call and not cached here.
     */
    private PortletInstanceHome getPortletInstanceHome(String domainName)
    {
        return
            (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null, DatabaseDomainFactory.getDatabaseDomain(domainName));
    }    
}
