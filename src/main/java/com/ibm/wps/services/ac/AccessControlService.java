/*
 * Declares the whole access control surface in one abstract portal service. It covers permission
 * tests for a principal or a user context, explicit permission tests, entitlement lists and
 * resource filtering, principal creation, permission and action factories, and virtual resource
 * lookup. Every method is abstract and no state is held here, so all behavior comes from a
 * concrete subclass. Principals, user contexts and permissions built through this service are the
 * values its own checks take back as arguments.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.services.ac.internal.AccessControlLookup;
import com.ibm.wps.services.Service;

import java.util.Collection;

/**
 * This class satisfies AccessControl and, through it, ACPrincipalFactory, PermissionFactory and
 * VirtualResources. It extends Service and not ACPrincipalFactoryService or
 * PermissionFactoryService, so it inherits no implementation from those classes. A concrete
 * subclass must implement every method of all four contracts, and of AccessControlLookup, as which
 * AccessControlLookupManager finds the service.
 */
public abstract class AccessControlService extends Service implements AccessControl, AccessControlLookup
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	                      "5724-E76 and 5724-E77, " +
	                      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	                      "US Government Users Restricted Rights - Use, duplication " +
	                      "or disclosure restricted by GSA ADP Schedule Contract " +
	                      "with IBM Corp.";
	
    /**
     * The resource-type parameter here and in the entitlement methods below is ObjectType, while
     * AccessControl declares ResourceType; unless those names denote one type, these are extra
     * overloads and a concrete subclass implements both forms.
     */
    public abstract Collection filterResources( ACPrincipal aclPrincipal, ObjectType resourceType, Collection objectIDs, ActionSet actionSet )
        throws AuthorizationDataException;

    /**
     * Checks an explicit collection of object IDs, whereas getEntitlements covers all resources of
     * the type for the principal or below a parent.
     */
    public abstract Entitlements checkEntitlements(ACPrincipal aclPrincipal, ObjectType resourceType, Collection objectIDs)
        throws AuthorizationDataException;

    public abstract Entitlements getEntitlements( ACPrincipal aclPrincipal, ObjectType resourceType, ObjectID parentOID )
        throws AuthorizationDataException;
    
    /**
     * Takes a context produced by createAccessControlUserContext instead of a principal.
     */
    public abstract Entitlements getEntitlements(AccessControlUserContext accessControlUserContext, ObjectType resourceType)
        throws AuthorizationDataException;

    public abstract Entitlements getEntitlements(ACPrincipal aclPrincipal, ObjectType resourceType)
        throws AuthorizationDataException;

    /**
     * Explicit checks count only permissions set directly on the principal, unlike hasPermission;
     * the collection form is true only when every permission in it is explicit.
     */
    public abstract boolean hasExplicitPermission(ACPrincipal aclPrincipal, PermissionCollection permissions)
        throws AuthorizationDataException;
    
    public abstract boolean hasExplicitPermission(ACPrincipal aclPrincipal, Permission permission)
        throws AuthorizationDataException;

    /**
     * Builds the context consumed by the user-context overloads of hasPermission and
     * getEntitlements; creation can fail with AuthorizationDataException, which must be handled
     * before those calls.
     */
    public abstract AccessControlUserContext createAccessControlUserContext(ACPrincipal accessControlPrincipal)
        throws AuthorizationDataException;

    public abstract boolean hasPermission(AccessControlUserContext accessControlUserContext, PermissionCollection permissions)
        throws AuthorizationDataException;

    /**
     * The collection form is true only if the principal holds all permissions in the collection,
     * not just one of them.
     */
    public abstract boolean hasPermission(ACPrincipal aclPrincipal, PermissionCollection permissions)
        throws AuthorizationDataException;

    public abstract boolean hasPermission(ACPrincipal aclPrincipal, Permission permission)
        throws AuthorizationDataException;

    public abstract ACPrincipal getXmlAccessScriptingUser(ObjectID userOID);

    public abstract ACPrincipal getAllUserGroups();

    public abstract ACPrincipal getAllAuthenticatedUserGroup();

    public abstract ACPrincipal getAnonymousUser();

    /**
     * Principal here is com.ibm.portal.puma.Principal, while ACPrincipalFactory uses
     * com.ibm.wps.puma.Principal; distinct fully qualified names are distinct types, so this is a
     * separate overload and a concrete subclass implements both.
     */
    public abstract ACPrincipal createPrincipal(Principal pumaPrincipal);

    public abstract ACPrincipal createPrincipal(ObjectID objectID)
        throws AuthorizationDataException;

    /**
     * Also takes ObjectType rather than the ResourceType of ACPrincipalFactory, so the same
     * overload rule as above applies.
     */
    public abstract ACPrincipal createPrincipal(String objectID, ObjectType type)
        throws AuthorizationDataException;

    // --- Permission factory -----------------------------------------------------------

    public abstract ActionFactory getActionFactory();

    /**
     * Turns a protected activity list, itself a ListModel, into a PermissionCollection; reading
     * the list can raise ModelException, which is passed to the caller.
     */
    public abstract PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList protectedActivityList)
        throws ModelException;

    /**
     * Yields a new collection for callers to fill with results of createPermission before handing
     * it to hasPermission.
     */
    public abstract PermissionCollection createPermissionCollection();

    public abstract ActionSet createActionSet(Collection actions);

    public abstract Permission createPermission(Action action, ObjectID objectID);

    /**
     * The name is spelled getWSRPProdcuerPermissionFactory to match PermissionFactory; renaming
     * one without the other breaks the link between declaration and implementation.
     */
    public abstract WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory();
    
    public abstract WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory();
    
    public abstract PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory();
    
    public abstract ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory();
    
    public abstract MarkupPermissionFactory getMarkupPermissionFactory();
    
    public abstract WebModulePermissionFactory getWebModulePermissionFactory();
    
    public abstract UserPermissionFactory getUserPermissionFactory();
    
    public abstract UserGroupPermissionFactory getUserGroupPermissionFactory();
    
    public abstract URLMappingPermissionFactory getURLMappingPermissionFactory();
    
    public abstract UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory();
    
    public abstract PortalSettingsPermissionFactory getPortalSettingsPermissionFactory();
    
    public abstract PortletEntityPermissionFactory getPortletEntityPermissionFactory();
    
    public abstract PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory();
    
    public abstract PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory();
    
    public abstract NodePermissionFactory getNodePermissionFactory();
    
    public abstract CredentialVaultPermissionFactory getCredentialVaultPermissionFactory();
    
    /**
     * PermissionFactory also declares transformation, virtual portal, PSE source, auth level,
     * application entity, application role and domain role factory getters that are not repeated
     * here; a concrete subclass must still implement them.
     */
    public abstract CategoryPermissionFactory getCategoryPermissionFactory();

    // --- Virtual resources ------------------------------------------------------------

    public abstract ObjectID getVirtualResourceOID(String internalName) throws AuthorizationDataException;

    public abstract ListModel getVirtualResourceOIDs();

    /**
     * The String-based lookups declare AuthorizationDataException, while the Key lookup and the
     * list of all OIDs declare none, so only name-based calls need a handler.
     */
    public abstract String getVirtualResourceInternalName(ObjectID oid) throws AuthorizationDataException;

    public abstract ObjectID getVirtualResourceOID(VirtualResources.Key key);

    // END - Virtual resources --------------------------------------------------------

}
