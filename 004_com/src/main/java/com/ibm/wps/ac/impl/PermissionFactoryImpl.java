package com.ibm.wps.ac.impl;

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
import com.ibm.wps.ac.factories.LibrarySegmentPermissionFactory;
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
import com.ibm.wps.ac.factories.WSRPPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.ac.factories.impl.CategoryPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.CredentialVaultPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.LibrarySegmentPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.MarkupPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortalSettingsPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletApplicationDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletEntityPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PropertyBrokerPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.UDDIRegistryPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.URLMappingPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.UserGroupPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.WSRPConsumerPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.WSRPPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.WSRPProducerPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.WebModulePermissionFactoryImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.PermissionFactoryService;
import com.ibm.wps.services.ac.ProtectedActivity;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.ProtectedActivityListItem;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Factory for <code>Permission,</code>  <code>PermissionCollection.</code>
 * and for obtaining other factories.
 *
 */
public final class PermissionFactoryImpl extends PermissionFactoryService
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

    // the logger object
    private static Logger logger = null;
    /**
     * Each factory field stays null until its getter first runs. From then on it holds that one
     * instance for as long as this service object lives. The instance belongs to this service
     * object, not to the class, so a second PermissionFactoryImpl would build its own set.
     */
    private CategoryPermissionFactory             categoryPermissionFactory;
    private CredentialVaultPermissionFactory      credentialVaultPermissionFactory;
    private LibrarySegmentPermissionFactory       librarySegmentPermissionFactory;
    private NodePermissionFactory                 nodePermissionFactory;
    private PortletApplicationDefinitionPermissionFactory portletApplicationDefinitionPermissionFactory;
    private PortletDefinitionPermissionFactory           portletDefinitionPermissionFactory;
    private PortletEntityPermissionFactory        portletEntityPermissionFactory;
    private PortalSettingsPermissionFactory           portalSettingsPermissionFactory;
    private UDDIRegistryPermissionFactory         uddiRegistryPermissionFactory;
    private URLMappingPermissionFactory           urlMappingPermissionFactory;
    private UserGroupPermissionFactory            userGroupPermissionFactory;
    private UserPermissionFactory                 userPermissionFactory;
    private WebModulePermissionFactory            webModulePermissionFactory;
    private WSRPPermissionFactory                 wsrpPermissionFactory;
    private MarkupPermissionFactory               markupPermissionFactory;
    /**
     * This field and actionFactoryImpl are typed by the implementation class. The getters still
     * hand them out through the interface types.
     */
    private ACAdministrationPermissionFactoryImpl accessControlAdministrationPermissionFactory;
    private ActionFactoryImpl                     actionFactoryImpl;
    private PropertyBrokerPermissionFactory       propertyBrokerPermissionFactory;
    private WSRPConsumerPermissionFactory         wsrpConsumerPermissionFactory;
    private WSRPProducerPermissionFactory         wsrpProducerPermissionFactory;
    
    /**
     * Initialize logging
     */
    private void initLogging()
    {
        // The Class object is looked up once and cached in the static permissionFactoryImplClass.
        // Later calls reuse it instead of calling classForName again. The logger itself is static,
        // so every service instance that runs initLogging replaces it.
        logger = LogManager.getLogManager().getLogger(permissionFactoryImplClass != null ? permissionFactoryImplClass : (permissionFactoryImplClass = classForName("com.ibm.wps.ac.impl.PermissionFactoryImpl")));
    }

    /**
     * Create or return the singleton category permission factory       .
     *
     * @return The singleton PermissionFactory for CategoryPermissions.
     */
    public CategoryPermissionFactory getCategoryPermissionFactory()
    {
        // Created on first request and reused afterwards. Every caller of this service object gets
        // the same factory.
        if (categoryPermissionFactory == null)
        {
            categoryPermissionFactory = new CategoryPermissionFactoryImpl();
        }
        return categoryPermissionFactory;
    }

    /**
     * Create or return the singleton credential vault permission factory.
     *
     * @return The singleton PermissionFactory for CredentialVaultPermissions.
     */
    public CredentialVaultPermissionFactory getCredentialVaultPermissionFactory()
    {
        if (credentialVaultPermissionFactory == null)
        {
            credentialVaultPermissionFactory = new CredentialVaultPermissionFactoryImpl();
        }
        return credentialVaultPermissionFactory;
    }

    /**
     * Create or return the singleton library segment permission factory.
     *
     * @return The singleton PermissionFactory for LibrarySegmentPermissions.
     */
    public LibrarySegmentPermissionFactory getLibrarySegmentPermissionFactory()
    {
        if (librarySegmentPermissionFactory == null)
        {
            librarySegmentPermissionFactory = new LibrarySegmentPermissionFactoryImpl();
        }
        return librarySegmentPermissionFactory;
    }

    /**
     * Create or return the singleton node permission factory.
     *
     * @return The singleton PermissionFactory for NodePermissions.
     */
    public NodePermissionFactory getNodePermissionFactory()
    {
        if (nodePermissionFactory == null)
        {
            // NodePermissionFactoryImpl lives in this package, so it needs no import from the
            // factories.impl package.
            nodePermissionFactory = new NodePermissionFactoryImpl();
        }
        return nodePermissionFactory;
    }

    /**
     * Create or return the singleton portlet application definition permission factory
     *.
     *
     * @return The singleton PermissionFactory for
     *         PortletApplicationDefinitionPermissions.
     */
    public PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory()
    {
        if (portletApplicationDefinitionPermissionFactory == null)
        {
            portletApplicationDefinitionPermissionFactory = new PortletApplicationDefinitionPermissionFactoryImpl();
        }
        return portletApplicationDefinitionPermissionFactory;
    }

    /**
     * Create or return the singleton portlet Definition permission    factory.
     *
     * @return The singleton PermissionFactory for PortletDefinitionPermissions.
     */
    public PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory()
    {
        if (portletDefinitionPermissionFactory == null)
        {
            portletDefinitionPermissionFactory = new PortletDefinitionPermissionFactoryImpl();
        }
        return portletDefinitionPermissionFactory;
    }

    /**
     * Create or return the singleton portlet Entity permission factory.
     *
     * @return The singleton PermissionFactory for PortletEntityPermissions.
     */
    public PortletEntityPermissionFactory getPortletEntityPermissionFactory()
    {
        if (portletEntityPermissionFactory == null)
        {
            portletEntityPermissionFactory = new PortletEntityPermissionFactoryImpl();
        }
        return portletEntityPermissionFactory;
    }

    /**
     * Create or return the singleton portal settings permission factory.
     *
     * @return The singleton PermissionFactory for PortalSettingsPermissions.
     */
    public PortalSettingsPermissionFactory getPortalSettingsPermissionFactory()
    {
        if (portalSettingsPermissionFactory == null)
        {
            portalSettingsPermissionFactory = new PortalSettingsPermissionFactoryImpl();
        }
        return portalSettingsPermissionFactory;
    }

    /**
     * Create or return the singleton UDDI registry permission    factory.
     *
     * @return The singleton PermissionFactory for UDDIRegistryPermissions.
     */
    public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory()
    {
        if (uddiRegistryPermissionFactory == null)
        {
            uddiRegistryPermissionFactory = new UDDIRegistryPermissionFactoryImpl();
        }

        return uddiRegistryPermissionFactory;
    }

    /**
     * Create or return the singleton URL mapping permission factory  .
     *
     * @return The singleton PermissionFactory for URLMappingPermissions.
     */
    public URLMappingPermissionFactory getURLMappingPermissionFactory()
    {
        if (urlMappingPermissionFactory == null)
        {
            urlMappingPermissionFactory = new URLMappingPermissionFactoryImpl();
        }
        return urlMappingPermissionFactory;
    }

    /**
     * Create or return the singleton user group permission factory.
     *
     * @return The singleton PermissionFactory for UserGroupPermissions.
     */
    public UserGroupPermissionFactory getUserGroupPermissionFactory()
    {
        if (userGroupPermissionFactory == null)
        {
            userGroupPermissionFactory = new UserGroupPermissionFactoryImpl();
        }
        return userGroupPermissionFactory;
    }

    /**
     * Create or return the singleton user permission factory   .
     *
     * @return The singleton PermissionFactory for UserPermissions.
     */
    public UserPermissionFactory getUserPermissionFactory()
    {
        if (userPermissionFactory == null)
        {
            // UserPermissionFactoryImpl is also resolved from this package.
            userPermissionFactory = new UserPermissionFactoryImpl();
        }

        return userPermissionFactory;
    }

    /**
     * Create or return the singleton web module permission factory.
     *
     * @return The singleton PermissionFactory for WebModulePermissions.
     */
    public WebModulePermissionFactory getWebModulePermissionFactory()
    {
        if (webModulePermissionFactory == null)
        {
            webModulePermissionFactory = new WebModulePermissionFactoryImpl();
        }

        return webModulePermissionFactory;
    }

    /**
     * Create or return the singleton web service remote portlet
     * permission factory.
     *
     * @return The singleton PermissionFactory for WSRPPermissions.
     */
    public WSRPPermissionFactory getWSRPPermissionFactory()
    {
        if (wsrpPermissionFactory == null)
        {
            wsrpPermissionFactory = new WSRPPermissionFactoryImpl();
        }

        return wsrpPermissionFactory;
    }

    /**
     * Create or return the singleton markup permission factory    .
     *
     * @return The singleton PermissionFactory for MarkupPermissions.
     */
    public MarkupPermissionFactory getMarkupPermissionFactory()
    {
        if (markupPermissionFactory == null)
        {
            markupPermissionFactory = new MarkupPermissionFactoryImpl();
        }

        return markupPermissionFactory;
    }

    /**
     * Returns or creates the singleton instance of the ACAdministration
     * permission factory.
     *
     * @return The singleton PermissionFactory for ACAdministrationPermissions
     */
    public ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory()
    {
        if (accessControlAdministrationPermissionFactory == null)
        {
            accessControlAdministrationPermissionFactory = new ACAdministrationPermissionFactoryImpl();
        }

        return accessControlAdministrationPermissionFactory;
    }

    /**
     * Returns the singleton ActionFactory.
     *
     * @return The singleton ActionFactory.
     */
    public ActionFactory getActionFactory()
    {
        if (actionFactoryImpl == null)
        {
            actionFactoryImpl = new ActionFactoryImpl();
        }
        return actionFactoryImpl;
    }

    /**
     * Return the PermissionCollection which defines the access
     * necessary to perform the protected activities named in the
     * ProtectedActivityList.
     *
     * @param activityList The list of protected activities to be represented.
     * @return Collection of permissions implied by the protected
     * activities.
     * @throws ModelException thrown if any of the members of the
     * specified List are inconsistent or needed information is is unavailable.
     */
    public PermissionCollection getProtectedActivityListPermissions(
        ProtectedActivityList activityList)
        throws ModelException
    {
        // The result starts empty, so an empty activity list yields an empty collection rather
        // than null. Every item adds into this one shared collection.
        PermissionCollection    result = new PermissionCollectionImpl();
        Iterator         itemIterator = activityList.iterator();

        while (itemIterator.hasNext())
        {
            // Each item pairs a protected activity with the operands it applies to. The item's own
            // iterator supplies those operands.
            ProtectedActivityListItem pai = (ProtectedActivityListItem) itemIterator.next();
            // The cast below assumes every activity extends AbstractProtectedActivity. Any other
            // implementation fails with ClassCastException, because only that type exposes
            // addPermissionCollection.
            ProtectedActivity         pa = pai.getProtectedActivity();

            ((AbstractProtectedActivity) pa).addPermissionCollection(pai.iterator(), result);
        }

        return result;
    }

    /**
     * Create or return the singleton property broker permission factory   .
     *
     * @return The singleton PermissionFactory for PropertyBrokerPermissions.
     */
    public PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory()
    {
        if (propertyBrokerPermissionFactory == null)
        {
            // The dependencies are fetched through their getters, not the fields. This way they
            // are created first if still null, and the property broker factory shares the same
            // instances that other callers receive.
            propertyBrokerPermissionFactory = new PropertyBrokerPermissionFactoryImpl(getPortletEntityPermissionFactory(),
            getPortletDefinitionPermissionFactory());
        }

        return propertyBrokerPermissionFactory;
    }

    /**
     * Create or return the singleton WSRPConsumer portlet
     * permission factory.
     *
     * @return The singleton PermissionFactory for WSRPConsumerPermissions.
     */
    public WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory()
    {
        if (wsrpConsumerPermissionFactory == null)
        {
            // Like the property broker factory, this shares the definition and application
            // definition factories through their getters. Those getters may create them first.
            wsrpConsumerPermissionFactory = new WSRPConsumerPermissionFactoryImpl(getPortletDefinitionPermissionFactory(),
            getPortletApplicationDefinitionPermissionFactory());
        }

        return wsrpConsumerPermissionFactory;
    }

    /**
     * Create or return the singleton WSRPProducer portlet
     * permission factory.
     *
     * @return The singleton PermissionFactory for WSRPProducerPermissions.
     */
    public WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory()
    {
        if (wsrpProducerPermissionFactory == null)
        {
            // Uses the same shared portlet definition factory as the consumer and property broker
            // factories.
            wsrpProducerPermissionFactory = new WSRPProducerPermissionFactoryImpl(getPortletDefinitionPermissionFactory());
        }

        return wsrpProducerPermissionFactory;
    }

    /* 
     * @see com.ibm.wps.ac.factories.PermissionFactory#createPermission(com.ibm.wps.ac.Action, com.ibm.portal.ObjectID)
     */
    public Permission createPermission(Action action, ObjectID resourceID)
    {
        // Both arguments are checked before construction. PermissionImpl stores them unchecked,
        // and a null ObjectID would otherwise fail only later in equals or hashCode. The resource
        // is checked first, so when both are null the message names resourceID.
        if (resourceID == null) throw new IllegalArgumentException("resourceID must not be null");
        if (action == null) throw new IllegalArgumentException("action must not be null");
        // PermissionImpl casts the action to ActionImpl, so an Action from another implementation
        // fails here with ClassCastException.
        return new PermissionImpl(action, resourceID);
    }

    /* 
     * @see com.ibm.wps.ac.factories.PermissionFactory#createPermissionCollection()
     */
    public PermissionCollection createPermissionCollection()
    {
        // Each call returns a new, empty collection. Nothing is shared between callers.
        return new PermissionCollectionImpl();
    }

    
    /**
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletConfig, Properties)
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception
    {
        // The superclass initialization runs before the local setup. Both init entry points then
        // fall through to init(Properties), so logging is set up the same way whichever one the
        // container uses.
        super.init(aConfig, aProperties);
        init(aProperties);
    }

    /**
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletContext, Properties)
     */
    protected void init(ServletContext aContext, Properties aProperties) throws Exception
    {
        super.init(aContext, aProperties);
        init(aProperties);
    }

    /**
     * Initialize with the specified properties.
     */
    protected void init(Properties aProperties) throws Exception
    {
        // Logging is the only setup done here. The factories are all created lazily by their
        // getters.
        initLogging();
    }

    /* 
     * @see com.ibm.wps.ac.factories.PermissionFactory#createActionSet(java.util.Collection)
     */
    public ActionSet createActionSet(Collection actions)
    {
        // The given collection is passed straight to ActionSetImpl. What happens with null or
        // empty input is decided there.
        return new ActionSetImpl(actions);
    }
    /**
     * Caches the Class used for the logger lookup. It is null until initLogging first runs.
     */
    static Class permissionFactoryImplClass;

    /**
     * Find the Class represented by the symbolic name a String 
     * argument that specifies the absolute name of the desired class 
     * must be provided.
     * 
     * @param className - the fully-qualified name of the desired class.
     * @return the Class object representing the desired class.
     */
    static Class classForName(final String className)
    {
        try
        {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError. This
            // lets the caller use classForName inside an expression without declaring the
            // exception. A missing class is treated as a fatal setup error.
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // if we are here then it's a serious problem!
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
