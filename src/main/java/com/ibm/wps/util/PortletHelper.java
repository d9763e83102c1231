/*
 * Static helpers that answer questions about a portlet before it is rendered: which value a named
 * flag takes, whether the portlet supports a mode or window state for the requesting device,
 * whether the current user may put it into a mode on a page, and whether its control should be
 * maximized automatically. Flag lookups check the definition's preference layer first and then
 * fall back to servlet-level settings. The transient edit switch is read once at class load, while
 * the portlet model home and the entity-protection flag are filled on first use and reused by
 * later calls. Most lookup failures are logged and turned into a false or null result rather than
 * thrown.
 */
package com.ibm.wps.util;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.env.QueryAccessControlConfigurationCommand;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.om.entity.PortletEntity;

public class PortletHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletHelper.class);

    /**
     * Read once from the configuration key shown and defaults to false. When true, isAuthorized
     * lets transient portlet windows enter edit mode on definition-level edit or personalize
     * rights alone.
     */
    private final static boolean ALLOW_EDIT_FOR_TRANSIENT_PORTLETS =
        Config.getParameters().getBoolean("transient.editmode.allowed", false);
    
    
    /**
     * Null until isPortletEntityProtected first runs. After that it holds the cached answer, so
     * later calls skip the configuration query.
     */
    private static Boolean portletEntityProtected = null;

    /**
     * Flag name looked up through getMagicFlag when a single portlet asks to be maximized
     * automatically.
     */
    private static final String AUTOMAXIMIZE = "com.ibm.portal.automaximize";
    /**
     * Configuration key that, when true, turns automatic maximizing on for every portlet that
     * passes the earlier checks in isAutomaximizeRequested.
     */
    private static final String ALWAYS_AUTOMAXIMIZE = "portlet.automaximize";
    private static final String SESSION_SHARED = "com.ibm.wps.portlet.session";
    private static final String SESSION_SHARED_VALUE = "shared";

    /**
     * Filled by getPortletModelHome. It stays null while the lookup fails, so each later call
     * tries the lookup again.
     */
    private static PortletModelHome pmhome = null;

    /**
     * Looks the home up in JNDI under the name shown and returns the cached instance on later
     * calls. On a NamingException the error is logged and null is returned.
     */
    private static PortletModelHome getPortletModelHome() {
        if (pmhome != null) {
            return pmhome;
        }
        try {
            InitialContext ctx = new InitialContext();
            pmhome = (PortletModelHome) ctx.lookup("portal:service/model/PortletModel");
        } catch (NamingException ne) {
            logger.message(101, "UrlParentTagBase", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ne);
        }
        return pmhome;
    }

    /**
     * Checks three sources in order and returns the first non-null string: the definition's
     * preference layer, then the servlet definition's init parameters, then the servlet
     * definition's preference layer. For example, if only the init parameters hold the flag as
     * "true", the first lookup yields null and the second returns "true". Null means no source has
     * the flag.
     */
    public static String getMagicFlag(PortletDefinition pd, String magicFlag) {
        if (logger.isLogging(112)) {
        	logger.entry(112,"getMagicFlag", new Object[]{pd,magicFlag});
        }
        
        String value = pd.getPortletPreferencesLayer().getStringValue(magicFlag);
        if (value != null) {
            if (logger.isLogging(112)) {
            	logger.exit(112,"getMagicFlag", "admin preference "+value);
            }
        	return value;
        }

        ServletDefinition sd = pd.getServletDefinition();
        value = (String) sd.getInitParameters().getValue(magicFlag);
        if (value != null) {
            if (logger.isLogging(112)) {
            	logger.exit(112,"getMagicFlag", "developer preference "+value);
            }
            return value;
        }

        value = sd.getPortletPreferencesLayer().getStringValue(magicFlag);
        if (value != null) {
            if (logger.isLogging(112)) {
            	logger.exit(112,"getMagicFlag", "init parameter " +value);
            }
            return value;
        }
        
        if (logger.isLogging(112)) {
        	logger.exit(112,"getMagicFlag",null);
        }
        return null;
    }

    /**
     * Uses the same three-step order as the other overload, but through the model API. The init
     * parameters and the second preference layer come from the Portlet that the given model
     * returns for this definition.
     */
    public static String getMagicFlag(
        com.ibm.portal.portletmodel.PortletDefinition pd,
        PortletModel portletModel,
        String magicFlag)
        throws ModelException {
            if (logger.isLogging(112)) {
                logger.entry(112,"getMagicFlag", new Object[]{pd,portletModel,magicFlag});
            }
            String value = pd.getPortletPreferencesLayer().getStringValue(magicFlag);
            if (value != null) {
                if (logger.isLogging(112)) {
                    logger.exit(112,"getMagicFlag", "admin preference "+value);
                }
                return value;
            }

            Portlet rpd = portletModel.getPortlet(pd);
            value = rpd.getInitParameters().getValue(magicFlag);
            if (value != null) {
                if (logger.isLogging(112)) {
                    logger.exit(112,"getMagicFlag", "developer preference "+value);
                }
                return value;
            }

            value = rpd.getPortletPreferencesLayer().getStringValue(magicFlag);
            if (value != null) {
                if (logger.isLogging(112)) {
                    logger.exit(112,"getMagicFlag", "init parameter " +value);
                }
                return value;
            }
            if (logger.isLogging(112)) {
                logger.exit(112,"getMagicFlag",null);
            }
            return null;
    }

    /**
     * True only when the definition is registered, its servlet definition is active, and the
     * content type matching the markup name from the request's device profile supports the mode.
     * An edit-defaults request also succeeds when that content type supports the compatibility
     * mode instead. A deleted resource yields false, and transientID is only logged.
     */
    public static boolean supportsMode(ObjectID pid, PortletMode mode, HttpServletRequest request, boolean transientID) {
        if (logger.isLogging(112)){
            logger.entry(112,"supportsMode",new Object[] {pid,mode,request,new Boolean(transientID)});
        }
        boolean retval = false;
        try {
            PortletDefinition pd = PortletRegistry.getInstance().getPortletDefinition(pid);
            if (pd != null) {
                ServletDefinition sd = pd.getServletDefinition();
                if (sd.isActive()) {
                    String markupName = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(request));
                    ContentType ct = sd.getContentTypeSet().findByContentType(markupName);
                    if (ct != null) {
                        retval = ct.supportsPortletMode(mode);
                        if (!retval && mode.equals(PortletModeHelper.EDIT_DEFAULTS_MODE)) retval = ct.supportsPortletMode(PortletModeHelper.COMPATIBILITY_MODE);
                        
                    }
                
                }
            }
        } catch (ResourceDeletedException rde) {}
        if (logger.isLogging(112)){
            logger.exit(112,"supportsMode",retval);
        }
        return retval;
    }

    /**
     * Like supportsMode, but asks the active servlet definition about the window state without
     * consulting the device profile. An unregistered or deleted portlet yields false.
     */
    public static boolean supportsState(ObjectID pid, PortletWindow.State state, HttpServletRequest request, boolean transientID) {
        if (logger.isLogging(112)){
            logger.entry(112,"supportsState",new Object[] {pid,state,request,new Boolean(transientID)});
        }
        boolean retval = false;
        try {
            PortletDefinition pd = PortletRegistry.getInstance().getPortletDefinition(pid);
            if (pd != null) {
                ServletDefinition sd = pd.getServletDefinition();
                if (sd.isActive()) {
                    retval = sd.supportsState(state);
                }
            }
        } catch (ResourceDeletedException rde) {}
        if (logger.isLogging(112)){
            logger.exit(112,"supportsState",retval);
        }
        return retval;
    }

    /**
     * The result comes entirely from ListenerConverter.isSharedApplicationInstance applied to the
     * servlet definition's listeners.
     */
    public static boolean useSharedSessionAcrossInstances(ServletDefinition sd) {
        return ListenerConverter.isSharedApplicationInstance(sd.getListeners());
    }
    
    /**
     * Runs the access control configuration command on the first call and caches its answer. If
     * the command fails, the flag falls back to true, so entity IDs are then included in the
     * permission checks of isAuthorized.
     */
    private static boolean isPortletEntityProtected() {
    	if ( portletEntityProtected == null ) {
			if ( logger.isLogging( 111 ) ) {
				logger.text( 111, "isPortletEntityProtected", "lazy-loading portlet entity protection flag" );
			}
    		QueryAccessControlConfigurationCommand aacc = new QueryAccessControlConfigurationCommand();
    		try {
				aacc.execute();
				portletEntityProtected = aacc.getPortletEntitiesProtected();
			} catch (CommandException e) {
				logger.text( 100, "PortletHelper", "Retrieval of access control configuration failed for portlet entity protection, falling back to default (protected).", e );
				portletEntityProtected = new Boolean( true );
			}
			if ( logger.isLogging( 111 ) ) {
				logger.text( 111, "isPortletEntityProtected", "result: " + portletEntityProtected );
			}
    	}
    	return portletEntityProtected.booleanValue();
    }

    /**
     * Returns true if portlet in the specified mode can
     * be displayed on the given page for the current user.
     * @param pageNode the current page
     * @param window the portlet window
     * @param pm the current mode
     * @return true if the specified mode can be set on the portlet for the specified user.
     */
    public static boolean isAuthorized(RunData runData, ContentNode pageNode, com.ibm.wps.pe.om.window.PortletWindow window, PortletMode pm) {
    	// A null entity makes the full overload take the entity from the window whenever entity
    	// protection needs one.
    	return isAuthorized(runData, pageNode, (PortletEntity) null, window, pm);
    }
    
   /**
     * Returns true if portlet in the specified mode can
     * be displayed on the given page for the current user.
     * @param pageNode the current page
     * @param portletEntity the portlet entity, or null to take it from the window
     * @param window the portlet window
     * @param pm the current mode
     * @return true if the specified mode can be set on the portlet for the specified user.
     */
    public static boolean isAuthorized(RunData runData,
                                       ContentNode pageNode,
                                       PortletEntity portletEntity,
                                       com.ibm.wps.pe.om.window.PortletWindow window,
                                       PortletMode pm
    									) {
        if (logger.isLogging(111)){
            logger.entry(111,"isAuthorized",new Object[] {pageNode,window,portletEntity,pm});
        }

        AccessControl ac;
        ACPrincipal acPrin;
        boolean retval = false;

        try {
            ac = ACManager.getAccessControl();

            PortletDefinition pd = window.getPortletDefinition();
            
            /* The ID of the portlet definition we are trying to view, or edit, or edit defaults etc. */
            ObjectID pid = pd.getId();
            
            // Stays null unless entity protection is on. In that case the entity's ID joins the
            // page and definition IDs in the entity permission checks below.
            ObjectID piid = null;
            if (isPortletEntityProtected()) {
            	// An entity passed in explicitly takes precedence over the one attached to the
            	// window.
            	if ( portletEntity == null )
            		portletEntity = window.getPortletEntity();
                piid = (ObjectID) portletEntity.getId();
            }

            // The page's ID scopes the view, personalize and edit entity permissions.
            ObjectID acid = pageNode.getObjectID();

            acPrin = ac.createPrincipal(runData.getUser());

            // The ID dump is built only when this trace level is active.
            if (logger.isLogging(112)) {
                String loggingInfo = buildLoggingInfo(piid, pid, acid, acPrin);
                logger.text(112,"isAuthorized()",loggingInfo);
            }

            // View and help share one rule. On a ContentPageImpl, the view permission is checked
            // against page, entity and definition. On any other page node, the page ID is left out
            // and the transient-page permission set is used.
            if (pm.equals(PortletMode.VIEW) || pm.equals(PortletMode.HELP)) {
                PermissionCollection dpc = null;

                if (pageNode instanceof ContentPageImpl) {
                    dpc = ac.getPortletEntityPermissionFactory().getViewPortletInstancePermissions(acid, piid, pid);
                } else {
                    dpc = ac.getPortletEntityPermissionFactory().getViewPortletInstanceOnTransientPagePermissions(piid, pid);
                }
                retval = ac.hasPermission(acPrin, dpc);

            } else if (pm.equals(PortletMode.EDIT)) {
                // With the configuration switch on and a transient window, edit is granted on the
                // definition's EDIT permission or, failing that, its PERSONALIZE permission,
                // without checking the page or the entity.
                if (ALLOW_EDIT_FOR_TRANSIENT_PORTLETS &&
                    IdentificationMgr.getIdentification().isTransient(window.getId())) {

                    retval = ac.hasPermission(acPrin, ac.createPermission(Action.EDIT, pid));
                    if (retval == false) {
                        retval = ac.hasPermission(acPrin, ac.createPermission(Action.PERSONALIZE, pid));
                    }
                } else {
                    // Without a user, edit mode stays denied.
                    if (runData.getUser() != null) {
                        // Non-standard portlets that may edit defaults are not allowed into edit mode
                        if (pd.isStandard() == false
                                && isAuthorized(runData, pageNode, portletEntity, window,
                                    PortletModeHelper.EDIT_DEFAULTS_MODE)) {
                            // For example, a non-standard portlet whose user holds edit-instance
                            // rights on this page is refused here even if personalize rights
                            // exist. The recursion runs the edit-defaults branch with the same
                            // arguments and cannot loop back into edit.
                            retval = false;
                        } else {

	                        PermissionCollection ppc = ac.getPortletEntityPermissionFactory().getPersonalizePortletInstancePermissions(acid, piid, pid);
	                        retval = ac.hasPermission(acPrin, ppc);
                        }
                    }
                }

            } else if (pm.equals(PortletModeHelper.EDIT_DEFAULTS_MODE) || pm.equals(PortletModeHelper.COMPATIBILITY_MODE)) {
                // Edit-defaults and compatibility mode need a user and the entity edit permission.
                // A non-standard portlet on a page node whose page instance is implicit is refused
                // even with that permission.
                if (runData.getUser() != null) {
                    PermissionCollection ppc = ac.getPortletEntityPermissionFactory().getEditPortletInstancePermissions(acid, piid, pid);
                    retval = ac.hasPermission(acPrin, ppc);
                    
                    if (retval && !pd.isStandard() && pageNode instanceof PageInstanceProvider
                            && ((PageInstanceProvider)pageNode).getPageInstance().isImplicit()) {
                        retval = false;
                    }

                }
            } else if (pm.equals(PortletModeHelper.CONFIG_MODE)) {
                // Config mode checks only the definition-level edit permission, so the page and
                // entity IDs play no part.
                if (runData.getUser() != null) {
                    PermissionCollection rpc = ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(pid);
                    retval = ac.hasPermission(acPrin, rpc);
                }
            } else {
                // This propagates to the caller, since only deleted resources and authorization
                // data errors are caught below.
                throw new IllegalStateException("Unknown portlet mode: " + pm);
            }

            if (!retval && logger.isLogging(110))
                logger.text(110,"isAuthorized","User is not allowed to set portlet mode "+pm);

        } catch (ResourceDeletedException rde) {
            // A deleted definition, entity or page simply denies the mode.
            retval = false;
        } catch (AuthorizationDataException ade) {
            // Authorization data errors are logged and recorded on the request data as
            // portlet-not-available before the mode is denied.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ade);
            runData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            retval = false;
        }
        if (logger.isLogging(111)){
            logger.exit(111,"isAuthorized",retval);
        }
        return retval;
    }

    /**
     * Formats the principal and the page, entity and definition IDs as multi-line text for trace
     * logging. It writes "null" for any absent ID, such as the entity ID when entity protection is
     * off.
     */
    private static String buildLoggingInfo(ObjectID piid,
                                           ObjectID pid,
                                           ObjectID acid,
                                           ACPrincipal acPrin
                                           ) {
        StringBuffer auditInfo = new StringBuffer();
        
        auditInfo.append("acPrin:         " + acPrin);
        auditInfo.append(StringUtils.lineSeparator);
        auditInfo.append(StringUtils.lineSeparator + " content node ID or acid: ");
        if (acid!=null) {
            ObjectIDUtils.dump(acid, auditInfo);
        } else
            auditInfo.append("null");
        auditInfo.append(StringUtils.lineSeparator + " piid:           ");
        if (piid!=null) {
            ObjectIDUtils.dump(piid, auditInfo);
        } else
            auditInfo.append("null");
        auditInfo.append(StringUtils.lineSeparator + " pid:            ");
        if (pid!=null) {
            ObjectIDUtils.dump(pid, auditInfo);
        } else
            auditInfo.append("null");

        return auditInfo.toString();
    }

    /**
     * Runs a chain of checks in this order: the node must be a control, the mode must not be view,
     * the portlet must support the maximized state, and the current node must be a page. After
     * that, the global configuration switch wins; otherwise the portlet's own flag must equal
     * "true", ignoring case. Any exception, including a failed cast or a missing model home, is
     * logged and gives false.
     */
    public static boolean isAutomaximizeRequested (HttpServletRequest request, HttpServletResponse response, LayoutNode node, ContentNode curPage, PortletAccessor pa) {
        try {
            if(!(node instanceof LayoutControl))
              return false;
            // The cast runs before the page-type check below, so a node that is not a ContentPage
            // ends in the catch block and returns false.
            ContentPage pageNode = (ContentPage)curPage;
            PortletModel portletModel = getPortletModelHome().getPortletModelProvider().getPortletModel(pageNode, request, response);
            com.ibm.portal.portletmodel.PortletDefinition pd = portletModel.getPortletDefinition(portletModel.getPortletWindow((LayoutControl)node));
            PortletMode pm = pa.getPortletMode();
            if (pm.equals(PortletMode.VIEW)) {
                // do not maximize via automaximize in view mode
                return false;
            }

            if (!canBeMaximized(pd, request)) {
                return false;
            }
            if (curPage.getContentNodeType() != ContentNodeType.PAGE) {
                // not a page
                return false;
            }
            if (Config.getParameters().getBoolean(ALWAYS_AUTOMAXIMIZE, false)) {
                return true;
            }
            // For example, a flag value of "TRUE" requests maximizing, while "yes" or a missing
            // flag does not.
            String autoMaximizeRequested = getMagicFlag(pd, portletModel, AUTOMAXIMIZE);
            if ("true".equalsIgnoreCase(autoMaximizeRequested))
                return true;
            return false;
        } catch (Exception ex) {
            logger.message(101, "UrlParentTagBase", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ex);
            return false;
        }
    }

    /**
     * The object ID of the portlet definition that the control of the page shows, or null for a
     * layout node that is no control.
     */
    public static ObjectID getPortletDescriptorOID(HttpServletRequest request, HttpServletResponse response, LayoutNode node, ContentNode curPage) throws ModelException {
        if (!(node instanceof LayoutControl))
            return null;
        // Unlike isAutomaximizeRequested, model errors reach the caller as ModelException, and a
        // failed cast is not caught here.
        PortletModel portletModel = getPortletModelHome().getPortletModelProvider().getPortletModel((ContentPage) curPage, request, response);
        return portletModel.getPortletDefinition(portletModel.getPortletWindow((LayoutControl) node)).getObjectID();
    }

    /**
     * Asks supportsState about the maximized state using the definition's object ID, so an
     * inactive, unregistered or deleted portlet cannot be maximized.
     */
    protected static boolean canBeMaximized(com.ibm.portal.portletmodel.PortletDefinition pd, ServletRequest request) {
        ObjectID ridm = pd.getObjectID();
        return supportsState(ridm, PortletWindow.State.MAXIMIZED, (HttpServletRequest) request, false);
    }

}
