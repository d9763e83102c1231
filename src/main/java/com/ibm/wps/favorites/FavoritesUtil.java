/*
 * Builds property broker values that carry a string to a target object under one of two fixed
 * property names: one for creating a snapshot and one for restoring from it. Both public methods
 * delegate to a single private helper. The helper obtains a factory on each call, configures an
 * inbound property for the target and then wraps the value with it.
 */
package com.ibm.wps.favorites;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;

public final class FavoritesUtil {

    private FavoritesUtil() {
    }

    private static final PropertyValue createPropVal(String name,
            String value, Object target) {
        PropertyFactory factory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
        PropertyController pc = factory.createProperty(target);
        pc.setName(name);
        // The type and the IN direction are the same for both property names, so the two public
        // methods differ only in the name they pass.
        pc.setType("com.ibm.portal.portlet.transientstate.property");
        pc.setDirection(Direction.IN);
        return factory.createPropertyValue(pc, value);
    }

    public static final PropertyValue createStorePropVal(String value,
            Object target) {
        return createPropVal("FavoriteCreateSnapshot", value, target);
    }

    public static final PropertyValue createRetrievePropVal(String value,
            Object target) {
        return createPropVal("FavoriteRestoreFromSnapshot", value, target);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
