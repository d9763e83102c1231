package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.factories.WSRPPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Adds no members beyond the notice string; all behaviour is inherited from
 * BasePermissionFactoryImpl.
 */
public class WSRPPermissionFactoryImpl extends BasePermissionFactoryImpl implements WSRPPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) "
        + "Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";

}
