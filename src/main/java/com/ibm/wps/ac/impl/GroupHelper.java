package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Helper class for retrieving the groups that enclose a principal.
 *
 */
public class GroupHelper {
    
    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with Example Vendor Inc.";
    
    /**
     * Logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(GroupHelper.class);
    
    /**
     * Identifies if nestedgroups are enabled;
     */
    boolean enableNestedGroups = true;
    
    /**
     * Identifies if resource group based permissions are enabled.
     */
    boolean enableResourceGroupPermissions = true;
    
    /**
     * The resource manager.
     */
    private ResourceManager resourceManager;

    /**
     * Creates a new group helper.
     *
     * @param enableNestedGroups - if nested groups should be retrieved
     * @param enableResourceGroupPermissions - if resource group permissions should be used to filter
     * @param resourceManager the resource manager
     */
    public GroupHelper(boolean enableNestedGroups, boolean enableResourceGroupPermissions, ResourceManager resourceManager) {
        super( );
        this.enableNestedGroups = enableNestedGroups;
        this.enableResourceGroupPermissions = enableResourceGroupPermissions;
        this.resourceManager = resourceManager;
    }

    /**
     * Retrieves all applicable enclosing groups.
     *
     * @param principal the principal that shall be used.
     * @param ctx the context that shall be used.
     * @return  Collection the groups that enclose the given principal.
     * @throws AuthorizationDataException if an error occurs
     */
    Collection retrieveEnclosingGroups(ACPrincipal principal, AccessControlUserContextImpl ctx) throws AuthorizationDataException {
        // Groups are cached in the context per principal. A null from the context means nothing is
        // cached yet, so the groups are computed without the resource group check and then stored.
        Collection result = null;
        if (ctx != null) {
            result = ctx.getEnclosingGroups(principal);
            if (result != null) {
                if (logger.isLogging(110)) {
                    logger.text(112, "retrieveEnclosingGroups", "Reusing groups from context");
                }
            } else {
                result = retrieveEnclosingGroups(principal, false);
                ctx.setEnclosingGroups(principal, result);
            }
        } else {
            result = retrieveEnclosingGroups(principal, false);
        }
        return result;
    }
    
    /**
     * Retrieves all applicable enclosing groups. Honors the resourcegroup permissions settings
     *
     * @param principal the principal that shall be used.
     * @param ctx the context that shall be used.
     * @return  Collection the groups that enclose the given principal.
     * @throws AuthorizationDataException if an error occurs
     */
    Collection retrieveEnclosingGroupsWithEnableResourceGroupCheck(ACPrincipal principal, AccessControlUserContextImpl ctx) throws AuthorizationDataException {
        // This caches like the variant above but computes with the resource group check. Both
        // variants use the same slot in the context, so the slot is used here only when both
        // variants compute the same groups.
        Collection result = null;
        if (ctx != null && (enableResourceGroupPermissions || !enableNestedGroups)) {
            result = ctx.getEnclosingGroups(principal);
            if (result != null) {
                if (logger.isLogging(110)) {
                    logger.text(112, "retrieveEnclosingGroups", "Reusing groups from context");
                }
            } else {
                result = retrieveEnclosingGroups(principal, true);
                ctx.setEnclosingGroups(principal, result);
            }
        } else {
            result = retrieveEnclosingGroups(principal, true);
        }
        return result;
    }

    /**
     * Retrieves all applicable enclosing groups.
     *
     * @param principal the principal that shall be used.
     * @param checkEnableResourceGroupPermissions the flag wether the resource group permissions flag shall be checked.
     * @return  Collection the groups that enclose the given principal.
     * @throws AuthorizationDataException if an error occurs
     */
    Collection retrieveEnclosingGroups(ACPrincipal principal, boolean checkEnableResourceGroupPermissions) throws AuthorizationDataException {
        Collection result = null;
        // The principal must be an ACPrincipalBaseImpl; any other implementation fails here with
        // ClassCastException.
        ACPrincipalBaseImpl base = (ACPrincipalBaseImpl) principal;
        if (checkEnableResourceGroupPermissions) {
            // With the check requested, nested groups are used only when both nested groups and
            // resource group permissions are enabled. Otherwise only direct groups are used.
            if (enableNestedGroups && enableResourceGroupPermissions) {
                result = base.getNestedGroups();
            } else {
                // Without nested groups, a group principal has no enclosing groups. This returns
                // the shared immutable empty list at once and skips the null handling and exit
                // trace below.
                if (principal.getObjectID().getResourceType().equals(ResourceType.USER_GROUP)) {
                    result = Collections.EMPTY_LIST;
                    return result;
                } 
                result = base.getGroups();
            }
        } else {
            if (enableNestedGroups) {
                result = base.getNestedGroups();
            } else {
                if (principal.getObjectID().getResourceType().equals(ResourceType.USER_GROUP)) {
                    result = Collections.EMPTY_LIST;
                    return result;
                } 
                result = base.getGroups();
            }
        }

        // This returns before the null replacement, so a virtual principal may get null back.
        if (base.isVirtualPrincipal()) {
            // virtual principals get their groups returned as they are
            return result;
        }

        // Non-virtual principals never get null; a new mutable empty list stands in.
        if (result == null) {
            result = new ArrayList(2);
        }
        if (logger.isLogging(110)) {
            logger.exit(112, "retrieveEnclosingGroups", new StringBuffer().append(" for ").append(principal).append(": ").append(result).toString());
        }
        return result;
    }

    /**
     * Returns if the principal is the scripting user.
     *
     * @param principal the principal to check.
     * @return boolean true if principal is the scripting user, false otherwise.
     */
    boolean isScriptingUser(ACPrincipal principal) {
        return ((ACPrincipalBaseImpl) principal).isXmlAccessScriptingUser();
    }
    
    /**
     * Identifies if a principal(User) belongs to at most two groups
     * 
     * @param executingPrincipal the principal that is executing the check.
     * @param obj the object to be checked.
     * @return boolean true if the user is lonely, otherwise false.
     * @throws AuthorizationDataException if an error occurs.
     */
    public boolean isLonelyUser(ACPrincipal executingPrincipal, Object obj) throws AuthorizationDataException {
        if (logger.isLogging(110)) {
            logger.entry(112, "isLonelyUser", new Object[] {executingPrincipal,obj});
        }

        boolean result;
        AccessControl ac = ACManager.getAccessControl();
        ACPrincipal prin;
        // obj must be a Principal, an Identifiable or an ObjectID. Anything else fails with
        // ClassCastException at the ObjectID cast.
        if (obj instanceof Principal) {
            prin= ac.createPrincipal((Principal)obj);
        } else {
            ObjectID prinOID;
            if (obj instanceof Identifiable) {
                prinOID = ((Identifiable) obj).getObjectID();
            } else {
                prinOID = (ObjectID) obj;
            }
            // Only this ObjectID path checks the resource type; a Principal argument is taken as
            // is.
            if (!ResourceType.USER.equals(prinOID.getResourceType())) {
                // if its not a user we have no idea what to do here.
                return false;
            }
            
            // When the object is the executing user, that principal object is reused instead of
            // creating a new one.
            if (executingPrincipal.getObjectID().equals(prinOID)) {
                prin = executingPrincipal;    
            } else {
                prin = ac.createPrincipal(prinOID);
            }
        }
        // This always applies the resource group check. A null result, which only virtual
        // principals can give, counts as not lonely.
        Collection groups = retrieveEnclosingGroups(prin, true);
        if (groups == null) {
            result = false;
        } else {
            // Two groups give true, three give false.
            result = groups.size() <= 2;
        }
        
        if (logger.isLogging(110)) {
            logger.exit(112, "isLonelyUser", new StringBuffer().append("computed result: ").append(result).toString());
        }
        return result;
    }

}
