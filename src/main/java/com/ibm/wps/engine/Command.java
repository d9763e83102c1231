package com.ibm.wps.engine;

import com.ibm.portal.WpsException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.utils.StateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Command is an abstract base class for an application specific command to be executed against a {@link RunData} request.
 * Commands are loaded by name and executed by {@link #execute(RunData, String)}. </p>
 */
public abstract class Command implements EngineCommand, com.ibm.wps.state.preprocessors.Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(Command.class);

    protected final List buffer = new ArrayList();

    /**
     * Runs this command against the <code>rundata</code> object.
     */
    @Override
    public abstract void execute(RunData data) throws WpsException;

    /**
     * Static helper method to load a command by name and execute it.
     * 
     * @param data the cached request
     * @param locator the unique command name
     * @exception WpsException if the command cannot be loaded or fails
     */
    public static void execute(RunData data, String locator) throws WpsException {
        // Any exception from the loader is wrapped in a WpsException with no message arguments,
        // and the cause is kept.
        Command command = null;
        try {
            /*
             * Load the command to be executed
             */
            command = Loader.loadCommand(locator);
        }
        catch (Exception e) {
            throw new WpsException(EngineMessages.ERROR_COMMAND_EXCEPTION_0, new Object[0], e);
        }
        // An unknown locator is only logged, never raised. The call then returns without executing
        // anything.
        if (command == null) {
            /*
             * No command class is registered under this name; nothing is executed.
             */
            if (logger.isLogging(110))
                logger.text(110, "execute", "No command found that goes by the name of \"" + locator + "\".");
        }
        else {
            if (logger.isLogging(110))
                logger.text(110, "execute", "Executing \"" + locator + "\"...");
        }
        // Execution is kept apart from the logging above and runs only when a command was loaded.
        if (command != null) {
            command.execute(data);
        }
    }

    /**
     * Get the map of parameter names/values for the current command request.
     * 
     * @param request the request containing the parameter map as an attribute
     * @return the parameter map, or an empty map if none is set
     */
    protected final Map getParameters(HttpServletRequest request) throws StateException {
        Map params = (Map) request.getAttribute(Constants.ENGINE_COMMAND_PARAMETER_KEY);
        if (logger.isLogging(112))
            logger.text(110, "getParameters", "Parameter map found: {0}", new Object[] { params });
        // Never returns null. The fallback map is immutable, so callers must not put into it.
        if (params != null)
            return params;
        return Collections.EMPTY_MAP;
    }

    protected Command() {
    }

    /**
     * Builds the URL from the state held in the current request.
     */
    protected static EngineURL getNewURL(final HttpServletRequest request, final HttpServletResponse response)
            throws StateManagerException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateNotInRequestException, CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {

        StateManager sm = StateHelper.getStateManager();
        StateAccessor sa = sm.getAccessorFactory(StateAccessorFactory.class).getState();
        try {
            // Reading state and building the URL both sit inside the try, so the accessor is
            // disposed even when either step throws.
            StateHolder rootStateHolder = sa.getStateHolder(request);
            URLAccessorFactory urlAccessorFactory = sm
                    .getAccessorFactory(URLAccessorFactory.class);
            return urlAccessorFactory.newURL(request, response, rootStateHolder, null);
        } finally {
            sa.dispose();
        }
    }

    protected static EngineUrlEx getNewURLEx(final HttpServletRequest request, final HttpServletResponse response)
            throws StateManagerException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StateNotInRequestException, CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {

        StateManager sm = StateHelper.getStateManager();

        // State already stored on the request under INTERNAL_STATE takes precedence. The request
        // state is read only when that attribute is absent.
        StateHolder rootStateHolder = (StateHolder) request.getAttribute(INTERNAL_STATE);

        // Fall back to the state from the request if no internal state is stored
        if (rootStateHolder == null) {
            StateAccessor sa = sm.getAccessorFactory(StateAccessorFactory.class).getState();
            try {
                rootStateHolder = sa.getStateHolder(request);
            } finally {
                // The accessor is disposed as soon as the state holder is read, before the URL is
                // built. This differs from getNewURL, which disposes only after building.
                sa.dispose();
            }
        }

        URLAccessorFactoryEx urlAccessorFactoryEx = sm
                .getAccessorFactory(URLAccessorFactoryEx.class);
        return urlAccessorFactoryEx.newURL(request, response, rootStateHolder, null);
    }

}
