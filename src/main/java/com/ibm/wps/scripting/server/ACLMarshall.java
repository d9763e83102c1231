package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.services.ac.AccessControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the marshalling of access control list information. On the server, ACLs are represented
 * as collections of role data. Scripting represents ACLs differently from this, and requires an
 * intermediate bean to represent information about an ACL that is sent over the wire.
 */
public final class ACLMarshall {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
    	"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
    	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(
        ACLMarshall.class);

    // -----------------------------------------------------------------------
    //
    // public methods
    //
    // -----------------------------------------------------------------------

    /**
     * Collect access control list for portal resources into an ACLBean. It should be noted at this
     * stage that for each single resource, the access control bean represents roleData collections
     * of multiple actionset objects.
     */
    public static final ACLBean fetchACL(User aUser, ObjectIDWrapper oiw)
        throws Exception {

    	// trcbuf exists only when level 112 is enabled, and every later append repeats the same
    	// check.
    	StringBuffer trcbuf = null;
        if (logger.isLogging(112)) {
            logger.text(112, "fetchACL", "Enter ACLMarshall::fetchACL");
            trcbuf = new StringBuffer(100);
        }

        ObjectID oid = ServerMarshall.readObjectID(oiw);

        ACLBean acl_bean = new ACLBean(oiw);
        
        // One deputy for the whole call, so roles and flags are each fetched once for the resource
        // and reused for every action set.
        ACLDeputy deputy = new ACLDeputy();

        // Iterate over all action sets.
        AccessControl ac = ACManager.getAccessControl();
        // Every action set the portal knows gets an ACData, even one with no principals: an empty
        // list plus both flags, which default to allowed.
        Iterator iter = ac.getAllActionSets().iterator();
        while (iter.hasNext()) {
            ActionSet as = (ActionSet) iter.next();

            if (logger.isLogging(112)) {
                trcbuf.append("as=" + as.getName());
            }

            // ... and build an ACData object for that action set...
            ACLBean.ACData wacd = new ACLBean.ACData();
            // ... with a list of principals mapped to this actionset for this resource...
            Iterator itPrincipals = deputy.queryACPrincipals(aUser, oid, as).iterator();
            List wpl = new ArrayList();
            if (logger.isLogging(112)) {
                trcbuf.append("[");
            }
            while (itPrincipals.hasNext()) {
                ACPrincipal acp = (ACPrincipal) itPrincipals.next();
                if (logger.isLogging(112)) {
                    trcbuf.append(acp.getName()).append(",");
                }
                // Special principals go out as markers and the rest as names. The update path
                // resolves either form back.
                wpl.add(wirePrincipal(acp));
            }
            if (logger.isLogging(112)) {
                trcbuf.append("],");
            }
            wacd.setPrincipals(wpl);

            // ... as well as inheritance and propagation settings
            wacd.setInheritanceAllowed(deputy.getInheritanceFlag(aUser, oid, as));
            wacd.setPropagationAllowed(deputy.getPropagationFlag(aUser, oid, as));

            // add the final acdata object to the bigger acl object
            acl_bean.setACData(as.getName(), wacd);
        } // for all actionsets

        if (logger.isLogging(112)) {
            logger.text(112, "fetchACL", "AC= " + trcbuf.toString());
            logger.text(112, "fetchACL", "Leave ACLMarshall::fetchACL");
        }

        return acl_bean;
    }

    /**
     * Obtain names of all actionsets being represented in the system.
     */
    public static final Collection fetchActionSets(User aUser)
        throws Exception {

    	if (logger.isLogging(112)) {
            logger.text(112, "fetchActionSets", ">>");
        }
        
        AccessControl ac = ACManager.getAccessControl();
        // A set, so equal names collapse and the order is unspecified. It is sized to the number
        // of action sets.
        Collection coll = new HashSet(ac.getAllActionSets().size());

        Iterator iter = ac.getAllActionSets().iterator();
        while (iter.hasNext()) {
            ActionSet elem = (ActionSet) iter.next();
            coll.add(elem.getName());
        }
        
        if (logger.isLogging(112)) {
            logger.text(112, "fetchActionSets", "<<");
        }

        return coll;
    }

    // -----------------------------------------------------------------------
    //
    // Private helpers
    //
    // -----------------------------------------------------------------------

    /**
     * Maps the special principals to their wire markers and any other principal to its name.
     */
    private static final Serializable wirePrincipal(ACPrincipal principal) {

        // A null principal passes through as null.
        if (principal == null) {
            return null;
        }

        Serializable wired = null;
        AccessControl ac = ACManager.getAccessControl();

        // The special principals are checked before the name fallback so they travel as markers.
        // resolvePrincipal reads them back from Integer values 0, 1 and 2.
        if (ac.getAnonymousUser().equals(principal)) {
            wired = ACLBean.ANONYMOUS_USER;
        } else if (ac.getAllAuthenticatedUserGroup().equals(principal)) {
            wired = ACLBean.AUTHENTICATED_USER;
        } else if (ac.getAllUserGroups().equals(principal)) {
            wired = ACLBean.ALL_GROUPS;
        } else {
            wired = principal.getName();
        }

        return wired;
    }

}
