/*
 * Supplies the engine command that logs the user out for a logout action node. Instances are built
 * with the pool, path selectors, ID mapper and loader service that the accessor base class needs,
 * plus an instantiator. Each call to getAction hands back a new command. When the engine executes
 * that command, it runs the authentication service's explicit logout filter chain on the current
 * request and response, and it turns a failed logout or login into a portal exception.
 */
package com.ibm.wps.state.accessors.action.engine.logout;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SafeEngineAction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.PathSelector;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * The default implementation of a LogoutActionAccessor.  
 * 
 */
public class LogoutActionAccessorImpl extends EngineActionAccessorBase
        implements LogoutActionAccessor {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LogoutActionAccessorImpl.class);

    /**
     * The instantiator passed at construction.
     */
    protected final Instantiator instantiator;

    /**
     * Constructor
     * 
     * @param pool
     * @param relativeParamsSelector
     * @param relativeParamSelector
     * @param relativeParamValueSelector
     * @param mapper
     * @param instantiator
     * @param service
     */
    public LogoutActionAccessorImpl(final ObjectPool pool, final PathSelector relativeParamsSelector,
            final PathSelector relativeParamSelector, final PathSelector relativeParamValueSelector,
            final ObjectIDMapper mapper, final Instantiator instantiator, final LoaderService service) {
        // The base constructor takes no instantiator, so this class keeps it in its own field.
        super(pool, relativeParamsSelector, relativeParamSelector, relativeParamValueSelector, mapper, service);
        this.instantiator = instantiator;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase#getAction(javax.servlet.http.HttpServletRequest)
     */
    public EngineCommand getAction(HttpServletRequest request) throws EngineActionAccessorException {
        // The request is not read and the command holds no state, so the command does the same
        // thing whatever the action node's parameters are.
        return new LogoutAction();
    }


    /**
     *  The action that is invoked to logout the user.
     */
    private class LogoutAction implements EngineCommand, SafeEngineAction {

        /* (non-Javadoc)
         * @see com.ibm.wps.engine.EngineCommand#execute(com.ibm.wps.engine.RunData)
         */
        public void execute(RunData data) throws WpsException {

            try {
                // The request and response come from the RunData passed by the engine, and null is
                // given as the third argument of the explicit logout chain.
                Authentication.getService()
                .getAuthenticationFilterChainHandler()
                .invokeExplicitLogoutFilterChain(data.getRequest(), data.getResponse(), null);
            } catch (LogoutException e) {
                // Both checked failures map to the same message key with the argument "action",
                // and the original exception is kept as the cause; other exceptions are not caught
                // here.
                throw new WpsException(
                        StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1, 
                        new Object[]{"action"},
                        e);
            } catch (LoginException e) {
                throw new WpsException(
                        StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1, 
                        new Object[]{"action"},
                        e);
            }

        }

    }

}
