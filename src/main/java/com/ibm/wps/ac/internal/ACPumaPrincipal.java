package com.ibm.wps.ac.internal;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.portal.puma.Principal;

/**
 * Provides access to Principals (Users or Groups) defined in PUMA.
 */
public interface ACPumaPrincipal {
    /**
     * Implicitly public static final, and inherited by every implementing class.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * @return a <em>Principal</em> for this real or virtual Principal
     * @throws AuthorizationDataException
     *             if there is a problem retrieving the puma principal
     */
    Principal getPumaPrincipal() throws AuthorizationDataException;
}
