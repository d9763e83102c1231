/*
 * Exposes an access-control principal through two user-management APIs. getPumaPrincipal returns
 * the com.ibm.portal.puma type and getPublicPumaPrincipal the com.ibm.portal.um type. Either may
 * throw AuthorizationDataException when the principal data cannot be obtained.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.AuthorizationDataException;

public interface ACPumaPrincipal {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public Principal getPumaPrincipal() throws AuthorizationDataException;

    public com.ibm.portal.um.Principal getPublicPumaPrincipal() throws AuthorizationDataException;

}
