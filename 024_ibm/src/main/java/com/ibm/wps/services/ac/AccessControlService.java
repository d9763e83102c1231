/*
 * Abstract base that joins the Service superclass with the AccessControlLookup interface. It
 * declares no methods of its own, so the lookup behaviour comes entirely from concrete subclasses
 * that extend it.
 */
package com.ibm.wps.services.ac;

import com.ibm.wps.services.Service;
import com.ibm.wps.services.ac.internal.AccessControlLookup;

/**
 * Base class for all implementations of the Access Control Service interface.
 * 
 */
public abstract class AccessControlService extends Service
    implements AccessControlLookup
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
