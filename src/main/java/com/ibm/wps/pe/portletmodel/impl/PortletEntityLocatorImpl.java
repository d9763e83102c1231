/*
 * Resolves portlet entities for the public model, either by object ID or by a serialized
 * unique-name string. findByUniqueName deserializes the string into an ObjectID and then reuses
 * findByID. findByID fetches the internal entity from the PortletEntityManager singleton and wraps
 * it with PortletModelFactory. Backend and parsing failures are logged and turned into null, the
 * same result as an unknown ID, so callers cannot tell these cases apart.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.util.DataBackendException;

public class PortletEntityLocatorImpl implements
        Locator
{

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
        PortletEntityLocatorImpl.class);

    public PortletEntityLocatorImpl() {
    }

    public Object findByID(ObjectID objectID) {
        try {
            PortletEntity portletEntity = PortletEntityManager.getInstance()
                .getPortletEntity(objectID);
            // An unknown ID yields null here without any log entry.
            if (portletEntity == null) {
                return null;
            }
            return PortletModelFactory.getPortletEntity(portletEntity);
        } catch (DataBackendException e) {
            logger.text(100,"findByID()","Exception occurred",e);
        }

        return null;
    }

    public Object findByUniqueName(String s) {
        try {
            // A string that cannot be deserialized goes to the catch below; a valid one gets
            // findByID's null-on-failure handling.
            return findByID(IdentificationMgr.getIdentification()
                    .deserialize(s));
        } catch (SerializationException e) {
            if (logger.isLogging(100)) {
                logger.text(100,"findByUniqueName()","Exception occurred",e);
            }
        }
        return null;
    }
}
