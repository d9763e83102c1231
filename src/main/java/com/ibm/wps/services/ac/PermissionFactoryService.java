/*
 * Adapts PermissionFactory to the portal service framework by extending Service and redeclaring
 * the resource factory getters and generic builders as abstract; it adds no behavior and no fields
 * besides a private constant. A concrete subclass, run as a portal service, supplies each factory
 * and builder. The transformation, virtual portal, PSE source, auth level, application entity,
 * application role and domain role getters of PermissionFactory are not repeated here but remain
 * abstract through the interface.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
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
import com.ibm.wps.services.Service;

import java.util.Collection;

/**
 * Portal service base class for the PermissionFactory contract.
 */
public abstract class PermissionFactoryService extends Service implements PermissionFactory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	                      "5724-E76 and 5724-E77, " +
	                      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	                      "US Government Users Restricted Rights - Use, duplication " +
	                      "or disclosure restricted by GSA ADP Schedule Contract " +
	                      "with IBM Corp.";
	
    public abstract CategoryPermissionFactory getCategoryPermissionFactory();

    public abstract CredentialVaultPermissionFactory getCredentialVaultPermissionFactory();

    public abstract NodePermissionFactory getNodePermissionFactory();

    public abstract PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory();

    public abstract PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory();

    public abstract PortletEntityPermissionFactory getPortletEntityPermissionFactory();

    public abstract PortalSettingsPermissionFactory getPortalSettingsPermissionFactory();

    public abstract UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory();

    public abstract URLMappingPermissionFactory getURLMappingPermissionFactory();

    public abstract UserGroupPermissionFactory getUserGroupPermissionFactory();

    public abstract UserPermissionFactory getUserPermissionFactory();

    public abstract WebModulePermissionFactory getWebModulePermissionFactory();

    public abstract MarkupPermissionFactory getMarkupPermissionFactory();

    public abstract ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory();

    public abstract PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory();

    public abstract WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory();

    /**
     * Must keep the spelling getWSRPProdcuerPermissionFactory to implement the interface method; a
     * corrected name would leave the interface method unimplemented.
     */
    public abstract WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory();

    /**
     * Pairs one Action with one resource ID; checks for several actions need several calls,
     * gathered into a collection from createPermissionCollection.
     */
    public abstract Permission createPermission(Action action, ObjectID oid);

    public abstract ActionSet createActionSet(Collection actions);

    public abstract PermissionCollection createPermissionCollection();

    /**
     * Keeps the checked ModelException of the interface; a redeclaration may narrow the throws
     * clause but not widen it, so no other checked exception can be added here.
     */
    public abstract PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList paList)
        throws ModelException;

    /**
     * The ActionFactory supplies the Action values consumed by createPermission and
     * createActionSet.
     */
    public abstract ActionFactory getActionFactory();
}
