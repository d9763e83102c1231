/*
 * Gathers the entry points for building access control permissions: one getter per kind of
 * protected resource that returns that resource's permission factory, plus generic builders. The
 * builders fit together: an Action from getActionFactory and an ObjectID give a Permission via
 * createPermission, and permissions are gathered in a PermissionCollection, the form the
 * hasPermission overloads of AccessControl accept. getProtectedActivityListPermissions produces
 * such a collection straight from a protected activity list. The interface holds no state besides
 * its constant.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.ac.factories.TransformationApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.TransformationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.ac.factories.AuthLevelPermissionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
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

import java.util.Collection;

/**
 * 
 *   Factory for all the wps ac permissions and actions.
 */
public interface PermissionFactory  {

    /**
     * As an interface field it is implicitly public, static and final, and is inherited by every
     * implementing class and extending interface.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                          "5724-E76 and 5724-E77, " +
                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                          "US Government Users Restricted Rights - Use, duplication " +
                          "or disclosure restricted by GSA ADP Schedule Contract " +
                          "with IBM Corp.";

    /**
     * Each resource getter returns the factory for one resource kind, here categories, credential
     * vault, nodes, portlet applications, definitions and entities, portal settings, UDDI
     * registries, URL mappings, users, groups, web modules, markup, access control administration,
     * property broker and WSRP.
     */
    public CategoryPermissionFactory getCategoryPermissionFactory();
    
    public CredentialVaultPermissionFactory getCredentialVaultPermissionFactory();
    
    public NodePermissionFactory getNodePermissionFactory();
    
    public PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory();
    
    public PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory();
            
    public PortletEntityPermissionFactory getPortletEntityPermissionFactory();
    
    public PortalSettingsPermissionFactory getPortalSettingsPermissionFactory();
    
    public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory();
    
    public URLMappingPermissionFactory getURLMappingPermissionFactory();
    
    public UserGroupPermissionFactory getUserGroupPermissionFactory();
    
    public UserPermissionFactory getUserPermissionFactory();
    
    public WebModulePermissionFactory getWebModulePermissionFactory();
       
    public MarkupPermissionFactory getMarkupPermissionFactory();
    
    public ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory();
    
    public PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory();
    
    public WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory();
    
    /**
     * Spelled getWSRPProdcuerPermissionFactory; implementations and callers must use this exact
     * name, since a differently spelled method would be an unrelated member.
     */
    public WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory();
    
    /**
     * Returns a newly instantiated Permission object with the specified
     * Action and resource ID set.
     * 
     * @param action Action to include in permission
     * @param oid  resource ID
     * @return Permission newly created instance
     */
    public Permission createPermission(Action action, ObjectID oid );
    
    /**
     * Creates a set of actions from the specified collection.
     * 
     * @param actions a collection of Action objects
     * @return ActionSet newly created instance
     */
   public ActionSet createActionSet(Collection actions);

   /**
    * Create a PermissionCollection.
    * 
    * @return PermissionCollection newly created instance
    **/
   public PermissionCollection createPermissionCollection();
   
   /**
    * creates a PermissionCollection from a protected activity list.
    *  
    * @param paList the protected activity list
    * @return PermissionCollection the permission collection 
    * @throws ModelException
    */
   public PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList paList)
        throws ModelException;

   /**
    * Source of the Action objects that createPermission and createActionSet take as input.
    */
   public ActionFactory getActionFactory();

	/**
	 * From here on the getters omit the public modifier, which changes nothing in an interface:
	 * they are still public and abstract. PermissionFactoryService does not redeclare them, so its
	 * concrete subclasses implement them straight from this interface.
	 */
	TransformationApplicationDefinitionPermissionFactory getTransformationApplicationDefinitionPermissionFactory();

	TransformationDefinitionPermissionFactory getTransformationDefinitionPermissionFactory();

	VirtualPortalPermissionFactory getVirtualPortalPermissionFactory();

	PSESourcePermissionFactory getPSESourcePermissionFactory();

    AuthLevelPermissionFactory getAuthLevelPermissionFactory();

    ApplicationEntityPermissionFactory getApplicationEntityPermissionFactory();

	ApplicationRolePermissionFactory getApplicationRolePermissionFactory();

	DomainRolePermissionFactory getDomainRolePermissionFactory();
}
