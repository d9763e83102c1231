/*
 * Declares the single entry point for building access-control permission objects: one accessor per
 * resource-specific permission factory, plus generic builders. A caller either goes through one of
 * the typed factories returned by the getters, or builds permissions by hand. To build by hand, it
 * takes an Action from the ActionFactory, pairs it with an ObjectID through createPermission,
 * groups actions with createActionSet, and gathers permissions into a collection started by
 * createPermissionCollection. getProtectedActivityListPermissions turns a whole
 * ProtectedActivityList into one PermissionCollection and reports failure as a ModelException. The
 * interface holds no state itself; all behaviour lives in implementers such as
 * PermissionFactoryService.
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
import com.ibm.wps.ac.factories.AdminSlotsPermissionFactory;
import com.ibm.wps.ac.factories.AnalyticsTagsPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationFolderPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.ac.factories.AuthLevelPermissionFactory;
import com.ibm.wps.ac.factories.ContentMappingPermissionFactory;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.OverlayReportsPermissionFactory;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.ac.factories.PolicyPermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.RatingPermissionFactory;
import com.ibm.wps.ac.factories.ServerInformationPermissionFactory;
import com.ibm.wps.ac.factories.TagPermissionFactory;
import com.ibm.wps.ac.factories.TemplateCategoryPermissionFactory;
import com.ibm.wps.ac.factories.TemplatePermissionFactory;
import com.ibm.wps.ac.factories.ThemePermissionFactory;
import com.ibm.wps.ac.factories.TransformationApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.TransformationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.ac.factories.WorkflowDefinitionPermissionFactory;

import java.util.Collection;

/**
 * Every method here is implicitly public and abstract, so each concrete implementer, including any
 * subclass of PermissionFactoryService, must supply all of them. Adding a getter therefore breaks
 * every existing implementation until it is implemented there too.
 */
public interface PermissionFactory {
	String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
			+ " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The getters from here to getMarkupPermissionFactory each hand out the factory for one
	 * resource kind, identified only by its return type from com.ibm.wps.ac.factories. The
	 * interface does not state whether repeated calls return the same instance.
	 */
	NodePermissionFactory getNodePermissionFactory();
	PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory();
	PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory();
	PortletEntityPermissionFactory getPortletEntityPermissionFactory();
	PortalSettingsPermissionFactory getPortalSettingsPermissionFactory();
	URLMappingPermissionFactory getURLMappingPermissionFactory();
	UserGroupPermissionFactory getUserGroupPermissionFactory();
	UserPermissionFactory getUserPermissionFactory();
	WebModulePermissionFactory getWebModulePermissionFactory();
	MarkupPermissionFactory getMarkupPermissionFactory();

	/**
	 * The method name and the return type differ here: the accessor spells out access control
	 * administration while the returned type is ACAdministrationPermissionFactory, so search by
	 * either name when tracing callers.
	 */
	ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory();

	PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory();

	WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory();

	/**
	 * Implementers must override this under exactly the name shown; its return type is
	 * WSRPProducerPermissionFactory.
	 */
	WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory();

	/**
	 * Transformations are covered by two separate factories: this one for transformation
	 * application definitions, the next one for transformation definitions. Pick by the resource
	 * type being checked.
	 */
	TransformationApplicationDefinitionPermissionFactory getTransformationApplicationDefinitionPermissionFactory();

	TransformationDefinitionPermissionFactory getTransformationDefinitionPermissionFactory();

	VirtualPortalPermissionFactory getVirtualPortalPermissionFactory();

	PSESourcePermissionFactory getPSESourcePermissionFactory();

	/**
	 * Application roles and domain roles each get their own accessor with a distinct return type,
	 * so code checking one kind of role needs the matching factory.
	 */
	ApplicationRolePermissionFactory getApplicationRolePermissionFactory();

	DomainRolePermissionFactory  getDomainRolePermissionFactory();

	TemplatePermissionFactory getTemplatePermissionFactory();

    TemplateCategoryPermissionFactory getTemplateCategoryPermissionFactory();

    ApplicationFolderPermissionFactory getApplicationFolderPermissionFactory();

    ApplicationEntityPermissionFactory getApplicationEntityPermissionFactory();

    PolicyPermissionFactory getPolicyPermissionFactory();

    ServerInformationPermissionFactory getServerInformationPermissionFactory();

    AuthLevelPermissionFactory getAuthLevelPermissionFactory();

    WorkflowDefinitionPermissionFactory getWorkflowDefinitionPermissionFactory();

    TagPermissionFactory getTagPermissionFactory();

    RatingPermissionFactory getRatingPermissionFactory();

    ContentMappingPermissionFactory getContentMappingPermissionFactory();

    ThemePermissionFactory getThemePermissionFactory();

    OverlayReportsPermissionFactory getOverlayReportsPermissionFactory();

    AdminSlotsPermissionFactory getAdminSlotsPermissionFactory();

    /**
     * This is the last of the typed accessors. The generic builders that follow work on raw Action
     * and ObjectID values or a ProtectedActivityList instead of a resource-specific factory.
     */
    AnalyticsTagsPermissionFactory getAnalyticsTagsPermissionFactory();
	
    /**
     * Creates an instance of a {@link Permission} with
     * a fixed {@link Action} and {@link com.ibm.portal.ObjectID}.
     * 
     * @param action
     *            the {@link Action} for the {@link Permission}
     * @param objectID
     *            the {@link com.ibm.portal.ObjectID} for the {@link Permission}
     *            
     * @return a new instance of {@link Permission}
     */
	Permission createPermission(Action action, ObjectID objectID);

    /**
     * Creates an instance of an {@link ActionSet} from the given actions.
     * 
     * @return a new instance of {@link ActionSet} consisting of the actions in
     *         collection
     */
	ActionSet createActionSet(Collection<Action> actions);


    /**
     * Creates an instance of a empty {@link PermissionCollection}.
     * 
     * @return a new instance of {@link PermissionCollection}.
     */
	PermissionCollection createPermissionCollection();
	
    /**
     * Creates an instance of a {@link PermissionCollection} that
     * represents the Permissions of a {@link ProtectedActivityList}.
     * 
     * @param protectedActivityList of the requestor
     *            
     * @return a {@link PermissionCollection} containing all 
     *         permissions of the activities
     *         
     * @throws ModelException
     *             if the permissions cannot be determined
     */
	PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList protectedActivityList)
            throws ModelException;
	
    /**
     * Get the Action factory.
     * @return {@code ActionFactory}
     */
    ActionFactory getActionFactory();
	
}
