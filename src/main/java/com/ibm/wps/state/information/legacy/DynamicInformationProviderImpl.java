/*
 * Provides legacy portlets with per-request information and URLs by reading and writing the portal
 * navigational state through accessor factories that the constructor fetches from the state
 * manager. Reads (mode, previous mode, partition, layout window) use the read-only state holder
 * bound to the request. Changes (mode, window state, solo) use that request's state holder
 * controller, and each accessor is disposed after use. Action handling runs in a fixed order:
 * initActionHandling captures the acting window's mode, previous mode and window state;
 * changePortletMode and the mode getters consult that snapshot; destroyActionHandling clears it.
 * getURL builds URLs on a fresh engine URL started from the request state, getPortletURI and
 * getReturnPortletURI write them into a shared CharWriter, and sendRedirect only records a target
 * for getRedirectURL.
 */
package com.ibm.wps.state.information.legacy;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessor;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.PortalRequestWrapper;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.pc.legacy.cs.information.PortletLayoutWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.information.ChangePortletModeHelper;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * <p>
 * This class is an implementation of the com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider
 * and the com.ibm.wps.state.information.legacy.DynamicInformationProvider interface.
 * </p>
 */
public class DynamicInformationProviderImpl implements com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider, DynamicInformationProvider, Constants
{
    /** Buffer reused for writing URLs. */
    protected final CharWriter buffer = new CharWriter();

    /** Static logger instance for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DynamicInformationProviderImpl.class);

    /** Configuration parameter name for portlet definition parameter that determines if legacy rendered links will contain absolute or relative URLs. */
    private static final String ALLOW_RELATIVE_URL_KEY = "com.ibm.portal.state.url.allowrelative";

    /** HttpServletRequest key for content node object */
    public static final String LEGACY_PORTLET_CONTENT_NODE = "com.ibm.wps.state.information.legacy.DynamicInformationProviderImpl.CN";

    /**
     * Current portlet mode for an action.
     * This field is initialized in initActionHandling().
     */
    private PortletMode currentMode = null;

    /**
     * Previous portlet mode for an action.
     * This field is initialized in initActionHandling().
     */
    private PortletMode previousMode = null;

    /**
     * Changed portlet mode for an action.
     * This field is initialized in changePortletMode().
     */
    private PortletMode changedMode = null;

    /**
     * Current window state for an action.
     * This field is initialized in initActionHandling().
     */
    private PortletWindow.State currentWindowState = null;

    /**
     * Previous window state for an action.
     */
    private PortletWindow.State previousWindowState = null;

    /**
     * Changed window state for an action.
     * This field is initialized in changePortletMode().
     */
    private PortletWindow.State changedWindowState = null;

    /** The servlet request. */
    private final HttpServletRequest iRequest;

    /** The servlet response. */
    private final HttpServletResponse iResponse;

    /** Content node for the portlet. */
    private final ContentNode contentNode;

    /** The state manager. */
    private StateManager iStateMgr;

    /** Portlet accessor factory. */
    private PortletAccessorFactory iPortletAccFct;

    /** Theme template accessor factory. */
    private ThemeTemplateAccessorFactory iThemeTemplateAccFct;

    /** Solo accessor factory. */
    private SoloAccessorFactory iSoloAccFct;

    /** Selection accessor factory. */
    private SelectionAccessorFactory iSelectionAccFct;

    /** State partition accessor factory. */
    private StatePartitionAccessorFactory iStatePartitionAccFct;

    /** Portlet target accessor factory. */
    private PortletTargetAccessorFactory iPortletTargetAccFct;

    /** Redirect accessor factory. */
    private RedirectAccessorFactory iRedirectAccFct;

    /** URL factory. */
    private URLAccessorFactoryEx iURLFactory;

    /** State accessor factory. */
    private StateAccessorFactory iStateAccessorFct;

    /** Redirect URL. */
    protected String iRedirectURL;

    /** Fragment selection service. */
    protected FragmentSelectionService frgSelectionSvc;

    /**
     * Constructs dynamic information provider.
     * @param aReq request
     * @param aResp response
     */
    public DynamicInformationProviderImpl(HttpServletRequest aReq, HttpServletResponse aResp)
    {
        super();

        // The request is the only mandatory argument, because every state lookup, parameter rename
        // and URL build reads from it. The response is stored as given, possibly null, and is only
        // handed to the URL factory in getNewURLEx.
        if (aReq == null)
        {
            throw new IllegalArgumentException("Argument \"request\" cannot be null");
        }

        this.iRequest = aReq;
        this.iResponse = aResp;
        // The content node is read once from the request attribute named by
        // LEGACY_PORTLET_CONTENT_NODE. It is null if nothing stored it there, and it is passed
        // unchanged to ChangePortletModeHelper whenever the mode changes.
        this.contentNode = (ContentNode)iRequest.getAttribute(LEGACY_PORTLET_CONTENT_NODE);

        // The true flag asks for the service as required. The state manager and every accessor
        // factory below are derived from it, so it must be available before any other method is
        // called.
        StateManagerService ms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

        // All factories are looked up in one block. A StateException from any lookup leaves that
        // factory and every later one null. It is only logged and construction still completes, so
        // every later method depends on which fields were set.
        try
        {
            this.iStateMgr = ms.getStateManager();
            iPortletAccFct = iStateMgr.getAccessorFactory(PortletAccessorFactory.class);
            iPortletTargetAccFct = iStateMgr.getAccessorFactory(PortletTargetAccessorFactory.class);
            iStateAccessorFct = iStateMgr.getAccessorFactory(StateAccessorFactory.class);
            iThemeTemplateAccFct = iStateMgr.getAccessorFactory(ThemeTemplateAccessorFactory.class);
            iSoloAccFct = iStateMgr.getAccessorFactory(SoloAccessorFactory.class);
            iRedirectAccFct = iStateMgr.getAccessorFactory(RedirectAccessorFactory.class);
            iSelectionAccFct = iStateMgr.getAccessorFactory(SelectionAccessorFactory.class);
            iStatePartitionAccFct = iStateMgr.getAccessorFactory(StatePartitionAccessorFactory.class);
            iURLFactory = iStateMgr.getAccessorFactory(URLAccessorFactoryEx.class);
            // The cast requires the service's state manager to be a StateManagerImpl. The fragment
            // selection service it yields is used by getURL to carry a kept fragment selection
            // into newly built URLs.
            this.frgSelectionSvc = ((StateManagerImpl)iStateMgr).getFragmentSelectionService();
        }
        catch (StateException e)
        {
            // Level 100 is the message level used for failures throughout; the provider and the
            // cause are logged instead of being rethrown.
            LOGGER.message(100,
                           "DynamicInformationProviderImpl()",
                           StateHandlingMessages.FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2,
                           new Object[]
                           {
                               this,
                               e
                           });
        }
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#changePortletMode(com.ibm.wps.pe.om.window.PortletWindow, Portlet.ModeModifier)
     */
    public void changePortletMode(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow, Portlet.ModeModifier aMode) throws WpsException
    {
        // Level 110 traces entry and exit and level 112 logs detail text; each call is guarded so
        // its arguments are only built when that level is enabled.
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "changePortletMode()", aPortletWindow, aMode);
        }

        try
        {
            // The controller writes into the request's own state holder, so the changes made here
            // apply to the current request's state rather than to a URL.
            LegacyPortletAccessorController lpCtrl = iPortletAccFct.getLegacyPortletAccessorController(aPortletWindow.getId(), getStateController());
            try
            {

            // On the first call on this instance, the mode and window state found in the state are
            // saved before anything is written. Later calls reuse that saved pair for REQUESTED,
            // because by then the controller may already hold values written by an earlier call.
            if (changedMode == null)
            {
                changedMode = lpCtrl.getPortletMode();
                changedWindowState = WindowStateHelper.convertFromWindowState(lpCtrl.getWindowState());
            }

            // These detail lines dereference currentMode and currentWindowState, which hold values
            // only after initActionHandling has run for the current action.
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "changePortletMode()", "currentMode: " + currentMode.toString());
                LOGGER.text(112, "changePortletMode()", "changedMode: " + changedMode.toString());
                LOGGER.text(112, "changePortletMode()", "currentWindowState: " + currentWindowState.toString());
                LOGGER.text(112, "changePortletMode()", "changedWindowState: " + changedWindowState.toString());
            }

            // REQUESTED reapplies the first-call snapshot. For example, if the state held
            // EDIT/MAXIMIZED at the first call and a CURRENT call later wrote VIEW/NORMAL, a
            // REQUESTED call writes EDIT/MAXIMIZED back.
            if (aMode == Portlet.ModeModifier.REQUESTED)
            {
                ChangePortletModeHelper.changePortletMode(iRequest, lpCtrl, aPortletWindow, contentNode, changedMode);
                lpCtrl.setWindowState(WindowStateHelper.convertToWindowState(changedWindowState));
            }
            else if (aMode == Portlet.ModeModifier.CURRENT)
            {
                // CURRENT restores the mode and window state captured by initActionHandling when
                // the action began.
                ChangePortletModeHelper.changePortletMode(iRequest, lpCtrl, aPortletWindow, contentNode, currentMode);
                lpCtrl.setWindowState(WindowStateHelper.convertToWindowState(currentWindowState));
            }
            else if (aMode == Portlet.ModeModifier.PREVIOUS)
            {
                // PREVIOUS takes the previous mode and window state that the accessor keeps in the
                // state itself, not the previousMode field. Any other modifier writes nothing, but
                // the controller is still disposed.
                ChangePortletModeHelper.changePortletMode(iRequest, lpCtrl, aPortletWindow, contentNode, lpCtrl.getPreviousPortletMode());
                // apply the previous window state
                lpCtrl.setWindowState(lpCtrl.getPreviousWindowState());
            }

            }
            finally
            {
                // Disposing in finally releases the controller even when ChangePortletModeHelper
                // or a setter throws.
                lpCtrl.dispose();
            }
        }
        catch (StateException se)
        {
            // StateException and ModelException are both logged with the same message and
            // swallowed, so callers receive no exception for these failures even though the method
            // declares WpsException.
            LOGGER.message(100,
                           "changePortletMode()",
                           StateHandlingMessages.FWST_CANNOT_CHANGE_PORTLET_MODE_3,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               aMode,
                               se
                           });
        }
        catch (ModelException me)
        {
            LOGGER.message(100,
                           "changePortletMode()",
                           StateHandlingMessages.FWST_CANNOT_CHANGE_PORTLET_MODE_3,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               aMode,
                               me
                           });
        }

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "changePortletMode()");
        }
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#changePortletWindowState(com.ibm.wps.pe.om.window.PortletWindow, PortletWindow.State)
     */
    public void changePortletWindowState(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow, PortletWindow.State aWindowState)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "changePortletWindowState()", aPortletWindow, aWindowState);
        }

        try
        {
            // SOLO is not stored as the portlet's own window state. Instead the window becomes the
            // page's solo portlet through the solo accessor, while every other state is converted
            // and written on the portlet's controller.
            if (aWindowState == PortletWindow.State.SOLO)
            {
                SoloAccessorController spCtrl = iSoloAccFct.getSoloAccessorController(getStateController());
                spCtrl.setSoloPortlet(aPortletWindow.getId());
                spCtrl.dispose();
            }
            else
            {
                LegacyPortletAccessorController lpCtrl = iPortletAccFct.getLegacyPortletAccessorController(aPortletWindow.getId(), getStateController());
                lpCtrl.setWindowState(WindowStateHelper.convertToWindowState(aWindowState));
                lpCtrl.dispose();
            }
        }
        catch (StateException e)
        {
            // Failures are only logged and the method returns normally; whatever was written
            // before the exception remains in the state.
            LOGGER.message(100,
                           "changePortletWindowState()",
                           StateHandlingMessages.FWST_CANNOT_CHANGE_WINDOW_STATE_3,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               aWindowState,
                               e
                           });
        }

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "changePortletWindowState()");
        }
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#destroyActionHandling()
     */
    public void destroyActionHandling()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "destroyActionHandling()");
        }

        // With these snapshots cleared, getPortletMode and getPreviousPortletMode read the stored
        // state again, and getPortletLayoutWindow receives a null current window state.
        currentMode = null;
        previousMode = null;
        currentWindowState = null;
        previousWindowState = null;

        // Clearing the action window lets the next initActionHandling take a fresh snapshot.
        // changedMode and changedWindowState are not reset here, so changePortletMode on the same
        // instance keeps using the pair saved on its first call.
        actionWindowId = null;
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "destroyActionHandling()");
        }
    }

    /**
     * Returns the character set used.
     * @return always "UTF-8"
     */
    public String getCharacterSet()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getCharacterSet()");
        }
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getCharacterSet()", "UTF-8");
        }

        // The character set is a constant; neither the request nor the state is consulted.
        return "UTF-8";
    }

    /**
     * Returns the id of the current state partition.
     * @return null, if not defined
     */
    public String getPartitionID()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getPartitionID()");
        }

        String partitionID = null;

        try
        {
            // The partition ID comes from the read-only request state. null is returned both when
            // no partition is set and when the lookup fails, so callers cannot tell the two cases
            // apart.
            StatePartitionAccessor spa = iStatePartitionAccFct.getStatePartitionAccessor(getState());
            try
            {
                partitionID = spa.getStatePartitionId();
            }
            finally
            {
                spa.dispose();
            }
        }
        catch (StateException e)
        {
            LOGGER.text(100, "getParitionID", "Could not determine the current state partition ID.", e);
        }

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getPartitionID()", partitionID);
        }

        return partitionID;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getPortletLayoutWindow(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public PortletLayoutWindow getPortletLayoutWindow(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getPortletLayoutWindow", aPortletWindow);
        }

        PortletLayoutWindow portletLayoutWindow = null;
        try
        {
            // currentWindowState is passed exactly as captured by initActionHandling, so outside
            // an action it is null. If reading the state throws, the error is logged and null is
            // returned.
            portletLayoutWindow = new PortletLayoutWindowImpl(iStateMgr, getState(), aPortletWindow.getId(), currentWindowState);
        }
        catch (StateException se)
        {
            LOGGER.message(100,
                           "getPortletLayoutWindow()",
                           StateHandlingMessages.FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               se
                           });
        }

        return portletLayoutWindow;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getPortletMode(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public Portlet.Mode getPortletMode(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getPortletMode()", new Object[]
            {
                aPortletWindow,
                aPortletWindow.getId()
            });
        }

        try
        {
            // The accessor is created before the source of the mode is chosen, so it is created
            // and disposed even when the action snapshot is used.
            LegacyPortletAccessor lp = iPortletAccFct.getLegacyPortletAccessor(aPortletWindow.getId(), getState());
            PortletMode portletMode = null;
            // During an action on this same window, the mode captured by initActionHandling wins
            // over the state, so changes written during the action do not show here. Any other
            // window, or no active action, reads the stored mode.
            if (aPortletWindow.getId().equals(actionWindowId) && currentMode != null)
            {
                portletMode = currentMode;
            }
            else
            {
                portletMode = lp.getPortletMode();
            }
            lp.dispose();

            // The edit-defaults mode has no legacy counterpart, so it is reported as EDIT before
            // conversion.
            if (portletMode.equals(PortletModeHelper.EDIT_DEFAULTS_MODE))
            {
                portletMode = PortletMode.EDIT;
            }

            if (LOGGER.isLogging(110))
            {
                LOGGER.exit(110, "getPortletMode()", portletMode);
            }

            return PortletModeHelper.convertFromPortletMode(portletMode);
        }
        catch (StateException e)
        {
            LOGGER.message(100,
                           "getPortletMode()",
                           StateHandlingMessages.FWST_CANNOT_ACCESS_PORTLET_MODE_2,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               e
                           });
        }

        // VIEW is the fallback whenever the state cannot be read, so callers always receive a
        // mode.
        return Portlet.Mode.VIEW;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getPortletURI(com.ibm.wps.pe.om.window.PortletWindow, PortletWindow.State, String, Map)
     */
    public String getPortletURI(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow, PortletWindow.State state, String aActionRef, Map aParamMap)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getPortletURI()", new Object[]
            {
                aPortletWindow.getId(),
                state,
                aActionRef,
                aParamMap
            });
        }

        try
        {
            // aReturn false means getURL builds a plain portlet URL with the given window state
            // and action reference, without the solo-return or close handling.
            EngineURL url = getURL(aPortletWindow, aActionRef, state, aParamMap, false);
            if (LOGGER.isLogging(110))
            {
                // The buffer is an instance field shared by both URI methods, so this instance
                // must not build two URIs at once. It is reset before every write so that earlier
                // content never leaks into the result.
                buffer.reset();
                // writeCopy writes the URL for the trace without releasing it, so the same URL can
                // still be written below.
                url.writeCopy(buffer);
                String portletURL = buffer.toString();
                LOGGER.exit(110, "getPortletURI()", portletURL);
            }
            buffer.reset();
            // writeDispose writes the final form and releases the URL, so url must not be used
            // after this call.
            url.writeDispose(buffer);
            return buffer.toString();
        }
        catch (StateException se)
        {
            Helper.logException(LOGGER, se);
        }
        catch (IOException ie)
        {
            Helper.logException(LOGGER, ie);
        }

        // Any StateException or IOException is logged and turned into a null result.
        return null;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getPreviousPortletMode(com.ibm.wps.pe.om.window.PortletWindow)
     */
    public Portlet.Mode getPreviousPortletMode(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getPreviousPortletMode()", aPortletWindow);
        }

        try
        {
            LegacyPortletAccessor lp = iPortletAccFct.getLegacyPortletAccessor(aPortletWindow.getId(), getState());
            PortletMode portletMode = null;
            // Same rule as getPortletMode: the acting window gets the snapshot from
            // initActionHandling. Unlike getPortletMode, edit-defaults is not mapped to EDIT here.
            if (aPortletWindow.getId().equals(actionWindowId) && previousMode != null)
            {
                portletMode = previousMode;
            }
            else
            {
                portletMode = lp.getPreviousPortletMode();
            }
            lp.dispose();

            if (LOGGER.isLogging(110))
            {
                LOGGER.exit(110, "getPreviousPortletMode", portletMode);
            }

            return PortletModeHelper.convertFromPortletMode(portletMode);
        }
        catch (StateException e)
        {
            LOGGER.message(100,
                           "getPreviousPortletMode()",
                           StateHandlingMessages.FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2,
                           new Object[]
                           {
                               aPortletWindow.getId(),
                               e
                           });
        }

        // VIEW is returned when the state cannot be read.
        return Portlet.Mode.VIEW;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getReturnPortletURI(com.ibm.wps.pe.om.window.PortletWindow, String, Map)
     */
    public String getReturnPortletURI(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow, String aActionRef, Map aParamMap)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getReturnPortletURI", new Object[]
            {
                aPortletWindow,
                aActionRef,
                aParamMap
            });
        }

        try
        {
            // A null window state together with aReturn true makes getURL produce a URL that
            // leaves solo view or switches back to the previous mode, without requesting a new
            // window state.
            EngineURL url = getURL(aPortletWindow, aActionRef, null, aParamMap, true);
            if (LOGGER.isLogging(110))
            {
                buffer.reset();
                url.writeCopy(buffer);
                String portletURL = buffer.toString();
                LOGGER.exit(110, "getReturnPortletURI()", portletURL);
            }
            buffer.reset();
            url.writeDispose(buffer);
            return buffer.toString();
        }
        catch (StateException se)
        {
            Helper.logException(LOGGER, se);
        }
        catch (IOException ie)
        {
            Helper.logException(LOGGER, ie);
        }

        // null on failure, as in getPortletURI.
        return null;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getUser()
     */
    public User getUser()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getUser()");
        }

        // The user comes only from this request attribute; null is returned if nothing was stored
        // under it.
        User aUser = (User)iRequest.getAttribute("com.ibm.portal.puma.request-user");

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getUser()", aUser);
        }

        return aUser;
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getWebAppBaseDir()
     */
    public String getWebAppBaseDir()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getWebAppBaseDir()", iRequest.getContextPath());
        }
        // The context path of the provider's own request is used; the overload below uses the
        // request the caller passes instead.
        return iRequest.getContextPath();
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#getWebAppBaseDir(javax.servlet.http.HttpServletRequest)
     */
    public String getWebAppBaseDir(HttpServletRequest req)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getWebAppBaseDir()", req.getContextPath());
        }
        return req.getContextPath();
    }

    /** Window ID for current action. */
    private ObjectID actionWindowId = null;

    /**
     * Initializes action handling.
     * @param aPortletWindow portlet window for action
     */
    public void initActionHandling(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "initActionHandling()", aPortletWindow);
        }

        // Only the first call per action takes effect. Repeated calls, even for a different
        // window, are ignored until destroyActionHandling clears actionWindowId.
        if (actionWindowId == null)
        {
            LegacyPortletAccessor lp = null;
            SoloAccessor aSA = null;
            try
            {
                lp = iPortletAccFct.getLegacyPortletAccessor(aPortletWindow.getId(), getState());
                aSA = iSoloAccFct.getSoloAccessor(getState());
                currentMode = lp.getPortletMode();
                previousMode = lp.getPreviousPortletMode();
                // A window that is the page's solo portlet is recorded as SOLO instead of its
                // stored window state, matching the way changePortletWindowState writes SOLO.
                if (aPortletWindow.getId().equals(aSA.getSoloPortlet()))
                {
                    currentWindowState = PortletWindow.State.SOLO;
                }
                else
                {
                    currentWindowState = WindowStateHelper.convertFromWindowState(lp.getWindowState());
                }
                // actionWindowId is assigned last, so after a StateException it stays null and the
                // next call tries again. Mode fields assigned before the failure keep their values
                // until then.
                actionWindowId = aPortletWindow.getId();
            }
            catch (StateException se)
            {
                LOGGER.message(100,
                               "initActionHandling()",
                               StateHandlingMessages.FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2,
                               new Object[]
                               {
                                   aPortletWindow.getId(),
                                   se
                               });
            }
            finally
            {
                // Each accessor is disposed on its own null check, which covers a failure of the
                // solo lookup after the portlet accessor was already obtained.
                if (lp != null)
                {
                    lp.dispose();
                }
                if (aSA != null)
                {
                    aSA.dispose();
                }
            }
        }
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "initActionHandling()");
        }
    }


    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#modifyParameterKey
     */
    public void modifyParameterKey(String oldKey, String newKey)
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "modifyParameterKey()", new Object[]
            {
                oldKey,
                newKey
            });
        }

        // With either key null the request is left untouched.
        if ((oldKey != null) && (newKey != null))
        {

            Map paramMap = iRequest.getParameterMap();

            // The rename happens only if the old key has a value. All values of the old key move
            // to the new key: for example x=[1,2] becomes y=[1,2], x is removed, and any existing
            // y is replaced.
            if (iRequest.getParameter(oldKey) != null)
            {
                try
                {
                    // The new key is added before the old one is removed because
                    // getParameterValues still reads the old key from the request.
                    paramMap.put(newKey, iRequest.getParameterValues(oldKey));
                    paramMap.remove(oldKey);
                }
                catch (java.lang.UnsupportedOperationException e)
                {
                    // the parameter map is read-only; clone it if possible
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(112, "modifyParameterKey()", "caught exception for request: " + iRequest, e);
                    }

                    // Only PortalRequestWrapper can supply a writable copy of its parameters.
                    // After cloneParameters the map is fetched again, so the rename goes into the
                    // copy.
                    if (iRequest instanceof PortalRequestWrapper)
                    {
                        PortalRequestWrapper wrapper = (PortalRequestWrapper)iRequest;
                        wrapper.cloneParameters();
                        paramMap = iRequest.getParameterMap();
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(112, "modifyParameterKey()", "using cloned parameter map " + paramMap);
                        }
                        paramMap.put(newKey, iRequest.getParameterValues(oldKey));
                        paramMap.remove(oldKey);
                    }
                    else
                    {
                        // For any other request type the rename is dropped and only a detail log
                        // records it.
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(112, "modifyParameterKey()", "could not clone parameter map; key not changed");
                        }
                    }
                }
            }
        }

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "modifyParameterKey()");
        }
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#sendRedirect(String)
     */
    public void sendRedirect(String aRedirectURL) throws IOException
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "sendRedirect(String)", aRedirectURL);
        }

        // No redirect is sent on the response here. The URL is only stored, a later call
        // overwrites it, and getRedirectURL hands it back.
        this.iRedirectURL = aRedirectURL;

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "sendRedirect(String)");
        }
    }


    /**
     * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider#setPortletMenuRequest()
     */
    public void setPortletMenuRequest()
    {
        // do nothing
    }

    /**
     * Gets the state, using the current request.
     * @return current state
     */
    protected final StateHolder getState() throws StateException
    {
        // A fresh accessor is created per call and disposed in finally, also when the lookup
        // throws; the holder returned is the one bound to this request.
        StateAccessor sa = iStateAccessorFct.getStateAccessor();
        try
        {
            return sa.getStateHolder(iRequest);
        }
        finally
        {
            sa.dispose();
        }
    }

    /**
     * Gets the state controller, using the current request.
     * @return current state controller
     */
    protected final StateHolderController getStateController() throws StateException
    {
        // Same pattern as getState, but yields the writable controller for the request's state,
        // which changePortletMode and changePortletWindowState write into.
        StateAccessorController sa = iStateAccessorFct.getStateAccessorController();
        try
        {
            return sa.getStateHolderController(iRequest);
        }
        finally
        {
            sa.dispose();
        }
    }

    /**
     * Returns the redirect URL.
     * @return redirect URL
     */
    public String getRedirectURL()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getRedirectURL()", iRedirectURL);
        }

        // null until sendRedirect has been called.
        return iRedirectURL;
    }

    /**
     * Gets an URL for this portlet.
     * @param aPortletWindow portlet window
     * @param aActRef name of action
     * @param aSt portlet window state
     * @param aParam map of parameter strings
     * @param aReturn if true, this URL returns from an action
     * @return URL for portlet
     */
    public EngineURL getURL(com.ibm.wps.pe.om.window.PortletWindow aPortletWindow, String aActRef, PortletWindow.State aSt, Map aParam, boolean aReturn) throws StateException
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getURL", new Object[]
            {
                "aReq", iRequest, "aLayContr", ObjectIDUtils.dump(aPortletWindow.getId()), "aActRef", aActRef, "aSt", aSt, "aParam", aParam
            });
        }

        // Three values: null when the portlet definition has no init parameter set or no
        // allowrelative parameter, otherwise the parsed flag.
        Boolean allowRelativeURL = null;
        ParameterSet parameterSet = (ParameterSet)aPortletWindow.getPortletDefinition().getInitParameterSet();
        if (parameterSet != null)
        {
            Parameter parameter = parameterSet.findByParameterName(ALLOW_RELATIVE_URL_KEY);
            if (parameter != null)
            {
                // Boolean.valueOf yields TRUE only for "true" in any letter case. Any other value,
                // such as "yes" or an empty string, yields FALSE and so disallows relative URLs.
                allowRelativeURL = Boolean.valueOf(parameter.getValue());
            }
        }
        // The new URL is created from the request's current state. Every accessor below writes
        // through sc, the URL's own controller, and that state is what the URL encodes.
        EngineUrlEx enJ = getNewURLEx(allowRelativeURL);
        StateHolderController sc = enJ.getState();
        LegacyPortletAccessorController lpCtrl = iPortletAccFct.getLegacyPortletAccessorController(aPortletWindow.getId(), sc);
        SoloAccessor aSA = iSoloAccFct.getSoloAccessor(sc);
        SelectionAccessorController saCtrl = iSelectionAccFct.getSelectionAccessorController(sc);
        // The target controller takes the request as well as sc. It records the action target,
        // requested mode and state, and the action reference for this URL.
        LegacyPortletTargetAccessorController lptCtrl = iPortletTargetAccFct.getLegacyPortletTargetAccessorController(iRequest, sc);

        // Preserve FragmentSelection from previous call
        FragmentSelection currentFrgSelection = this.frgSelectionSvc.getFragmentSelection(this.iRequest);
        // A fragment selection is copied into the URL only when one exists for this request, asks
        // to keep the render mode and refers to a portlet window. Otherwise no fragment selection
        // is set here.
        if (currentFrgSelection != null && currentFrgSelection.keepRenderMode() && currentFrgSelection.isPortletWindow())
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "reset()", "Generating a fragment URL: " + currentFrgSelection);
            }
            this.frgSelectionSvc.setFragmentSelection(iSelectionAccFct, enJ.getState(), currentFrgSelection);
        }

        // Set actionTarget
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getURL()", "Setting portlet action.");
        }
        // Every URL built here targets the given portlet window, whether or not an action
        // reference is added later.
        lptCtrl.setActionTarget(aPortletWindow.getId());

        // check return or close.
        // return means solo portlet is present and has requested mode VIEW
        // close means solo portlet is present has not requested mode VIEW
        if (aReturn && aSA.getSoloPortlet() != null && lpCtrl.getPortletMode() == PortletMode.VIEW)
        {
            if (aActRef != null)
            {
                // The return selection was stored by the SOLO branch below; null means no redirect
                // target.
                ObjectID soloSelId = aSA.getReturnSelection();
                // only redirect to another page if it's different from the current page
                if (soloSelId != null && !soloSelId.equals(saCtrl.getSelection()))
                {
                    RedirectAccessorController raSrcCtrl = iRedirectAccFct.getRedirectController(sc);
                    raSrcCtrl.setRedirectSelection(soloSelId);
                    raSrcCtrl.dispose();
                }
            }
            // remove solo portlet
            SoloAccessorController aSACtrl = iSoloAccFct.getSoloAccessorController(sc);
            aSACtrl.removeSoloPortlet();
            aSACtrl.dispose();
        }

        // set requested portlet mode and/or window state
        if (aReturn && (aSA.getSoloPortlet() == null || lpCtrl.getPortletMode() != PortletMode.VIEW))
        {
            // set previous portlet mode
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getURL()", "Setting requested portlet mode to previous mode: " + lpCtrl.getPreviousPortletMode());
            }

            // within a state partition the window is closed via the theme template
            StatePartitionAccessor spa = iStatePartitionAccFct.getStatePartitionAccessor(sc);
            if (spa.getStatePartitionId() != null)
            {
                ThemeTemplateAccessorController ttCtrl = iThemeTemplateAccFct.getThemeTemplateAccessorController(sc);
                // Setting this template, only when a partition ID is present, is what closes the
                // window inside a state partition.
                ttCtrl.setThemeTemplate("CloseWindow");
                ttCtrl.dispose();
            }

            lptCtrl.setRequestedMode(lpCtrl.getPreviousPortletMode());
            spa.dispose();
        }
        // SOLO makes the portlet the solo portlet of sc and stores the page currently selected in
        // sc as the return selection, which a later return URL reads back in the return case
        // above.
        if (aSt == PortletWindow.State.SOLO)
        {
            // set solo portlet
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getURL()", "Setting portlet to window state \"Solo\"");
            }

            SoloAccessorController aSACtrl = iSoloAccFct.getSoloAccessorController(sc);
            aSACtrl.setSoloPortlet(aPortletWindow.getId());
            aSACtrl.setReturnSelection(getSelection(sc));
            aSACtrl.dispose();
        }
        else if (aSt != null)
        {
            // set window state
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getURL()", "Setting requested window state: " + aSt);
            }
            // Other non-null states are converted and requested. A null state leaves the window
            // state in sc unchanged.
            lptCtrl.setRequestedState(convert(aSt));
        }

        //set action reference
        if (aActRef != null)
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getURL()", "Setting action reference: " + aActRef);
            }
            // The action reference is carried in the encoded state, separately from the query
            // parameters added below.
            lptCtrl.setActionReference(aActRef);
        }

        // add parameters
        lpCtrl.getParameters().clear();
        // The portlet's parameters in sc are cleared first, so the URL does not carry over
        // parameters from the current state. The given map is then added as query parameters of
        // the URL.
        if (aParam != null)
        {
            // process action parameters
            Map.Entry entry;
            String name;
            Object value;
            for (Iterator i = aParam.entrySet().iterator(); i.hasNext();)
            {
                entry = (Map.Entry)i.next();
                name = (String)entry.getKey();
                value = entry.getValue();
                // A String value adds one parameter and a String[] adds one per element; for
                // example {"a": ["1","2"]} adds a=1 and a=2. Values of any other type, including
                // null, are skipped, and keys are cast to String.
                if (value instanceof String)
                {
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(112, "getURL()", "Adding query parameter (" + name + ", " + ((String)value) + ")");
                    }
                    enJ.addQueryParameter(name, (String)value);
                }
                else if (value instanceof String[])
                {
                    String[] values = (String[])value;
                    for (int j = 0; j < values.length; j++)
                    {
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(112, "getURL()", "Adding query parameter (" + name + ", " + values[j] + ")");
                        }
                        enJ.addQueryParameter(name, values[j]);
                    }
                }
            }
        }

        // add fragment identifier if required
        if (CcppUtils.readBooleanAttribute("FragmentIdentifier", ProfileFactory.getInstance().newProfile(iRequest)))
        {
            // The fragment ID is added only when the device profile built from the request sets
            // the FragmentIdentifier attribute to true; it is the portlet window's ID.
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getURL()", "Setting fragment identifier: " + aPortletWindow.getId());
            }

            enJ.addFragmentID(aPortletWindow.getId());
        }

        // dispose the accessors
        lpCtrl.dispose();
        // The accessors are released here, but sc is not, because it belongs to enJ, which is
        // returned and later written out by the caller.
        lptCtrl.dispose();
        aSA.dispose();
        saCtrl.dispose();

        // log the calculated URL
        if (LOGGER.isLogging(112))
        {
            // The encoded state and the holder's internals are logged only at the detail level,
            // because writing the state is extra work.
            LOGGER.text(112, "getURL", "Encoded state: \n" + StateHelper.writeState(sc));
            LOGGER.text(112, "getURL", "State holder internals:  " + sc.toString());
        }

        if (LOGGER.isLogging(110))
        {
            LOGGER.exit(110, "getURL");
        }

        return enJ;
    }

    /**
     * Converts a legacy portlet mode to a PortletMode.
     * @param aMode legacy portlet mode
     * @return corresponding portlet mode
     */
    protected static PortletMode convert(Portlet.Mode aMode)
    {
        return PortletModeHelper.convertToPortletMode(aMode);
    }

    /**
     * Converts a PortletWindowState to a WindowState.
     * @param aState window state to convert
     * @return corresponding window state
     */
    protected static WindowState convert(PortletWindow.State aState)
    {
        // getURL uses this to turn the legacy window state into the requested javax.portlet window
        // state.
        return WindowStateHelper.convertToWindowState(aState);
    }

    /**
     * Gets selection from StateHolder.
     * @param aSH state holder
     * @return selection from state holder, null if unavailable
     */
    protected ObjectID getSelection(StateHolder aSH) throws StateException
    {
        // getURL calls this with the URL's state controller, so the return selection is the page
        // selected in the state being built.
        SelectionAccessor sa = iSelectionAccFct.getSelectionAccessor(aSH);
        try
        {
            return sa.getSelection();
        }
        finally
        {
            sa.dispose();
        }
    }

    /**
     * Gets an appropriate {@link EngineUrlEx}. <code>true</code> allows
     * relative URLs, <code>false</code> disallows them, null uses the
     * default setting.
     * 
     * @param allowRelativeURL whether relative URLs are allowed, or null
     * @return the URL
     * @throws StateException
     *             if fails
     */
    protected EngineUrlEx getNewURLEx(Boolean allowRelativeURL) throws StateException
    {

        EngineUrlEx enJ = null;

        // null keeps the URL factory's default relative-URL behaviour; TRUE and FALSE pass the
        // matching URL context constant.
        if (allowRelativeURL == null)
        {
            enJ = iURLFactory.newURL(iRequest, iResponse, getState(), null);
        }
        else if (allowRelativeURL.equals(Boolean.TRUE))
        {
            enJ = iURLFactory.newURL(iRequest, iResponse, getState(), URLContextConstants.ALLOW_RELATIVE_URLS, null);
        }
        else if (allowRelativeURL.equals(Boolean.FALSE))
        {
            enJ = iURLFactory.newURL(iRequest, iResponse, getState(), URLContextConstants.DISALLOW_RELATIVE_URLS, null);
        }
        // One of the three branches always assigns enJ, because a Boolean is either null, TRUE or
        // FALSE.
        return enJ;
    }
}
