package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.registry.PortletRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.apache.pluto.om.common.Description;

/**
 * This is implementation of the org.apache.pluto.om.entity.PortletEntity. It
 * keeps a transient copy of the preferences of the wrapped portlet entity.
 */
public class TransientPortletEntityImpl implements Serializable, PortletEntity,
        org.apache.pluto.om.entity.PortletEntity
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The portlet definition ID. */
    private ObjectID portletDefinitionID = null;

    /** The portlet definition. */
    private PortletDefinition portletDefinition = null;

    /** The portlet entity object ID. */
    private ObjectID objectID = null;

    /** The preference set. */
    private PreferenceSet preferences = new TransientPreferenceSetImpl();

    /** <code>true</code> if the portlet entity is a standard portlet entity. */
    private boolean isStandard;

    /**
     * Constructor. Copies the preferences of the given portlet entity, if any.
     */
    public TransientPortletEntityImpl(ObjectID objectID,
            ObjectID portletDefinitionID, PortletEntity portletEntity)
    {
        this.objectID = objectID;
        this.portletDefinitionID = portletDefinitionID;
        // A null entity leaves the preference set empty and isStandard false.
        if (portletEntity != null)
        {
            this.isStandard = portletEntity.isStandard();
            // The source set is cast to the internal PreferenceSet type, so another implementation
            // throws ClassCastException.
            PreferenceSet thePreferenceSet = (PreferenceSet) portletEntity
                    .getPreferenceSet();
            Iterator keyIterator = thePreferenceSet.getPreferenceNames()
                    .iterator();
            if (keyIterator != null)
            {
                while (keyIterator.hasNext())
                {
                    String theKey = (String) keyIterator.next();
                    // Values go into a fresh list, so the transient preference never shares the
                    // source's value collection.
                    Collection theValue = new ArrayList(10);
                    Iterator valueIterator = thePreferenceSet
                            .findByPreferenceName(theKey).getValues();
                    // A null value iterator still adds the key, with an empty list, so that
                    // preference reports isValueSet true.
                    if (valueIterator != null)
                    {
                        while (valueIterator.hasNext())
                        {
                            Object aValue = valueIterator.next();
                            theValue.add(aValue);
                        }
                    }
                    ((TransientPreferenceSetImpl) preferences).add(theKey,
                            theValue);
                }
            }
        }
    }

    /**
     * Return the portlet definition.
     * 
     * @return portlet definition
     */
    public org.apache.pluto.om.portlet.PortletDefinition getPortletDefinition()
    {
        // The definition is looked up in the registry on each call; only its ID is kept from
        // construction.
        return portletDefinition = PortletRegistry
                .getInstance().getPortletDefinition(portletDefinitionID);
    }

    /**
     * Return the session scope, which is the portlet entity ID.
     */
    public ObjectID getSessionScope()
    {
        // TransientPortletWindowImpl passes its window ID as this ID, so the session scope equals
        // the window ID.
        return getId();
    }

    /**
     * Return <code>true</code> if this entity is a standard portlet entity.
     * 
     * @return <code>true</code> if this entity is a standard portlet entity
     */
    public boolean isStandard()
    {
        return isStandard;
    }

    /**
     * Return the portlet entity ID.
     * 
     * @return The portlet ID
     */
    public ObjectID getId()
    {
        return objectID;
    }

    /**
     * Get the preference set.
     * 
     * @return the preference set
     */
    public org.apache.pluto.om.common.PreferenceSet getPreferenceSet()
    {
        return preferences;
    }

    /**
     * Always null; this entity carries no descriptions.
     */
    public Description getDescription(Locale locale)
    {
        return null;
    }
}
