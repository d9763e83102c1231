/*
 * Exposes access-control internals to tests. Some helpers cast the public ACPrincipal, ActionSet
 * and Action interfaces to their implementation classes to reach hidden getters; others forward to
 * managers obtained from AccessControlDataManagement for group access, resource trees, action-set
 * setup, cache clearing and feature checks. The two setters change switches on the shared engine,
 * so their effect reaches everything using that engine until they are called again. The name
 * constants are plain strings that no code in this class reads.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;

import java.util.Collection;

/**
 * Some access to hidden methods for the tests
 * 
 */
public class TestHelper {

    public static final String ANONYMOUS_USER_NAME = "anonymous portal user";

    public static final String ALL_AUTHENTICATED_USERS_NAME = "all authenticated portal users";

    public static final String ALL_USER_GROUPS_NAME = "all portal user groups";

    public static final String XML_ACCESS_SCRIPTING_USER_NAME = "xmlaccess scripting user";

    public static Collection acPrincipalGetGroups(ACPrincipal principal) throws AuthorizationDataException {

        // Throws ClassCastException if the principal is not an ACPrincipalBaseImpl; the same holds
        // for the other three group helpers below.
        return ((ACPrincipalBaseImpl) principal).getGroups();

    }

    public static Collection acPrincipalGetNestedGroups(ACPrincipal principal) throws AuthorizationDataException {

        return ((ACPrincipalBaseImpl) principal).getNestedGroups();

    }

    public static Collection acPrincipalGetGroupMembers(ACPrincipal principal) throws AuthorizationDataException {

        return ((ACPrincipalBaseImpl) principal).getMembers();

    }

    public static Collection acPrincipalGetNestedGroupMembers(ACPrincipal principal) throws AuthorizationDataException {

        return ((ACPrincipalBaseImpl) principal).getNestedMembers();

    }

    public static ObjectID acPrincipalGetPrincipalID(ACPrincipal principal) {
        return principal.getObjectID();
    }

    public static Collection getIncludedActionSets(int actionSets) {

        return ActionSetImpl.getIncludedActionSets(actionSets);

    }

    public static Collection getNonIncludedActionSets(int actionSets) {

        return ActionSetImpl.getNonIncludedActionSets(actionSets);

    }

    public static GroupAccess getGroupAccess() {
        return AccessControlDataManagement.getGroupAccess();
    }

    public static int getFlagValue(ActionSet actionSet) {
        // Requires an ActionSetImpl instance; any other ActionSet implementation fails the cast.
        return ((ActionSetImpl) actionSet).getFlagValue();
    }
    
    /**
     * Clears the explicit entitlements caches and the roles-for-principal-and-type cache.
     */
    public static void clearExpEntitlementsAndRolesForPrincipalsAndTypeCache() {
        // Both caches are cleared on the one cache manager held by AccessControlDataManagement, so
        // other users of that manager see the cleared state as well.
        ACCacheManager accm = AccessControlDataManagement.getACCacheManager();
        accm.clearAllExplicitEntitlementsCaches();
        accm.clearRolesForPrincipalAndTypeCache();
    }

    public static Collection loadResourceTree(ObjectID objectID, boolean filterPrivate) throws AuthorizationDataException {
        
        // The boolean is passed through unchanged to the resource manager's loadSubTree.
        return AccessControlDataManagement.getResourceManager().loadSubTree(objectID, filterPrivate);
        
    }
    
    public static void initActionSetMaps() throws Exception {
        
        AccessControlDataManagement.getActionSetManager().init();
        
    }
    
    public static int getEncodings(Action action) {
        
        // Requires an ActionImpl instance and returns its getEncoded result.
        return ((ActionImpl) action).getEncoded();
        
    }
    
    public static boolean isWPCPEnabled() {
        return AccessControlDataManagement.isWPCPEnabled();
    }

    public static boolean isLWPEnabled() {
        return AccessControlDataManagement.isLWPEnabled();
    }
    
    public static boolean isWCSEnabled() {
        return AccessControlDataManagement.isWCSEnabled();
    }
    
    public static void setEnableNestedGroups(boolean enableNestedGroups) {
        // Writes the engine field directly and affects every later check on that engine, not just
        // the calling test.
        AccessControlDataManagement.getEngine().enableNestedGroups = enableNestedGroups;
    }

    public static void setEnableTargetResourceGroupInheritance(boolean enableTargetResourceGroupInheritance) {
        // The parameter is stored in the engine field enableResourceGroupPermissions, which
        // applies engine-wide like the setter above.
        AccessControlDataManagement.getEngine().enableResourceGroupPermissions = enableTargetResourceGroupInheritance;
    }


}
