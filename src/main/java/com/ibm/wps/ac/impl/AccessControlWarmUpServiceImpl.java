/*
 * Preloads access control decisions at startup by running permission checks for a configured set
 * of principals against a configured set of resources. The execute method reads the settings,
 * builds a principal set (listed users and groups, recently active users found by a widening time
 * search, and the anonymous user) and an object ID set (resolved unique names plus the virtual
 * resources not excluded), and then hands both to the public warmUp method. That method checks
 * each principal first against the portal virtual resource and then against each object and that
 * object's first child. A deadline kept in the maxLimit field is checked before each check, so
 * work stops once the configured duration has passed.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryChildResourcesCommand;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Warms up the access control data for the configured principals and
 * resources.
 * 
 */
@SuppressWarnings("unchecked")
public class AccessControlWarmUpServiceImpl extends
		AccessControlWarmUpService {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(
            AccessControlWarmUpServiceImpl.class);

    /**
     * Property key prefixes; a numeric index starting at 1 is appended to them, so the keys read
     * are user.1, user.2, group.1, uniquename.1 and so on.
     */
    private static final String USER_PREFIX = "user.";

    private static final String GROUP_PREFIX = "group.";

    private static final String UNIQUENAME_PREFIX = "uniquename.";

    /**
     * Default for recentUsersNoSplitLimit: if fewer users than this have ever been active, every
     * active user is taken with no time search.
     */
    private static final int RECENT_USERS_NO_SPLIT_LIMIT = 100000;

    /**
     * Default for recentUsersMaxLimit: the time search stops widening once a window would hold
     * more active users than this.
     */
    private static final int RECENT_USERS_MAX_VALUE = 2000000;

    /**
     * Absolute deadline in epoch milliseconds, set by execute just before warm-up starts;
     * Long.MAX_VALUE means no deadline. It starts at 0, so calling the public warmUp without
     * execute first makes every check end at once.
     */
    private long maxLimit;

    /**
     * Becomes true the first time checkMaxLimit finds the deadline passed and stays true; it also
     * keeps the deadline message from being logged more than once.
     */
    private boolean maxLimitExceeded = false;

    /**
     * Runs the warm-up right away during service initialisation, after the superclass has set
     * itself up with the same properties.
     */
    protected void init(Properties aProperties) throws Exception{
        super.init(aProperties);
        execute(aProperties);
    }

    /*
     * Reads the warm-up configuration and warms up the access control data.
     */
    public void execute(Properties aProperties) {
        if (logger.isLogging(112)) {
            logger.entry(112, "init", "Properties: "
                    + aProperties);
        }

        // Start time, used only for the elapsed-seconds figure logged at exit.
        long start = System.currentTimeMillis();

        // Read configuration
        boolean enabled = aProperties.getBoolean("enabled", false);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "enabled: " + enabled);
        }

        // When disabled, nothing is read or checked, and maxLimit and maxLimitExceeded keep their
        // earlier values.
        if (! enabled) {
            return;
        }

        // Unless configured, ten recent users are requested; findTimeLimit is later asked for four
        // more than this.
        int numberOfMostRecentUsers = aProperties.getInteger(
                "numberOfMostRecentUsers", 10);
        if (logger.isLogging(110)) {
            logger.text(110, "init",
                    "numberOfMostRecentUsers: " + numberOfMostRecentUsers);
        }

        int numberOfUsers = aProperties.getInteger("numberOfUsers", 0);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "numberOfUsers: "
                    + numberOfUsers);
        }

        int numberOfGroups = aProperties.getInteger("numberOfGroups", 0);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "numberOfGroups: "
                    + numberOfGroups);
        }

        // The split and max limits only shape the time search in findTimeLimit; they do not cap
        // how many names are returned.
        int recentUsersNoSplitLimit = aProperties.getInteger(
                "recentUsersNoSplitLimit", RECENT_USERS_NO_SPLIT_LIMIT);
        if (logger.isLogging(110)) {
            logger.text(110, "init",
                    "recentUsersNoSplitLimit: " + recentUsersNoSplitLimit);
        }

        int recentUsersMaxLimit = aProperties.getInteger(
                "recentUsersMaxLimit", RECENT_USERS_MAX_VALUE);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "recentUsersMaxLimit: "
                    + recentUsersMaxLimit);
        }

        int numberOfUniquenames = aProperties.getInteger("numberOfUniquenames",
                0);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "numberOfUniquenames: "
                    + numberOfUniquenames);
        }

        // fastWarmUp only changes how a non-anonymous principal's child resource is checked: a
        // single GRANT_ACCESS permission instead of a full entitlement check.
        boolean fastWarmUp = aProperties.getBoolean("fastWarmUp", false);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "fastWarmUp: " + fastWarmUp);
        }
        
        // When true, a non-anonymous principal whose child resource is a portlet application
        // definition is also checked against that definition's first child.
        boolean enablePortletCheck = aProperties.getBoolean("enablePortletCheck",
                true);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "enablePortletCheck: " + enablePortletCheck);
        }
        
        // Comma-separated internal names of virtual resources to skip; getVirtualResources
        // compares them case-insensitively with spaces trimmed.
        String excludeVirtualResources = aProperties.getString(
                "excludeVirtualResources",
                "USER_GROUPS,URL_MAPPING_CONTEXTS,WEB_MODULES,USERS");

        if (logger.isLogging(110)) {
            logger.text(110, "init",
                    "excludeVirtualResources: " + excludeVirtualResources);
        }
        
        // Time budget in seconds; 0 turns the deadline off.
        int maxDuration = aProperties.getInteger("maxDuration", 600);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "maxDuration: " + maxDuration);
        }

        // Assemble the principals
        Set principals = getPrincipals(numberOfUsers, USER_PREFIX,
                ResourceType.USER, aProperties);
        // Principals are gathered in a set, so a user named in the properties and also found among
        // recent users is warmed up once, as far as ACPrincipal equality allows.
        principals.addAll(getPrincipals(numberOfGroups, GROUP_PREFIX,
                ResourceType.USER_GROUP, aProperties));
        principals.addAll(getMostRecentUsers(numberOfMostRecentUsers,
                recentUsersNoSplitLimit, recentUsersMaxLimit));
        // The anonymous user is always included; warmUp checks it through hasPermission rather
        // than entitlements.
        principals.add(ACManager.getAccessControl().getAnonymousUser());

        // Assemble the OIDs
        Set objectIDs = getObjectIDs(numberOfUniquenames, aProperties);
        // The objects are the resolved unique names plus every virtual resource not excluded;
        // getVirtualResources gives an empty list on error, which adds nothing.
        objectIDs.addAll(getVirtualResources(excludeVirtualResources));

        // The deadline is set only after the principals and objects are gathered, so the time
        // spent on database and lookup calls is not counted against maxDuration.
        if (maxDuration == 0) {
            this.maxLimit = Long.MAX_VALUE;
        } else {
            // For example, a maxDuration of 600 puts the deadline 600000 ms, or ten minutes, after
            // this point.
            this.maxLimit = System.currentTimeMillis() + 1000 * maxDuration;
        }
        
        warmUp(principals, objectIDs, fastWarmUp, enablePortletCheck);

        long end = System.currentTimeMillis();

        if (logger.isLogging(110)) {
            logger.exit(110, "init", "time to warm up: "
                    + (end - start) / 1000 + " seconds.");
        }

    }

    /**
     * Warms up the access control data for a
     * given set of principals and a given set of OIDs.
     * 
     * @param principals
     *      Set of AC user principal
     */
    public void warmUp(Set principals, Set objectIDs, boolean fastWarmUp, boolean enablePortletCheck) {

        if (logger.isLogging(110)) {
            logger.entry(110, "warmUp", new Object[] {principals,
                    objectIDs});
        }

        // Each principal gets one principal-level check followed by one check per object, so the
        // work grows with the number of principals times the number of objects.
        Iterator principalIterator = principals.iterator();
        while (principalIterator.hasNext()) {
            ACPrincipal acp = (ACPrincipal) principalIterator.next();
            try {
                // A failure for one principal is logged and the object loop still runs for that
                // principal.
                warmUp(acp, fastWarmUp);
            }
            catch (AuthorizationException e) {
                if (logger.isLogging(110)) {
                    logger.message(110, "warmUp",
                            GeneralMessages.EXCEPTION_0, e);
                } else {
                    logger.text(101, "warmUp", "user warm up:"
                            + e.getMessage());
                }
            }

            // Set iteration order decides which principals and objects are still reached when the
            // deadline cuts the run short.
            Iterator resourceIterator = objectIDs.iterator();
            while (resourceIterator.hasNext()) {
                ObjectID oid = (ObjectID) resourceIterator.next();
                try {
                    // Both authorization failures and failures of the child-resource query are
                    // logged, and the loop moves on to the next object.
                    warmUp(acp, oid, fastWarmUp, enablePortletCheck);
                } catch (AuthorizationException e) {
                    if (logger.isLogging(110)) {
                        logger.message(110, "warmUp",
                                GeneralMessages.EXCEPTION_0, e);
                    } else {
                        logger.text(101, "warmUp",
                                "resource warm up:" + e.getMessage());
                    }
                } catch (CommandException e) {
                    if (logger.isLogging(110)) {
                        logger.message(110, "warmUp",
                                GeneralMessages.EXCEPTION_0, e);
                    } else {
                        logger.text(101, "warmUp",
                                "resource warm up:" + e.getMessage());
                    }
                }
            }

        }

    }

    /**
     * Warms one principal against one object and then against the object's first child, and for a
     * portlet application definition child also against its first portlet. Virtual resources are
     * skipped as targets, but their first child is still checked.
     */
    private void warmUp(ACPrincipal acp, ObjectID oid, boolean fastWarmUp, boolean enablePortletCheck)
            throws AuthorizationException, CommandException {
        if (logger.isLogging(110)) {
            logger.entry(110, "warmUp", new Object[] {acp,
                    ObjectIDUtils.dump(oid)});
        }

        // Returns without any check or child query once the deadline has passed.
        if (!checkMaxLimit()) {
            return;
        }

        ACPrincipal anonymous = ACManager.getAccessControl().getAnonymousUser();
        AccessControl ac = ACManager.getAccessControl();

        // check object
        if (!ResourceType.VIRTUAL.equals(oid.getResourceType())) {
            // The anonymous user goes through hasPermission on GRANT_ACCESS; any other principal
            // goes through checkEntitlements for just this one object.
            if (anonymous.equals(acp)) {
                ac.hasPermission(acp, ac.createPermission(Action.GRANT_ACCESS,
                        oid));
            } else {
                ac.checkEntitlements(acp, oid.getResourceType(),
                        Collections.singletonList(oid));
            }
        }

        // check child resource
        ObjectID child = getFirstChild(oid);
        // Objects with no children, or whose query gives back a null collection, stop here.
        if (child == null) {
            return;
        }

        // A virtual child is not checked, so a virtual resource's own virtual children are never
        // warmed.
        if (ResourceType.VIRTUAL.equals(child.getResourceType())) {
            return;
        }

        // For the anonymous user only the child itself is checked; the portlet check below does
        // not apply to it.
        if (anonymous.equals(acp)) {
            ac.hasPermission(acp, ac.createPermission(Action.GRANT_ACCESS,
                    child));
        } else {
            // fastWarmUp swaps the entitlement check for a single GRANT_ACCESS permission check,
            // only for non-anonymous principals.
            if (fastWarmUp) {
                ac.hasPermission(acp, ac.createPermission(Action.GRANT_ACCESS,
                        child));
            } else {
                ac.checkEntitlements(acp, child.getResourceType(), Collections
                        .singletonList(child));
            }
            
            // Goes one level deeper only for portlet application definitions, and only when
            // enablePortletCheck is on; just the first portlet is checked.
            if (ResourceType.PORTLET_APPLICATION_DEFINITION
                    .equals(child.getResourceType()) && enablePortletCheck) {
                ObjectID portlet = getFirstChild(child);
                if (portlet != null) {
                    ac.hasPermission(acp, ac.createPermission(
                            Action.GRANT_ACCESS, portlet));
                }
            }
        }

    }

    /**
     * @param oid
     * @return the first child OID of the given object. null if there is none.
     * @throws CommandException
     */
    private ObjectID getFirstChild(ObjectID oid) throws CommandException {
        // Runs the child query as the user returned by getXmlAccessScriptingUser rather than as
        // the principal being warmed, so the children found do not depend on that principal's own
        // rights.
        QueryChildResourcesCommand cmd = new QueryChildResourcesCommand();
        cmd.setUser(ACManager.getAccessControl().getXmlAccessScriptingUser(
                null));
        cmd.setResource(oid);
        cmd.execute();

        // Which child counts as first is set by the returned collection's iteration order.
        Collection children = cmd.getChildResourceOIDs();
        if (children != null) {
            if (children.size() > 0) {
                ObjectID res = (ObjectID) children.iterator().next();
                if (logger.isLogging(110)) {
                    logger.exit(110, "getFirstChild",
                            ObjectIDUtils.dump(res));
                }
                return res;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Principal-level warm-up: one GRANT_ACCESS check on the portal virtual resource, skipped once
     * the deadline has passed.
     */
    private void warmUp(ACPrincipal acp, boolean fastWarmUp) throws AuthorizationException {
        if (logger.isLogging(110)) {
            logger.entry(110, "warmUp", new Object[] {acp});
        }

        if (!checkMaxLimit()) {
            return;
        }

        ACManager.getAccessControl().hasPermission(acp,
                ACManager.getAccessControl().createPermission(
                        Action.GRANT_ACCESS,
                        ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL));

        // fastWarmUp is not used here
    }

    /**
     * @return the Virtual Resource OIDs that are not in the comma separated
     *         exclude list, or an empty list on error.
     */
    private Collection getVirtualResources(String excludeString) {
        if (logger.isLogging(110)) {
            logger.entry(110, "getVirtualResources",
                    excludeString);
        }

        // Tokens are trimmed and lower-cased so that names such as " Users" or "users" both match;
        // StringTokenizer skips empty items such as those between two commas.
        Set excludeSet = new HashSet(16);
        if (excludeString != null) {
            StringTokenizer tok = new StringTokenizer(excludeString, ",");
            while (tok.hasMoreTokens()) {
                excludeSet.add(tok.nextToken().trim().toLowerCase());
            }
        }

        AccessControl ac = ACManager.getAccessControl();

        // Names are read through getVirtualResourceInternalName, which can throw while iterating;
        // any such failure drops the whole list, not just the one entry.
        ListModel vr = ACManager.getAccessControl().getVirtualResourceOIDs();
        ArrayList l = new ArrayList(64);
        try {
            for (Iterator i = vr.iterator(); i.hasNext();) {
                ObjectID oid = (ObjectID) i.next();
                String name = ac.getVirtualResourceInternalName(oid)
                        .toLowerCase();
                // Resources whose lower-cased internal name is in the exclude set are left out;
                // everything else is kept in the order the model gives.
                if (!excludeSet.contains(name)) {
                    l.add(oid);
                } else {
                    if (logger.isLogging(110)) {
                        logger.text(110, "getVirtualResources",
                                "skipping excluded virtual resource: " + name);
                    }
                }
            }
        }
        catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.exit(110, "getVirtualResources",
                        "returning empty list");
            }
            // A ModelException is not logged beyond this trace exit; the caller just gets no
            // virtual resources.
            return Collections.EMPTY_LIST;
        }
        catch (AuthorizationDataException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "getVirtualResources",
                        GeneralMessages.EXCEPTION_0, e);
            } else {
                logger.text(101, "getVirtualResources", e
                        .getMessage()
                        + "returning empty list");
            }
            return Collections.EMPTY_LIST;
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "getVirtualResources", l);
        }

        return l;
    }

    /**
     * @param numberOfMostRecentUsers
     * @param recentUsersMaxLimit
     * @param recentUsersNoSplitLimit
     * @return a set of the most-recently accessed user names
     */
    private Set getMostRecentUsersNames(int numberOfMostRecentUsers,
                                 int recentUsersNoSplitLimit, int recentUsersMaxLimit) {
        // A count of zero turns off recent-user warm-up with no database access.
        if (numberOfMostRecentUsers == 0) {
            return Collections.EMPTY_SET;
        }

        long limit;

        try {
            // Asks for four more users than configured, giving some room for names later dropped
            // as null, not found or virtual.
            limit = findTimeLimit(numberOfMostRecentUsers + 4, recentUsersNoSplitLimit,
                    recentUsersMaxLimit);
        }
        catch (DataBackendException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "getMostRecentUsers",
                        GeneralMessages.EXCEPTION_0, e);
            } else {
                logger.text(101, "getMostRecentUsersNames",
                        "findTimeLimit failed: " + e.getMessage());
            }
            return Collections.EMPTY_SET;
        }

        // Long.MAX_VALUE from findTimeLimit means no usable window exists, so no recent users are
        // added; a limit of 0 instead reads users active since the epoch, which is all of them.
        if (limit == Long.MAX_VALUE) {
            return Collections.EMPTY_SET;
        }

        Set result = new HashSet(numberOfMostRecentUsers * 2);
        try {
            PrincipalDescriptorHome principalHome = (PrincipalDescriptorHome) ResourceHomeFactory
                    .getResourceHome( PrincipalDescriptorHome.class
                            , null);
            // The returned list may hold far more users than requested, because the window is
            // widened by doubling; the loop below takes only the first ones.
            List resultSet = principalHome.findLastActiveUsers(new Date(limit));

            // Collecting stops at numberOfMostRecentUsers + 4 distinct names; duplicate names
            // merge in the set and do not count twice.
            for (Iterator it = resultSet.iterator(); it.hasNext()
                    && result.size() < numberOfMostRecentUsers + 4;) {
                String userName = ((PrincipalDescriptor) it.next()).getName();
                // Null names are skipped and do not count toward the limit.
                if (userName == null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "getMostRecentUsers",
                                "user name was null. continue ... ");
                    }
                    continue;
                }
                result.add(userName);
            }
        }
        catch (DataBackendException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "getMostRecentUsers",
                        GeneralMessages.EXCEPTION_0, e);
            } else {
                logger.text(101, "getMostRecentUsersNames",
                        "resource warm up:" + e.getMessage());
            }
            // A backend failure throws away any names already collected, not just the failing
            // part.
            result = Collections.EMPTY_SET;
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "getMostRecentUserNames", result);
        }

        return result;
    }

    /**
     * @param numberOfMostRecentUsers
     * @param recentUsersMaxLimit
     * @param recentUsersNoSplitLimit
     * @return a set of the most-recently accessed ACPrincipals
     */
    private Set getMostRecentUsers(int numberOfMostRecentUsers,
            int recentUsersNoSplitLimit, int recentUsersMaxLimit) {
        // Turns the collected names into USER principals, dropping names that cannot be resolved
        // and virtual principals, so the result can be smaller than requested.
        Set userNames = getMostRecentUsersNames(numberOfMostRecentUsers,
                recentUsersNoSplitLimit, recentUsersMaxLimit);
        Set result = new HashSet(userNames.size() * 2);

        // Iterate through the user names collected and try to create ACPrincipals
        // for them. Skip them if they are the virtual principals.
        AccessControl ac = ACManager.getAccessControl();
        Iterator i = userNames.iterator();
        while (i.hasNext()) {
            String userName = (String) i.next();
            try {
                ACPrincipal acp = ac.createPrincipal(userName,
                        ResourceType.USER);
                // This assumes createPrincipal returns an ACPrincipalBaseImpl; a principal of
                // another class would throw ClassCastException here and not be caught.
                if (((ACPrincipalBaseImpl) acp).isVirtualPrincipal()) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "getMostRecentUsers",
                                "Skipping virtual principal: " + acp);
                    }
                } else {
                    // Add the real user to the result principal set.
                    result.add(acp);
                }
            }
            catch (PrincipalNotFoundException e) {
                // Unknown users are logged and skipped; the remaining names are still processed.
                if (logger.isLogging(110)) {
                    logger.text(110, "getMostRecentUsers",
                            "Failed to retrieve: " + userName);
                } else {
                    logger.text(101, "getMostRecentUsers",
                            "Principal not found (" + userName + "): "
                                    + e.getMessage());
                }
            }
            catch (AuthorizationDataException e) {
                if (logger.isLogging(110)) {
                    logger.text(110, "getMostRecentUsers",
                            "Failed to retrieve: " + userName);
                    logger.message(110, "getMostRecentUsers",
                            GeneralMessages.EXCEPTION_0, e);
                } else {
                    logger.text(101, "getMostRecentUsers",
                            "Principal data not found (" + userName + "): "
                                    + e.getMessage());
                }
            }
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "getMostRecentUsers", result);
        }

        return result;
    }

    /**
     * This method uses an exponential algorithm to find the time limit
     * representing the request. It is a time limit the user has worked w/ the
     * portal since this time. It might return more than requested number of
     * users.
     * 
     * @param numberOfMostRecentUsers
     * @param recentUsersMaxLimit
     * @param recentUsersNoSplitLimit
     * @return time limit, 0 for all users, or MAX_VALUE if no suitable limit was found
     * @throws DataBackendException
     */
    private long findTimeLimit(int numberOfMostRecentUsers,
            int recentUsersNoSplitLimit, int recentUsersMaxLimit)
            throws DataBackendException {
        if (logger.isLogging(110)) {
            logger.entry(110, "findTimeLimit", new Object[] {
                    new Integer(numberOfMostRecentUsers),
                    new Integer(recentUsersNoSplitLimit),
                    new Integer(recentUsersMaxLimit)});
        }

        int number;

        // Check the count
        Date date = new Date(0); // begin with the beginning of times :)
        // First counts every user active since the epoch to decide whether any time search is
        // needed.
        number = UserDescriptor.countUsersActiveSince(date);

        // For example, with the default limit of 100000 and 40000 users ever active, this returns
        // 0 and all of them are read.
        if (number < recentUsersNoSplitLimit) {
            if (logger.isLogging(110)) {
                logger.exit(110, "findTimeLimit",
                        "Result set size below noSplitLimit: " + number);
            }

            return 0; // all the users
        }

        long now = System.currentTimeMillis();

        // The window starts at one hour back from now and doubles on each round: 1 h, 2 h, 4 h, 8
        // h and so on.
        long hour = 1000 * 60 * 60; // begin w/ 1 hour and double the number

        long difference = hour;
        long factor = 2;
        int resultSetSize = 0;
        long timeToCheck = 0;
        long previousTimeToCheck = 0;

        // Stops as soon as the window holds at least the requested number of users, which can be
        // well above that number.
        while (resultSetSize < numberOfMostRecentUsers) {
            // previousTimeToCheck keeps the last window that stayed within recentUsersMaxLimit; on
            // the first round it is 0.
            previousTimeToCheck = timeToCheck;
            timeToCheck = now - difference;
            if (logger.isLogging(110)) {
                logger.text(110, "findTimeLimit", "checking: "
                                + timeToCheck + "(" + new Date(timeToCheck)
                                + ")");
            }

            // Once the doubled window reaches back past the epoch, the search gives up with
            // Long.MAX_VALUE and no recent users are used.
            if (timeToCheck < 0L) {
                return Long.MAX_VALUE;
            }

            date = new Date(timeToCheck);
            resultSetSize = UserDescriptor.countUsersActiveSince(date);

            // Example with a requested 14 and a max limit of 1000: 1 h finds 5, 2 h finds 9, 4 h
            // finds 1500, which is too many, so the 2 h start time is returned even though it
            // holds fewer than 14.
            if (resultSetSize > recentUsersMaxLimit) {
                // We reached the max value of the cache set.
                // Set the result to return the previous value or max if it's
                // the first one.
                if (previousTimeToCheck > 0) {
                    if (logger.isLogging(110)) {
                        logger.exit(110, "findTimeLimit",
                                "Max limit reached. return previous: "
                                        + previousTimeToCheck);
                    }
                    // Returning the narrower window keeps the later user query under the max limit
                    // at the cost of fewer users than requested.
                    return previousTimeToCheck;
                } else {
                    if (logger.isLogging(110)) {
                        logger.exit(110, "findTimeLimit",
                                "Max limit reached. return Long.MAX_VALUE: "
                                        + Long.MAX_VALUE);
                    }
                    // Even the one-hour window is over the max limit, so no window is usable.
                    return Long.MAX_VALUE;
                }

            }
            // Doubling keeps the number of count queries small: reaching back about a year takes
            // around 13 rounds.
            difference *= factor;
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "findTimeLimit", "result: "
                    + timeToCheck);
        }

        // The start of the first window holding at least the requested number of users, with none
        // of the tried windows over the max limit.
        return timeToCheck;
    }

    /**
     * @return a set of the ObjectIDs specified in the properties.
     */
    private Set getObjectIDs(int numberOfUniquenames, Properties aProperties) {
        // Collects the objects named by uniquename.1 to uniquename.N; missing keys and names that
        // do not resolve are skipped, so gaps in the numbering are allowed.
        Set result = new HashSet(numberOfUniquenames * 2);
        Identification id = IdentificationMgr.getIdentification();

        for (int i = 0; i < numberOfUniquenames; i++) {
            String key = UNIQUENAME_PREFIX + (i + 1);
            String uniquename = aProperties.getString(key);

            if (uniquename == null) {
                if (logger.isLogging(110)) {
                    logger.exit(110, "getObjectIDs",
                            "entry not found: " + key);
                }
                continue;
            }

            // Names are resolved through the identification service; a null result means the name
            // is unknown and it is left out.
            ObjectID oid = id.resolveUniqueName(uniquename);
            if (oid == null) {
                if (logger.isLogging(110)) {
                    logger.exit(110, "getObjectIDs",
                            "failed to resolve unique name: " + uniquename);
                }
                continue;
            }

            result.add(oid);
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "getObjectIDs", result);
        }

        return result;
    }

    /**
     * @return a set of the ACPrincipals specified in the properties.
     */
    private Set getPrincipals(int numberOfPrincipals, String prefix,
            ResourceType type, Properties aProperties) {
        if (logger.isLogging(110)) {
            logger.entry(110, "getPrincipals", new Object[] {
                    new Integer(numberOfPrincipals), prefix, type});
        }

        AccessControl ac = ACManager.getAccessControl();

        // Keys run from prefix + 1 up to prefix + numberOfPrincipals; for example, numberOfUsers 3
        // reads user.1, user.2 and user.3, and a missing key is skipped.
        Set result = new HashSet(numberOfPrincipals * 2);
        for (int i = 0; i < numberOfPrincipals; i++) {
            String userKey = prefix + (i + 1);
            String principal = aProperties.getString(userKey);
            if (principal == null) {
                if (logger.isLogging(110)) {
                    logger.exit(110, "getPrincipals",
                            "entry not found: " + userKey);
                }
                continue;
            }
            try {
                // The same ResourceType is used for every key of this prefix, so group names must
                // be listed under group.N to become group principals.
                result.add(ac.createPrincipal(principal, type));
            }
            catch (AuthorizationDataException e) {
                if (logger.isLogging(110)) {
                    logger.text(110, "getPrincipals",
                            "Skipping:\n" + principal + "\ndue to:");
                    logger.message(110, "getPrincipals",
                            GeneralMessages.EXCEPTION_0, e);
                } else {
                    logger.text(101, "getPrincipals",
                            "Principal not found (" + principal + "): "
                                    + e.getMessage());
                }
            }
        }

        if (logger.isLogging(110)) {
            logger.exit(110, "getPrincipals", result);
        }

        return result;
    }

    /**
     * Returns false when the current time is at or past maxLimit; with maxLimit at Long.MAX_VALUE
     * this never happens.
     */
    private boolean checkMaxLimit() {
        if (System.currentTimeMillis() >= maxLimit) {
            if (logger.isLogging(110) && !maxLimitExceeded) {
                logger.exit(110, "checkMaxLimit",
                        "maxLimit exceeded: " + maxLimit);
            }
            // Set on every call past the deadline, while the check above keeps the message to the
            // first time only.
            maxLimitExceeded = true;
            return false;
        }

        return true;
    }
    
    /**
     * Tells callers whether the last run stopped early because the deadline passed.
     */
    public boolean getMaxLimitExceeded() {
        return this.maxLimitExceeded;
    }
    
    /**
     * Both servlet-based init variants ignore the config or context and run the same
     * property-based init, and so the same warm-up.
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        init(aProperties);
    }

    protected void init(ServletContext aContext, Properties aProperties) throws Exception {
        init(aProperties);
    }

}
