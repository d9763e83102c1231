/*
 * Answers the puma environment's calls for the portal's own principals. A principal counts as
 * virtual when its object ID is one of five fixed constants, the anonymous user is fetched from
 * Puma, and privileged actions run through AccessController. getVirtualPrincipal serves only the
 * anonymous user, and every other method throws UnsupportedOperationException with the method's
 * name.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The puma home's environment: the anonymous portal user and the test for the portal's virtual
 * principals (the anonymous user and the "all ..." groups, known by their object IDs), over the
 * puma service. The parent DN aliases, the virtual groups as group objects and the store
 * properties have no data in the portal yet and no caller; they are refused.
 */
public class PumaEnvironmentImpl implements PumaEnvironment {

    /**
     * The test is ObjectID equality through List.contains, so the principal's class plays no part:
     * any principal whose getObjectID equals one of these five is virtual.
     */
    private static final List<ObjectID> VIRTUAL_IDS = Arrays.asList(ObjectIDConstants.ANONYMOUS_USER,
            ObjectIDConstants.ALL_AUTHENTICATED_USERS, ObjectIDConstants.ALL_EXTERNAL_USERS,
            ObjectIDConstants.ALL_INTERNAL_USERS, ObjectIDConstants.ALL_USER_GROUPS);

    public <T> T runUnrestricted(PrivilegedExceptionAction<T> action) throws PrivilegedActionException {
        // A checked exception thrown by the action reaches the caller wrapped in
        // PrivilegedActionException, while unchecked ones pass through as they are.
        return AccessController.doPrivileged(action);
    }

    public User getAnonymousUser() throws DataBackendException {
        // The result of Puma.getAnonymousUser is cast to the com.ibm.portal.um.User interface that
        // this environment hands out.
        return (User) Puma.getAnonymousUser();
    }

    public boolean isVirtualPrincipal(Principal principal) throws DataBackendException {
        // This test only compares IDs and reads no data, so the declared DataBackendException is
        // never thrown here.
        return isVirtual(principal);
    }

    public boolean isVirtual(Principal principal) {
        // A null principal gives false instead of a NullPointerException.
        return principal != null && VIRTUAL_IDS.contains(principal.getObjectID());
    }

    public Principal getVirtualPrincipal(VirtualPrincipalNames virtualPrincipalName) {
        // A null name also fails this test, and its toString call then throws
        // NullPointerException.
        if (virtualPrincipalName != VirtualPrincipalNames.AnonymousPortalUser) {
            throw new UnsupportedOperationException(virtualPrincipalName.toString());
        }
        try {
            return getAnonymousUser();
        } catch (DataBackendException ex) {
            // The checked data-store failure is rethrown unchecked, because this method declares
            // no checked exception.
            throw new IllegalStateException(ex);
        }
    }

    public boolean isExternal(Principal entity) {
        throw new UnsupportedOperationException("isExternal");
    }

    public boolean matchesParentDN(Principal entity, String alias) {
        throw new UnsupportedOperationException("matchesParentDN");
    }

    public String getParentDN(String alias) {
        throw new UnsupportedOperationException("getParentDN");
    }

    public String getExternalParentDN() {
        throw new UnsupportedOperationException("getExternalParentDN");
    }

    public List<String> getAllParentDNs() {
        throw new UnsupportedOperationException("getAllParentDNs");
    }

    public Group getAllGroupsGroup() {
        throw new UnsupportedOperationException("getAllGroupsGroup");
    }

    public Group getAllExternalUserGroup() {
        throw new UnsupportedOperationException("getAllExternalUserGroup");
    }

    public Group getAllInternalUserGroup() {
        throw new UnsupportedOperationException("getAllInternalUserGroup");
    }

    public Group getAllAuthenticatedUserGroup() {
        throw new UnsupportedOperationException("getAllAuthenticatedUserGroup");
    }

    public Properties getStoreProperties() {
        throw new UnsupportedOperationException("getStoreProperties");
    }

    public Properties getStoreProperties(String name) {
        throw new UnsupportedOperationException("getStoreProperties");
    }
}
