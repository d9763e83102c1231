package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.registry.PortletRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.pluto.om.common.PreferenceSetCtrl;

/**
 * A transient portlet entity of the portlet model (the definition localized by the
 * given locale information) that keeps a transient copy of the preferences of the
 * wrapped portlet entity.
 */
public class TransientPortletEntityImpl extends
        com.ibm.wps.pe.om.entity.impl.TransientPortletEntityImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor. Copies the preferences of the given portlet entity, if any.
     */
    public TransientPortletEntityImpl(ObjectID objectID,
            ObjectID portletDefinitionID, PortletEntity portletEntity,
            Localized localeInformation)
    {
        super(objectID, PortletRegistry.getInstance().getPortletDefinition(
                portletDefinitionID), localeInformation);
        // A null entity leaves the preference set empty.
        if (portletEntity != null)
        {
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
                    List theValue = new ArrayList(10);
                    List values = thePreferenceSet.findByPreferenceName(theKey)
                            .getValues();
                    // A null value list still adds the key, with an empty list, so that
                    // preference reports isValueSet true.
                    if (values != null)
                    {
                        theValue.addAll(values);
                    }
                    ((PreferenceSetCtrl) getPreferenceSet()).add(theKey,
                            theValue);
                }
            }
        }
    }
}
