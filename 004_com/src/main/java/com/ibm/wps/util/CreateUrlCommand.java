package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.composition.ACHelper;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.CreatePartition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.ac.AccessControl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * This command creates a URL that can be used to navigate to a certain selection.
 * By default the URL created by this command carries a request ID. Optionally a page
 * access control check can be requested; the URL is then only created if the check
 * succeeds, and the IDs of the currently active page are added to it as query data.
 */
public class CreateUrlCommand extends com.ibm.wps.command.AbstractCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger iLogger = LogManager.getLogManager()
                                                    .getLogger(CreateUrlCommand.class);

    private ObjectID iRoot;
    private ObjectID iNode;
    private ObjectID iComposition;
    private ObjectID iControl;
    private String iPortletState = null;
    private String iPacCheck = null;
    private boolean iIFrame = false;
    private PermissionCollection iPermColl = null;
    private Map iQueryData = null;
    private boolean iSetReqID = true;
    private boolean iFirstExecute = true;
    private boolean iExternalUrl = false;
    private TagValue iTagValue = null;
    private DynamicURL iURL = null;
    private FixedURL iExtUrl = null;
    private CompositionMap iCompositionMap = null;
    private RunData iRunData = null;
    private Composition iRootComposition = null;

    /**
     * @HelpText Specifies to include security information in the generated URL
     * and which permission check is done before the URL is created.
     * <br><br>
     * Possible values:
     * <ul>
     * <li><b>CreatePage</b>
     *     Security information will be included and the URL is only created for users who have the
     *     permission to create new pages inside the currently active page hierarchy.
     * <li><b>AssignRoles</b>
     *     Security information will be included and the URL is only created for users who have the
     *     permission to change the access rights inside the currently active page hierarchy.
     * <li><b>EditLayout</b>
     *     Security information will be included and the URL is only created for users who have the
     *     permission to edit the layout of the currently active page hierarchy.
     * <li><b>DeletePage</b>
     *     The currently active page is added to the URL as security context.
     * <li><b>NoCheck</b>
     *     Security information will be included but no permission is checked
     * <li><b>not specified</b>
     *     No security information will be included; the URL only carries a request id.
     * </ul>
     */
    public static final String PAC_CREATE_PAGE = "CreatePage"; // $NON-NLS-1$
    public static final String PAC_EDIT_LAYOUT = "EditLayout"; // $NON-NLS-1$
    public static final String PAC_DELETE_PAGE = "DeletePage"; // $NON-NLS-1$
    public static final String PAC_ASSIGN_ROLES = "AssignRoles"; // $NON-NLS-1$
    public static final String PAC_NO_CHECK = "NoCheck"; // $NON-NLS-1$

    public static final String PORTLET_MAX = "Maximized"; // $NON-NLS-1$
    public static final String PORTLET_SOLO = "Solo"; // $NON-NLS-1$

    /**
     * @HelpText Key to be used for query parameter storing the compositionID
     */
    public static final String COMPOSITION_ID = "cID"; // $NON-NLS-1$

    /**
     * @HelpText Key to be used for query parameter storing the naviationNodeID
     */
    public static final String NODE_ID = "nID"; // $NON-NLS-1$

    /**
     * CreateUrlCommand constructor
     */
    public CreateUrlCommand() throws com.ibm.wps.command.CommandException
    {
        super();
    }

    /**
     * @HelpText reference to the root node to be selected
     */    
    public void setRoot(ObjectID aRoot)
    {
        this.iRoot = aRoot;
    }
    
    /**
     * @HelpText Sets a flag whether the link to the selection should be created
     * as a partition URL for a new window or not. 
     */
    public void setNewWindow(boolean newWindow)
    {
        this.iIFrame = newWindow;
    }

    /**
     * @HelpText ObjectID of the navigation node to be selected
     */
    public void setNavigationNode(ObjectID aNode)
    {
        this.iNode = aNode;
    }

    /**
     * @HelpText ObjectID of the composition model to be selected
     */
    public void setContentNode(ObjectID aComposition)
    {
        this.iComposition = aComposition;
    }

    /**
     * @HelpText ObjectID of the portlet within the composition model to be selected
     */
    public void setCompositionNode(ObjectID aControl)
    {
        this.iControl = aControl;
    }

    /**
     * @HelpText Specifies the state of the portlet if a control ID is set. Should be one of:<br>
     *  - Solo: make the portlet "solo" on the page<br>
     *  - Maximized: make the portlet "maximized" on the page<br>
     *  - <i>not set</i>: no state is requested
     */
    public void setPortletWindowState(String aPortletState)
    {
        this.iPortletState = aPortletState;
    }

    /**
     * @HelpText Specifies the page access control checks to be done when 
     * creating the URL.
     * A valid value is one of the 
     * <ul>
     * <li><b>PAC_CREATE_PAGE</b> check if the user has permission to create private or shared
     *        pages
     * <li><b>PAC_DELETE_PAGE</b> add the currently active page as security context
     * <li><b>PAC_EDIT_LAYOUT</b> check if the user has permission to modify the page or to
     *        create an implicitly derived page
     * <li><b>PAC_ASSIGN_ROLES</b> check if the user has permission to change the access rights
     *        of the page
     * <li><b>PAC_NO_CHECK</b> just add the security information to the URL but don't check
     *        for a specific permission
     * </ul>
     * If the check fails, the URL is not generated. 
     */
    public void setPacCheck(String aPacCheck)
    {
        this.iPacCheck = aPacCheck;
    }

    /**
     * @HelpText the permission collection that specifies the permissions the 
     * user needs to have on the selected object in order to create the URL.
     */
    public void setPermissionCollection(PermissionCollection aPermColl)
    {
        this.iPermColl = aPermColl;
    }

    /**
     * Sets the run data of the current portlet request.
     * @param aRunData The current portlet's run data.
     */    
    public void setRunData(RunData aRunData)
    {
        iRunData = aRunData;
        // The composition map and root composition are derived here. setRunData must therefore be
        // called before execute, and the page lookup for PAC checks starts from this root
        // composition.
        iCompositionMap = CompositionMap.from(iRunData);
        iRootComposition = iCompositionMap.getRootComposition();
    }

    /**
     * @HelpText Determines if a request ID is added to the generated URL
     * Default is true.
     */
    public void setRequestID(boolean aSetReqID)
    {
        this.iSetReqID = aSetReqID;
    }

    /**
     * @HelpText Optional query data to be added to the resulting URL
     * Can be called multiple times.
     * @param aName the name of the request parameter
     * @param aValue the value of the request parameter
     */
    public void addQueryData(String aName, String aValue)
    {
        if (iQueryData == null)
        {
            iQueryData = new HashMap();
        }
        // A second call with the same name replaces the earlier value.
        iQueryData.put(aName, aValue);
    }
    
    /**
     * Executes the Create URL command and generates the URL.
     */
    public void execute() throws com.ibm.wps.command.CommandException
    {
        // entry tracing       
        if (iLogger.isLogging(111))
        {
            StringBuffer buf = new StringBuffer(500);
            buf.append("iRoot='").append(iRoot);
            buf.append("'; iIFrame=").append(iIFrame);
            buf.append("; iNode='").append(iNode);
            buf.append("'; iComposition='").append(iComposition);
            buf.append("'; iControl='").append(iControl);
            buf.append("'; iPortletState='").append(iPortletState);
            buf.append("'; iPacCheck='").append(iPacCheck);
            buf.append("'; iQueryData='").append(iQueryData);
            buf.append("'; iPermColl='").append(iPermColl);
            buf.append("'; iSetReqID=").append(iSetReqID);
            iLogger.entry(111, "execute", buf.toString());
        }

        // Check whether the command is ready to execute.
        if (! isReadyToCallExecute())
        {
            // Throw an exception
            throwMissingParameterException(EngineMessages.ERROR_NOT_CREATE_URL, null);
        }

        // now go
        try
        {
            //  run the first part of the execute method once. Note: By doing it this way,
            //  we allow the query data to be changed before each execute, i.e., for
            //  tag iteration use.
            if (iFirstExecute)
            {
                // Everything in this block runs only on the first execute. Selection, tag value,
                // URL creation and the permission collection check are fixed after that. Later
                // calls only add query data to the same URL object, so setters other than
                // addQueryData have no effect once execute has run.
                iFirstExecute = false;

                ModelUtil modelUtil = ModelUtil.from(iRunData.getRequest());

                if ((iRoot != null) && (iNode != null))
                {
                    // case #1: root and navigation node are specified
                    SearchableTreeModel navModel = modelUtil.getNavigationModel();
                    Locator locator = navModel.getLocator();
                    if ( locator.findByID(iRoot) != null && locator.findByID(iNode) != null )
                    {
                        iTagValue = new TagValue();
                        iTagValue.rootID = iRoot;
                        iTagValue.nodeID = iNode;  
                        
                        NavigationNode navNode = (NavigationNode)locator.findByID(iNode);
                        ContentNode contNode = navNode.getContentNode();

                        // An external URL content node makes getURL return a fixed URL instead of
                        // the dynamic one.
                        if ( contNode != null && ContentNodeType.EXTERNALURL.equals(contNode.getContentNodeType()) )
                        {
                            iExternalUrl = true;
                        }

                        // When a control is given without a composition, the composition is taken
                        // from the content node behind the navigation node.
                        if ( iComposition == null && (iControl != null || iExternalUrl) )
                        {
                            iComposition = contNode.getObjectID();
                        }
                    }
                    else
                    {
                        if (iLogger.isLogging(110))
                        {
                            iLogger.message(100,
                                            "execute", EngineMessages.ERROR_WRONG_NAV_ID);
                        }                        
                    }
                }
                else if (iComposition != null)
                {
                    // case #2: only iComposition is specified
                    // get the associated navigation nodes, and therefore the iRoot and 
                    // iNode values.
                    iRoot = null;
                    iNode = null; 
                    SearchableTreeModel contModel = modelUtil.getContentModel();
                    Locator locator = contModel.getLocator();
                    ContentNode contNode = (ContentNode)locator.findByID(iComposition);
                    if (contNode != null)
                    {
                        if ( ContentNodeType.EXTERNALURL.equals(contNode.getContentNodeType()) )
                        {
                            iExternalUrl = true;
                        }
                        NavigationNode navNode = ((Composition)contNode).getNavigationReference();
                        iNode = ((Identifiable)navNode).getObjectID(); 

                        // the iRoot node is always the root node of the navigation tree
                        NavigationModel navModel = modelUtil.getNavigationModel();
                        // The root is the root of the navigation tree, not a node derived from the
                        // composition.
                        iRoot = ((IdentifiableNavigationNode)navModel.getRoot()).getObjectID(); 
                    }
                    if ( iRoot != null && iNode != null )
                    {
                        iTagValue = new TagValue();
                        iTagValue.rootID = iRoot;
                        iTagValue.nodeID = iNode;
                    }
                    else
                    {
                        if (iLogger.isLogging(112))
                        {
                            iLogger.text(112, "execute()",
                                              "looked for ID " +
                                              ObjectIDUtils.dump(iComposition) + " but could not find it.");
                        }
                        if (iLogger.isLogging(110))
                        {
                        iLogger.message(100,
                                        "execute", EngineMessages.ERROR_WRONG_CONT_ID);
                        }
                    }
                }

                // if now we have a control specified together with the composition,
                // we also get the portlet instance ID.
                if ((null != iTagValue) &&
                    (null != iComposition) &&
                    (null != iControl))
                {
                    Locator locator = modelUtil.getCompositionModel(iComposition)
                                          .getLocator();
                    // A missing control leaves the tag value without composition and control IDs.
                    // The URL then still selects the page.
                    CompositionNode compNode = (CompositionNode) locator.findByID(iControl);
                   
                    if (compNode != null)
                    {
                        iTagValue.compositionID = iComposition;
                        iTagValue.controlID = iControl;
                        
                        // check if this is a control and we can use the portlet instance
                        // id for the url/partition creation
                        if (compNode instanceof Control)
                        {
                            PortletHolder holder = ((Control) compNode).getPortletHolder();
                            if (holder != null)
                            {    
                                                          
                                iTagValue.portletID = ((Control) compNode).getPortletHolder()
                                                                          .getPortletInstanceID();
                                // For a standard portlet, a Solo request is turned into Maximized.
                                if (CreateUrlCommand.PORTLET_SOLO.equalsIgnoreCase(iPortletState) && holder.isStandard())
                                {
                                    iPortletState = CreateUrlCommand.PORTLET_MAX;
                                }
                            }
                        }
                    }
                }

                //  This is where the object is created since this only needs
                //  the iFirstExecute value to be true.
                if (null != iTagValue)
                {
                    generateUrl();
                }

                // The permission collection check runs once, on the first execute. A failed check
                // leaves the URL null for this and every later call.
                if (null != iURL)
                {
                    // check the existing permission collection on the URL if any.
                    if (null != iPermColl)
                    {
                        AccessControl accessControl = ACManager.getAccessControl();
                        // we need to pass the ACUC to hasPermission
                        AccessControlUserContext accessControlUserContext = null;
                        ACPrincipal principal = null;
                        
                        if (null != iRunData)
                            accessControlUserContext = iRunData.getAccessControlUserContext();
                        else 
                            principal = accessControl.createPrincipal(iRunData.getUser());
                        
                        if (!ACHelper.hasPermission(accessControlUserContext, 
                                                    principal, iPermColl))
                        {
                            iURL = null;
                        }
                    }
                }
            }

            // add query data if we got any.
            if ((iURL != null) && (iQueryData != null))
            {
                Iterator it = iQueryData.keySet().iterator();
                while (it.hasNext())
                {
                    String name = (String) it.next();
                    String value = (String) iQueryData.get(name);
                    iURL.addQueryData(name, value);
                }
            }

            // exit tracing
            if (iLogger.isLogging(111))
            {
                iLogger.exit(111, "execute",
                             ((iURL != null)?"URL=" + iURL.toString():"URL == null"));
            }
        }
        catch (Exception ex)
        {
            // We need to re-throw this exception as a command exception.
            throw new CommandException(EngineMessages.ERROR_CREATEURL_EXECUTION,
                                       null,
                                        ex);
        }
    }

    /**
     * Returns the generated URL. This method may only be called after the 
     * execute method completes.
     * @return the generated URL. If the URL could not be created, the method 
     * returns null.
     * @see execute */
    public com.ibm.portal.URL getURL()
    {
        // Returns the fixed URL for external URL nodes and the dynamic URL otherwise. Either one
        // may be null.
        if (iExternalUrl)
        {
            return iExtUrl;
        }
        else
        {
            return iURL;
        }
    }

    /**
     * Generates a dynamic URL based on the command's parameters
     */
    private void generateUrl() throws WpsException
    {
        boolean queryDataAdded = false;
        DynamicURL url = null;

        if (iLogger.isLogging(111))
        {
            iLogger.entry(111, "generateUrl");
        }

        // For external URLs only iExtUrl is set and iURL stays null. The permission collection
        // check, PAC handling, request ID and query data therefore never apply to the returned
        // external URL.
        if (iExternalUrl)
        {
            // retrieve external URL from content model
            ModelUtil modelUtil = ModelUtil.from(iRunData.getRequest());

            SearchableTreeModel contModel = modelUtil.getContentModel();
            ContentURL contUrl = (ContentURL)contModel.getLocator().findByID(iComposition);

            // The external address depends on the markup of the current request.
            iExtUrl = new FixedURL(contUrl.getURL(iRunData.getMarkupName()));                        
        }
        else if (iIFrame)
        {
            // Generate the URL for the IFrame case.
            if ((null != iTagValue.controlID) && (null != iTagValue.portletID))
            {
                // With no explicit state and the portlet not minimized, the partition keeps the
                // current window state and mode. An explicit state, or a minimized portlet, leads
                // to the other branch.
                if ((iPortletState == null) && 
                    (Tracker.getPortletState(iRunData, iTagValue.controlID)
                        != PortletWindow.State.MINIMIZED))
                {
                    // we just take the current portlet state and mode when no state
                    // was specified explicitely.
                    url = (DynamicURL) CreatePartition.getURL(iRunData,
                                    (com.ibm.wps.util.ObjectID) iTagValue.compositionID,
                                    (com.ibm.wps.util.ObjectID) iTagValue.controlID,
                                    (com.ibm.wps.util.ObjectID) iTagValue.portletID,
                                    Tracker.getPortletMode(iRunData, iTagValue.controlID));
                }
                else
                {
                    // parse portlet state. If we do not have a definite state here, we
                    // take the normal one.
                    PortletWindow.State portletWindowState = PortletWindow.State.NORMAL;
                    if (iPortletState != null)
                    {
                        if (CreateUrlCommand.PORTLET_MAX.equalsIgnoreCase(iPortletState))
                        {
                            portletWindowState = PortletWindow.State.MAXIMIZED;
                        }
                        else if (CreateUrlCommand.PORTLET_SOLO.equalsIgnoreCase(iPortletState))
                        {
                            portletWindowState = PortletWindow.State.SOLO;
                        }
                    }
                    // we just take the current portlet mode, but set the portlet state to the one passed in.
                    url = (DynamicURL) CreatePartition.getURL(iRunData,
                                      (com.ibm.wps.util.ObjectID) iTagValue.compositionID,
                                      (com.ibm.wps.util.ObjectID) iTagValue.controlID,
                                      (com.ibm.wps.util.ObjectID) iTagValue.portletID,
                                      Tracker.getPortletMode(iRunData, iTagValue.controlID),
                                      portletWindowState);
                }
            }
            else
            {
                // Without a control and portlet instance ID no partition URL is built, and url
                // stays null.
                if (iLogger.isLogging(110))
                {
                    iLogger.message(100, "generateUrl",
                                EngineMessages.ERROR_WRONG_CONTROL_ID);
                }
            }
        }
        else
        {
            // selection
            url = new DynamicURL(iRunData);
            Tracker.appendSelection(iRunData, url, (com.ibm.wps.util.ObjectID) iTagValue.rootID, (com.ibm.wps.util.ObjectID) iTagValue.nodeID, true);

            // portlet state
            if ((iTagValue.compositionID != null) && (iTagValue.controlID != null))
            {
                if (CreateUrlCommand.PORTLET_MAX.equalsIgnoreCase(iPortletState))
                {
                    Tracker.appendPortletMax(url,
                                      (com.ibm.wps.util.ObjectID) iTagValue.compositionID,
                                      (com.ibm.wps.util.ObjectID) iTagValue.controlID);
                }
                else if (CreateUrlCommand.PORTLET_SOLO.equalsIgnoreCase(iPortletState))
                {
                    Tracker.appendPortletSolo(url,
                                      (com.ibm.wps.util.ObjectID) iTagValue.compositionID,
                                      (com.ibm.wps.util.ObjectID) iTagValue.controlID);
                }
                if (iTagValue.controlID != null)
                {
                   // The control ID becomes the fragment identifier of the URL.
                   url.addFragmentIdentifier(iTagValue.controlID.toString());
                }
            }
        }
       
        if (!iExternalUrl)
        {
            // With no PAC check the URL is taken unchanged, and the request ID is added at the end
            // of the method.
            if (iPacCheck == null)
            {
                iURL = url;
            }
            else
            {
                // The IDs of the currently active page are passed as query data.
                TagValue anTagValue = new TagValue();
                boolean addContext = false;

                // For these PAC commands we need that the currently active page is in the
                // security context.
                if (CreateUrlCommand.PAC_CREATE_PAGE.equals(iPacCheck) ||
                    CreateUrlCommand.PAC_EDIT_LAYOUT.equals(iPacCheck) ||
                    CreateUrlCommand.PAC_DELETE_PAGE.equals(iPacCheck) ||
                    CreateUrlCommand.PAC_ASSIGN_ROLES.equals(iPacCheck) ||
                    CreateUrlCommand.PAC_NO_CHECK.equals(iPacCheck))
                {
                    // Only these PAC values look up the active page. Any other non-null value
                    // leaves addContext false, and the URL becomes null.
                    addContext = getCurrentPageIDs(anTagValue);
                }

                // Context was found and, where a check applies, it passed. The request ID is
                // appended here, and queryDataAdded stops it from being appended a second time
                // below.
                if (addContext)
                {
                    // Use PAC
                    queryDataAdded = true;
                    iURL = url;
                    if (iSetReqID)
                    {
                        Tracker.appendRequestID(iRunData,
                                      iURL);
                    }
                    else
                    {
                        Tracker.appendRequestID(iRunData,
                                      iURL, -1);
                    }
                    // add security information
                    if (anTagValue.compositionID != null)
                    {
                        // cID and nID describe the currently active page found by
                        // getCurrentPageIDs, not the selection this URL points to.
                        url.addQueryData(CreateUrlCommand.COMPOSITION_ID,
                                         anTagValue.compositionID.toString());
                    }
                    if (anTagValue.nodeID != null)
                    {
                        url.addQueryData(CreateUrlCommand.NODE_ID,
                                         anTagValue.nodeID.toString());
                    }
                }
                else
                {
                    // Either no active page was found or the PAC permission check failed, so no
                    // URL is returned.
                    iURL = null;
                }
            }
        }

        // add request ID if we did not user PAC control.
        if ((iURL != null) && (queryDataAdded == false))
        {
            if (iSetReqID)
            {
                Tracker.appendRequestID(iRunData,
                              iURL);
            }
            else
            {
                Tracker.appendRequestID(iRunData,
                              iURL, -1);
            }
        }
        if (iLogger.isLogging(111))
        {
            iLogger.exit(111, "generateUrl");
        }
    }

    /**
     * Checks if the command is ready to call execute.
     * Invoke this method before each call to execute.
     */
    public boolean isReadyToCallExecute()
    {
        // Run data is the only required parameter. All selection parameters may be missing, and
        // the result is then a null URL rather than an exception.
        return (iRunData != null);
    }

    /**
     * Resets the command's query data. Use this method if you have called execute, 
     * read the URL and now want to add similar query data to the URL. Without calling 
     * reset, these data would be appended to the URL.
     * Only resets the query data.
     */
    public void reset()
    {
        // The generated URL and the first-execute state are kept. Only query data not yet added is
        // dropped.
        iQueryData = null;
    }

    /**
     * Helper method to check if a user (given by the current run data (user ID) or credential info) 
     * has the permission required by the PAC check on a certain tag value.
     * @param aTagValue the current tag value to be checked
     * @return true if the user has the required permission
     */
    private boolean hasPermission(TagValue aTagValue)
    {
        AccessControlUserContext accessControlUserContext = null;

        if (null != iRunData)
            accessControlUserContext = iRunData.getAccessControlUserContext();

        if (iLogger.isLogging(111))
        {
            iLogger.entry(111, "hasPermission", new Object[]
            {
                aTagValue
            });
        }
        boolean result = false;
        try
        {
            AccessControl accessControl = ACManager.getAccessControl();

            PermissionCollection permColl;
            // we need to create the user from its user ID
            ACPrincipal userACPrincipal = null;

            // A principal is built from the user only when the run data gives no access control
            // user context. NoCheck never needs one.
            if (!CreateUrlCommand.PAC_NO_CHECK.equals(iPacCheck) && (accessControlUserContext == null))
            {
                userACPrincipal = accessControl.createPrincipal(iRunData.getUser());
            }

            // An unrecognised PAC value matches no branch, so the result stays false.
            if (CreateUrlCommand.PAC_CREATE_PAGE.equals(iPacCheck))
            {
                permColl = accessControl.getNodePermissionFactory()
                                    .getCreatePrivateNodePermissions(aTagValue.compositionID);

                // Either the private or the shared create permission is enough. The second check
                // is skipped once the first has passed.
                result = ACHelper.hasPermission(accessControlUserContext, userACPrincipal, permColl);
                // also check shared nodes
                permColl = accessControl.getNodePermissionFactory().getCreateSharedNodePermissions
                               (aTagValue.compositionID);

                result = result || ACHelper.hasPermission(accessControlUserContext, userACPrincipal, permColl);
            }
            else if (CreateUrlCommand.PAC_EDIT_LAYOUT.equals(iPacCheck))
            {
                permColl = accessControl.getNodePermissionFactory()
                                    .getModifyNodePermissions(aTagValue.compositionID);

                // Either the modify permission or the permission to create an implicitly derived
                // node is enough.
                result = ACHelper.hasPermission(accessControlUserContext, userACPrincipal, permColl);
                // also check implicitly derived nodes
                permColl = accessControl.getNodePermissionFactory()
                                    .getCreateImplicitlyDerivedNodePermissions(
                                    aTagValue.compositionID);

                result = result || ACHelper.hasPermission(accessControlUserContext, userACPrincipal, permColl);
            }
            else if (CreateUrlCommand.PAC_ASSIGN_ROLES.equals(iPacCheck))
            {
                permColl = accessControl.getNodePermissionFactory().getChangeAccessRightsPermissions
                               (aTagValue.compositionID);

                result = ACHelper.hasPermission(accessControlUserContext, userACPrincipal, permColl);
            }
            else if (CreateUrlCommand.PAC_NO_CHECK.equals(iPacCheck))
            {
                // we just add info but never perform a real check
                result = true;
            }
        }
        catch (AuthorizationDataException ex)
        {
            // A failed authorization lookup is logged and not rethrown. The result keeps whatever
            // value it had when the exception was thrown.
            iLogger.message(100,
                            "hasPermission", EngineMessages.ERROR_PAC_LOOKUP, ex);
        }

        if (iLogger.isLogging(111))
        {
            iLogger.exit(111, "hasPermission", new Boolean(result));
        }

        return result;
    }

    /**
     * Helper method to find the current tag selection which is defined as the composition
     * and navigation node ID in the run data.
     * Note: This method operates recursively starting at the root composition of the user
     * until all nested compositions were processed in order to find the correct compostion
     * and associated navigation node.
     * @param aTagValue the current tag value to be returned
     * @param composition the composition to search
     */
    private boolean getCurrentPage(TagValue aTagValue, Composition composition)
    {
        if (iLogger.isLogging(111))
        {
            iLogger.entry(111, "getCurrentPage", new Object[]
            {
                aTagValue, composition
            });
        }
        boolean retValue = false;
        try
        {
            // find the composition node within this composition that has a navigation node indicating
            // the node id from the current tag value.
            ObjectID rootID = null;
            // the root container may have no child
            Component rootComponent = ((RootContainer) composition
                                          .getAggregationRoot(iRunData.getClientContext())).getChild();
            if (rootComponent != null)
            {
                rootID = rootComponent.getID();
            }
            // The selection is read beneath the root component's ID, or beneath null when the root
            // container has no child. A null selection means this composition has no further page
            // selected, and the search ends here with success.
            aTagValue.nodeID = Tracker.getSelection(iRunData, (com.ibm.wps.util.ObjectID)rootID);

            if (aTagValue.nodeID != null)
            {
                Component component = composition.getComponent((com.ibm.wps.util.ObjectID) aTagValue.nodeID);
                if (component != null)
                {
                    // 1. check if this component refers to a composition
                    ObjectID refID = component.getInstance().getCompositionReference();
                    // A selected component without a composition reference leaves the result
                    // false. So success needs a chain of references that ends in a composition
                    // with no selection.
                    if (refID != null)
                    {
                        // 2. if yes, search recursively in this composition
                        Composition aComposition = iCompositionMap.get(refID);
                        if (aComposition != null)
                        {
                            // 3. if we are successfull, also set the composition id
                            retValue = getCurrentPage(aTagValue, aComposition);
                        }
                        // On the way back each level overwrites compositionID and nodeID with its
                        // own values. The caller therefore ends with the values of the outermost
                        // level: the page referenced from the root composition and its component
                        // there. Each level also runs the PAC permission check, and a failure at
                        // any level makes the whole search fail.
                        if (retValue)
                        {
                            // we found a match, lets just set the compositionID, nodeID on the
                            // way back so we remap on each level.
                            aTagValue.compositionID = aComposition.getID();
                            aTagValue.nodeID = component.getID();
                            if (!hasPermission(aTagValue))
                            {
                                retValue = false;
                            }
                        }
                    }
                }
            }
            else
            {
                retValue = true;
            }
        }
        catch (Exception ex)
        {
            iLogger.message(100,
                            "getCurrentPage", EngineMessages.ERROR_PAGE_NOT_FOUND, ex);
        }
        if (iLogger.isLogging(111))
        {
            iLogger.exit(111, "getCurrentPage", new Boolean(retValue));
        }

        return retValue;
    }

    /**
     * Helper method to initialize the given tag value with the composition model id and 
     * navigation id of the currently active page.
     * @return true if the page was found successfully, false otherwise
     */
    private boolean getCurrentPageIDs(TagValue aTagValue)
    {
        boolean retValue = false;
        try
        {
            // Any exception during the search is logged and reported as "not found".
            retValue = getCurrentPage(aTagValue, iRootComposition);
        }
        catch (Exception ex)
        {
            iLogger.message(100,
                            "getCurrentPageIDs", EngineMessages.ERROR_PAGE_ID_NOT_FOUND, ex);
        }
        return retValue;
    }

    // internal class to store representation of navigational context
    private class TagValue implements java.io.Serializable
    {
        public ObjectID rootID = null;
        public ObjectID nodeID = null;

        public ObjectID compositionID = null;
        public ObjectID controlID = null;

        // optional
        public ObjectID portletID = null;

        public String toString()
        {
            return "rootID=" + ((rootID == null) ? "" : rootID.toString()) + " nodeID=" +
                   ((nodeID == null) ? "" : nodeID.toString()) + " compositionID=" +
                   ((compositionID == null) ? "" : compositionID.toString()) + " controlID=" +
                   ((controlID == null) ? "" : controlID.toString()) + " portletID=" +
                   ((portletID == null) ? "" : portletID.toString());
        }

        public boolean equals(Object another)
        {
            if (another == null)
            {
                return false;
            }
            if ( another instanceof TagValue)
            {
                TagValue aValue = (TagValue)another;
                // we only compare root and node ID here
                if ((aValue.rootID != null) && (aValue.nodeID != null) && (rootID != null) && (nodeID != null))
                {
                    if ((aValue.rootID.equals(rootID)) && (aValue.nodeID.equals(nodeID)))
                    {
                        return (true);
                    }
                    else
                    {
                        return (false);
                    }
                }
                else
                {
                    return (false);
                }
            }
            return (false);
        }
    }
}
