/*
 * Declares a permission factory with no members of its own, so anything it offers comes from
 * BasePermissionFactoryImpl under the WSRPPermissionFactory contract.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.factories.WSRPPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

public class WSRPPermissionFactoryImpl extends BasePermissionFactoryImpl
      implements WSRPPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
