package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.ac.CreateRoleMappingCommand;
import com.ibm.wps.scripting.cmdifce.ac.DeleteRoleMappingCommand;
import com.ibm.wps.scripting.cmdifce.ac.ModifySingleRoleBlockCommand;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.services.ac.AccessControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the updating of access control list information. On the server, ACLs are represented
 * as collections of role data. Scripting represents ACLs differently from this, and requires an
 * intermediate bean to represent information about an ACL that is sent over the wire.
 */
public final class ACLUpdateHandler {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
           "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
           "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(
        ACLUpdateHandler.class);

    // -----------------------------------------------------------------------
    //
    // public methods
    //
    // -----------------------------------------------------------------------

    /**
     * Update a resource's ACLbean. Update the resource to have the exact ACLs defined in the passed bean.
     * This means i.e. that all principals that have been removed, will have their roles removed.
     */
    public static final void updateACL(User aUser, ACLBean acl)
        throws Exception {

    	// Updating an ACL is inherently prone to error conditions. Errors can be grouped into two
        // classes: 1. we lose information; 2. we generate too much information
        //
        // To inhibit problems with loss of information, we employ the general pattern of first
        // adding new information and then remove obsolete information. This way, in case of an
        // exception along the way, information can only be superflous, and not go missing.
        //
        // To inhibit problems with generation of superfluous information, we query for existing ACs
        // first and only update the difference between the wanted and existing ACs.

        if (logger.isLogging(112)) {
            logger.text(112, "updateACL", "Enter ACLUpdateHandler::updateACL");
        }

        // obtain portal id of resource in question
        ObjectID resource = ServerMarshall.readObjectID(acl.getObjectID());

        // deputy caches the existing ACL of the resource
        ACLDeputy deputy = new ACLDeputy();

        AccessControl ac = ACManager.getAccessControl();
        // Only action sets known to the portal are processed. Bean entries under any other name
        // are ignored.
        Iterator iter = ac.getAllActionSets().iterator();
        while (iter.hasNext()) {
            ActionSet as = (ActionSet) iter.next();

            // get the principals that we want to have in place for this actionset & resource.
            ACLBean.ACData acd = acl.getACData(as.getName(), true);

            // A missing ACData leaves this action set untouched: no mapping or flag changes.
            if (acd == null) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                "updateACL",
                                "Unexpected: ACL for actionset " + as.getName() +
                                " is empty");
                }
                continue;
            }
            
            // Names are resolved before anything changes for this action set. One unknown or
            // ambiguous name throws here, but action sets handled earlier in the loop stay
            // updated.
            Collection /* of ACPrincipal */edited = names2ACPrincipals(acd.getPrincipals(true));

            // get the principals that are already mapped to that actionset.
            Collection /* of ACPrincipal */original = deputy.queryACPrincipals(aUser, resource, as);

            Collection changes;

            // see if someone needs to be added
            changes = compareCollections(edited, original);
            // Additions run before removals. If a removal fails, the resource keeps extra mappings
            // instead of losing wanted ones.
            if (!changes.isEmpty()) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                "updateACL",
                                "Add users on as " + as.getName() + ": " +
                                dumpcoll(changes));
                }

                addUsers(aUser, resource, as, changes);
            }

            // see if someone needs to be removed
            changes = compareCollections(original, edited);
            // original comes from the deputy's cache taken before this call's additions. So the
            // removal list holds only principals that were mapped before the update began.
            if (!changes.isEmpty()) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                "updateACL",
                                "remove users on as " + as.getName() + ": " +
                                dumpcoll(changes));
                }

                removeUsers(aUser, resource, as, changes);
            }

            // see if there is a change in inheritance
            boolean editedFlag = acd.isInheritanceAllowed();
            // The flags are compared against the cached state from before this call. Each action
            // set is visited once, so the cache need not be reset.
            boolean originalFlag = deputy.getInheritanceFlag(aUser, resource, as);
            if (editedFlag != originalFlag) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                "updateACL",
                                "set inheritance flag on as " + as.getName() +
                                " to " + editedFlag);
                }

                updateInheritanceFlag(aUser, resource, as, editedFlag);
            }

            // see if there is a change in propagation
            editedFlag = acd.isPropagationAllowed();
            originalFlag = deputy.getPropagationFlag(aUser, resource, as);
            if (editedFlag != originalFlag) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                "updateACL",
                                "set propagation flag on as " + as.getName() +
                                " to " + editedFlag);
                }

                updatePropagationFlag(aUser, resource, as, editedFlag);
            }
        } // for each actionset

        if (logger.isLogging(112)) {
            logger.text(112, "updateACL", "Leave ACLUpdateHandler::updateACL");
        }
    }

    // -----------------------------------------------------------------------
    //
    // Private helpers
    //
    // -----------------------------------------------------------------------

    /**
     * Converts a list of names of entities to a list of ACPrincipal objects by resolving them
     */
    private static Collection /* of ACPrincipal */names2ACPrincipals(Collection name_list)
        throws Exception {

    	// Order and duplicates of the incoming names are kept.
    	Collection transformed = new ArrayList();
        Iterator itNames = name_list.iterator();
        while (itNames.hasNext()) {
            transformed.add(resolvePrincipal(itNames.next()));
        }
        return transformed;
    }

    /**
     * Resolves an entity name to an ACPrincipal object. This will e.g. "take apart" an entity name
     * string and check user/group databases for existence of such an entity.
     */
    private static ACPrincipal resolvePrincipal(Object wired)
        throws Exception {

    	AccessControl ac = ACManager.getAccessControl();
        ACPrincipal result = null;

        // Integer markers 0, 1 and 2 select the special principals. Any other integer, or any
        // value that is neither Integer nor String, leaves result null and ends in
        // ERROR_UNKNOWN_PRINCIPAL_1.
        if (wired instanceof Integer) {

        	// special principals sent as numeric markers
        	switch (((Integer) wired).intValue()) {
                case 0:
                    result = ac.getAnonymousUser();
                    break;

                case 1:
                    result = ac.getAllAuthenticatedUserGroup();
                    break;

                case 2:
                    result = ac.getAllUserGroups();
                    break;

                default:
                    break;
            }
        } else if (wired instanceof String) {

        	String name = (String) wired;
            ObjectID oid = null;

            // disambiguate if the string is a common or a distinguished name by looking
            // for an equals sign in it.
            if (name.indexOf('=') < 0) {
                oid = resolvePrincipalName(name);
            } else {
                oid = resolvePrincipalDN(name);
            }

            // create principal
            if (oid != null) {
                result = ac.createPrincipal(oid);
            }
        }

        // The error carries the value as received, marker or name.
        if (result == null) {
            throw new ServerException(ServerMessages.ERROR_UNKNOWN_PRINCIPAL_1, new Object[] {wired});
        }

        return result;
    }

    /**
     * Resolve a principal based on a string that does not look like a DN.
     * I.e. this might be a username or a groupname or anything similarly descriptive.
     * Users and groups are both searched by attribute, resulting either in
     * one unambiguous entry, no entry or an ambiguous entry.
     * 
     * @return the unambiguous entry or null
     */
    private static ObjectID resolvePrincipalName(String name)
        throws Exception {

    	int unum = 0;
        int gnum = 0;
        ObjectID result = null;

        // Users and groups are both counted. When each search finds one hit, the group's id is
        // kept in result, but the sum check below throws anyway.
        List hitlist = UserManager.getPumaService().findUserByAttribute(name);
        if (hitlist != null && !hitlist.isEmpty()) {
            unum = hitlist.size();
            result = ((User) hitlist.get(0)).getObjectID();
        }

        List hitlist1 = UserManager.getPumaService().findGroupByAttribute(name);
        if (hitlist1 != null && !hitlist1.isEmpty()) {
            gnum = hitlist1.size();
            result = ((Group) hitlist1.get(0)).getObjectID();
        }

        // Exactly one hit in total is required for a match. For example, 1 user and 1 group give
        // 2, which reports "1" and "1". No hits return null, and the caller reports that as an
        // unknown principal.
        if (unum + gnum > 1) {
            // There are too many answers to the question whether this is
            // a user or a group... or whether individually its ambiguous.
            throw new ServerException(ServerMessages.ERROR_AMBIGUOUS_PRINCIPAL_3,
                                          new Object[] {name,
                                                Integer.toString(unum),
                                                Integer.toString(gnum)});
        } else {
            // return unambiguous principal (if any)
            return result;
        }
    }

    /**
     * Resolve a distinguished name to an ID. Groups are tried first; users only if no
     * group was found.
     * 
     * @return the id of the group or user found
     */
    private static ObjectID resolvePrincipalDN(String dn)
        throws Exception {

    	ObjectID result = null;

        // Any exception from the group lookup, including one from a null group, is taken to mean
        // "not a group". Exceptions from the user lookup below propagate.
        try {
            Group g = UserManager.getPumaService().findGroupById(dn);
            result = g.getObjectID();
        } catch (Exception x) {
            // not a group, fall back to the user lookup
        }

        if (result == null) {
            User u = UserManager.getPumaService().findUserById(dn);
            result = u.getObjectID();
        }

        return result;
    }

    /**
     * @return the collection of elements in collection 1 that are not also elements of
     *         collection 2.
     */
    private static Collection compareCollections(Collection c1, Collection c2) {

    	// This is a list difference by equals. removeAll drops every occurrence of an element
    	// found in c2.
    	Collection diff = new ArrayList(c1);
        diff.removeAll(c2);

        return diff;
    }

    /**
     * Joins the string forms of the elements of a collection for tracing.
     */
    private static final String dumpcoll(Collection users) {

    	StringBuffer sb = new StringBuffer(200);
        // Throwable is caught so building a trace line never aborts the update.
        try {
            if (users != null) {
                Iterator iter = users.iterator();
                while (iter.hasNext()) {
                    sb.append((iter.next()).toString()).append(",");
                }
            }
        } catch (Throwable t) {
            sb.append("exception " + t.getMessage());
        }

        return sb.toString();
    }

    // -----------------------------------------------------------------------
    //
    // Private helpers using Access Control commands
    //
    // -----------------------------------------------------------------------

    /**
     * @param users the principals to map to the actionset
     */
    private static void addUsers(User aUser, ObjectID oid, ActionSet as, Collection users)
        throws Exception {

        // Only this helper installs the factory itself. In updateACL, the deputy's first roles
        // query installs it before any removal or flag change runs.
        ACLDeputy.initCommand();
        CreateRoleMappingCommand command =
            (CreateRoleMappingCommand) AbstractCommandFactory.createCommand(
               CreateRoleMappingCommand.class);

        command.setUser(aUser);
        command.setResource(oid);
        command.setActionSet(as);
        command.setMappedPrincipals(users);

        command.execute();
    }

    /**
     * @param users the principals to unmap from the actionset
     */
    private static void removeUsers(User aUser, ObjectID oid, ActionSet as, Collection users)
        throws Exception {

    	DeleteRoleMappingCommand command =
            (DeleteRoleMappingCommand) AbstractCommandFactory.createCommand(
               DeleteRoleMappingCommand.class);

        command.setUser(aUser);
        command.setResource(oid);
        command.setActionSet(as);
        command.setMappedPrincipals(users);

        command.execute();
    }

    private static void updateInheritanceFlag(User aUser, ObjectID oid, ActionSet as, boolean flag)
        throws Exception {

    	updateFlag(aUser, oid, as, "inherit", flag);
    }

    private static void updatePropagationFlag(User aUser, ObjectID oid, ActionSet as, boolean flag)
        throws Exception {

    	updateFlag(aUser, oid, as, "propagate", flag);
    }

    private static void updateFlag(User aUser, ObjectID oid, ActionSet as, String type, boolean flag)
        throws Exception {

    	ModifySingleRoleBlockCommand command =
            (ModifySingleRoleBlockCommand) AbstractCommandFactory.createCommand(
               ModifySingleRoleBlockCommand.class);

        command.setUser(aUser);
        command.setResource(oid);
        // Any type other than "inherit" is treated as propagation.
        if (type.equals("inherit")) {
            // The command sets block lists, so the allowed flag is negated. Inheritance allowed
            // means the action set is not in the non-inheriting set.
            command.setNonInheritingActionSet(as, !flag);
        } else {
            command.setNonPropagatingActionSet(as, !flag);
        }

        command.execute();
    }

}
