package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.state.accessors.Accessor;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides access to all properties of an engine command
 */
public interface EngineActionAccessor extends Accessor {

    /**
     * Returns the identifier which uniquely identifies this engine command
     * instance like:
     * <p>
     * <code>&lt;/action/@id&gt;</code>
     */
    public String getActionId();

    /**
     * Map through all parameters of the engine command.
     * 
     * @return Map of parameter values, accessed by the parameter
     *         name.
     */
    public Map getParameters();

    /**
     * Builds the engine command for this action. In EngineActionAccessorBase any loading failure
     * becomes an EngineActionAccessorException, never a null return, and the request is not used.
     */
    public EngineCommand getAction(HttpServletRequest request) throws EngineActionAccessorException;
}
