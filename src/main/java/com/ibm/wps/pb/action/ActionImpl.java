package com.ibm.wps.pb.action;

/**
 * An Action is used to conceptually represent an Action that can be invoked on a
 * SourcePortlet
 *
 */
public class ActionImpl extends com.ibm.wps.pb.property.ActionImpl
{
    /**
     * This class adds no members and only re-exposes the property-package ActionImpl here.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
        
}
