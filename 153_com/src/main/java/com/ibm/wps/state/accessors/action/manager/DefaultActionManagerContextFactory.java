/*
 * Builds and hands out two matched pairs of an action ID handler and an action result manager: one
 * pair for request-ID mode and one for action-ID mode. The constructor creates all four objects,
 * passing the context's XML and document factories to both result managers, and reads the default
 * mode from the config service. The no-argument getters then choose a pair by that stored mode. A
 * later init call may replace only the action-mode ID handler with a class named in the
 * properties, so callers only see that class if they fetch the handler after init.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import java.io.IOException;

/**
 * <p>
 * The default {@link ActionManagerContextFactory} implementation.
 * </p><p>
 * Provides the default ActionID handler and ActionResult manager instances.
 * </p>
 */
public class DefaultActionManagerContextFactory implements
        ActionManagerContextFactory, Constants, Initializable
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultActionManagerContextFactory.class);

    protected final Context iContext;

    protected final boolean bRequestIDMode;

    protected final ActionIdHandler defaultRequestIDHandler;

    /**
     * Not final because init can swap in a configured class; the request-mode handler and both
     * result managers stay fixed for the life of the factory.
     */
    protected ActionIdHandler defaultActionIDHandler;
    
    protected final ActionResultManager defaultRequestIDResultMgr;
    
    protected final ActionResultManager defaultActionIDResultMgr;
    
    public DefaultActionManagerContextFactory(Context aContext)
    		throws IOException {
        iContext = aContext;

        // Create constant instances
        defaultRequestIDHandler = new RequestCountingIdHandler();
        defaultActionIDHandler = new DefaultActionIdHandler();
        defaultRequestIDResultMgr = new RequestIdBasedActionResultManager(
                iContext.getXMLFactory(), iContext.getDocumentFactory());
        defaultActionIDResultMgr = new DefaultActionResultManager(
                iContext.getXMLFactory(), iContext.getDocumentFactory());
        // Defaults to false, so with no REQUEST_ID_MODE entry in the configuration the
        // parameterless getters return the action-ID pair.
        bRequestIDMode = iContext.getConfigService().getBoolean(REQUEST_ID_MODE, false);
    }

    /**
     * True selects the request-counting handler; false selects the current action-ID handler,
     * which is the default one unless init has replaced it.
     */
    public ActionIdHandler getActionActionIdHandler(boolean aRequestIdMode)
    {
        if (aRequestIdMode)
        {
            return defaultRequestIDHandler;
        }

        return defaultActionIDHandler;
    }

    public ActionResultManager getActionResultManager(boolean aRequestIdMode)
    {
        if (aRequestIdMode)
        {
            return defaultRequestIDResultMgr;
        }

        return defaultActionIDResultMgr;
    }

    /**
     * Uses the mode read at construction, so this handler always pairs with the manager returned
     * by getActionResultManager() with no arguments.
     */
    public ActionIdHandler getActionActionIdHandler()
    {
        return getActionActionIdHandler(bRequestIDMode);
    }

    public ActionResultManager getActionResultManager()
    {
        return getActionResultManager(bRequestIDMode);
    }

    public void init(Properties someProperties) throws InvalidPropertyException,
            MissingPropertyException, SelectorException
    {
        // Null properties, or a missing or empty class name, leave the default action-ID handler
        // in place and throw nothing.
        if (someProperties != null)
        {
            // Retrieve the action-id handler class configured in the
            // given properties
            String classname = someProperties.getString(ACTION_ID_HANDLER);
            if ((classname != null) && (classname.length() > 0))
            {
                if (LOGGER.isLogging(112))
                {
                    LOGGER.text(112, "init",
                            "Configured ActionIdHandler: " + classname);
                }

                Instantiator instantiator = iContext.getInstantiator();
                try
                {
                    // The cast throws ClassCastException when the named class does not implement
                    // ActionIdHandler. That failure and every other one below is rethrown as an
                    // invalid-property error for ACTION_ID_HANDLER that carries the original
                    // cause.
                    defaultActionIDHandler = (ActionIdHandler) instantiator
                            .newInstance(classname);
                }
                catch (ExceptionInInitializerError e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
                catch (SecurityException e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
                catch (IllegalAccessException e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
                catch (InstantiationException e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
                catch (ClassCastException e)
                {
                    throw new NlsInvalidPropertyException(ACTION_ID_HANDLER,
                            someProperties, e);
                }
            }
        }
    }

    /**
     * Context interface
     */
    public static interface Context
    {
        /**
         * The XML and document factories go to both result managers. The config service is read
         * once in the constructor, and the instantiator is used only in init.
         */
        public Factory getXMLFactory();

        public DocumentModelFactory getDocumentFactory();

        public ConfigService getConfigService();

        public Instantiator getInstantiator();
    }
}
