package com.ibm.wps.pe.pc.portal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ActionDispatcher;
import com.ibm.wps.engine.commands.ActionDispatcherJSR;
import com.ibm.wps.engine.commands.ChangePortletMode;
import com.ibm.wps.engine.commands.ChangePortletState;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.PortletLayoutWindow;
import com.ibm.wps.pe.pc.legacy.portal.PortletLayoutWindowImpl;
import com.ibm.wps.pe.pc.std.portal.PortletActionProviderImpl;
import com.ibm.wps.pe.pc.std.portal.PortletURLProviderImpl;
import com.ibm.wps.pe.pc.std.portal.ResourceURLProviderImpl;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.Portlet.ModeModifier;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.services.information.PortletActionProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * This class provides default implementations for interface methods.
 * The default implementations delegate the calls to the portal engine.
 * 
 *
 */
public class DynamicInformationProviderImpl implements DynamicInformationProvider, com.ibm.wps.pe.pc.std.information.DynamicInformationProvider
{

    private RunData iRunData;

    // If requestedMode is null then the no mode change has been requested
    // else the value of requestedMode corresponds to a Portal PortletMode name
    private String requestedMode = null;
    private Portlet.Mode currentMode = null;
    private Portlet.Mode previousCurrentMode = null;
    private Portlet.Mode changedMode = null;

    private PortletWindow.State previousCurrentState = null;
    private PortletWindow.State actionCurrentWindowState = null;
    private boolean actionHandlingInitialized = false;

    private Portlet.ModeModifier iModeModifier = ModeModifier.REQUESTED;
    private boolean isPortletMenuRequest = false;
    private String partitionID = null;

    private static final int NumberOfKnownMimetypes = 15;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.pe.pc.portal.DynamicInformationProviderImpl.class);

    // static final variables
    /** Value to specify that no change to moode or window state should be  performed, use the previous one */
    private static final String VALUE_PREVIOUS = "-";

    /**
     * Constructor for the DynamicInformationProviderImpl object
     *
     * @param request Portal request
     */
    public DynamicInformationProviderImpl(HttpServletRequest request)
    {
        // Every method reads from iRunData, so a null request is rejected here instead of failing
        // later.
        if (request == null)
        {
            throw new IllegalArgumentException("Argument \"request\" cannot be null");
        }

        iRunData = RunData.from(request);
    }

    /**
     * This method does the initialization to support the action handling.</p>
     *
     * The current and previous mode and window state are cached on the first
     * call and re-used until destroyActionHandling() is called.
     */
    public void initActionHandling(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
    {
        if (logger.isLogging(112))
            logger.entry(112, "initActionHandling", portletWindow);

        // Only the first call per action takes the snapshot, so later calls within the same action
        // cannot overwrite it with values that the action has already changed. The getters then
        // report the mode and state as they were before the action, until destroyActionHandling
        // clears the flag.
        if( !actionHandlingInitialized )
        {
            // get requested PortletMode, may be null
            requestedMode = Tracker.getParameter( iRunData, Tracker.PARAMETER_PORTLET_MODE, false );

            // get current PortletMode, used for inserting it into the URL
            currentMode = Tracker.getPortletMode( iRunData, (ObjectID) portletWindow.getId() );
            // This is the same lookup as the line above with an extra argument of 1.
            // getPreviousPortletMode falls back to exactly this call, so the cached and uncached
            // previous modes always agree in source.
            previousCurrentMode = Tracker.getPortletMode( iRunData, (ObjectID) portletWindow.getId(), 1 );

            actionCurrentWindowState = Tracker.getPortletState( iRunData, (ObjectID) portletWindow.getId() );
            previousCurrentState = Tracker.getPortletState( iRunData, (ObjectID) portletWindow.getId(), 1 );
            actionHandlingInitialized = true;
        }

        if (logger.isLogging(112))
            logger.exit(112, "initActionHandling");
    }

    /**
     * Routine to destroy the data used for portlet action handling.</p>
     *
     */
    public void destroyActionHandling()
    {
        if (logger.isLogging(112))
            logger.entry(112, "destroyActionHandling");

        // This resets every snapshot field together with the flag, so the next initActionHandling
        // takes fresh values. changedMode and iModeModifier are outside this reset and keep their
        // values.
        requestedMode = null;
        currentMode = null;
        previousCurrentMode = null;
        actionCurrentWindowState = null;
        previousCurrentState = null;
        actionHandlingInitialized = false;

        if (logger.isLogging(112))
            logger.exit(112, "destroyActionHandling");
    }

    /**
     * Changes the portlet mode of the given window according to the mode modifier.
     *
     * @exception WpsException if the mode change fails
     */
    public void changePortletMode(
        com.ibm.wps.pe.om.window.PortletWindow portletWindow,
        Portlet.ModeModifier aModeModifier) throws WpsException
    {
        if (logger.isLogging(112))
            logger.entry(112, "changePortletMode", portletWindow, aModeModifier);

        //If changedMode is null set it to the current mode for this window
        //we need to retain this even on after multiple calls to the action
        // handler, the current mode is a snapshot made 'before the action was carried out'
        if( changedMode == null )
        {
            changedMode = Tracker.getPortletMode(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId());
        }

        if (logger.isLogging(112))
        {
            logger.text(112, "changePortletMode", "currentMode", new Object[] { currentMode });
            logger.text(112, "changePortletMode", "changedMode", new Object[] { changedMode });
        }

        // Only REQUESTED, CURRENT and PREVIOUS are handled. Any other modifier leaves the mode
        // unchanged without an error. REQUESTED applies the snapshot in changedMode, CURRENT
        // applies the cached currentMode, and PREVIOUS passes a null mode to ChangePortletMode.
        if( aModeModifier == ModeModifier.REQUESTED )
        {
            ChangePortletMode.change( iRunData,
                (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                changedMode );
        }
        else if( aModeModifier == ModeModifier.CURRENT )
        {
            // currentMode is set only by initActionHandling. If that has not run since the last
            // destroyActionHandling, this passes null, which is the same mode argument the
            // PREVIOUS branch uses.
            ChangePortletMode.change( iRunData,
                (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                currentMode );

            // Only the CURRENT branch records the modifier. After REQUESTED or PREVIOUS,
            // getPortletModeModifier still returns whatever was set before, which starts as
            // REQUESTED.
            setPortletModeModifier( aModeModifier );
        }
        else if( aModeModifier == ModeModifier.PREVIOUS )
        {
            ChangePortletMode.change( iRunData,
                (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                null );
        }

        if (logger.isLogging(112))
            logger.exit(112, "changePortletMode");
    }

    /**
     * Changes the window state of the given window.
     */
    public void changePortletWindowState(
        com.ibm.wps.pe.om.window.PortletWindow portletWindow,
        PortletWindow.State aState)
    {
        if (logger.isLogging(112))
            logger.entry(112, "changePortletWindowState", portletWindow, aState);

        ChangePortletState.change(
            iRunData,
            (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
            (com.ibm.wps.util.ObjectID) portletWindow.getId(),
        aState);

        if (logger.isLogging(112))
            logger.exit(112, "changePortletWindowState");
    }

    /**
     * Gets the client entry attribute of the DynamicInformationProviderImpl object
     *
     * @return Client object
     */
    public Client findClientEntry()
    {
        if (logger.isLogging(112))
            logger.entry(112, "findClientEntry");

        Client client = iRunData.getClient();

        if (logger.isLogging(112))
            logger.exit(112, "findClientEntry", client);

        return client;
    }

    /**
     * Gets the characterSet attribute of the DynamicInformationProviderImpl object
     *
     * @return character set name
     */
    public String getCharacterSet()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getCharacterSet");

        String charset = iRunData.getCharSet();

        if (logger.isLogging(112))
            logger.exit(112, "getCharacterSet", charset);

        return charset;
    }

    /**
     * Renames a request parameter key.
     */
    public void modifyParameterKey(String oldKey, String newKey)
    {
        if (logger.isLogging(112))
            logger.entry(112, "modifyParameterKey", oldKey, newKey);

        Tracker.modifyParameterKey(iRunData, oldKey, newKey);

        if (logger.isLogging(112))
            logger.exit(112, "modifyParameterKey");
    }

    /**
     * Gets the layout window for the given portlet window.
     */
    public PortletLayoutWindow getPortletLayoutWindow(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletLayoutWindow", portletWindow);
            logger.exit(112, "getPortletLayoutWindow");
        }

        // actionCurrentWindowState is null unless initActionHandling has run, so outside action
        // handling the layout window receives no cached state.
        return new PortletLayoutWindowImpl(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId(), actionCurrentWindowState);
    }

    /**
     * Gets the current portlet mode of the given window.
     *
     * @return Portlet.Mode
     */
    public Portlet.Mode getPortletMode(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletMode", portletWindow);

        Portlet.Mode mode = null;
        // While action handling is active, the pre-action snapshot wins over the live tracker
        // value. This keeps the mode a portlet sees stable even after changePortletMode has run.
        if( currentMode != null )
        {
            mode = currentMode;
        }
        else
        {
            mode = Tracker.getPortletMode(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId()); 
        }

        if (logger.isLogging(112))
            logger.exit(112, "getPortletMode", mode);

        return mode;
    }

    /**
     * Gets the portlet URI for the given window.
     */
    public String getPortletURI(
            com.ibm.wps.pe.om.window.PortletWindow portletWindow,
            PortletWindow.State state,
            String actionReference,
            Map parameters)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletURI", new Object[] { portletWindow, state, actionReference, parameters});

        URL url = null;

        // Portlet menu requests also carry the navigation root and the node that references the
        // window's composition. Either ID may be null when the model lookup fails or finds
        // nothing, and it is passed on unchanged.
        if( isPortletMenuRequest )
        {
            ObjectID rootID    = getNavigationRootOID(iRunData);
            ObjectID navNodeID = getNavigationNodeOID(iRunData,(com.ibm.wps.util.ObjectID) portletWindow.getCompositionId());

            if (logger.isLogging(112))
                logger.text(112, "getPortletURI", "PortletMenu request. Add selection " + rootID + "/" + navNodeID);

            url = ActionDispatcher.getURL(
                    iRunData,
                    (com.ibm.wps.util.ObjectID) rootID,
                    (com.ibm.wps.util.ObjectID) navNodeID,
                    (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                    actionReference,
                    state,
                    null,
                    parameters,
                    false );
        }
        else
        {
            url = ActionDispatcher.getURL(
                    iRunData,
                    (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                    actionReference,
                    state,
                    null,
                    parameters,
                    false );
        }

        if (logger.isLogging(112))
            logger.exit(112, "getPortletURI", url);

        // A null URL from the dispatcher becomes a null string rather than an exception.
        return url == null ? null : url.toString();
    }

    /**
     * @return Portlet.Mode
     */
    public Portlet.Mode getPreviousPortletMode(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPreviousPortletMode", portletWindow);

        Portlet.Mode mode = null;
        if( previousCurrentMode != null )
        {
            mode = previousCurrentMode;
        }
        else
        {
            mode = Tracker.getPortletMode(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId(), 1);
        }

        if (logger.isLogging(112))
            logger.exit(112, "getPreviousPortletMode", mode);

        return mode;
    }

    /**
     * Gets the returnPortletURI attribute for a given window
     *
     * @param portletWindow
     * @param actionreference
     * @param parameters
     * @return java.lang.String
     */
    public String getReturnPortletURI(
        com.ibm.wps.pe.om.window.PortletWindow portletWindow,
        String actionreference,
        Map parameters )
    {
        if (logger.isLogging(112))
            logger.entry(112, "getReturnPortletURI", new Object[] { portletWindow, actionreference, parameters});

        URL url = null;

        if( isPortletMenuRequest )
        {
            ObjectID rootID    = getNavigationRootOID(iRunData);
            ObjectID navNodeID = getNavigationNodeOID(iRunData,(com.ibm.wps.util.ObjectID) portletWindow.getCompositionId());

            if (logger.isLogging(112))
                logger.text(112, "getReturnPortletURI", "PortletMenu request. Add selection " + rootID + "/" + navNodeID);

            // Unlike getPortletURI, the state is always null here and the final flag is true.
            // These two arguments are the only difference between the return URL and a plain
            // portlet URL.
            url = ActionDispatcher.getURL(
                    iRunData,
                    (com.ibm.wps.util.ObjectID) rootID,
                    (com.ibm.wps.util.ObjectID) navNodeID,
                    (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                    actionreference,
                    null,
                    null,
                    parameters,
                    true );
        }
        else
        {
            url = ActionDispatcher.getURL(
                    iRunData,
                    (com.ibm.wps.util.ObjectID) portletWindow.getCompositionId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getId(),
                    (com.ibm.wps.util.ObjectID) portletWindow.getPortletEntity().getId(),
                    actionreference,
                    null,
                    null,
                    parameters,
                    true );
        }

        if (logger.isLogging(112))
            logger.exit(112, "getReturnPortletURI", url);

        return url == null ? null : url.toString();
    }

    /**
     * Gets the content types this Response object can produce.
     *
     * @return the response content type
     */
    public String getResponseContentType()
    {
        return iRunData.getMimeType();
    }

    /**
     * Gets an iterator of content types the Response object can produce.
     *
     * @return a content types Iterator;<br>
     */
    public Iterator getResponseContentTypes()
    {
        // The iterator always yields exactly one element, the same value that
        // getResponseContentType returns.
        return Collections.singleton(iRunData.getMimeType()).iterator();
    }

    /**
     * Gets the webAppBaseDir attribute of the DynamicInformationProviderImpl object
     *
     * @return webapp base directory (actually returns a URL)
     */
    public String getWebAppBaseDir()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getWebAppBaseDir");

        // Despite the method name, the result is the base URL from the tracker, not a file system
        // path.
        String baseDir = Tracker.getBaseURL(iRunData);

        if (logger.isLogging(112))
            logger.exit(112, "getWebAppBaseDir", baseDir);

        return baseDir;
    }

    /**
     * Gets the webAppBaseDir attribute for the given request object
     *
     * @return webapp base directory (actually returns a URL)
     */
    public String getWebAppBaseDir(HttpServletRequest request)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getWebAppBaseDir", request);

        // This overload reads the base URL from the given request, not from the stored RunData.
        String baseDir = Tracker.getBaseURL(request);

        if (logger.isLogging(112))
            logger.exit(112, "getWebAppBaseDir", baseDir);

        return baseDir;
    }

    /**
     * Gets the rundata object
     *
     * @return RunData object
     */
    public RunData getRunData()
    {
        return iRunData;
    }

    /**
     * Sets the run data.
     *
     * @param rundata The new runData value
     */
    public void setRunData(RunData rundata)
    {
        // Replacing the RunData does not reset the cached action-handling fields, which still hold
        // values read from the previous RunData.
        iRunData = rundata;
    }

    /**
     * Gets the current portlet mode modifier.
     */
    public ModeModifier getPortletModeModifier()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletModeModifier");

        if (logger.isLogging(112))
            logger.exit(112, "getPortletModeModifier", iModeModifier);

        return iModeModifier;
    }

    /**
     * Sets the portlet mode modifier.
     */
    public void setPortletModeModifier(ModeModifier aModeModifier)
    {
        if (logger.isLogging(112))
            logger.entry(112, "setPortletModeModifier", aModeModifier);

        iModeModifier = aModeModifier;

        if (logger.isLogging(112))
            logger.exit(112, "setPortletModeModifier");
    }

    /**
     * Marks this request as a portlet menu request.
     */
    public void setPortletMenuRequest()
    {
        // The flag is never cleared by this class, so every URL built afterwards through this
        // object takes the menu path.
        isPortletMenuRequest = true;
    }

    /**
     * Sets the partition ID.
     */
    public void setPartitionID(String partitionID)
    {
        this.partitionID = partitionID;
    }

    /**
     * Gets the partition ID.
     */
    public String getPartitionID()
    {
        return partitionID;
    }

    /**
     * Get the NavigationNodeOID for a content ID.</p>
     *
     * @return the navigation node ID, or null if none is found
     */
    private static ObjectID getNavigationNodeOID(RunData runData, ObjectID contentID)
    {
        try
        {
            // Any ModelException thrown by the model calls below is swallowed, and the method
            // falls through to return null. Callers must accept a null node ID.
            ModelUtil modelUtil = ModelUtil.from(runData.getRequest());
            modelUtil.getNavigationModel();
            ContentModel contentModel = modelUtil.getContentModel();
            Locator locator = contentModel.getLocator();
            ContentNode contentNode = (ContentNode) locator.findByID(contentID);

            // The result is null when the content ID does not resolve to a Composition, or when
            // that composition's navigation reference is not Identifiable.
            if ((contentNode != null) && (contentNode instanceof Composition))
            {
                Composition composition = (Composition) contentNode;
                NavigationNode navNode = composition.getNavigationReference();

                if ((navNode != null) && (navNode instanceof Identifiable))
                {
                    Identifiable identifiable = (Identifiable) navNode;
                    ObjectID navNodeID = identifiable.getObjectID();

                    if (logger.isLogging(112))
                    {
                        logger.text(
                            112,
                            "getNavigationNodeOID",
                            "Navigation Node (" + navNodeID + "found for Content Node (" + contentID + ")");
                    }

                    return navNodeID;
                }
            }
        }
        catch (ModelException ignored)
        {
        }

        return null;
    }

    /**
     * Get the OID of the navigation root.</p>
     *
     * @return the navigation root ID, or null if none is found
     */
    private static ObjectID getNavigationRootOID(RunData runData)
    {
        try
        {
            ModelUtil modelUtil = ModelUtil.from(runData.getRequest());
            NavigationModel navigationModel = modelUtil.getNavigationModel();
            NavigationNode rootNode = (NavigationNode) navigationModel.getRoot();

            // A root that is not Identifiable yields null, the same result as a ModelException.
            if ((rootNode != null) && (rootNode instanceof Identifiable))
            {
                ObjectID rootNodeID = ((Identifiable) rootNode).getObjectID();

                if (logger.isLogging(112))
                {
                    logger.text(
                        112,
                        "getNavigationRootOID",
                        "Navigation Root found: " + rootNodeID);
                }

                return rootNodeID;
            }
        }
        catch (ModelException ignored)
        { 
        }
        
        return null;
    }

    /**
     * Sends a temporary redirect to the given URL.
     * @throws IOException
     */
    public void sendRedirect(String redirectURL) throws IOException
    {
        // This sends HTTP 302 (moved temporarily) rather than a permanent redirect.
        iRunData.sendRedirect(HttpServletResponse.SC_MOVED_TEMPORARILY, redirectURL);
    }

    /**
     * This method returns the PortletURLProvider reference as a <code>javax.portlet.PortletURL</code>
     * used for rendering.
     * @param portletWindow
     * @return PortletURLProvider
     */
    public PortletURLProvider getPortletURLProvider( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
    	return new PortletURLProviderImpl( this, portletWindow );
    }

    public ResourceURLProvider getResourceURLProvider( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
        return new ResourceURLProviderImpl( this, portletWindow );
    }

    /**
     * This method returns the PortletActionProvider reference
     * used in action handling.
     * @param portletWindow
     * @return PortletActionProvider
     */
    public PortletActionProvider getPortletActionProvider( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
        return new PortletActionProviderImpl( this, portletWindow );
    }
    
    /**
     * Returns the <code>javax.portlet.PortletMode</code> reference of <code>org.apache.pluto.om.window.PortletWindow</code>
     * @param portletWindow
     * @return PortletMode
     */
    public PortletMode getPortletMode( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
    	// The Pluto window must also be a com.ibm.wps.pe.om.window.PortletWindow, otherwise this
    	// cast throws ClassCastException. The same applies to getPreviousPortletMode below.
    	Portlet.Mode mode = getPortletMode( (com.ibm.wps.pe.om.window.PortletWindow) portletWindow );
        return PortletModeHelper.convertToPortletMode( mode );
    }
    
    /**
     * Returns the previous <code>javax.portlet.PortletMode</code> of <code>org.apache.pluto.om.window.PortletWindow</code>
     * @param portletWindow
     * @return PortletMode
     */
    public PortletMode getPreviousPortletMode( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
    	Portlet.Mode mode = getPreviousPortletMode( (com.ibm.wps.pe.om.window.PortletWindow) portletWindow );
        return PortletModeHelper.convertToPortletMode( mode );
    }
    
    /** 
     * Gets the javax.portlet.WindowState for the org.apache.pluto.om.window.PortletWindow
     */
    public WindowState getWindowState( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
        if (logger.isLogging(112))
            logger.entry(112, "getWindowState", portletWindow);

        PortletWindow.State state = null;
        // The cached state takes precedence for the same reason as in getPortletMode. When no
        // action is being handled, the live tracker state is converted instead.
        if( actionCurrentWindowState != null )
        {
            state = actionCurrentWindowState;
        }
        else
        {
            state = Tracker.getPortletState(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId());             
        }

        if (logger.isLogging(112))
            logger.exit(112, "getWindowState", state);

        return WindowStateHelper.convertToWindowState( state );
    }

    /** 
     * @return WindowState
     */
    public WindowState getPreviousWindowState( org.apache.pluto.om.window.PortletWindow portletWindow )
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPreviousWindowState", portletWindow);

        // The cached previous state is used only while action handling is active; otherwise it is
        // read again from the tracker with the same argument of 1.
        PortletWindow.State state = null;
        if( previousCurrentState != null )
        {
            state = previousCurrentState;
        }
        else
        {
            state = Tracker.getPortletState(iRunData, (com.ibm.wps.util.ObjectID) portletWindow.getId(), 1);             
        }

        if (logger.isLogging(112))
            logger.exit(112, "getPreviousWindowState", state);

        return WindowStateHelper.convertToWindowState( state );
    }

    /**
     * @param mode
     * @return true if <code>PortletMode</code> referenced by mode is supported 
     */
    public boolean isPortletModeAllowed( PortletMode mode )
    {
        boolean returnvalue = true;
        // This checks only the helper's fixed set of supported modes, not the modes a particular
        // portlet declares.
        if( !PortletModeHelper.SUPPORTED_PORTLET_MODES.contains( mode ))
		{
			returnvalue = false;
		}
		return returnvalue;
    }

    /**
     * @param state
     * @return true if <code>WindowState</code> referenced by state is supported 
     */
    public boolean isWindowStateAllowed( WindowState state )
    {
        boolean returnvalue = true;
        // This checks only the helper's fixed set of supported window states.
        if( !WindowStateHelper.SUPPORTED_WINDOW_STATES.contains( state ))
		{
			returnvalue = false;
		}
		return returnvalue;
    }
    
    /**
     * @param pw 
     * @param mode
     * @param state
     * @param parameters
     * @param clearParameters 
     * @param action
     * @param secure
     * @return String
     */

    public String getStdPortletURL(com.ibm.wps.pe.om.window.PortletWindow pw,
            PortletMode mode,
            WindowState state,
            Map parameters,
            boolean clearParameters,
            boolean action,
            boolean secure)
    { 

        // A true action flag supplies the action reference "a", and false supplies null. The
        // window state and mode are converted to portal values before the URL is built.
        URL url = ActionDispatcherJSR.getURL(
                iRunData,
                (com.ibm.wps.util.ObjectID) pw.getCompositionId(),
                (com.ibm.wps.util.ObjectID) pw.getId(),
                (com.ibm.wps.util.ObjectID) pw.getPortletEntity().getId(),
                action ? "a" : null,
                WindowStateHelper.convertFromWindowState( state ),
                PortletModeHelper.convertFromPortletMode( mode ),
            parameters,
            false );


        // 200 is only the initial buffer size; the writer grows for longer URLs.
        StringWriter writer = new StringWriter(200);
        url.write( writer );

        return writer.toString();
    }
}
