/*
 * Works out which users and user groups a principal may act on. getCheckEntitlements grants a
 * scripting user ADMIN outright, and otherwise sends users to checkUserEntitlements and groups to
 * checkGroupEntitlements; other types, and the broader getEntitlements and getFilteredEntitlements
 * queries, throw IllegalArgumentException. For users, rights on the virtual Users resource form
 * the base. Each user then gains the actions the principal holds on its enclosing groups, with
 * extra grants on the anonymous user and on the principal itself. The static
 * enableUsersInheritance flag decides which users the Users rights cover. Both
 * hasExplicitPermission variants reduce to a one-resource getCheckEntitlements call.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserGroupEntitlementsEngine extends FullEntitlementsEngine
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(UserGroupEntitlementsEngine.class);
    /**
     * Logging switch read by every helper method. It is refreshed from logger.isLogging(112) on
     * entry to getCheckEntitlements and to both hasExplicitPermission methods, so the helpers log
     * according to the latest refresh on this instance.
     */
    private boolean isLogging = false;
    /**
     * Static, so each constructor call replaces the value for all instances. When true, rights on
     * the virtual Users resource cover every given user, and ADMIN there ends the user check
     * early. When false, only lonely users get those rights, and an implied EDIT on all
     * authenticated users is added.
     */
    static boolean enableUsersInheritance = true;
    /**
     * Unmodifiable single-element list holding the virtual Users resource ID; it is passed to the
     * superclass whenever the principal's rights on that resource are needed.
     */
    private static List VIRTUAL_USERS_RESOURCE_LIST = Collections.unmodifiableList(Arrays.asList(new ObjectID[]{ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS}));

    public UserGroupEntitlementsEngine(ResourceManager resourceManager,
                                       RoleManager roleManager,
                                       ACCacheManager cacheManager,
                                       GroupHelper groupHelper,
                                       PACEnvironment pacEnvironment,
                                       boolean enableUsersInheritance)
    {
        super(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment);
        // Writes the shared static flag, not an instance field.
        UserGroupEntitlementsEngine.enableUsersInheritance = enableUsersInheritance;
        if (isLogging)
            logger.entry(
                    112,
                    "UserGroupEntitlementsEngine",
                    "ctor.");
    }

    /**
     * @see com.ibm.wps.ac.impl.FullEntitlementsEngine#filterResources(com.ibm.wps.ac.ACPrincipal, com.ibm.portal.ResourceType, java.util.Collection, com.ibm.wps.ac.ActionSet, com.ibm.wps.ac.impl.AccessControlUserContextImpl)
     */
    public Collection filterResources(ACPrincipal principal,
                                      ResourceType resourceType,
                                      Collection resources,
                                      ActionSet actionSet,
                                      AccessControlUserContextImpl ctx)
            throws AuthorizationDataException, ExternalAuthorizationException

    {
        return super.filterResources(principal, resourceType, resources, actionSet, ctx);
    }

    /**
     * @see com.ibm.wps.ac.impl.FullEntitlementsEngine#getCheckEntitlements(com.ibm.wps.ac.ACPrincipal, com.ibm.portal.ResourceType, java.util.Collection, com.ibm.wps.ac.impl.AccessControlUserContextImpl)
     */
    public Entitlements getCheckEntitlements(ACPrincipal principal,
                                             ResourceType resourceType,
                                             Collection resources,
                                             AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        // Refresh the logging flag once per call so the helper methods below share it.
        isLogging = logger.isLogging(112);

        // A scripting user is granted ADMIN on every given resource without consulting any stored
        // rights.
        if (groupHelper.isScriptingUser(principal))
        {
            return createFullEntitlemts(ResourceType.USER, resources, ActionSet.ADMIN);
        }

        Entitlements result = null;
        // The requested type picks the path; inside each path the resources are filtered again by
        // their own type, so elements of other types are skipped rather than rejected.
        if (resourceType.equals(ResourceType.USER))
        {
            result = checkUserEntitlements(principal, resources, ctx);
        } else if (resourceType.equals(ResourceType.USER_GROUP))
        {
            result = checkGroupEntitlements(principal, resources, ctx);
        } else
        {
            throw new IllegalArgumentException("This operation is not supported for ResourceType: " + resourceType + " with Engine: " + this.getClass().getName());
        }
        return result;
    }

    /**
     * @return Returns the entitlement report for the given principal. This report contains information, what this specific principal
     * can see/ do on which users, including all group memberships.
     */
    private Entitlements checkUserEntitlements(ACPrincipal principal,
                                               Collection resources,
                                               AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        if (isLogging)
            logger.entry(112, "checkUserEntitlements", new Object[]{principal, resources, ctx});

        EntitlementsImpl result = new EntitlementsImpl(ResourceType.USER);
        // The virtual Users rights form the starting result, and the user-specific grants below
        // are added to it rather than replacing it.
        result = (EntitlementsImpl) getVirtualResourceUsersEntitlements(principal, resources);
        Collection oids = result.getObjectIDs(ActionSet.ADMIN);
        // With inheritance on, getUsersToConsider keeps every user, so rights on the virtual Users
        // resource already apply to all of them. Example: ADMIN there with users A and B returns
        // at once with ADMIN on both, and no group lookups are made.
        if (oids != null && oids.size() > 0 && enableUsersInheritance)
        {
            if (isLogging)
            {
                logger.text(112, "checkUserEntitlements", "got all Entitlements via virtual resource Users");
                logger.exit(112, "checkUserEntitlements", result);
            }
            return result;
        }

        /*
         * Retrieve Group Entitlements of the principal.
         */
        Entitlements directGroupEntitlements = super.getEntitlements(principal, ResourceType.USER_GROUP, ctx, null);
        AccessControl ac = ACManager.getAccessControl();
        // Decides how elements are read: as Identifiable objects (Principal or other), or by
        // casting each one directly to ObjectID.
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
        boolean isPrincipalObject = false;
        // An empty collection skips all work and returns the result from
        // getVirtualResourceUsersEntitlements, which is empty when there are no users.
        if (resources.size() > 0)
        {
            // Only the first element is tested, and every element is then cast the same way, so
            // the whole collection must share that element's form.
            isPrincipalObject = resources.iterator().next() instanceof Principal;
            // Arrays are sized for every resource, but only the first principalCounter slots are
            // filled, because resources that are not users are skipped.
            ACPrincipal[] principals = new ACPrincipal[resources.size()];
            Collection[] principalGroups = new Collection[principals.length];
            Object obj = null;
            ObjectID oid = null;
            int principalCounter = 0;

            if (identifiable)
            {
                if (isPrincipalObject)
                {
                    for (Iterator i = resources.iterator(); i.hasNext();)
                    {
                        obj = i.next();
                        Principal princ = (Principal) obj;
                        // Resources of any type other than USER are skipped.
                        if (princ.getObjectID().getResourceType().equals(ResourceType.USER))
                        {
                            // The anonymous user receives whatever the principal holds on the
                            // virtual Users resource, regardless of getUsersToConsider.
                            if (ObjectIDConstants.ANONYMOUS_USER.equals(princ.getObjectID()))
                            {
                                addPermissionsOnAnonymousUser(principal, result);
                            }
                            // A user who is the principal itself also gets the USER_ITSELF
                            // actions.
                            if (principal.getObjectID().equals(princ.getObjectID()))
                            {
                                addSelfPermissions(principal, result);
                            }
                            principals[principalCounter] = ac.createPrincipal(princ);
                            // Enclosing groups are collected now and matched against the
                            // principal's group rights after the loop; a null collection is
                            // allowed and is skipped there.
                            principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                            principalCounter += 1;
                        }
                    }

                } else
                {
                    for (Iterator i = resources.iterator(); i.hasNext();)
                    {
                        obj = i.next();
                        oid = ((Identifiable) obj).getObjectID();
                        if (oid.getResourceType().equals(ResourceType.USER))
                        {
                            if (ObjectIDConstants.ANONYMOUS_USER.equals(oid))
                            {
                                addPermissionsOnAnonymousUser(principal, result);
                            }
                            if (principal.getObjectID().equals(oid))
                            {
                                addSelfPermissions(principal, result);
                            }
                            // Same steps as the Principal branch, but the principal is built from
                            // the ID of any Identifiable element.
                            principals[principalCounter] = ac.createPrincipal(oid);
                            principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                            principalCounter += 1;
                        }
                    }
                }
            } else
            {
                for (Iterator i = resources.iterator(); i.hasNext();)
                {
                    // Elements that are not Identifiable must be ObjectIDs, or the cast throws
                    // ClassCastException.
                    oid = (ObjectID) i.next();
                    if (oid.getResourceType().equals(ResourceType.USER))
                    {
                        if (ObjectIDConstants.ANONYMOUS_USER.equals(oid))
                        {
                            addPermissionsOnAnonymousUser(principal, result);
                        }
                        if (principal.getObjectID().equals(oid))
                        {
                            addSelfPermissions(principal, result);
                        }
                        principals[principalCounter] = ac.createPrincipal(oid);
                        principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                        principalCounter += 1;
                    }
                }
            }

            // Maps each group ID on which the principal holds rights to the ActionSet held there,
            // as returned by the superclass for USER_GROUP.
            Map permissionMap = ((EntitlementsImpl) directGroupEntitlements).getPermissionMap();

            // A user inherits the principal's rights on every group that encloses it. Example:
            // user U is in G1 and G2, and the principal holds VIEW on G1 and nothing on G2, so
            // VIEW is added for U.
            for (int p = 0; p < principalCounter; ++p)
            {
                if (principalGroups[p] != null)
                {
                    for (Iterator it = principalGroups[p].iterator(); it.hasNext();)
                    {
                        oid = ((ACPrincipal) it.next()).getObjectID();
                        ActionSet actionSet = (ActionSet) permissionMap.get(oid);
                        if (actionSet != null)
                        {
                            result.add(principals[p].getObjectID(), actionSet);
                        }
                    }
                }
            }
            // Without users inheritance, VIEW on all authenticated users also implies EDIT there.
            if (!enableUsersInheritance)
            {
                this.addImpliedEditPermissionOnAllAuthenticatedUsers(result);
            }

            if (isLogging)
            {
                logger.exit(112, "checkUserEntitlements", result);
            }
            return result;
        }
        return result;
    }

    /**
     * Adds the edit action on all authenticated users if view is granted there but edit is not.
     */
    private void addImpliedEditPermissionOnAllAuthenticatedUsers(Entitlements ents)
    {
        if (isLogging)
            logger.exit(112, "addImpliedEditPermissionOnAllAuthenticatedUsers", ents);
        // Acts only when VIEW is implied and EDIT is not, so an existing EDIT grant is left as it
        // is and nothing else is ever added.
        if (ents.implies(ObjectIDConstants.ALL_AUTHENTICATED_USERS, Action.VIEW) && !ents.implies(ObjectIDConstants.ALL_AUTHENTICATED_USERS, Action.EDIT))
        {
            if (isLogging)
                logger.exit(112, "addImpliedEditPermissionOnAllAuthenticatedUsers", "adding implicit edit action");
            ents.add(ObjectIDConstants.ALL_AUTHENTICATED_USERS, new Action[]{Action.EDIT});
        }
    }

    /**
     * @return Returns the entitlement report for the given principal. This report contains information, what this specific principal
     * can see/ do on which groups, including all group memberships.
     */
    private Entitlements checkGroupEntitlements(ACPrincipal principal,
                                                Collection resources,
                                                AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        if (isLogging)
            logger.entry(112, "checkGroupEntitlements", new Object[]{principal, resources, ctx});

        if (isLogging)
            logger.entry(112, "checkUserEntitlements", new Object[]{principal, resources, ctx});

        // Groups start from an empty result; unlike users, no rights from a virtual resource
        // apply.
        Entitlements result = new EntitlementsImpl(ResourceType.USER_GROUP);

        /*
         * Retrieve Group Entitlements of the principal.
         */
        Entitlements directGroupEntitlements = super.getEntitlements(principal, ResourceType.USER_GROUP, ctx, null);
        AccessControl ac = ACManager.getAccessControl();
        // Same element-form detection as for users; only USER_GROUP IDs are processed below.
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(resources);
        boolean isPrincipalObject = false;
        if (resources.size() > 0)
        {
            isPrincipalObject = resources.iterator().next() instanceof Principal;
            // Sized for every resource, but filled only up to principalCounter, because resources
            // that are not groups are skipped.
            ACPrincipal[] principals = new ACPrincipal[resources.size()];
            Collection[] principalGroups = new Collection[principals.length];
            Object obj = null;
            ObjectID oid = null;
            int principalCounter = 0;

            if (identifiable)
            {
                if (isPrincipalObject)
                {
                    for (Iterator i = resources.iterator(); i.hasNext();)
                    {
                        obj = i.next();
                        Principal princ = (Principal) obj;
                        if (princ.getObjectID().getResourceType().equals(ResourceType.USER_GROUP))
                        {
                            principals[principalCounter] = ac.createPrincipal(princ);
                            // The enclosing groups collected here are the ones whose rights carry
                            // over to this group after the loop.
                            principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                            principalCounter += 1;
                        }
                    }

                } else
                {
                    for (Iterator i = resources.iterator(); i.hasNext();)
                    {
                        obj = i.next();
                        oid = ((Identifiable) obj).getObjectID();
                        if (oid.getResourceType().equals(ResourceType.USER_GROUP))
                        {
                            principals[principalCounter] = ac.createPrincipal(oid);
                            principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                            principalCounter += 1;
                        }
                    }
                }
            } else
            {
                for (Iterator i = resources.iterator(); i.hasNext();)
                {
                    oid = (ObjectID) i.next();
                    if (oid.getResourceType().equals(ResourceType.USER_GROUP))
                    {
                        principals[principalCounter] = ac.createPrincipal(oid);
                        principalGroups[principalCounter] = groupHelper.retrieveEnclosingGroupsWithEnableResourceGroupCheck(principals[principalCounter], ctx);
                        principalCounter += 1;
                    }
                }
            }

            // The principal's rights on user groups, keyed by group ID.
            Map permissionMap = ((EntitlementsImpl) directGroupEntitlements).getPermissionMap();
            ActionSet actionSet = null;

            for (int p = 0; p < principalCounter; ++p)
            {
                // A group whose enclosing groups came back null gets neither its own rights nor
                // inherited rights here.
                if (principalGroups[p] != null)
                {
                    // Rights held directly on the group itself are added first.
                    actionSet = (ActionSet) permissionMap.get(principals[p].getObjectID());
                    if (actionSet != null)
                    {
                        result.add(principals[p].getObjectID(), actionSet);
                    }
                    // Rights on each enclosing group are then added to the inner group. Example:
                    // group G sits inside parent P, and the principal holds VIEW on G and EDIT on
                    // P, so G gets both VIEW and EDIT added.
                    for (Iterator it = principalGroups[p].iterator(); it.hasNext();)
                    {
                        oid = ((ACPrincipal) it.next()).getObjectID();
                        actionSet = (ActionSet) permissionMap.get(oid);
                        if (actionSet != null)
                        {
                            result.add(principals[p].getObjectID(), actionSet);
                        }
                    }
                }
            }

            if (isLogging)
            {
                logger.exit(112, "checkUserEntitlements", result);
            }
            return result;
        }
        return result;
    }

    /**
     * Not supported by this engine; always throws an IllegalArgumentException.
     */
    public Entitlements getEntitlements(ACPrincipal principal,
                                        ResourceType resourceType,
                                        AccessControlUserContextImpl ctx,
                                        Collection enclosingGroups)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        throw new IllegalArgumentException("This operation is not supported for ResourceType: " + resourceType + " with Engine: " + this.getClass().getName());
    }

    /**
     * Not supported by this engine; always throws an IllegalArgumentException.
     */
    public Entitlements getFilteredEntitlements(ACPrincipal principal,
                                                ResourceType resourceType,
                                                ObjectID parentResourceID,
                                                AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        throw new IllegalArgumentException("This operation is not supported for ResourceType: " + resourceType + " with Engine: " + this.getClass().getName());
    }

    public boolean hasExplicitPermission(ACPrincipal principal,
                                         Permission permission,
                                         AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        // Scripting users pass without building any entitlements.
        if (groupHelper.isScriptingUser(principal))
        {
            return true;
        }

        // Refreshed here as well, and getCheckEntitlements refreshes it again.
        isLogging = logger.isLogging(112);

        // The permission must be a PermissionImpl; its ID gives the resource, and its encoded
        // action gives the ActionSet to test.
        ObjectID resource = ((PermissionImpl) permission).getObjectID();
        ActionSet actionSet = new ActionSetImpl(((PermissionImpl) permission).getEncodedAction());
        List list = Collections.singletonList(resource);
        // The resource's own type chooses the user path or the group path; any other type ends in
        // IllegalArgumentException.
        Entitlements checkEntitlements = getCheckEntitlements(principal, resource.getResourceType(), list, ctx);
        // True when the single-resource report implies the requested action set on that resource.
        return checkEntitlements.implies(resource, actionSet);
    }

    public boolean hasExplicitPermission(ACPrincipal principal,
                                         ObjectID resource,
                                         ActionSet actionSet,
                                         ActionSet remainingActions,
                                         AccessControlUserContextImpl ctx)
            throws ExternalAuthorizationException, AuthorizationDataException
    {
        if (groupHelper.isScriptingUser(principal))
        {
            return true;
        }

        isLogging = logger.isLogging(112);

        List list = Collections.singletonList(resource);
        // No user context is passed here, unlike in the Permission variant.
        Entitlements checkEntitlements = getCheckEntitlements(principal, resource.getResourceType(), list, null);
        // remainingActions is handed to implies together with the requested set.
        return checkEntitlements.implies(resource, actionSet, remainingActions);
    }

    /**
     * Grants on the anonymous user whatever the principal holds on the virtual resource Users.
     *
     * @param principal
     * @param ents
     * @throws AuthorizationDataException
     */
    private void addPermissionsOnAnonymousUser(ACPrincipal principal, Entitlements ents) throws AuthorizationDataException
    {
        if (isLogging)
            logger.entry(112, "addPermissionsOnAnonymousUser", principal);
        // The superclass evaluates the principal's rights on the virtual Users resource only, and
        // the ActionSet found there is added for the anonymous user.
        EntitlementsImpl virtualUsersEntitlements = (EntitlementsImpl) super.getCheckEntitlements(principal, ResourceType.VIRTUAL, VIRTUAL_USERS_RESOURCE_LIST, null);
        ActionSet actionSet = (ActionSet) virtualUsersEntitlements.permissionMap.get(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS);
        // With no rights on the virtual Users resource, the anonymous user gets no extra grant.
        if (actionSet != null)
        {
            ents.add(ObjectIDConstants.ANONYMOUS_USER, actionSet);
        }
    }

    /**
     * @param principal the principal that receives the self permissions on its own user resource
     * @param ents the entitlements to add to
     */
    private void addSelfPermissions(ACPrincipal principal, Entitlements ents) throws AuthorizationDataException
    {
        // USER_ITSELF is a fixed action set from ActionSetImpl, granted on the principal's own
        // user ID.
        ents.add(principal.getObjectID(), ActionSetImpl.USER_ITSELF);
    }

    /**
     * Returns the entitlements on the given users derived from the virtual resource Users.
     *
     * @param principal
     * @param resources
     * @throws AuthorizationDataException
     */
    private Entitlements getVirtualResourceUsersEntitlements(ACPrincipal principal, Collection resources) throws AuthorizationDataException
    {
        // Example: inheritance is off, users A and B are given, and only A is lonely, so
        // usersToConsider is [A] and VIEW on the virtual Users resource becomes VIEW on A alone.
        Collection usersToConsider = getUsersToConsider(principal, resources);
        // With no users there is no superclass lookup, and an empty USER report is returned.
        if (usersToConsider.size() == 0)
        {
            return new EntitlementsImpl(ResourceType.USER);
        }

        EntitlementsImpl virtualUsersEntitlements = (EntitlementsImpl) super.getCheckEntitlements(principal, ResourceType.VIRTUAL, VIRTUAL_USERS_RESOURCE_LIST, null);
        ActionSet actionSet = (ActionSet) virtualUsersEntitlements.permissionMap.get(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS);
        if (actionSet != null)
        {
            // Every considered user receives the same ActionSet that the principal holds on the
            // virtual Users resource.
            return createFullEntitlemts(ResourceType.USER, usersToConsider, actionSet);
        } else
        {
            return new EntitlementsImpl(ResourceType.USER);
        }
    }

    /**
     * Without users inheritance only lonely users are considered, otherwise all given users.
     *
     * @param users
     * @throws AuthorizationDataException
     */
    private Collection getUsersToConsider(ACPrincipal principal, Collection users) throws AuthorizationDataException
    {
        if (isLogging)
            logger.entry(112, "getUsersToConsider", users);
        Collection result;
        if (!enableUsersInheritance)
        {
            // The new list keeps the input order, and each element is passed to isLonelyUser and
            // kept in its original form.
            result = new ArrayList(users.size());
            Iterator i = users.iterator();
            while (i.hasNext())
            {
                Object obj = i.next();
                if (groupHelper.isLonelyUser(principal, obj))
                {
                    result.add(obj);
                }
            }
        } else
        {
            // The caller's collection itself is returned, not a copy.
            result = users;
        }
        if (isLogging)
            logger.exit(112, "getUsersToConsider", result);
        return result;
    }

}
