/*
 * Answers ACL questions about one portal resource for a given user by running portal
 * access-control commands and caching their results. Role players per action set come from a roles
 * query; inheritance and propagation blocks come from a protected-resource query. Each cache is
 * loaded lazily on first use from the user and resource of that call, and later calls reuse it
 * whatever arguments they pass, until reset clears it. Both loaders install the portal command
 * factory first if no default is set, and throw ServerException when the resource does not exist,
 * leaving that cache unset.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.scripting.cmdadapter.PortalCommandFactory;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.ac.QueryProtectedResourceCommand;
import com.ibm.wps.scripting.cmdifce.ac.QueryRolesCommand;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class to query current ACLs. Goes through the command API of the portal and
 * provides a simpler interface to querying an ACL entry.
 */
public final class ACLDeputy {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** maps actionset objects to list of ACPrincipal objects who are the role players. */
    private Map queriedPrincipals = null;
    /**
     * Action sets whose inheritance is blocked on the resource; one query fills this and
     * nonpropagate together, so loading either loads both.
     */
    private Collection noninherit = null;
    private Collection nonpropagate = null;

    ACLDeputy() {
    }

    // installs the portal command factory if no default factory is set
    public static final void initCommand() {
        if (AbstractCommandFactory.getDefaultFactory() == null) {
            PortalCommandFactory.install();
        }
    }

    public final Collection queryACPrincipals(User aUser, ObjectID oid, ActionSet as)
        throws Exception {

    	// After the first load, aUser and oid are ignored, so call reset before asking about
    	// another resource or user.
    	if (queriedPrincipals == null) {
            initQueriedPrincipals(aUser, oid);
        }

        Collection retVal;
        if (queriedPrincipals.containsKey(as)) {
            retVal = (Collection) queriedPrincipals.get(as);
        } else {
            // An action set with no role data on the resource yields the shared immutable empty
            // list rather than null.
            retVal = Collections.EMPTY_LIST;
        }

        return retVal;
    }

    /**
     * reset any cached info.
     */
    public final void reset() {
        queriedPrincipals = null;
        noninherit = null;
        nonpropagate = null;
    }

    public final boolean getInheritanceFlag(User aUser, ObjectID oid, ActionSet as)
        throws Exception {

        // Absence from the blocked list means allowed, so an action set the query never returned
        // reports true.
        boolean retVal = true;

        if (noninherit == null) {
            initNonLists(aUser, oid);
        }

        if (noninherit.contains(as)) {
            retVal = false;
        }

        return retVal;
    }

    public final boolean getPropagationFlag(User aUser, ObjectID oid, ActionSet as)
        throws Exception {

        boolean retVal = true;

        if (nonpropagate == null) {
            initNonLists(aUser, oid);
        }

        if (nonpropagate.contains(as)) {
            retVal = false;
        }

        return retVal;
    }

    // -----------------------------------------------------------------------
    //
    // Helpers
    //
    // -----------------------------------------------------------------------

    private final void initQueriedPrincipals(User aUser, ObjectID oid)
        throws ServerException, Exception {

    	Map principals = new HashMap();

        initCommand();
        QueryRolesCommand command = (QueryRolesCommand) AbstractCommandFactory.createCommand(
            QueryRolesCommand.class);

        command.setUser(aUser);
        command.setResource(oid);
        command.execute();

        if (command.exists()) {
            Iterator iRoleData = command.getRoles().iterator();
            while (iRoleData.hasNext()) {
                RoleData rd = (RoleData) iRoleData.next();
                // If two role entries share an action set, the later one overwrites the earlier.
                principals.put(rd.getActionSet(), rd.getMappedPrincipals());
            }
            // Assigned only after every role is copied, so an exception inside the loop leaves the
            // cache null and the next call queries again.
            queriedPrincipals = principals;
        } else {
            throw new ServerException(ServerMessages.NO_RESOURCE_FOUND_1, new Object[] {oid});
        }
    }

    private final void initNonLists(User aUser, ObjectID oid)
        throws ServerException, Exception {

    	initCommand();
        QueryProtectedResourceCommand command =
            (QueryProtectedResourceCommand) AbstractCommandFactory.createCommand(
               QueryProtectedResourceCommand.class);

        command.setUser(aUser);
        command.setResource(oid);
        command.execute();

        if (command.exists()) {
            // The lists wrap the returned arrays, and contains matches action sets by equals.
            noninherit = Arrays.asList(command.getNonInheritingActionSets());
            nonpropagate = Arrays.asList(command.getNonPropagatingActionSets());
        } else {
            throw new ServerException(ServerMessages.NO_RESOURCE_FOUND_1, new Object[] {oid});
        }
    }

}
