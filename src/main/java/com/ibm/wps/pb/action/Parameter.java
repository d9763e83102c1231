/*
 * Marker interface that adds no members to the property-package Parameter it extends, giving that
 * type a name in this package.
 */
package com.ibm.wps.pb.action;

/**
 * A Parameter of an Action.
 *
 */
public interface Parameter extends com.ibm.wps.pb.property.Parameter
{
    static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
            
}
