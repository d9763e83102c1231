/*
 * Acts as the permission factory service: it hands out one lazily built factory per protected
 * resource kind, creates single permissions, permission collections and action sets, and gathers
 * the permissions that a list of protected activities requires. Each getter creates its factory on
 * first call and caches it in a field, so later calls on the same instance return the same object.
 * The property broker, WSRP consumer and WSRP producer factories are built from other cached
 * factories fetched through their getters, so they share those instances. Initialization goes
 * through either init overload, which runs the superclass setup and then obtains the logger. The
 * getters and creation methods do not read the logger.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.AuthLevelPermissionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.LibrarySegmentPermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.TransformationApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.TransformationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WSRPPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.ac.factories.impl.AuthLevelPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.CategoryPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.CredentialVaultPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.LibrarySegmentPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.MarkupPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.ApplicationEntityPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PSESourcePermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortalSettingsPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletApplicationDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PortletEntityPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.PropertyBrokerPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.TransformationApplicationDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.TransformationDefinitionPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.UDDIRegistryPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.URLMappingPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.UserGroupPermissionFactoryImpl;
import com.ibm.wps.ac.factories.impl.VirtualPortalPermissionFactoryImpl;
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
 * Declared final, so the lazy getters and creation methods below cannot be overridden.
 */
final public class PermissionFactoryImpl extends PermissionFactoryService
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
		+ "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. "
		+ "2001, 2005 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure"
		+ " restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";

	/**
	 * The logger is static, so each init call on any instance reassigns the same class-wide field
	 * through initLogging.
	 */
	@SuppressWarnings("unused")
    private static Logger logger;

	/**
	 * Each factory field below starts null and is filled by its getter on first use. No shown code
	 * resets one, so a cached factory lives as long as this service instance.
	 */
	private CategoryPermissionFactory categoryPermissionFactory;

	private CredentialVaultPermissionFactory credentialVaultPermissionFactory;

    private LibrarySegmentPermissionFactory librarySegmentPermissionFactory;

    private NodePermissionFactory nodePermissionFactory;

    private PortletApplicationDefinitionPermissionFactory portletApplicationDefinitionPermissionFactory;

    private PortletDefinitionPermissionFactory portletDefinitionPermissionFactory;

    private PortletEntityPermissionFactory portletEntityPermissionFactory;

    private PortalSettingsPermissionFactory portalSettingsPermissionFactory;

    private UDDIRegistryPermissionFactory uddiRegistryPermissionFactory;

    private URLMappingPermissionFactory urlMappingPermissionFactory;

    private UserGroupPermissionFactory userGroupPermissionFactory;

    private UserPermissionFactory userPermissionFactory;

    private WebModulePermissionFactory webModulePermissionFactory;

    private WSRPPermissionFactory wsrpPermissionFactory;

    private MarkupPermissionFactory markupPermissionFactory;

    /**
     * Typed as the implementation rather than the ACAdministrationPermissionFactory interface, but
     * its getter still returns it as the interface.
     */
    private ACAdministrationPermissionFactoryImpl
		accessControlAdministrationPermissionFactory;

	/**
	 * Holds the cached ActionFactoryImpl that getActionFactory returns as an ActionFactory.
	 */
	private ActionFactoryImpl actionFactoryImpl;

	private PropertyBrokerPermissionFactory propertyBrokerPermissionFactory;

	private WSRPConsumerPermissionFactory wsrpConsumerPermissionFactory;

	private WSRPProducerPermissionFactory wsrpProducerPermissionFactory;

	private TransformationDefinitionPermissionFactory
		transformationDefinitionPermissionFactory;

	private TransformationApplicationDefinitionPermissionFactory
		transformationApplicationDefinitionPermissionFactory;

	private VirtualPortalPermissionFactory virtualPortalPermissionFactory;

	private PSESourcePermissionFactory pseSourcePermissionFactory;

	private AuthLevelPermissionFactory authLevelPermissionFactory;

	private ApplicationEntityPermissionFactory applicationEntityPermissionFactory;

	private ApplicationRolePermissionFactory applicationRolePermissionFactory;

	private DomainRolePermissionFactory domainRolePermissionFactory;

	/**
	 * Looks up the logger keyed by this class; init(Properties) calls it, so it runs once per
	 * initialization of an instance.
	 */
	private void initLogging()
	{
		logger = LogManager.getLogManager().getLogger(
			PermissionFactoryImpl.class);
	}

	/**
	 * Lazy getter pattern used by most getters below: a null field means the factory has not been
	 * built yet, so the first call constructs the implementation with no arguments and stores it.
	 * Every later call returns that stored object.
	 */
	public CategoryPermissionFactory getCategoryPermissionFactory()
	{
		if (categoryPermissionFactory == null)
		{
			categoryPermissionFactory = new CategoryPermissionFactoryImpl();
		}
		return categoryPermissionFactory;
	}

	public CredentialVaultPermissionFactory
		getCredentialVaultPermissionFactory()
	{
		if (credentialVaultPermissionFactory == null)
		{
			credentialVaultPermissionFactory = new CredentialVaultPermissionFactoryImpl();
		}
		return credentialVaultPermissionFactory;
	}

	public LibrarySegmentPermissionFactory
		getLibrarySegmentPermissionFactory()
	{
		if (librarySegmentPermissionFactory == null)
		{
			librarySegmentPermissionFactory = new LibrarySegmentPermissionFactoryImpl();
		}
		return librarySegmentPermissionFactory;
	}

	public NodePermissionFactory getNodePermissionFactory()
	{
		if (nodePermissionFactory == null)
		{
			nodePermissionFactory = new NodePermissionFactoryImpl();
		}
		return nodePermissionFactory;
	}

	public PortletApplicationDefinitionPermissionFactory
		getPortletApplicationDefinitionPermissionFactory()
	{
		if (portletApplicationDefinitionPermissionFactory == null)
		{
			portletApplicationDefinitionPermissionFactory = new PortletApplicationDefinitionPermissionFactoryImpl();
		}
		return portletApplicationDefinitionPermissionFactory;
	}

	public PortletDefinitionPermissionFactory
		getPortletDefinitionPermissionFactory()
	{
		if (portletDefinitionPermissionFactory == null)
		{
			portletDefinitionPermissionFactory = new PortletDefinitionPermissionFactoryImpl();
		}
		return portletDefinitionPermissionFactory;
	}

	public PortletEntityPermissionFactory getPortletEntityPermissionFactory()
	{
		if (portletEntityPermissionFactory == null)
		{
			portletEntityPermissionFactory = new PortletEntityPermissionFactoryImpl();
		}
		return portletEntityPermissionFactory;
	}

	public PortalSettingsPermissionFactory
		getPortalSettingsPermissionFactory()
	{
		if (portalSettingsPermissionFactory == null)
		{
			portalSettingsPermissionFactory = new PortalSettingsPermissionFactoryImpl();
		}
		return portalSettingsPermissionFactory;
	}

	public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory()
	{
		if (uddiRegistryPermissionFactory == null)
		{
			uddiRegistryPermissionFactory = new UDDIRegistryPermissionFactoryImpl();
		}
		return uddiRegistryPermissionFactory;
	}

	public URLMappingPermissionFactory getURLMappingPermissionFactory()
	{
		if (urlMappingPermissionFactory == null)
		{
			urlMappingPermissionFactory = new URLMappingPermissionFactoryImpl();
		}
		return urlMappingPermissionFactory;
	}

	public UserGroupPermissionFactory getUserGroupPermissionFactory()
	{
		if (userGroupPermissionFactory == null)
		{
			userGroupPermissionFactory = new UserGroupPermissionFactoryImpl();
		}
		return userGroupPermissionFactory;
	}

	public UserPermissionFactory getUserPermissionFactory()
	{
		if (userPermissionFactory == null)
		{
			userPermissionFactory = new UserPermissionFactoryImpl();
		}
		return userPermissionFactory;
	}

	public WebModulePermissionFactory getWebModulePermissionFactory()
	{
		if (webModulePermissionFactory == null)
		{
			webModulePermissionFactory = new WebModulePermissionFactoryImpl();
		}
		return webModulePermissionFactory;
	}

    public WSRPPermissionFactory getWSRPPermissionFactory()
    {
        if (wsrpPermissionFactory == null)
        {
            wsrpPermissionFactory = new WSRPPermissionFactoryImpl();
        }
        return wsrpPermissionFactory;
    }

    public MarkupPermissionFactory getMarkupPermissionFactory()
    {
        if (markupPermissionFactory == null)
        {
            markupPermissionFactory = new MarkupPermissionFactoryImpl();
        }
        return markupPermissionFactory;
    }

    public ACAdministrationPermissionFactory
		getAccessControlAdministrationPermissionFactory()
	{
		if (accessControlAdministrationPermissionFactory == null)
		{
			accessControlAdministrationPermissionFactory = new ACAdministrationPermissionFactoryImpl();
		}
		return accessControlAdministrationPermissionFactory;
	}

	/**
	 * Same lazy pattern, so every caller of this instance receives the one cached
	 * ActionFactoryImpl.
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
	 * Collects into one collection the permissions required by every item of the list. For each
	 * item, it takes the item's protected activity and lets that activity add permissions for the
	 * item's own iterator into the shared result, so permissions from all items accumulate in one
	 * collection. A null list throws NullPointerException at iterator().
	 */
	public PermissionCollection getProtectedActivityListPermissions(
		ProtectedActivityList activityList) throws ModelException
	{
		// The result is created before the loop, so an empty list returns this new collection with
		// nothing added.
		PermissionCollection result = new PermissionCollectionImpl();

		for (Iterator itemIterator = activityList.iterator(); itemIterator.
				 hasNext();)
		{
			ProtectedActivityListItem pai = (ProtectedActivityListItem)itemIterator.
				next();

			// The activity is cast to AbstractProtectedActivity to reach addPermissionCollection.
			// An activity of any other type makes the cast throw ClassCastException, which aborts
			// the whole call, and the permissions gathered so far are never returned.
			ProtectedActivity pa = pai.getProtectedActivity();

			((AbstractProtectedActivity)pa).addPermissionCollection(pai.
				iterator(), result);
		}

		return result;
	}

	/**
	 * Built from the portlet entity and portlet definition factories obtained through their
	 * getters, which first create them if needed. The objects passed to this constructor are
	 * therefore the same cached instances those getters return to other callers.
	 */
	public PropertyBrokerPermissionFactory
		getPropertyBrokerPermissionFactory()
	{
		if (propertyBrokerPermissionFactory == null)
		{
			propertyBrokerPermissionFactory = new PropertyBrokerPermissionFactoryImpl(
				this.getPortletEntityPermissionFactory(),
				this.getPortletDefinitionPermissionFactory());
		}

		return propertyBrokerPermissionFactory;
	}

	/**
	 * Needs the portlet definition and portlet application definition factories. Fetching them
	 * through the getters ensures they exist and are the cached ones, so later direct calls to
	 * those getters return the same objects passed in here.
	 */
	public WSRPConsumerPermissionFactory
		getWSRPConsumerPermissionFactory()
	{
		if (wsrpConsumerPermissionFactory == null)
		{
			wsrpConsumerPermissionFactory = new WSRPConsumerPermissionFactoryImpl(
				this.getPortletDefinitionPermissionFactory(),
				this.getPortletApplicationDefinitionPermissionFactory());
		}

		return wsrpConsumerPermissionFactory;
	}

	/**
	 * Only the portlet definition factory is passed in, again through its getter, so the cached
	 * instance is shared.
	 */
	public WSRPProducerPermissionFactory
		getWSRPProdcuerPermissionFactory()
	{
		if (wsrpProducerPermissionFactory == null)
		{
			wsrpProducerPermissionFactory = new WSRPProducerPermissionFactoryImpl(this.
				getPortletDefinitionPermissionFactory());
		}

		return wsrpProducerPermissionFactory;
	}

	public TransformationDefinitionPermissionFactory
		getTransformationDefinitionPermissionFactory()
	{
		if (transformationDefinitionPermissionFactory == null)
		{
			transformationDefinitionPermissionFactory = new TransformationDefinitionPermissionFactoryImpl();
		}

		return transformationDefinitionPermissionFactory;
	}

	public VirtualPortalPermissionFactory
		getVirtualPortalPermissionFactory()
	{
		if (virtualPortalPermissionFactory == null)
		{
			virtualPortalPermissionFactory = new VirtualPortalPermissionFactoryImpl();
		}
		return virtualPortalPermissionFactory;
	}

	/**
	 * Validates resourceID before action, so when both are null the exception names resourceID:
	 * createPermission(null, null) throws IllegalArgumentException "resourceID must not be null".
	 * The result is a PermissionImpl keeping only the action's encoded form, so the action must be
	 * an ActionImpl or the constructor's cast throws ClassCastException.
	 */
	public Permission createPermission(Action action, ObjectID resourceID)
	{
		if (resourceID == null)
			throw new IllegalArgumentException("resourceID must not be null");

		if (action == null)
			throw new IllegalArgumentException("action must not be null");

		return new PermissionImpl(action, resourceID);
	}

	/**
	 * Builds a new collection on each call; nothing is cached here, unlike the factory getters.
	 */
	public PermissionCollection createPermissionCollection()
	{
		return new PermissionCollectionImpl();
	}

	/**
	 * Servlet-config entry point: the superclass init runs first, then the shared init(Properties)
	 * obtains the logger, so the superclass setup is complete before the local step.
	 */
	protected void init(ServletConfig aConfig, Properties aProperties)
		throws Exception
	{
		super.init(aConfig, aProperties);
		this.init(aProperties);
	}

	/**
	 * Same sequence for the servlet-context variant, so both entry points end in the same local
	 * setup.
	 */
	protected void init(ServletContext aContext, Properties aProperties)
		throws Exception
	{
		super.init(aContext, aProperties);
		this.init(aProperties);
	}

	/**
	 * Shared tail of both init overloads.
	 */
	protected void init(Properties aProperties) throws Exception
	{
		this.initLogging();
	}

	/**
	 * Builds a new ActionSetImpl from the given collection on each call. ActionSetImpl decides how
	 * a null collection or duplicate actions are handled.
	 */
	public ActionSet createActionSet(Collection actions)
	{
		return new ActionSetImpl(actions);
	}

	public TransformationApplicationDefinitionPermissionFactory
		getTransformationApplicationDefinitionPermissionFactory()
	{
		if (transformationApplicationDefinitionPermissionFactory == null)
		{
			transformationApplicationDefinitionPermissionFactory = new TransformationApplicationDefinitionPermissionFactoryImpl();
		}

		return transformationApplicationDefinitionPermissionFactory;
	}

	/**
	 * This getter and the remaining ones use the plain no-argument lazy pattern. Unlike the
	 * property broker and WSRP consumer and producer getters, none of them builds on another
	 * factory.
	 */
	public PSESourcePermissionFactory getPSESourcePermissionFactory()
	{
		if (pseSourcePermissionFactory == null)
		{
		    pseSourcePermissionFactory = new PSESourcePermissionFactoryImpl();
		}

		return pseSourcePermissionFactory;
	}

	public AuthLevelPermissionFactory getAuthLevelPermissionFactory()
	{
		if (authLevelPermissionFactory == null)
		{
		    authLevelPermissionFactory = new AuthLevelPermissionFactoryImpl();
		}

		return authLevelPermissionFactory;
	}

	public ApplicationEntityPermissionFactory getApplicationEntityPermissionFactory()
	{
		if (applicationEntityPermissionFactory == null)
		{
		    applicationEntityPermissionFactory = new ApplicationEntityPermissionFactoryImpl();
		}

		return applicationEntityPermissionFactory;
	}

	public ApplicationRolePermissionFactory getApplicationRolePermissionFactory()
	{
		if (applicationRolePermissionFactory == null)
		{
		    applicationRolePermissionFactory = new ApplicationRolePermissionFactoryImpl();
		}

		return applicationRolePermissionFactory;
	}

	public DomainRolePermissionFactory getDomainRolePermissionFactory()
	{
		if (domainRolePermissionFactory == null)
		{
		    domainRolePermissionFactory = new DomainRolePermissionFactoryImpl();
		}

		return domainRolePermissionFactory;
	}

}
