package com.ibm.wps.engine.tags;

import com.ibm.policy.manager.PolicyManagerService;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.CreateUrlCommand;
import com.ibm.wps.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * UrlGenerationTag is used to generate the WebSphere Portal URLs.
 * <p>
 * Based on the parameters given, one of two ways is used to determine the URL.
 * If the parameters allow it, a friendly URL is created from the given Content
 * Node or Navigation Node. Otherwise the general URL is generated based on the
 * given target, a type and optional additional URL parameters using the
 * com.ibm.wps.util.CreateUrlCommand. The home and ssl attributes are applied to
 * the resulting URL in both cases.
 */
public class UrlGenerationTag extends TagSupport implements DynamicAttributes {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. Restricted Rights - Use, "
            + "duplication or disclosure restricted by contract with Example Corp.";

    /**
     * Collects a set of String values in least recently added order. Has a
     * limit to store. If the limit is reached the oldest element is removed
     * from the list.
     */
    private static class LRU {
        private final int max;

        private List<String> entries;

        /**
         * @param max >0 maximum number of entries
         */
        protected LRU(int max) { this.max = max; }

        /**
         * Re-adding a token moves it to the newest end instead of storing it twice, so a name that
         * keeps failing stays cached. With max 20, adding a 21st distinct token drops the one
         * added first. The list is created on first use.
         */
        protected synchronized void add(String token) {
            if (entries == null) {
                entries = new LinkedList<String>();
                entries.add(token);
            } else {
                // The old copy is removed before the size check, so re-adding a token that is
                // already held never evicts another entry.
                entries.remove(token);
                if (entries.size() < max) {
                    entries.add(token);
                } else {
                    // Tokens are appended at the end, so index 0 is always the oldest and is the
                    // one evicted.
                    entries.remove(0);
                    entries.add(token);
                }
            }
        }

        protected synchronized boolean contains(String token) {
            // Before the first add there is no list, and nothing is contained.
            return (entries == null) ? false : entries.contains(token);
        }

        @Override
        public String toString() {
            // Before the first add, this falls back to Object's default text.
            return (entries == null) ? super.toString() : entries.toString();
        }
    }

    // Class to provide the scripting information.

    public static class TEI extends TagExtraInfo {

        // The WPS URL variable info.

        protected static final VariableInfo[] VAR_INFO = new VariableInfo[1];

        static {
            // NESTED scope makes wpsURL visible only between the start and end tags. This matches
            // doStartTag binding it and doEndTag removing it.
            VAR_INFO[0] = new VariableInfo(WPS_URL, URL.class.getName(), true, // Variable
                                                                               // exists
                                                                               // only
                                                                               // inside
                                                                               // the
                                                                               // tag
                                                                               // block.
                VariableInfo.NESTED);
        }

        /**
         * Returns information about the scripting variables that this tag will
         * define.
         * 
         * Overwrite the javax.servlet.jsp.tagext.TagExtraInfo.getVariableInfo(
         * javax.servlet.jsp.tagext.TagData) method to return the
         * javax.servlet.jsp.tagext.VariableInfo instance for the WPS_URL
         * properly.
         * 
         * @param data the TagData associated with an instance of this tag.
         * @return an array of VariableInfo objects
         */
        @Override
        public VariableInfo[] getVariableInfo(TagData data) {
            return VAR_INFO;
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlGenerationTag.class);

    // The WPS URL attribute name.

    public static final String WPS_URL = "wpsURL";

    private static final String HOME_PUBLIC = "public";

    private static final String HOME_PROTECTED = "protected";

    // Constant for the themePolicy attribute.
    private static final String THEME_POLICY = "themePolicy";

    // The newWindow attribute.

    private boolean iNewWindow = false;

    // The root attribute.

    private ObjectID iRoot = null;

    // The navigationNode attribute.

    private ObjectID iNode = null;

    // The contentNode attribute.

    private ObjectID iComposition = null;

    // The IsolationMode isolating this URL from the run data.
    private IsolationMode iIsolationMode = IsolationMode.LIVE;

    // The layoutNode attribute.
    private ObjectID iControl = null;

    // The portletWindowState attribute.

    private String iPortletState = null;

    // The portletMode attribute.

    private String iPortletMode = null;

    // The portletParameterType attribute.

    private String iPortletParameterType = null;

    // The pacCheck attribute.

    private String iPacCheck = null;

    // The actionName attribute.

    private String iActionName = null;

    // The current policy name.
    private String iPolicyName = null;

    private String iThemeTemplate = null;

    // The allowRelativeURL attribute.

    private Boolean iAllowRelativeURL = Boolean.FALSE;

    // The home attribute, means protected for true else public/false and null
    // for default.

    private Boolean iProtected = null;

    // The ssl attribute, means secure for true, non secure for false or default
    // is null.

    private Boolean iSSL = null;

    // an explicit value for "normalize" parameter, if not set, automatic value
    // is used to normalize or not
    private Boolean iNormalize = null;

    // an explicit value for "forceAbsolute" parameter, if not set, automatic
    // value is used
    private Boolean iForceAbsolute = null;

    // Flag (if set) to show/hide all tools markup in the frame.
    private Boolean iShowTools = null;

    // Flag (if set) to show/hide all page editing markup in the frame.
    private Boolean iPageEditMode = null;

    // The keepAllParameters attribute.
    // true -> add navigation parameters, false -> don't add

    private boolean iKeepNavigationalState = true;

    // create URL automatically with all existing navigation parameters added to
    // the URL
    private boolean iAutoNavigationalState = false;

    // Set when an attribute could not be resolved; no URL is created then.

    private boolean iSetupFailed = false;

    // The created URL.

    private URL iURL = null;

    // The command to generate the URL.

    private CreateUrlCommand iCreateUrlCommand = null;

    // The portal state parameter service home.

    protected static PortalStateParameterServiceHome paramSvcHome = null;

    // The StateManagerService.
    protected static StateManagerService stateMgrSvc = null;

    // The content meta data model home.
    protected static ContentMetaDataModelHome metaDataModelHome = null;

    // The PolicyManager.
    protected static PolicyManagerService policyManagerService = null;

    protected static ConfigService configService = null;

    protected static Boolean isFriendlyURLsEnabled, isKeepEditStateEnabled;

    /**
     * Reception of the addPortletParameter event.
     * 
     * @param aName String contains the name of the portlet parameter
     * @param aValue String contains the value of the portlet parameter
     */
    void addPortletParameter(String aName, String aValue) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "addPortletParameter", aName, aValue);
        // The command exists only after doStartTag has run with setup not failed; before that the
        // call has no effect.
        if (iCreateUrlCommand != null) {
            try {
                // The command is reset before each added parameter and executed again, and iURL is
                // replaced with the new result. If that fails, iURL keeps its earlier value.
                iCreateUrlCommand.reset();
                TargetType type = TargetType.findByDescription(iPortletParameterType);
                iCreateUrlCommand.setTargetType(type);
                iCreateUrlCommand.addPortletParameter(aName, new String[] { aValue });
                iCreateUrlCommand.execute();
                iURL = iCreateUrlCommand.getURL();
            } catch (CommandException e) {
                LOGGER.message(100, "addPortletParameter",
                    EngineMessages.ERROR_UPDATE_URL_0, e);
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "addPortletParameter", (iURL == null) ? "iURL==null"
                    : ("iURL=" + iURL.toString()));
    }

    /**
     * Reception of the addQueryData event.
     * 
     * @param aName String contains the name of the query parameter
     * @param aValue String contains the value of the query parameter
     */
    void addQueryData(String aName, String aValue) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "addQueryData", aName, aValue);
        if (iCreateUrlCommand != null) {
            try {
                // Same reset and re-execute cycle as addPortletParameter.
                iCreateUrlCommand.reset();
                iCreateUrlCommand.addQueryData(aName, aValue);
                iCreateUrlCommand.execute();
                iURL = iCreateUrlCommand.getURL();
            } catch (CommandException e) {
                LOGGER.message(100, "addQueryData", EngineMessages.ERROR_UPDATE_URL_0, e);
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "addQueryData", (iURL == null) ? "iURL==null"
                    : ("iURL=" + iURL.toString()));
    }

    protected PortalFriendlySelectionServiceHome defaultFriendlySelectionServiceHome() {
        boolean doDebug = LOGGER.isLogging(112);

        if (doDebug)
            LOGGER.entry(112, "defaultFriendlySelectionServiceHome");
        // Returns null when the JNDI lookup fails, after logging it. The result is not cached,
        // unlike the other service lookups.
        PortalFriendlySelectionServiceHome home = null;
        try {
            home = (PortalFriendlySelectionServiceHome) new InitialContext()
                    .lookup("portal:service/resolver/FriendlySelectionService");
        } catch (NamingException e) {
            LOGGER.text(100, "defaultFriendlySelectionServiceHome()",
                "JNDI lookup failed!", e);
        }
        if (doDebug)
            LOGGER.exit(112, "defaultFriendlySelectionServiceHome", home);
        return home;
    }

    /**
     * Clean up if necessary.
     * 
     * @return int
     */
    @Override
    public int doEndTag() throws JspException {
        // Tag handler instances may be reused by the JSP container, so every attribute goes back
        // to its default here. Otherwise the next use of this instance would inherit values from
        // this one.
        resetCustomAttributes();
        // Ends the NESTED scope declared in TEI, so wpsURL is not visible after the end tag.
        pageContext.removeAttribute(WPS_URL);
        return super.doEndTag();
    }

    boolean isFriendlyCase(CreateUrlCommand createUrlCommand) throws ModelException {
        // The content node is passed when set, otherwise the navigation node, possibly null.
        return createUrlCommand.isFriendlyCase((iComposition != null) ? iComposition : iNode,
            iKeepNavigationalState, iAutoNavigationalState, iShowTools, iPageEditMode,
            iThemeTemplate, iPolicyName, iNormalize, iControl, iActionName, iPortletMode,
            iPortletParameterType, iPortletState, iRoot);
    }

    /**
     * Creates a WebSphere Portal URL as JSP TagSupport.
     * 
     * @return int
     */
    @Override
    public int doStartTag() throws JspException {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "doStartTag");

        if (LOGGER.isLogging(112)) {
            StringBuffer buff = new StringBuffer(500);

            buff.append("iRoot='").append(iRoot);
            buff.append("'; iNode='").append(iNode);
            buff.append("'; iComposition='").append(iComposition);
            buff.append("'; iControl='").append(iControl);
            buff.append("'; iPortletState='").append(iPortletState);
            buff.append("'; iPortletMode='").append(iPortletMode);
            buff.append("'; iPacCheck='").append(iPacCheck);
            buff.append("; iNewWindow=").append(iNewWindow);
            buff.append("; iKeepNavigationalState=").append(iKeepNavigationalState);
            buff.append("; iAutoNavigationalState=").append(iAutoNavigationalState);
            buff.append("; iAllowRelativeURL=").append(iAllowRelativeURL);
            buff.append("; iPortletParameterType=").append(iPortletParameterType);
            buff.append("; iActionName=").append(iActionName);
            buff.append("; iSetupFailed=").append(iSetupFailed);
            buff.append("; iProtected=").append(iProtected);
            buff.append("; iThemeTemplate=").append(iThemeTemplate);
            buff.append("; iSSL=").append(iSSL);
            buff.append("; iPolicyName=").append(iPolicyName);
            buff.append("; iNormalize=").append(iNormalize);
            LOGGER.entry(112, "doStartTag", buff.toString());
        }

        try {
            if (!iSetupFailed) {
                RunData rd = RunData.from(pageContext.getRequest());
                iCreateUrlCommand = new CreateUrlCommand(getStateParameterServiceHome(),
                    getStateManagerService(), getContentMetaDataModelHome(),
                    getPolicyManagerService());
                iCreateUrlCommand.setIsolationMode(iIsolationMode);
                iCreateUrlCommand.setRunData(rd);

                // work out content pageEditMode and showTools
                CreateUrlCommand.EditStateBean editStates =
                    CreateUrlCommand.calculateEditState((HttpServletRequest) pageContext
                            .getRequest());
                // The edit state always comes from the request and replaces any earlier value, so
                // the friendly-case check and the command both see the current request's settings.
                iShowTools = editStates.showTools;
                iPageEditMode = editStates.pageEditMode;

                // The content node takes precedence over the navigation node, the same precedence
                // isFriendlyCase uses.
                if (iComposition != null) {
                    iCreateUrlCommand.setContentNode(iComposition);
                } else if (iNode != null) {
                    iCreateUrlCommand.setNavigationNode(iNode);
                }

                if (isFriendlyCase(iCreateUrlCommand)) {

                    // In the friendly case, automatic navigational state replaces the keep flag;
                    // the two are never both passed.
                    if (iAutoNavigationalState) {

                        iCreateUrlCommand.setAutoNavigationalState();
                    } else {

                        iCreateUrlCommand.setKeepNavigationalState(iKeepNavigationalState);
                    }
                    // Only the navigational state and relative-URL settings are passed on this
                    // path. The home and ssl settings are applied after both branches.
                    iCreateUrlCommand.setAllowRelativeURL(iAllowRelativeURL);
                    iURL = iCreateUrlCommand.createFriendlyURL();
                } else {
                    // Set the URL attributes.
                    if (iRoot != null)
                        iCreateUrlCommand.setRoot(iRoot);
                    // Unlike the precedence step above, both nodes are passed here when both are
                    // given.
                    if (iNode != null)
                        iCreateUrlCommand.setNavigationNode(iNode);
                    if (iComposition != null) {
                        iCreateUrlCommand.setContentNode(iComposition);
                    }
                    if (iControl != null)
                        iCreateUrlCommand.setLayoutNode(iControl);
                    if (iPortletState != null)
                        iCreateUrlCommand.setPortletWindowState(iPortletState);
                    if (iPortletMode != null)
                        iCreateUrlCommand.setPortletMode(iPortletMode);
                    if (iPacCheck != null)
                        iCreateUrlCommand.setPacCheck(iPacCheck);
                    if (iActionName != null)
                        iCreateUrlCommand.setActionName(iActionName);
                    if (iPortletParameterType != null) {
                        TargetType type = TargetType.findByDescription(iPortletParameterType);
                        iCreateUrlCommand.setTargetType(type);
                    }

                    if (iAllowRelativeURL != null)
                        iCreateUrlCommand.setAllowRelativeURL(iAllowRelativeURL);
                    if (iPolicyName != null)
                        iCreateUrlCommand.setThemePolicy(iPolicyName);
                    // only pass navigational state settings that differ from the defaults
                    if (!iKeepNavigationalState)
                        iCreateUrlCommand.setKeepNavigationalState(iKeepNavigationalState);
                    // Applied after the keep flag, so "auto" is passed even though the keep flag
                    // keeps its default.
                    if (iAutoNavigationalState)
                        iCreateUrlCommand.setAutoNavigationalState();

                    // pass 'newWindow' parameter only if set
                    if (iNewWindow)
                        iCreateUrlCommand.setNewWindow(iNewWindow);

                    // pass Theme Template only if set
                    if (iThemeTemplate != null)
                        iCreateUrlCommand.setThemeTemplate(iThemeTemplate);

                    if (iNormalize != null)
                        iCreateUrlCommand.setNormalize(iNormalize);

                    if (iForceAbsolute != null)
                        iCreateUrlCommand.setForceAbsolute(iForceAbsolute);

                    // pass showTools and pageEditMode
                    if (iShowTools != null)
                        iCreateUrlCommand.setShowTools(iShowTools);

                    if (iPageEditMode != null)
                        iCreateUrlCommand.setPageEditMode(iPageEditMode);

                    iCreateUrlCommand.execute();
                    iURL = iCreateUrlCommand.getURL();
                }

                // Only EngineURL and FriendlyURL get these settings. The other of the two values
                // may still be null when passed.
                if (iProtected != null || iSSL != null) {
                    // Set the scheme and home options
                    if (iURL instanceof EngineURL) {
                        ((EngineURL) iURL).setProtected(iProtected);
                        ((EngineURL) iURL).setSecure(iSSL);
                    } else if (iURL instanceof FriendlyURL) {
                        ((FriendlyURL) iURL).setProtected(iProtected);
                        ((FriendlyURL) iURL).setSecure(iSSL);
                    }
                }
            }
            // iURL is null when setup failed or the command produced no URL. The body is then
            // skipped.
            if (iURL != null) {
                // Bind the URL as scripting variable value.
                pageContext.setAttribute(WPS_URL, iURL);
                return EVAL_BODY_INCLUDE;
            }
        } catch (CommandException e) {
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_CREATE_URL_0, e);
        } catch (ModelException e) {
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_CREATE_URL_0, e);
        } catch (Throwable th) {
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                th);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "doStartTag", "iURL == null -> SKIP_BODY");
        }

        return SKIP_BODY;
    }

    ConfigService getConfigService() {
        // Cached in a static field shared by all instances.
        if (configService == null) {
            configService = (ConfigService) ServiceManager.getService(ConfigService.class);
        }
        return configService;
    }

    /**
     * Returns the content meta data model home.
     * 
     * @return ContentMetaDataModelHome
     */
    private ContentMetaDataModelHome getContentMetaDataModelHome() throws javax.naming.NamingException {
        // Looked up once and kept in a static field shared by every tag instance. If the lookup
        // throws, the field stays null and the next call tries again.
        if (metaDataModelHome == null) {
            metaDataModelHome = (ContentMetaDataModelHome) new InitialContext()
                    .lookup("portal:service/model/ContentMetaDataModel");
        }
        return metaDataModelHome;
    }

    /**
     * Returns the PolicyManagerService.
     * 
     * @return PolicyManagerService
     */
    private PolicyManagerService getPolicyManagerService() throws javax.naming.NamingException {
        if (policyManagerService == null) {
            policyManagerService = (PolicyManagerService) new InitialContext()
                    .lookup("portal:service/policy/PolicyManager");
        }
        return policyManagerService;
    }

    /**
     * Returns the StateManagerService.
     * 
     * @return StateManagerService
     */
    StateManagerService getStateManagerService() {
        if (stateMgrSvc == null) {
            stateMgrSvc =
                (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
        }
        return stateMgrSvc;
    }

    /**
     * Returns the portal state parameter service.
     * 
     * @return PortalStateParameterServiceHome
     */
    PortalStateParameterServiceHome getStateParameterServiceHome() throws NamingException {
        // Look up the service home once and cache it.
        if (paramSvcHome == null) {
            paramSvcHome = (PortalStateParameterServiceHome) new InitialContext()
                    .lookup("portal:service/state/PortalStateParameterService");
        }
        return paramSvcHome;
    }

    /**
     * Helper to determine if the "layoutNode" parameter is set.
     * 
     * @return boolean result
     */
    boolean isPortletReferenced() { return (iControl != null); }

    /**
     * Resets all the custom attributes to their defaults and disposes the URL command.
     */
    public void resetCustomAttributes() {
        iRoot = null;
        iNode = null;
        iComposition = null;
        iControl = null;
        iPortletState = null;
        iPortletMode = null;
        iPacCheck = null;
        iNewWindow = false;
        iKeepNavigationalState = true;
        iAutoNavigationalState = false;
        iPortletParameterType = null;

        iAllowRelativeURL = Boolean.FALSE;
        iForceAbsolute = null;
        iProtected = null;
        iSSL = null;
        iActionName = null;
        iPolicyName = null;
        iThemeTemplate = null;
        iSetupFailed = false;
        iNormalize = null;
        iIsolationMode = IsolationMode.LIVE;

        iShowTools = null;
        iPageEditMode = null;

        // The command is disposed with the rest of the state so that nothing from this use carries
        // into the next one.
        Disposer.dispose(iCreateUrlCommand);

        // Cleared so that the next doStartTag starts with no URL, and a failed setup leads to
        // SKIP_BODY.
        iURL = null;
    }

    /**
     * Sets the pac check.
     * 
     * @param aPacCheck acccess control check parameter
     */
    public void setAccessControlCheck(String aPacCheck) {
        iPacCheck = aPacCheck;
    }

    /**
     * Sets the action name.
     * 
     * @param aActionName action name
     */
    public void setActionName(String aActionName) {
        iActionName = aActionName;
    }

    /**
     * Sets the allow relative URL.
     * 
     * @param aBoolean flag
     */
    public void setAllowRelativeURL(String aBoolean) {
        // new Boolean(String) is true only for "true" ignoring case; null or any other text gives
        // false.
        iAllowRelativeURL = new Boolean(aBoolean);
    }

    private static boolean warningCompositionNodeLogged = false;

    /**
     * Sets the composition (aka Content) node.
     * 
     * @param aNode identification of the composition node
     * @deprecated -- replaced with setLayoutNode()
     */
    @Deprecated
    public void setCompositionNode(String aNode) {
        // The static flag is shared by all instances, so the deprecation warning is logged at most
        // once after the class is loaded.
        if (!warningCompositionNodeLogged) {
            LOGGER.text(101, "setCompositionNode",
                "Attribute \"compositionNode\" is deprecated use \"layoutNode\" instead");

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setCompositionNode",
                    "Callstack for setCompositionNode", new Throwable(
                            "Callstack for setCompositionNode"));
            }

            warningCompositionNodeLogged = true;
        }

        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setCompositionNode", aNode);

        // Despite the attribute name, the value is treated as a layout node.
        setLayoutNode(aNode);
    }

    // remembers recently failing serialized obj IDs to avoid logging them
    // again and again
    private static final UrlGenerationTag.LRU invalidUniqueNames = new UrlGenerationTag.LRU(20);

    /**
     * Sets the content node.
     * 
     * @param aNode identification of the content node
     */
    public void setContentNode(String aNode) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setContentNode", aNode);

        try {
            iComposition =
                IdentificationMgr.getIdentification().deserialize(aNode, 0);

            // A null result also counts as a failure, the same as an exception.
            if (iComposition == null) {
                iSetupFailed = true;
            }
        } catch (Throwable t) {
            // Any failure, including runtime errors, marks setup as failed, so doStartTag creates
            // no URL and skips the body.
            iSetupFailed = true;
            if (LOGGER.isLogging(112)) {
                LOGGER.message(100, "setContentNode",
                    EngineMessages.ERROR_DESERIALIZE_CONTNODE_1, new Object[] { aNode }, t);
            } else {
                // The warning is logged only for a name not in the 20 most recently failed ones.
                // The full error with stack trace is logged only at debug level.
                if (!invalidUniqueNames.contains(aNode)) {
                    LOGGER.message(101, "setContentNode",
                        EngineMessages.WARNING_DESERIALIZE_CONTNODE_1, new Object[] { aNode });
                }
                // Added even when already present, so a name that keeps failing stays newest and
                // is not logged again.
                invalidUniqueNames.add(aNode);
            }
        }
    }

    public void setDynamicAttribute(String uri, String name, Object value) throws JspException {
        // themePolicy is checked first and returns directly. Every other name must be one of the
        // listed ones or the tag fails with a JspException. Values are cast to String.
        if (THEME_POLICY.equals(name)) {
            setThemePolicy((String) value);
            return;
        }
        if (name.equals("pacCheck"))
            setPacCheck((String) value);
        else if (name.equals("layoutNode"))
            setLayoutNode((String) value);
        else if (name.equals("compositionNode"))
            setCompositionNode((String) value);
        else if (name.equals("useReqID"))
            setUseReqID((String) value);
        else if (name.equals("root"))
            setRoot((String) value);
        else if (name.equals("isolationMode"))
            setIsolationMode((String) value);
        else {
            throw new JspException("Attribute \"" + name + "\" is not supported");
        }
    }

    /**
     * Sets the boolean to create a full URL (with explicit server name and port
     * included).
     * 
     * @param aBoolean flag for the full URL
     */
    public void setForceAbsolute(String aBoolean) {
        iForceAbsolute = StringUtils.booleanOf(aBoolean);
    }

    /**
     * Sets the home flag (public/protected).
     * 
     * @param aHome public/protected flag
     */
    public void setHome(String aHome) {
        // Matched ignoring case. Any other value leaves iProtected unchanged, which is null by
        // default, meaning the URL's own default applies.
        if (HOME_PUBLIC.equalsIgnoreCase(aHome)) {
            iProtected = Boolean.FALSE;
        } else if (HOME_PROTECTED.equalsIgnoreCase(aHome)) {
            iProtected = Boolean.TRUE;
        }

    }

    /**
     * Sets the isolation mode parameter.
     * 
     * @param aIsolationMode ISOLATED or LIVE (with LIVE the default)
     */
    public void setIsolationMode(String aIsolationMode) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setIsolationMode", aIsolationMode);

        // Compared with the constant's string form, ignoring case. An unknown value keeps the
        // current mode, LIVE by default, and is only reported when level 101 logging is on.
        if (IsolationMode.ISOLATED.toString().equalsIgnoreCase(aIsolationMode)) {
            iIsolationMode = IsolationMode.ISOLATED;
        } else if (IsolationMode.LIVE.toString().equalsIgnoreCase(aIsolationMode)) {
            iIsolationMode = IsolationMode.LIVE;
        } else if (LOGGER.isLogging(101)) {
            LOGGER.text(101, "setIsolationMode", "ignoring invalid isolationMode >"
                    + aIsolationMode + "<");
        }

        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "setIsolationMode");
    }

    /**
     * Sets navigational state switch.
     * 
     * @param aBoolean navigational state switch
     */
    public void setKeepNavigationalState(String aBoolean) {
        // "auto", in any case, sets only the automatic flag and leaves iKeepNavigationalState at
        // its current value, true by default.
        if ("auto".equalsIgnoreCase(aBoolean)) {
            iAutoNavigationalState = true;
        } else {
            iKeepNavigationalState = StringUtils.booleanOf(aBoolean);
        }
    }

    /**
     * Sets the layout node. Usually the layout node is used to identify the
     * current portlet entity. The special value "wp.currentSelectedPortlet"
     * refers to the portlet currently being rendered.
     * 
     * @param aControl layout node
     */
    public void setLayoutNode(String aControl) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setLayoutNode", aControl);

        try {
            /*
             * The current portlet is taken from the portlet request or, if there is none, from the
             * current layout element of the request.
             */
            if (aControl != null) {
                if (aControl.equals("wp.currentSelectedPortlet")) {
                    Object request = pageContext.getRequest().getAttribute("javax.portlet.request");
                    if (request != null) {
                        if (request instanceof PortletRequest) {
                            iControl =
                                PortletUtils.getInternalRequest(
                                    (PortletRequest) request).getPortletWindow().getObjectID();
                        }
                        // Both checks run independently. If the request object is of both types,
                        // the legacy result set here is the one kept.
                        if (request instanceof org.apache.jetspeed.portlet.PortletRequest) {
                            iControl =
                                com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(
                                    (org.apache.jetspeed.portlet.PortletRequest) request)
                                        .getPortletWindow().getObjectID();
                        }
                    } else {
                        // Without a portlet request, the layout element stored on the request is
                        // used. If it is absent, iControl is left unchanged.
                        LayoutNode layoutNode =
                            (LayoutNode) pageContext.getRequest().getAttribute(
                                "com.ibm.wps.composition.element");

                        if (layoutNode != null) {
                            iControl = layoutNode.getObjectID();
                        }
                    }
                } else {
                    iControl = IdentificationMgr.getIdentification().deserialize(aControl, 0);
                }
            }

            // Also reached when aControl is null, or when the current portlet cannot be found.
            // setup then fails unless an earlier call already set iControl.
            if (iControl == null) {
                iSetupFailed = true;
            }
        } catch (SerializationException t) {
            iSetupFailed = true;
            if (LOGGER.isLogging(112)) {
                LOGGER.message(100, "setLayoutNode",
                    EngineMessages.ERROR_DESERIALIZE_COMPNODE_1, new Object[] { aControl }, t);
            } else {
                if (!invalidUniqueNames.contains(aControl)) {
                    LOGGER.message(101, "setLayoutNode",
                        EngineMessages.WARNING_DESERIALIZE_COMPNODE_1, new Object[] { aControl });
                }
                invalidUniqueNames.add(aControl);
            }
        }
    }

    /**
     * Sets NavigationNode identification.
     * 
     * @param aNode Navigation node identification
     */
    public void setNavigationNode(String aNode) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setNavigationNode", aNode);

        try {
            iNode =
                IdentificationMgr.getIdentification().deserialize(aNode, 0);
        } catch (SerializationException t) {
            LOGGER.message(100, "setNavigationNode",
                EngineMessages.ERROR_DESERIALIZE_NAVNODE_1, new Object[] { aNode }, t);
        }
    }

    /**
     * Sets the new window flag.
     * 
     * @param aBoolean new window flag
     */
    public void setNewWindow(String aBoolean) {
        // Same rule as setAllowRelativeURL: only "true", ignoring case, sets the flag.
        iNewWindow = new Boolean(aBoolean).booleanValue();
    }

    /**
     * Sets whether the generated URL should be normalized or not
     */
    public void setNormalize(String aBoolean) { iNormalize = StringUtils.booleanOf(aBoolean); }

    private static boolean warningPacCheckLogged = false;

    /**
     * Sets the PAC check attribute.
     * 
     * @param aPacCheck access control check parameter
     * @deprecated use {@link #setAccessControlCheck} instead
     */
    @Deprecated
    public void setPacCheck(String aPacCheck) {
        boolean doDebug = LOGGER.isLogging(112);

        if (doDebug)
            LOGGER.entry(112, "setPacCheck(aPacCheck)", aPacCheck);

        if (!warningPacCheckLogged) {
            LOGGER.text(101, "setPacCheck",
                "Attribute \"pacCheck\" is deprecated use \"accessControlCheck\" instead");

            if (doDebug) {
                LOGGER.text(112, "setPacCheck(aPacCheck)",
                    "Callstack for setPacCheck(aPacCheck)", new Throwable(
                            "Callstack for setPacCheck(aPacCheck)"));
            }

            warningPacCheckLogged = true;
        }

        setAccessControlCheck(aPacCheck);

        if (doDebug)
            LOGGER.exit(112, "setPacCheck(aPacCheck)");
    }

    /**
     * Sets the portlet mode.
     * 
     * @param aPortletMode portlet mode
     */
    public void setPortletMode(String aPortletMode) {
        iPortletMode = aPortletMode;
    }

    /**
     * Sets the portlet parameter type.
     * 
     * @param aType parameter type
     */
    public void setPortletParameterType(String aType) {
        iPortletParameterType = aType;
    }

    /**
     * Sets the portlet state.
     * 
     * @param aPortletState portlet state
     */
    public void setPortletWindowState(String aPortletState) {
        iPortletState = aPortletState;
    }

    private static boolean warningRootLogged = false;

    /**
     * Sets the unique identifier of a root node instance.
     * 
     * @param aRoot root node identifier
     * @deprecated
     */
    @Deprecated
    public void setRoot(String aRoot) {
        if (!warningRootLogged) {
            LOGGER.text(101, "setRoot", "Attribute \"root\" is deprecated");
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setRoot", "Callstack for setRoot", new Throwable(
                        "Callstack for setRoot"));
            }
            warningRootLogged = true;
        }

        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setRoot", aRoot);

        try {
            iRoot = IdentificationMgr.getIdentification().deserialize(aRoot, 0);
        } catch (SerializationException t) {
            LOGGER.message(100, "setRoot", EngineMessages.ERROR_DESERIALIZE_ROOT_1,
                new Object[] { aRoot }, t);
        }
    }

    /**
     * Sets the SSL attribute.
     * 
     * @param aBoolean >true< for secure, >false< for non secure
     */
    public void setSsl(String aBoolean) {
        iSSL = StringUtils.booleanOf(aBoolean);
    }

    /**
     * Replaces the static service for every instance of this tag, not just this one.
     */
    void setStateManagerService(StateManagerService stateMgrSvc) {
        UrlGenerationTag.stateMgrSvc = stateMgrSvc;
    }

    void setStateParameterServiceHome(PortalStateParameterServiceHome paramSvcHome) {
        UrlGenerationTag.paramSvcHome = paramSvcHome;
    }

    void setConfigService(ConfigService configService) {
        UrlGenerationTag.configService = configService;
    }

    /**
     * Sets the policy name for this URL.
     * 
     * @param aName policy name
     */
    protected void setThemePolicy(String aName) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setThemePolicy", aName);
        iPolicyName = aName;
    }

    /**
     * Sets the Theme Template
     * 
     * @param aThemeTemplate Theme Template
     */
    public void setThemeTemplate(String aThemeTemplate) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setThemeTemplate", aThemeTemplate);

        iThemeTemplate = aThemeTemplate;
    }

    private static boolean warningUseReqIDLogged = false;

    /**
     * Deprecated attribute; only logs a deprecation warning.
     * 
     * @deprecated
     */
    @Deprecated
    public void setUseReqID(String aUseReqID) {
        // The value itself is ignored; only the one-time deprecation warning is logged.
        if (!warningUseReqIDLogged) {
            LOGGER.text(101, "setUseReqID", "Attribute \"useReqID\" is deprecated");
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setUseReqID", "Callstack for setUseReqID",
                    new Throwable("Callstack for setUseReqID"));
            }
            warningUseReqIDLogged = true;
        }
    }
}
