package com.ibm.wps.pb.action;

/**
 * A Property is used to represent a property that can be exposed 
 * to the user for invoking an Action on a
 * SourcePortlet.
 *
 */
public class PropertyImpl extends com.ibm.wps.pb.property.PropertyImpl
{
    /**
     * This class adds no members and only re-exposes the property-package PropertyImpl here.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
        
}
