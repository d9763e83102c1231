/*
 * Declares lookups that hand out access-control services. An AccessControl and its
 * AccessControlConfigInterface can each be fetched by database domain, by evaluation context, or
 * as a federator keyed by a map, a domain or no argument. It also exposes the unrestricted-access
 * helper and the access-control, community and community-service-management homes.
 */
package com.ibm.wps.services.ac.internal;

import com.ibm.portal.ac.AccessControlHomeInternal;
import com.ibm.portal.community.CommunityHome;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.community.CommunityServiceMgmtHome;
import com.ibm.wps.ac.internal.EvaluationContext;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Map;

public interface AccessControlLookup
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public AccessControl getAccessControl(DatabaseDomain domain);

    /**
     * Unlike the domain overload, this lookup may throw AuthorizationDataException, so callers
     * resolving by context must handle it.
     */
    public AccessControl getAccessControl(EvaluationContext context) throws AuthorizationDataException;

    public AccessControlConfigInterface getAccessControlConfig(DatabaseDomain domain);

    public AccessControlConfigInterface getAccessControlConfig(EvaluationContext context);

    /**
     * Federator getters come in pairs, one for AccessControl and one for its config taking the
     * same argument; the map and domain forms may throw AuthorizationDataException, the
     * no-argument forms declare none.
     */
    public AccessControl getAccessControlFederator(Map authDataConfig) throws AuthorizationDataException;

    public AccessControlConfigInterface getAccessControlConfigFederator(Map authDataConfig) throws AuthorizationDataException;

    public AccessControl getAccessControlFederator(DatabaseDomain domain) throws AuthorizationDataException;

    public AccessControlConfigInterface getAccessControlConfigFederator(DatabaseDomain domain) throws AuthorizationDataException;

    public AccessControl getAccessControlFederator();

    public AccessControlConfigInterface getAccessControlConfigFederator();

    public UnrestrictedAccess getUnrestricedAccess();

    public AccessControlHomeInternal getAccessControlHome();

    public CommunityHome getCommunityHome();

    public CommunityServiceMgmtHome getCommunityServiceMgmtHome();
}
