/*
 * Abstract base that joins the Service superclass with the ACPrincipalFactory contract. It
 * declares no members beyond a constant, so concrete subclasses supply the principal creation and
 * lookup methods.
 */
package com.ibm.wps.services.ac;

import com.ibm.wps.services.Service;

/**
 * Base class for implementations of the ac service ACPrincipalFactory interface.
 * 
 */
public abstract class ACPrincipalFactoryService
    extends Service
    implements ACPrincipalFactory
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
