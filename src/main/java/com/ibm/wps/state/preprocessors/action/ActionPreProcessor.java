package com.ibm.wps.state.preprocessors.action;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.statepartition.Constants;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

/**
 * A <code>PreProcessor</code> that recovers documents
 * created during portlet action requests.
 */
public class ActionPreProcessor implements PreProcessor, Constants
{
    protected final StateManagerHome stateManagerHome;

    /**
     * Creates a new <code>ActionPreProcessor</code> instance.
     */
    public ActionPreProcessor(StateManagerHome stateManagerHome)
    {
        this.stateManagerHome = stateManagerHome;
    }

    /**
     * Recovers previously generated documents from portlet
     * or engine action requests into the model of the
     * given controller.
     *
     * @param request a <code>HttpServletRequest</code> object.
     * @param response a <code>HttpServletResponse</code> object.
     * @param stateHolderController a <code>StateHolderController</code> object.
     *
     * @exception PreProcessorException if a <code>PreProcessorException</code> occurs.
     */
    public void process(HttpServletRequest request, HttpServletResponse response, StateHolderController stateHolderController)
        throws PreProcessorException
    {
        assert request                 != null;
        assert response                != null;
        assert stateHolderController != null;

        // Read once so that the full state dumps from StateHelper.writeState are only built when
        // FINE logging is on.
        boolean debugging = LOGGER.isLoggable(LOG_LEVEL);

        if (debugging) {
            LOGGER.entering(CLASS_NAME, "process(ext)", StateHelper.writeState(stateHolderController));
        }

        try {
            StateManager stateManager = stateManagerHome.getStateManager();
            // Get the action ID out of the request:
            String actionID = getActionID(stateHolderController, stateManager);

            // Without an action ID, the state is left exactly as it came in.
            if (actionID != null) {
                // Get the session map out of the request
                BasicMap map = getSessionMap(request);

                // Cleanup runs only after restoreState reports success. Its result only decides
                // whether a message is logged; the restored state is kept either way.
                if (map != null) {
                    // Restore the state
                    if (restoreState(actionID, map, stateHolderController, stateManager)) {

                        // Clean up action information left in the restored state
                        if (cleanupState(stateHolderController, stateManager)) {
                            if (debugging) {
                                LOGGER.log(LOG_LEVEL, "The restored state was inconsistent. Action information had to be cleaned up.");
                            }
                        }
                    }
                } else if (debugging) {
                    LOGGER.log(LOG_LEVEL, "Session map not found in request.");
                }
            } else if (debugging) {
                LOGGER.log(LOG_LEVEL, "No action ID found in state.");
            }

            // The exit is logged only on the normal path, not when an exception leaves the method.
            if (debugging) {
                LOGGER.exiting(CLASS_NAME, "process(ext)", StateHelper.writeState(stateHolderController));
            }
        } catch (IOException ex) {
            throw new NlsPreProcessorException(this, ex);
        } catch (SAXException ex) {
            throw new NlsPreProcessorException(this, ex);
        } catch (StateException ex) {
            // PreProcessorException is a StateException, so it is caught here. It is rethrown
            // unchanged so it is not wrapped a second time. Other StateExceptions are wrapped.
            if (ex instanceof PreProcessorException) {
                throw (PreProcessorException) ex;
            }

            throw new NlsPreProcessorException(this, ex);
        }
    }

    /**
     * Restores the state associated with the current action.
     *
     * @param  actionID                 a <code>String</code> value
     * @param  map                      a <code>BasicMap</code> value
     * @param  stateHolderController  a <code>StateHolderController</code> value
     * @param  stateManager             a <code>StateManager</code> value
     *
     * @return  a <code>boolean</code> value
     * @exception  SAXException       if a <code>SAXException</code> occurs
     * @exception  IOException        if an <code>IOException</code> occurs
     */
    protected boolean restoreState(String actionID, BasicMap map, StateHolderController stateHolderController, StateManager stateManager)
        throws SAXException, IOException
    {
        assert actionID                  != null;
        assert stateHolderController != null;
        assert stateManager              != null;

        boolean debugging = LOGGER.isLoggable(LOG_LEVEL);
        if (debugging) {
            LOGGER.entering(CLASS_NAME, "restoreState(String, StateManager)", actionID);
        }

        ActionResultManager recoveryManager = getActionResultManager(stateManager);
        DocumentController modelController = stateHolderController.getModelController();
        // The boolean from restoreDocument decides whether process goes on to clean up action
        // information.
        boolean result = recoveryManager.restoreDocument(actionID, map, modelController);

        if (debugging) {
            LOGGER.exiting(CLASS_NAME, "restoreState(String, StateManager)", Boolean.valueOf(result));
        }

        return result;
    }

    /**
     * Gets the current action ID.
     *
     * @param  stateHolderController  a <code>StateHolderController</code> value
     * @param  stateManager             a <code>StateManager</code> value
     *
     * @return  a <code>String</code> value
     * @exception  StateException     if a <code>StateException</code> occurs
     */
    protected String getActionID(StateHolderController stateHolderController, StateManager stateManager)
        throws StateException
    {
        assert stateHolderController != null;
        assert stateManager              != null;
        
        boolean debugging = LOGGER.isLoggable(LOG_LEVEL);
        if (debugging) {
            LOGGER.entering(CLASS_NAME, "getActionID(HttpServletRequest)");
        }

        // A portlet action takes precedence. The engine action list is consulted only when there
        // is no portlet target accessor or it carries no action ID.
        String actionID = null;
        PortletTargetAccessorFactory portletTargetAccessorFactory = stateManager.getAccessorFactory(PortletTargetAccessorFactory.class);
        PortletTargetAccessor portletTargetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(stateHolderController);

        // A null accessor means there is no portlet target in the state.
        if (portletTargetAccessor != null) {
            try {
                actionID = portletTargetAccessor.getActionId();
            } finally {
                // The accessor is disposed even if reading the ID throws.
                portletTargetAccessor.dispose();
            }
        }

        // Then we check if it's an engine action
        if (actionID == null) {
            if (debugging) {
                LOGGER.log(LOG_LEVEL, "No portlet action found. Checking for engine actions now...");
            }

            EngineActionListAccessor engineActionListAccessor = stateManager.getAccessorFactory(EngineActionAccessorFactory.class).getActionListAccessor(stateHolderController);

            try {
                actionID = engineActionListAccessor.getId();
            } finally {
                // Disposed even if reading the ID throws.
                engineActionListAccessor.dispose();
            }
        }

        if (debugging) {
            LOGGER.exiting(CLASS_NAME, "getActionID(HttpServletRequest)", actionID);
        }

        return actionID;
    }

    /**
     * Gets the session map for the current action.
     *
     * @param  request  a <code>HttpServletRequest</code> value
     *
     * @return  a <code>BasicMap</code> value
     */
    protected BasicMap getSessionMap(HttpServletRequest request)
    {
        assert request != null;
        
        boolean debugging = LOGGER.isLoggable(LOG_LEVEL);
        if (debugging) {
            LOGGER.entering(CLASS_NAME, "getSessionMap(HttpServletRequest)");
        }

        // Null when the attribute is not set, which makes process skip the restore. An attribute
        // of another type fails with a ClassCastException.
        BasicMap map = (BasicMap) request.getAttribute("com.ibm.portal.engine.sessionMap");

        if (debugging) {
            LOGGER.exiting(CLASS_NAME, "getSessionMap(HttpServletRequest)", map);
        }

        return map;
    }

    /**
     * Removes the portlet target and engine action list nodes from the model of the state that was
     * just restored. Returns true if either kind of action information was present. Accessors are
     * obtained after the restore, so they read the restored document.
     */
    private boolean cleanupState(StateHolderController stateHolderController, StateManager stateManager)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        assert stateHolderController != null;
        assert stateManager              != null;
        
        boolean debugging = LOGGER.isLoggable(LOG_LEVEL);
        if (debugging) {
            LOGGER.entering(CLASS_NAME, "cleanupState(StateHolderController)");
        }

        boolean needsCleanup = false;
        DocumentController modelController = stateHolderController.getModelController();

        // Remove the portlet action document, if any
        PortletTargetAccessorFactory portletTargetAccessorFactory = stateManager.getAccessorFactory(PortletTargetAccessorFactory.class);
        PortletTargetAccessor portletTargetAccessor = portletTargetAccessorFactory.getPortletTargetAccessor(stateHolderController);

        if (portletTargetAccessor != null) {
            // An existing portlet target counts as needing cleanup even when its node cannot be
            // removed because the accessor is not a DocumentNodeProvider.
            needsCleanup = true;

            try {
                // Remove the fragments of the portlet action docs unconditionally
                if (portletTargetAccessor instanceof DocumentNodeProvider) {
                    modelController.remove(((DocumentNodeProvider) portletTargetAccessor).getNode());
                }
            } finally {
                // Disposed even if removing the node throws.
                portletTargetAccessor.dispose();
            }
        }

        // Remove an engine action document, if any
        EngineActionAccessorFactory engineActionAccessorFactory = stateManager.getAccessorFactory(EngineActionAccessorFactory.class);
        EngineActionListAccessor engineActionListAccessor = engineActionAccessorFactory.getActionListAccessor(stateHolderController);

        try {
            String actionID = engineActionListAccessor.getId();

            // Unlike the portlet target, an engine action list counts only when it carries an ID.
            if (actionID != null) {
                needsCleanup = true;

                if (engineActionListAccessor instanceof DocumentNodeProvider) {
                    modelController.remove(((DocumentNodeProvider) engineActionListAccessor).getNode());
                }
            }
        } finally {
            engineActionListAccessor.dispose();
        }

        if (debugging) {
            LOGGER.exiting(CLASS_NAME, "cleanupState(StateHolderController)", Boolean.valueOf(needsCleanup));
        }

        return needsCleanup;
    }

    private ActionResultManager getActionResultManager(StateManager sm)
    {
        assert sm != null;
        
        ActionResultManager recoveryManager;

        // The StateManager must be a StateManagerImpl, otherwise this cast throws a
        // ClassCastException.
        recoveryManager =  (((StateManagerImpl) sm).getActionResultManager());
        // This is only an assertion. With assertions disabled, a null manager fails later in
        // restoreState.
        assert recoveryManager != null;
        
        return recoveryManager;
    }
    
    /**
     * The log level used in all loggin operations in this class.
     */
    private static final Level LOG_LEVEL = Level.FINE;

    /**
     * This class name.
     */
    private static final String CLASS_NAME = ActionPreProcessor.class.getName();

    /**
     * The logger used in all logging operations in this class.
     */
    private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);        
}
