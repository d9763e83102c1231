package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.security.ActionIDSecurityHandler;
import com.ibm.wps.security.exceptions.CannotInitializeHandlerException;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.utils.Counter;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.Properties;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Implementation of {@link ActionIdHandlerFactory}.
 */

public class ActionIdHandlerFactoryImpl implements ActionIdHandlerFactory, Constants, Initializable,
                                                   com.ibm.wps.state.accessors.statepartition.Constants {
    
    
    // ===============================================================
    // CONSTANTS
    // ===============================================================
    
    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";
    
    
    // ===============================================================
    // MEMBERS
    // ===============================================================
    
    /** The logger. */
    private static final com.ibm.wps.logging.Logger LOGGER = com.ibm.wps.logging.LogManager.getLogManager()
        .getLogger(ActionIdHandlerFactoryImpl.class);
    
    /** The counter session key. */
    private static final String COUNTER_SESSION_KEY = SimpleActionIdHandler.class.getSimpleName() + ".counter";
    
    /** The class name of the action ID security handler. */
    protected String securityHandlerClass;
    
    /** The context. */
    protected final Context ctx;
    
    
    // ===============================================================
    // CONTEXT
    // ===============================================================
    
    /**
     * This interface declares services which are used by the
     * {@link ActionIdHandlerFactoryImpl}.
     */
    public static interface Context {
        
        /** Returns the instantiator. */
        public Instantiator getInstantiator();
    }
    
    
    // ===============================================================
    // CONSTRUCTION
    // ===============================================================
    
    /**
     * Creates an {@link ActionIdHandlerFactoryImpl}.
     * 
     * @param ctx the context.
     */
    public ActionIdHandlerFactoryImpl(Context ctx) {
        
        // initialize
        this.ctx = ctx;
    }
    
    
    // ===============================================================
    // METHODS
    // ===============================================================
    
    /**
     * Returns the {@link ActionIdHandler} for the specified {@link HttpServletRequest}.
     * 
     * @param request The request.
     * 
     * @return The handler.
     */
    public ActionIdHandler getActionIdHandler(HttpServletRequest request) {
        // Level 111 is checked once here, and the result guards every trace call in this method.
        final boolean isLoggingEntry = LOGGER.isLogging(111);
        if (isLoggingEntry) {
            LOGGER.entry(111, "getActionIdHandler(request)", request);
        }
        
        ActionIdHandler handler = null;
        // A null request yields null and touches no cache.
        if (request != null) {
            
            // is the handler cached?
            Map requestDataMap = CacheOnRequest.get(request);
            // The handler is cached in the request's data map under ACTION_ID_HANDLER. Repeated
            // calls within one request therefore share one handler and the counter behind it.
            handler = (ActionIdHandler) requestDataMap.get(ACTION_ID_HANDLER);
            if (handler != null) {
                if (isLoggingEntry) {
                    LOGGER.text(111, "getActionIdHandler(request)", "Cache hit.");
                }
            } else {
                // cache miss
                if (isLoggingEntry) {
                    LOGGER.text(111, "getActionIdHandler(request)",
                        "Cache miss. Trying to create a new handler.");
                }
                
                // create the handler
                handler = newActionIdHandler(request);
                
                // update the cache if handler was successfully created
                if (handler != null) {
                    if (isLoggingEntry) {
                        LOGGER.text(111, "getActionIdHandler(request)", "Updating cache with new handler.");
                    }
                    // Only a non-null handler is cached. A null result leaves the cache empty, so
                    // the next call in the same request tries to create a handler again.
                    requestDataMap.put(ACTION_ID_HANDLER, handler);
                }
            }
        } else {
            if (isLoggingEntry) {
                LOGGER.text(111, "getActionIdHandler(request)", "No handler required.");
            }
        }
        
        if (isLoggingEntry) {
            LOGGER.exit(111, "getActionIdHandler(request)", handler);
        }
        
        return handler;
    }
    
    
    /**
     * Creates the action ID handler for the specified HTTP request.
     * 
     * @param request The request.
     * 
     * @return The action ID handler.
     */
    protected ActionIdHandler newActionIdHandler(HttpServletRequest request) {
        final boolean isLoggingEntry = LOGGER.isLogging(111);
        if (isLoggingEntry) {
            LOGGER.entry(111, "newActionIdHandler(request)", request);
        }
        
        // we need a session map and a session
        HttpSession session = request.getSession(false);
        // getSession(false) never creates a session. Without both an existing session and the
        // engine's session map attribute, no handler is built and null is returned.
        if ((BasicMap) request.getAttribute("com.ibm.portal.engine.sessionMap") == null || session == null) {
            if (isLoggingEntry) {
                LOGGER.text(111, "newActionIdHandler(request)", "No session map found.");
                LOGGER.exit(111, "newActionIdHandler(request)", null);
            }
            return null;
        }
        
        if (isLoggingEntry) {
            LOGGER.text(111, "newActionIdHandler(request)", "Session map found.");
        }
        
        // create a new action ID handler
        SimpleActionIdHandler handler = new SimpleActionIdHandler();
        // The handler is seeded from the counter stored in the session, so IDs continue across
        // requests of the same session rather than restarting.
        handler.reset(getCounter(session));
        
        // and prepare for DUP support
        ActionIdHandler result = handler;
        try {
            // A new security handler instance is created for every new action ID handler. The
            // result is null when no class is configured, and then the plain handler is returned.
            ActionIDSecurityHandler securityHandler = getSecurityHandler();
            if (securityHandler != null) {
                // initialize the security handler and wrap the simple handler
                securityHandler.init(request);
                // init(request) runs before wrapping, so the proxy only receives a security
                // handler that was initialized for this request.
                result = new SecureActionIDHandlerProxy(handler, securityHandler);
            }
        } catch (CannotInitializeHandlerException e) {
            // just handle exception
            LOGGER.text(101, "newActionIdHandler(request)", "Initialization of security handler failed.", e);
            // A failed initialization yields null, not the plain handler, so no unwrapped handler
            // is returned when a security handler is configured.
            result = null;
        } catch (Exception e) {
            // just handle exception
            LOGGER.text(101, "newActionIdHandler(request)", "Instantiation of security handler failed.",
                e);
            // Catches any instantiation failure, including a ClassCastException from a configured
            // class that does not implement ActionIDSecurityHandler. The caller then gets null,
            // and nothing is cached.
            result = null;
        }
        if (isLoggingEntry) {
            LOGGER.exit(111, "newActionIdHandler(request)", result);
        }
        return result;
    }
    
    
    /** Returns the counter from the specified session. */
    protected Counter getCounter(HttpSession session) {
        final boolean isLoggingEntry = LOGGER.isLogging(111);
        if (isLoggingEntry) {
            LOGGER.entry(111, "getCounter(session)", session);
        }
        
        // access the session attribute holding the counter
        Counter counter = (Counter) session.getAttribute(COUNTER_SESSION_KEY);
        // A new counter starts at (hashCode % 10000) * 10000. For example, hash 123456789 gives
        // 6789 * 10000 = 67,890,000. Its magnitude is at most 9999 * 10000 = 99,990,000, so it
        // fits in an int.
        if (counter == null) {
            if (isLoggingEntry) {
                LOGGER.text(111, "getCounter(session)",
                    "Cannot find counter in session. Creating a new one.");
            }
            
            // create one and store it in the session
            int counterInstance = (session.hashCode() % 10000) * 10000;
            
            // avoid negative values
            if (counterInstance < 0) {
                // A negative hash gives a negative remainder: -6789 becomes -67,890,000 and is
                // flipped to 67,890,000. Because the magnitude is bounded as above, negation
                // cannot overflow.
                counterInstance = -counterInstance;
            }
            
            // Creating and storing the counter happens while holding the session object's monitor.
            synchronized (session) {
                counter = (Counter) session.getAttribute(COUNTER_SESSION_KEY);
                if (counter == null) {
                    counter = new Counter(counterInstance);
                    session.setAttribute(COUNTER_SESSION_KEY, counter);
                }
            }
        }
        
        if (isLoggingEntry) {
            LOGGER.exit(111, "getCounter(session)", counter);
        }
        
        return counter;
    }
    
    
    /**
     * Tries to get an action ID security handler from the {@link #securityHandlerClass}.
     * 
     * @return The instantiated security handler, or <code>null</code> if one is not specified.
     * 
     * @exception ExceptionInInitializerError, SecurityException, IllegalAccessException,
     *                        InstantiationException, ClassNotFoundException Any exception caught
     *                        during the creation of the instance.
     */
    protected ActionIDSecurityHandler getSecurityHandler ()
        throws ExceptionInInitializerError,
               SecurityException,
               IllegalAccessException,
               InstantiationException,
               ClassNotFoundException {
               
        final boolean isLoggingEntry = LOGGER.isLogging (111);
        if (isLoggingEntry) {
          
            LOGGER.entry (111, "getSecurityHandler()");
        }

        ActionIDSecurityHandler handler = null;
        
        // create a new handler instance?
        if (this.securityHandlerClass != null) {
        
            // The configured class name is instantiated through the context's Instantiator on
            // every call. The cast throws ClassCastException if the class does not implement
            // ActionIDSecurityHandler.
            handler = (ActionIDSecurityHandler) ctx.getInstantiator ().newInstance (this.securityHandlerClass);
        }
        else if (isLoggingEntry) {
            
            LOGGER.text (111, "getSecurityHandler()", "Security handler not needed (DUP deactivated).");
        }
        
        // return the instance we obtained
        if (isLoggingEntry) {
            LOGGER.exit (111, "getSecurityHandler()", handler);
        }

        return handler;
    }
    
     
    /**
     * Initializes the action ID handler factory. Retrieves the name of
     * the action ID security handler.
     * 
     * @param properties The properties.
     * 
     * @exception InvalidPropertyException Thrown if an invalid property
     *                        is specified.
     * @exception MissingPropertyException Thrown if some properties are
     *                        missing.
     * @exception SelectorException Thrown if a selector problem occurs.
     */
    public void 
    init (
        Properties properties) 
    throws InvalidPropertyException, MissingPropertyException, SelectorException {
    
        // init trace
        final boolean isLoggingEntry = LOGGER.isLogging (111);
        if (isLoggingEntry) {

            LOGGER.entry (111, "init()", properties);
        }
        // Null properties leave any previously configured handler class unchanged.
        if (properties != null) {

            // get the class name of a custom action ID security handler
            String handlerClass = properties.getString (ACTION_ID_SECURITY_HANDLER);
            // A missing or empty value is ignored. init never clears a class name that was set
            // earlier, so DUP stays on once it has been configured.
            if (handlerClass != null && handlerClass.length () > 0) {
                if (isLoggingEntry) {

                    LOGGER.text (111, "init", "Configured ActionIDSecurityHandler: {0}", new Object[]{handlerClass});
                }

                this.securityHandlerClass = handlerClass;
            }
        }

        if (isLoggingEntry) {

            LOGGER.exit(111, "init()");
        }
    }
}
