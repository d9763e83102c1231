/*
 * Declares what an authorization engine supplies: yes/no checks for an explicit permission,
 * entitlement sets for a resource type or a single resource, and filtering of resource IDs against
 * an action set. Every method takes the principal and an AccessControlUserContextImpl. Every
 * method may throw ExternalAuthorizationException or AuthorizationDataException, so callers handle
 * both whichever engine they use.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.Permission;

import java.util.Collection;

/**
 * Engine interface.
 */
public interface AbstractEngine {

    boolean hasExplicitPermission(ACPrincipal principal, Permission permission, AccessControlUserContextImpl userContext)
            throws ExternalAuthorizationException, AuthorizationDataException;

    /**
     * This form takes the resource ID and the requested actions directly instead of a Permission.
     * The allMappedActions set is passed next to actions for the implementation to use.
     */
    boolean hasExplicitPermission(ACPrincipal principal, ObjectID resourceID, ActionSet actions, ActionSet allMappedActions, AccessControlUserContextImpl userContext)
            throws ExternalAuthorizationException, AuthorizationDataException;

    /**
     * The argument order differs from getCheckEntitlements, which puts actions before userContext.
     * Because the two types differ, a swapped call does not compile.
     */
    Entitlements getEntitlements(ACPrincipal principal, ResourceType resourceType, AccessControlUserContextImpl userContext,
            Collection actions) throws ExternalAuthorizationException, AuthorizationDataException;

    /**
     * Get the entitlements of the principal for the given actions.
     * 
     * @param principal
     * @param resourceType
     * @param actions
     * @param userContext
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    Entitlements getCheckEntitlements(ACPrincipal principal, ResourceType resourceType, Collection actions,
            AccessControlUserContextImpl userContext) throws ExternalAuthorizationException, AuthorizationDataException;

    /**
     * Takes object IDs of one resource type and returns a Collection. Which IDs are kept for the
     * given action set is decided by the implementation.
     */
    Collection filterResources(ACPrincipal principal, ResourceType resourceType, Collection objectIDs,
            ActionSet actionSet, AccessControlUserContextImpl userContext) throws AuthorizationDataException, ExternalAuthorizationException;

    /**
     * Get entitlements for a resource
     * 
     * @param principal
     * @param resourceType
     * @param resourceID
     * @param userContext
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    Entitlements getFilteredEntitlements(ACPrincipal principal, ResourceType resourceType, ObjectID resourceID,
            AccessControlUserContextImpl userContext) throws ExternalAuthorizationException, AuthorizationDataException;
}
