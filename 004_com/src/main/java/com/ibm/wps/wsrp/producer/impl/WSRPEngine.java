/*
 * Serves the WSRP v1 producer operations. Each request is validated, and the real work is
 * delegated to a Provider and a ConsumerRegistry that a lazily created singleton obtains once in
 * its private constructor. The public operations share one path: optional entry tracing, optional
 * parameter checking, registration and cookie checks, then calls into the provider's description
 * handler, portlet pool, session handler, state manager or invoker. Any failure is logged and
 * handed to a numbered WSRPExceptionHelper method. The markup and interaction paths tie WSRP
 * portlet sessions to the servlet HttpSession, whose ID serves as the cookie ID and which carries
 * the group session. Clone visibility is shared state between clonePortlet, getPortlet and
 * destroyPortlets, kept in the provider's registration filter.
 */
package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.exception.WSRPExceptionHelper;
import com.ibm.wps.wsrp.producer.ConsumerRegistry;
import com.ibm.wps.wsrp.producer.ConsumerRegistryAccess;
import com.ibm.wps.wsrp.producer.ProviderAccess;
import com.ibm.wps.wsrp.producer.Registration;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.GroupSession;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletSession;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.SessionHandler;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.MimeTypeHelper;
import com.ibm.wps.wsrp.util.ParameterChecker;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types._clonePortlet;
import oasis.names.tc.wsrp.v1.types._destroyPortlets;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._getPortletDescription;
import oasis.names.tc.wsrp.v1.types._getPortletProperties;
import oasis.names.tc.wsrp.v1.types._getPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types._getServiceDescription;
import oasis.names.tc.wsrp.v1.types._initCookie;
import oasis.names.tc.wsrp.v1.types._modifyRegistration;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;
import oasis.names.tc.wsrp.v1.types._releaseSessions;
import oasis.names.tc.wsrp.v1.types._setPortletProperties;

/**
 * 
 * Main engine of WSRP. Allows selected portlets to be exposed to portlet consumers through a WSRP interface.<br><br>
 * 
 */
public class WSRPEngine 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
                                            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";
        
    /**
     * Attribute name under which createSession stores, in the HttpSession, the group session
     * belonging to the current cookie ID.
     */
    private static final String WSRP_GROUPSESSION = "wsrp.groupsession";
        
    /**
     * Read once from the consumer registry in the constructor, and every operation consults this
     * cached copy, so a later change in the registry's setting is not seen by the singleton.
     */
    private         boolean             registrationRequired;
    private         Provider            provider = null;
    private         ConsumerRegistry    consumerRegistry = null;
    
    /**
     * Volatile so that the double-checked lookup in getInstance does not hand out a reference to a
     * partly constructed engine under the Java memory model.
     */
    private static volatile WSRPEngine    instance = null;
    
    /**
     * Used only when trace_low is set, so request parameter validation is switched on and off
     * together with that logging level.
     */
    private         ParameterChecker    paramCheck = new ParameterChecker();
    
    /**
     * Initialized in declaration order before the trace flags below, which call logger.isLogging;
     * moving those flags above this field would make them dereference a null logger. The Class
     * object for the lookup is cached in the static wsrpEngineClass once classForName has resolved
     * it.
     */
    private         Logger              logger = LogManager.getLogManager().getLogger(wsrpEngineClass == null ? (wsrpEngineClass = classForName("com.ibm.wps.wsrp.producer.impl.WSRPEngine")) : wsrpEngineClass );

    // the method name
    private     static final String CONSTRUCTOR                             = "Constructor";
    private     static final String GET_SERVICEDESCRIPTION                  = "getServiceDescription";
    private     static final String REGISTER                                = "register";
    private     static final String DEREGISTER                              = "deregister";
    private     static final String MODIFY_REGISTRATION                     = "modifyRegistration";
    private     static final String CHECK_REGISTRATION                      = "checkRegistration";
    private     static final String GET_PORTLET                             = "getPortlet";
    private     static final String GET_SESSION                             = "getSession";
    private     static final String GET_MARKUP                              = "getMarkup";
    private     static final String PERFORM_BLOCKING_INTERACTION            = "performBlockingInteraction";
    private     static final String INIT_COOKIE                             = "initCookie";
    private     static final String RELEASE_SESSION                         = "releaseSession";
    private     static final String GET_PORTLET_DESCRIPTION                 = "getPortletDescription";
    private     static final String CLONE_PORTLET                           = "clonePortlet";
    private     static final String DESTROY_PORTLETS                        = "destroyPortlets";
    private     static final String SET_PORTLET_PROPERTIES                  = "setPortletProperties";
    private     static final String GET_PORTLET_PROPERTIES                  = "getPortletProperties";
    private     static final String GET_PORTLET_PROPERTY_DESCRIPTION        = "getPortletPropertyDescription";
    private     static final String CHECK_COOKIE                            = "checkCookie";
    private     static final String CHECK_MARKUP_PARAMS                     = "checkMarkupParams";
    
    /**
     * The three flags are sampled once when the singleton is built, so changing the logging level
     * later does not turn entry and exit tracing or parameter checking on or off for this
     * instance.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);
       
    /**
     * Monitor for the one-time creation in getInstance. Only creation is synchronized; later
     * lookups read the volatile field without locking.
     */
    private static final Object lockObject = new Object();

    // cached class object for the logger lookup
    static Class wsrpEngineClass;

    /**
     * Constructor for WSRPEngine.
     */
    private WSRPEngine() throws RemoteException
    {
        super();
        if(trace_high)
        {
            logger.entry(112, CONSTRUCTOR);
        }
        //init the engine, get the engine configuration
        try
        {
            // Both collaborators must be obtained before registrationRequired is read, because the
            // flag comes from the registry fetched on the line below.
            provider = ProviderAccess.getProvider();
            consumerRegistry = ConsumerRegistryAccess.getConsumerRegistry();
            //is consumer registration required - used by all the methods so cache it
            registrationRequired =  consumerRegistry.isRegistrationRequired();
        }
        catch(WSRPException wsrpe)
        {
            // A WSRPException from either lookup is logged with its own error code and passed to
            // handleWSRPException9, which in this class is used only during construction.
            logger.message(100, CONSTRUCTOR, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException9(wsrpe);
        }
        catch(ThreadDeath td)
        {
            // ThreadDeath is rethrown before the Throwable catch below, so stopping a thread is
            // not turned into a WSRP fault; every operation in this class repeats this pattern.
            throw td;     
        }
        catch(Throwable t)
        {
            // Any other failure, including a runtime exception from the lookups, is replaced by a
            // generic OPERATION_FAILED exception with no arguments, and only that generic
            // exception is logged.
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, CONSTRUCTOR, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException9(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, CONSTRUCTOR);
            }
        }
    }
    
    /**
     * Returns the session ID which is used in WSRP as cookie ID.
     * @return String - to be used id the WSRP "cookie".
     */
    private String getCookieID() 
    {
    	// Returns the HttpSession ID of the current servlet request, or null when the request
    	// yields no session. This ID is the key the session handler gets for group sessions and
    	// portlet sessions in every cookie-related call below.
    	String sessionID = null;
    	
    	HttpSession session = ServletAccess.getServletRequest().getSession();
    	if (session != null) 
    	{ 
    		sessionID = session.getId();
    	}
    	return sessionID;
    }


	/**
	 * Retrieves the WSRPEngine instance.
     * @return WSRPEngine - the instance of the WSRPEngine
     * @throws RemoteException
     */
	public static WSRPEngine getInstance() throws RemoteException
	{        
        //double-check-locking
        if (instance == null)
        {
            // Second check inside the lock: two threads that both saw null serialize here, and
            // only the first builds the engine, so the provider and registry lookups in the
            // constructor run once.
            synchronized(lockObject){
                if (instance == null)
                    instance = new WSRPEngine();                    
            }
        }
        
        return instance;
	}
	
	/**
	 * Implementation of <b>operation getServiceDescription</b>.
	 * 
     * @param GetServiceDescriptionRequest - The request parameter with getServiceDescription specific information
     * @return ServiceDescription - service information, the offered portlets (including meta data about them)
     * and services provided by the producer
	 * @throws RemoteException 
	 */
    public ServiceDescription getServiceDescription(_getServiceDescription GetServiceDescriptionRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, GET_SERVICEDESCRIPTION);
        }
        ServiceDescription serviceDescription = null;
        
        try
        {
            DescriptionHandler descrHandler = provider.getDescriptionHandler();
            
            RegistrationContext regContext = GetServiceDescriptionRequest.getRegistrationContext();
                           
            boolean registered = false; 
            // With registration required, a missing context and an unknown handle both yield
            // INVALID_REGISTRATION. Otherwise any context the consumer sent is ignored and the
            // description is built with a null context, varying only by the desired locales.
            if(registrationRequired)
            {
                if (regContext == null)
                {
                    throw new WSRPException(WSRPMessages.INVALID_REGISTRATION);
                }
                registered = consumerRegistry.check(regContext.getRegistrationHandle());
                
                if(!registered)
                {
                    throw new WSRPException(WSRPMessages.INVALID_REGISTRATION);
                }
                serviceDescription = descrHandler.get(regContext, GetServiceDescriptionRequest.getDesiredLocales());
            }
            else
            {
                serviceDescription = descrHandler.get(null, GetServiceDescriptionRequest.getDesiredLocales());
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_SERVICEDESCRIPTION, wsrpe.getErrorCode(), wsrpe);
            // Failures go to handleWSRPException1, the same handler deregister uses; if it returns
            // normally, the method returns the still-null description.
            WSRPExceptionHelper.handleWSRPException1(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_SERVICEDESCRIPTION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException1(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, GET_SERVICEDESCRIPTION);
            }
        }
        
        return serviceDescription;
    }
    	
	/**
	 * Implementation of <b>operation register</b>.
	 * 
     * @param registerRequest - The request parameter with register specific information
     * @return RegistrationContext - An object used to extend the registration information between 
     * producer and consumer.
     * @throws RemoteException
	 */
    public RegistrationContext register(RegistrationData registerRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, REGISTER);
        }
        RegistrationContext responseParams = null;
        
        try
        {
            if(trace_low)
            {
                paramCheck.check(registerRequest, false);
            }            
            
            // No checkRegistration here, because the request carries registration data rather than
            // a context. The registry creates the Registration, and the response is its context,
            // whose handle later requests present to checkRegistration.
            Registration consumerRegistration = consumerRegistry.register(registerRequest); 
                       
            responseParams = consumerRegistration.getRegistrationContext();
        }
        
        
        catch(WSRPException wsrpe)
        {
            logger.message(100, REGISTER, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException2 is used by register alone.
            WSRPExceptionHelper.handleWSRPException2(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, REGISTER, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException2(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, REGISTER);
            }
        }
        
        return responseParams;
    }
    /**
     * Implementation of <b>operation deregister</b>.
     * 
     * @param deregisterRequest - the registration context to deregister
     * @return ReturnAny 
     * @throws RemoteException
     */
	public ReturnAny deregister(RegistrationContext deregisterRequest) throws RemoteException
	{
        if(trace_high)
        {
            logger.entry(112, DEREGISTER);
        }
		
		try
		{
		    if(trace_low)
		    {
                paramCheck.check(deregisterRequest, false);
		    }
            // An unknown handle, or a null context while registration is required, makes
            // checkRegistration throw INVALID_REGISTRATION, which is logged and handed to
            // handleWSRPException1. On success an empty ReturnAny is returned.
            checkRegistration(deregisterRequest);
		}
        catch(WSRPException wsrpe)
        {
            logger.message(100, DEREGISTER, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException1(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, DEREGISTER, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException1(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, DEREGISTER);
            }
        }

		return new ReturnAny();
	}
	
	/**
	 * Implementation of <b>operation modifyRegistration</b>.
	 * 
     * @param modifyRegistrationRequest - The registration context and the register data to modify
     * @return RegistrationState
     * @throws RemoteException
	 */
    public RegistrationState modifyRegistration(_modifyRegistration modifyRegistrationRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, MODIFY_REGISTRATION);
        }
        RegistrationState registrationState = null;
        
        try
        {
            if(trace_low)
            {
                paramCheck.check(modifyRegistrationRequest);
            }            
            
            // Checking first ensures the registry knows the handle before the get below looks it
            // up.
            checkRegistration(modifyRegistrationRequest.getRegistrationContext());
            
            Registration registration = consumerRegistry.get(modifyRegistrationRequest.getRegistrationContext().getRegistrationHandle());
                       
            // Both the data and the context from the request replace what the registration held,
            // in that order. The state returned below is read back from the registration, so it
            // reflects the context just stored.
            registration.setRegistrationData(modifyRegistrationRequest.getRegistrationData());
            registration.setRegistrationContext(modifyRegistrationRequest.getRegistrationContext());
      
            registrationState = new RegistrationState();
            registrationState.setRegistrationState(registration.getRegistrationContext().getRegistrationState());
            //no extensions
            registrationState.setExtensions(null);
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, MODIFY_REGISTRATION, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException3 is used by modifyRegistration alone.
            WSRPExceptionHelper.handleWSRPException3(wsrpe);
        }	
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, MODIFY_REGISTRATION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException3(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, MODIFY_REGISTRATION);
            }
        }
                
        return registrationState;
    }
    
    /**
     * utility method for register checking
     * 
     * @param registrationContext - The registration context
     * @throws WSRPException
     */
    private void checkRegistration(RegistrationContext registrationContext)
        throws WSRPException
    {
        if(trace_high)
        {
            logger.entry(112, CHECK_REGISTRATION);
        }
        if(trace_low)
        {
            paramCheck.check(registrationContext, true);
        }
        // The two tests cover separate cases. A null context fails only when registration is
        // required, while a non-null context is checked against the registry even when
        // registration is optional. So with optional registration a null context passes, but an
        // unknown handle still throws INVALID_REGISTRATION.
        if(registrationContext == null && registrationRequired)
        {
            // Both failures are logged here and thrown; the calling operations log the same
            // exception again in their own catch blocks.
            logger.message(100, CHECK_REGISTRATION, WSRPMessages.INVALID_REGISTRATION);
            throw new WSRPException(WSRPMessages.INVALID_REGISTRATION);
        }
        if(registrationContext != null && !consumerRegistry.check(registrationContext.getRegistrationHandle()))
        {
            logger.message(100, CHECK_REGISTRATION, WSRPMessages.INVALID_REGISTRATION);
            throw new WSRPException(WSRPMessages.INVALID_REGISTRATION);
        }
        // The exit trace is reached only on success, because the throws above skip it, unlike the
        // public operations whose finally blocks trace exit on every path.
        if(trace_high)
        {
            logger.exit(112, CHECK_REGISTRATION);
        }
    }
    
    /**
     * utility method for getting a com.ibm.wps.wsrp.producer.provider.Portlet from the PortletPool
     * 
     * @param registrationContext - the wsrp RegistrationContext object
     * @param portletHandle - the portlet handle
     * @return Portlet - the Portlet 
     * @throws WSRPException
     */
    private Portlet getPortlet(RegistrationContext registrationContext, String portletHandle)
        throws WSRPException
    {
        if(trace_high)
        {
            logger.entry(112, GET_PORTLET);
        }
        Portlet portlet = null;
        try
        {
            // Looks the handle up in the provider's portlet pool under the consumer's context. The
            // rest of the method applies extra checks only when registration is required, and the
            // caller gets this same Portlet back.
            portlet = provider.getPortletPool().get(registrationContext, portletHandle);
            
            if(registrationRequired)
            {
                Portlet parent = null;
                // a clone must be available to the consumer's registration
                if(portlet.isClone())
                {
                    // When registration is required, a clone is served only if the registration
                    // filter lists it for this registration handle. clonePortlet adds that entry
                    // and destroyPortlets removes it; without it, ACCESS_DENIED names the handle.
                    // The parent named by getProducerOfferedPortletHandle is then fetched from the
                    // pool.
                    String regHandle = registrationContext.getRegistrationHandle();
                    if (!provider.getPortletRegistrationFilter().isAvailable(regHandle, portletHandle))
                    {
                        WSRPException wsrpe = new WSRPException(WSRPMessages.ACCESS_DENIED, new Object[]{portletHandle});                   
                        throw wsrpe;
                    }
                    String parentHandle = portlet.getProducerOfferedPortletHandle();
                    parent = provider.getPortletPool().get(registrationContext, parentHandle);
                }
                else
                {
                    // A portlet that is not a clone is treated as its own parent.
                    parent = portlet;
                }
                
                // The registration is checked only when a parent was found in the pool.
                if(parent != null && registrationRequired)
                {
                    checkRegistration(registrationContext);
                }
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_PORTLET, wsrpe.getErrorCode(), wsrpe);
            // WSRPExceptions are logged and rethrown unchanged, so each calling operation reports
            // them through its own handler; any other Throwable becomes OPERATION_FAILED.
            throw wsrpe;
        }
	    catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_PORTLET, WSRPMessages.OPERATION_FAILED, wsrpe);
            throw wsrpe;
        }    
        return portlet;   
    }
    
    /**
     * utility method for getting a com.ibm.wps.wsrp.producer.provider.PortletSession from the SessionHandler
     * 
     * @param sessionID - the session id
     * @param portletHandle - the portlet handle
     * @return PortletSession - the PortletSession 
     * @throws WSRPException
     */
    private PortletSession getSession(String sessionID, String portletHandle)
        throws WSRPException
    {
        if(trace_high)
        {
            logger.entry(112, GET_SESSION);
        }
        
        // The lookup is keyed by the current cookie ID and the consumer's session ID. If the
        // handler has no session for that pair, a fresh one is created instead of failing, so the
        // ID the caller writes back into the runtime context can differ from the one the consumer
        // sent.
        PortletSession session = provider.getSessionHandler().getPortletSession(getCookieID(), sessionID);
        
        if (session == null) 
            session = createSession(portletHandle, getCookieID());
        
        if(trace_high)
        {
            logger.exit(112, GET_SESSION);
        }
        
        return session;
    }
    
    /** Helper method to create a portlet session.
     * @param portletHandle
     * @param cid the cookie ID
     * @return Portlet Session object
     */
    private PortletSession createSession(String portletHandle, String cid)
    {
        HttpSession s = ServletAccess.getServletRequest().getSession();
        
        SessionHandler sh = provider.getSessionHandler();
        
        // The new portlet session gets the servlet session's max inactive interval as its third
        // argument. Afterwards the group session for the same cookie ID is stored in the
        // HttpSession under WSRP_GROUPSESSION, overwriting any earlier value, so each creation
        // refreshes that attribute.
        PortletSession p = sh.createPortletSession(cid, portletHandle, s.getMaxInactiveInterval());
        
        // add group session to HttpSession
        s.setAttribute(WSRP_GROUPSESSION, sh.getGroupSession(cid));
        
        return p;
    }

    /**
     * Utility method to check the validity of the incoming cookie.
     * @throws RemoteException
     * @throws WSRPException if the cookie is not valid
     */
    private void checkCookie() throws RemoteException, WSRPException
    {
        // Validity is decided entirely by the session handler. An invalid cookie is logged and
        // thrown as INVALID_COOKIE for the calling operation's handler. getMarkup,
        // performBlockingInteraction and releaseSessions call this before any session work.
        if (!provider.getSessionHandler().isCookieValid()) 
        {
            logger.message(100, CHECK_COOKIE, WSRPMessages.INVALID_COOKIE);
            throw new WSRPException(WSRPMessages.INVALID_COOKIE);
        }
    }    

    /**
     * Check the markup parameters against the portlet description.
     * A mismatch is only logged.
     * @param portletDescription the portlet description to check against
     * @param markupParams the markup params to check
     * @throws WSRPException
     */
    private void checkMarkupParams(PortletDescription portletDescription, MarkupParams markupParams)
        throws WSRPException
    {
        String[] reqMimeTypes = markupParams.getMimeTypes();
        String reqMode = markupParams.getMode();
        String reqWindowState = markupParams.getWindowState();
        String[] reqLocales = markupParams.getLocales();

        // Each flag records that some markup type matched up to that depth, across all markup
        // types, and together they choose the error that is logged. Example: type A matches the
        // requested mime type but not the mode, and type B matches mime and mode but lists none of
        // the requested window states; foundMime and foundMode end true, foundWindow false, and
        // UNSUPPORTED_WINDOW_STATE is logged.
        boolean foundMode = false;
        boolean foundWindow = false;
        boolean foundMime = false;
        
        MarkupType[] markupTypes = portletDescription.getMarkupTypes();
        
        // check supported mime types
        for (int i=0; i< markupTypes.length; i++)
        {
            // Every described mime type is tried against every requested one through
            // MimeTypeHelper.isSupportedMimeType, with the requested type as first argument.
            String mimeType = markupTypes[i].getMimeType();
            // check all requested mime types
            for (int j=0; j<reqMimeTypes.length; j++)
            {
                if (MimeTypeHelper.isSupportedMimeType(reqMimeTypes[j], mimeType))
                {
                    // found a matching mime type
                    foundMime = true;
                    String[] modes =  markupTypes[i].getModes();
                    for (int k=0;k<modes.length; k++)
                    {
                        // Modes and window states are compared with equalsIgnoreCase, so for
                        // example a requested WSRP:VIEW matches a described wsrp:view.
                        if ( modes[k].equalsIgnoreCase(reqMode) )
                        {
                            foundMode = true;
                            String[] windowStates =  markupTypes[i].getWindowStates();
                            for (int l=0;l<windowStates.length; l++)
                            {
                                if ( windowStates[l].equalsIgnoreCase(reqWindowState) )
                                {
                                    foundWindow = true;
                                    String[] locales =  markupTypes[i].getLocales();
                                    // A markup type that lists no locales accepts any requested
                                    // locale, so the check succeeds as soon as mime type, mode and
                                    // window state match.
                                    if (locales == null)
                                    {
                                        return;
                                    }
                                    // check locales
                                    for (int m=0; m<locales.length; m++)
                                    {
                                        for ( int n=0;n<reqLocales.length; n++)
                                        {
                                            // Each supported locale is tried against each
                                            // requested one. An exact match ignoring case succeeds
                                            // at once; otherwise the languages of the Locale
                                            // objects LocaleHelper builds are compared, so a match
                                            // on language alone also succeeds.
                                            if ( locales[m].equalsIgnoreCase(reqLocales[n]))
                                            {
                                                // locale supported
                                                return;
                                            }
                                            else
                                            {
                                                // check language only
                									Locale requestedLocale = LocaleHelper.getLocale(reqLocales[n]);
                									Locale supportedLocale = LocaleHelper.getLocale(locales[m]);
                									if (requestedLocale.getLanguage().equalsIgnoreCase(supportedLocale.getLanguage()))
                									    return;
                                            }                                        
                                        }
                                    }
                                }
                            }                            
                        }
                    }
                }
            }
        }
        
        // not successful
        try
        {
            // Reached only when no combination matched. The first missing level, in the order mime
            // type, mode, window state, picks the code, and the locale is blamed when all three
            // matched somewhere. The exception is thrown and caught here only to log it, and the
            // caller continues as if the parameters matched.
            if (!foundMime)
                throw new WSRPException(WSRPMessages.UNSUPPORTED_MIME_TYPE);
            else if (!foundMode)
                throw new WSRPException(WSRPMessages.UNSUPPORTED_MODE);
            else if (!foundWindow)
                throw new WSRPException(WSRPMessages.UNSUPPORTED_WINDOW_STATE);
            else
                throw new WSRPException(WSRPMessages.UNSUPPORTED_LOCALE);
        }        
        catch(WSRPException wsrpe)
        {
            logger.message(100, CHECK_MARKUP_PARAMS, wsrpe.getErrorCode(), wsrpe);
        }
    }

	/**
	 * Implementation of <b>operation getMarkup</b>.
	 * 
	 * @param markupRequest - The request parameter with markup request specific information
     * @return MarkupResponse - the markup response
     * @throws RemoteException
	 */
    public MarkupResponse getMarkup(_getMarkup markupRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, GET_MARKUP);
        }
        MarkupResponse markupResponse = null;
        
        try
        {
		    if(trace_low)
		    {
                paramCheck.check(markupRequest);
		    }
    		// The cookie is checked before the portlet lookup, so an invalid cookie is reported as
    		// INVALID_COOKIE even for an unknown portlet handle.
    		checkCookie();
            
            String portletHandle = markupRequest.getPortletContext().getPortletHandle();		
           
            RegistrationContext regContext = markupRequest.getRegistrationContext();

            // The returned Portlet is not kept. The call validates the handle, clone visibility
            // and registration, and throws before any description or session work.
            getPortlet(markupRequest.getRegistrationContext(), portletHandle);
            
            PortletDescription portletDescription = null;
            // The description is fetched for the requested markup locales, and checkMarkupParams
            // compares it with the markup params. A mismatch there is only logged, so the request
            // proceeds.
            portletDescription = provider.getDescriptionHandler().getPortletDescription(markupRequest.getPortletContext().getPortletHandle(), regContext, markupRequest.getMarkupParams().getLocales());
            checkMarkupParams(portletDescription, markupRequest.getMarkupParams());
        
            //check if the portlet does url template processing
            Boolean templateProcessing = portletDescription.getDoesUrlTemplateProcessing();
            // A null flag in the description counts as no template processing.
            if (templateProcessing == null)
                templateProcessing = Boolean.FALSE;                
            // When the portlet processes templates but the runtime context lacks them,
            // ParameterChecker reports MISSING_PARAMETERS_1 and processing is switched off, so the
            // consumer rewrites URLs instead. Any other error code from that check is swallowed,
            // and processing stays on.
            if (templateProcessing.booleanValue())
            {
                //without templates in the request, fall back to url rewriting
                try{
                    paramCheck.check(markupRequest.getRuntimeContext().getTemplates());
                }catch(WSRPException wsrpe){
                    MessageCode errorCode = wsrpe.getErrorCode();
                    if(errorCode.equals(WSRPMessages.MISSING_PARAMETERS_1))
                        templateProcessing = Boolean.FALSE;                
                }
            }

            RuntimeContext runtimeContext = markupRequest.getRuntimeContext();
            PortletSession session;
            // A missing runtime context is an error. Without a session ID, a new portlet session
            // is created for this cookie; with one, getSession finds it or creates a replacement.
            if(runtimeContext == null)
            {
                throw new WSRPException(WSRPMessages.MISSING_PARAMETERS_1, new Object[]{"Runtime context."});
            }
            else if(runtimeContext.getSessionID() == null)
            {     
                session = createSession(portletHandle, getCookieID());
            }
            else
            {           
                session = getSession(runtimeContext.getSessionID(), portletHandle);
            }
            // The resolved session ID is written into the request's runtime context before the
            // portlet is invoked, so the invoker sees the session actually in use, which may be a
            // newly created one.
            runtimeContext.setSessionID(session.getSessionID());
            
            // The invoker receives the whole request together with the current cookie ID.
            markupResponse = provider.getPortletInvoker().invokeGetMarkup(markupRequest, getCookieID());
            
            //the consumer has to rewrite the urls unless templates were processed
            if(!templateProcessing.booleanValue())
            {
                // requiresUrlRewriting is the inverse of the final template flag. Example: the
                // description says true and templates are present, so FALSE is set; if the
                // templates were missing, the flag was reset above and TRUE is set.
                markupResponse.getMarkupContext().setRequiresUrlRewriting(Boolean.TRUE);            
            }                  
            else
            {
                markupResponse.getMarkupContext().setRequiresUrlRewriting(Boolean.FALSE);            
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_MARKUP, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException8 is used by getMarkup alone.
            WSRPExceptionHelper.handleWSRPException8(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_MARKUP, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException8(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, GET_MARKUP);
            }
        }

        return markupResponse;
    }    

	/**
	 * Implementation of <b>operation performBlockingInteraction</b>.
	 * 
     * @param blockingInteractionRequest - The request parameter
     * with performBlockingInteraction specific information
     * @return BlockingInteractionResponse - the response
     * @throws RemoteException
	 */
    public BlockingInteractionResponse performBlockingInteraction(_performBlockingInteraction blockingInteractionRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, PERFORM_BLOCKING_INTERACTION);
        }
        BlockingInteractionResponse blockingInteractionResponse = null;

        try {
		    if(trace_low)
		    {
                paramCheck.check(blockingInteractionRequest);
		    }
		    checkCookie();
            String portletHandle = blockingInteractionRequest.getPortletContext().getPortletHandle();        
            // As in getMarkup, the lookup only validates the handle, clone visibility and
            // registration; the Portlet itself is discarded.
            getPortlet(blockingInteractionRequest.getRegistrationContext(), portletHandle);
            PortletDescription portletDescription = null;
            portletDescription = provider.getDescriptionHandler().getPortletDescription(blockingInteractionRequest.getPortletContext().getPortletHandle(), blockingInteractionRequest.getRegistrationContext(), blockingInteractionRequest.getMarkupParams().getLocales());
            
            // get the session right here
            RuntimeContext runtimeContext = blockingInteractionRequest.getRuntimeContext();
            PortletSession session;
            // Unlike getMarkup, the session is resolved and its ID written back before the markup
            // parameter check, so a session exists even when that check logs a mismatch.
            if(runtimeContext == null)
            {
                throw new WSRPException(WSRPMessages.MISSING_PARAMETERS_1, new Object[]{"Runtime context."});
            }
            else if(runtimeContext.getSessionID() == null)
            {     
                session = createSession(portletHandle, getCookieID());
            }
            else
            {           
                session = getSession(runtimeContext.getSessionID(), portletHandle);
            }
            runtimeContext.setSessionID(session.getSessionID());

            checkMarkupParams( portletDescription, blockingInteractionRequest.getMarkupParams());
                        
            // No URL rewriting flag is set on this response, unlike in getMarkup.
            blockingInteractionResponse = provider.getPortletInvoker().invokePerformBlockingInteraction(blockingInteractionRequest, getCookieID());
        }        
        catch(WSRPException wsrpe)
        {
            logger.message(100, PERFORM_BLOCKING_INTERACTION, wsrpe.getErrorCode(), wsrpe);
            // This operation uses the unnumbered handleWSRPException.
            WSRPExceptionHelper.handleWSRPException(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, PERFORM_BLOCKING_INTERACTION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, PERFORM_BLOCKING_INTERACTION);
            }
        }

        return blockingInteractionResponse;
    }

	/**
	 * Implementation of <b>operation initCookie</b>.
	 * 
     * @param initCookieRequest - The request parameter with initCookie specific information
     * @return ReturnAny 
     * @throws RemoteException
	 */
    public ReturnAny initCookie(_initCookie initCookieRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, INIT_COOKIE);
        }
        
        try
        {
            // The check runs only when registration is required. With optional registration, a
            // consumer gets a cookie even with an unknown handle, which checkRegistration would
            // otherwise reject.
            if(registrationRequired)
            {   
                checkRegistration(initCookieRequest.getRegistrationContext());
            }            
            
            // create group session based on cookie
            GroupSession groupSession = provider.getSessionHandler().createGroupSession(getCookieID());
            // The group session is created under the current cookie ID, the same key createSession
            // later uses to attach it to the HttpSession; a null result is treated as failure.
            if (groupSession == null)
            {
                throw new WSRPException(WSRPMessages.OPERATION_FAILED);
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, INIT_COOKIE, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException4 is used by initCookie alone.
            WSRPExceptionHelper.handleWSRPException4(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, INIT_COOKIE, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException4(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, INIT_COOKIE);
            }
        }
        
        return new ReturnAny();
    }

	/**
	 * Implementation of <b>operation releaseSession</b>.
	 * 
     * @param releaseSessionRequest - The request parameter with releaseSession specific information
     * @return ReturnAny
     * @throws RemoteException
	 */
    public ReturnAny releaseSessions(_releaseSessions releaseSessionRequest)
        throws RemoteException 
	{
        if(trace_high)
        {
            logger.entry(112, RELEASE_SESSION);
        }
        try
        {
            // The cookie is validated before the parameters, and the cookie ID is read once, so
            // every release in the loop uses the same key.
            checkCookie();
            String cookieID = getCookieID();
            
            if(trace_low)
            {
                paramCheck.check(releaseSessionRequest);
            }            
            if(registrationRequired)
            {   
                checkRegistration(releaseSessionRequest.getRegistrationContext());
            }            
            
            // Each listed session ID is destroyed under this cookie, and an empty array releases
            // nothing. An exception from one destroy ends the loop, so later IDs in the array are
            // not processed.
            Iterator sessionIDs = Arrays.asList(releaseSessionRequest.getSessionIDs()).iterator();   
            String sessionID = null;
            while(sessionIDs.hasNext())
            {
                sessionID = (String) sessionIDs.next();
                provider.getSessionHandler().destroyPortletSession(cookieID, sessionID);
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, RELEASE_SESSION, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException5 is used by releaseSessions alone.
            WSRPExceptionHelper.handleWSRPException5(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, RELEASE_SESSION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException5(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, RELEASE_SESSION);
            }
        }

	    return new ReturnAny();
	}

	/**
	 * Implementation of <b>operation clonePortlet</b>.
	 * 
     * @param clonePortletRequest - The request parameter with clonePortlet specific information
     * @return PortletContext 
     * @throws RemoteException
	 */
    public PortletContext clonePortlet(_clonePortlet clonePortletRequest)
        throws RemoteException
    {
        if(trace_high)
        {
            logger.entry(112, CLONE_PORTLET);
        }
        PortletContext portletContext = null;
       
        try
        {
            if(trace_low)
            {
                paramCheck.check(clonePortletRequest);
            }
            
            PortletStateManager portletStateManager = null;
            
            // The state manager is obtained first and used after cloning to serialize the new
            // portlet's state.
            portletStateManager = provider.getPortletStateManager();
            
            String orgPortletHandle = clonePortletRequest.getPortletContext().getPortletHandle();
            
            // Validates the original handle, clone visibility and the registration before cloning,
            // so a consumer cannot clone a clone the filter hides from it.
            getPortlet(clonePortletRequest.getRegistrationContext(), orgPortletHandle);
                            
            Portlet portletClone = null;
            
            // The pool creates the clone from the original handle under the consumer's
            // registration context, and a null result is turned into OPERATION_FAILED.
            portletClone = provider.getPortletPool().clone(clonePortletRequest.getRegistrationContext(), orgPortletHandle);
            
            if(portletClone == null)
            {
                throw new WSRPException(WSRPMessages.OPERATION_FAILED);
            }

            String newPortletHandle = portletClone.getPortletHandle();
            portletContext = new PortletContext();
            portletContext.setPortletHandle(newPortletHandle);
            // The state string is converted with String.getBytes(), which uses the platform
            // default charset, so the bytes depend on the server's encoding.
            portletContext.setPortletState(portletStateManager.getAsString(newPortletHandle).getBytes());
            portletContext.setExtensions(null);
                
            // make the clone available to the consumer's registration
            if (clonePortletRequest.getRegistrationContext() != null)
            {
                // The clone is added to the registration filter only for a handle the registry
                // recognizes. getPortlet checks that filter for clones when registration is
                // required, so without this step the consumer would be denied its own clone. With
                // no context or an unknown handle, the clone is still returned but not recorded.
                String regHandle = clonePortletRequest.getRegistrationContext().getRegistrationHandle();
                if (regHandle != null)
                {
                    if (consumerRegistry.check(regHandle))
                    {
                        provider.getPortletRegistrationFilterWriter().makeAvailable(regHandle, newPortletHandle);
                    }    
                }
            }
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, CLONE_PORTLET, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, CLONE_PORTLET, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, CLONE_PORTLET);
            }
        }

        return portletContext;
    }

	/**
	 *Implementation of <b>operation destroyPortlets</b>.
	 * 
     * @param destroyPortletsRequest - The request parameter with destroyPortlets specific information
     * @return DestroyPortletsResponse - the portlets that could not be destroyed
     * @throws RemoteException
	 */
	public DestroyPortletsResponse destroyPortlets(_destroyPortlets destroyPortletsRequest)
		throws RemoteException
	{
        if(trace_high)
        {
            logger.entry(112, DESTROY_PORTLETS);
        }

        DestroyPortletsResponse destroyPortletsResponse = null;
       
        try
        {
		    if(trace_low)
		    {
                paramCheck.check(destroyPortletsRequest);
		    }
		    
            RegistrationContext regContext = destroyPortletsRequest.getRegistrationContext();
            
            // checkRegistration rejects a null context only when registration is required and
            // rejects any unknown handle, so the registry check inside the block below repeats a
            // test that has already passed.
            checkRegistration(regContext);
            
            if (regContext != null)
            {
                String regHandle = destroyPortletsRequest.getRegistrationContext().getRegistrationHandle();
                if (regHandle != null)
                {
                    // The handles are dropped from this registration's filter before the pool
                    // destroys anything, so even handles the pool later reports back lose their
                    // filter entry.
                    if (consumerRegistry.check(regHandle))
                        provider.getPortletRegistrationFilterWriter().remove(regHandle, Arrays.asList(destroyPortletsRequest.getPortletHandles()).iterator());
                }
            }
        
            // A fresh iterator is built because an Iterator can be walked only once, and the first
            // one went to the filter writer.
            Iterator portletHandles = Arrays.asList(destroyPortletsRequest.getPortletHandles()).iterator();   
            Iterator result =  provider.getPortletPool().destroySeveral(destroyPortletsRequest.getRegistrationContext(), portletHandles);    
            ArrayList failedDestroyHandles = new ArrayList();
            
            // Every element the pool returns becomes one DestroyFailed, with its toString as the
            // handle and the same fixed reason. Example: for handles [c1, p1], where the pool
            // returns only p1, the response holds one DestroyFailed for p1; an empty result gives
            // an empty array, not null.
            while (result.hasNext())
            {
                DestroyFailed df = new DestroyFailed();
                df.setPortletHandle(result.next().toString());
                df.setReason("Portlet handle refers to a producer offered portlet!");
                failedDestroyHandles.add(df);
            }
            
            DestroyFailed[] destroyFailed = new DestroyFailed[failedDestroyHandles.size()];
            failedDestroyHandles.toArray(destroyFailed);
            
            destroyPortletsResponse = new DestroyPortletsResponse();
            destroyPortletsResponse.setDestroyFailed(destroyFailed);
            // Returning inside the try still runs the finally block, so the exit trace is logged;
            // the return after the finally is reached only when an exception handler returns
            // normally.
            return destroyPortletsResponse;
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, DESTROY_PORTLETS, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException6 is used by destroyPortlets alone.
            WSRPExceptionHelper.handleWSRPException6(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, DESTROY_PORTLETS, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException6(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, DESTROY_PORTLETS);
            }
        }
		
		return destroyPortletsResponse;
	}

	/**
	 * Implementation of <b>operation setPortletProperties</b>.
	 * 
     * @param setPortletPropertiesRequest - The request parameter with setPortletProperties specific information
     * @return PortletContext
     * @throws RemoteException
	 */
	public PortletContext setPortletProperties(_setPortletProperties setPortletPropertiesRequest)
		throws RemoteException
	{
        if(trace_high)
        {
            logger.entry(112, SET_PORTLET_PROPERTIES);
        }
        PortletContext portletContext = null;
	    
	    try
	    {
		    if(trace_low)
		    {
                paramCheck.check(setPortletPropertiesRequest);
		    }
            
            String portletHandle = setPortletPropertiesRequest.getPortletContext().getPortletHandle();
            //this will check if the portlet handle is valid
            Portlet portlet = getPortlet(setPortletPropertiesRequest.getRegistrationContext(), portletHandle);
                       
            // Only clones accept new properties; a handle whose portlet is not a clone yields
            // INCONSISTENT_PARAMETERS.
            if(!portlet.isClone())
            {
                WSRPException wsrpe = new WSRPException(WSRPMessages.INCONSISTENT_PARAMETERS);
                throw wsrpe;
            }
            
            // The property list is handed to the state manager under the same handle, and the
            // request's own portlet context object is returned, so the consumer gets back the
            // handle and state it sent.
            provider.getPortletStateManager().setAsPropertyList(portletHandle, setPortletPropertiesRequest.getPropertyList());
		    
		    //return the portlet context
            portletContext = setPortletPropertiesRequest.getPortletContext();
	    }
        catch(WSRPException wsrpe)
        {
            logger.message(100, SET_PORTLET_PROPERTIES, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, SET_PORTLET_PROPERTIES, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, SET_PORTLET_PROPERTIES);
            }
        }
	    
	    return portletContext;
	}

	/**
	 * Implementation of <b>operation getPortletProperties</b>.
	 * 
     * @param getPortletPropertiesRequest - The request parameter with getPortletProperties specific information
     * @return PropertyList - the PropertyList of the current portlet
     * @throws RemoteException
	 */
	public PropertyList getPortletProperties(_getPortletProperties getPortletPropertiesRequest)
		throws RemoteException
	{
        if(trace_high)
        {
            logger.entry(112, GET_PORTLET_PROPERTIES);
        }
        PropertyList propertyList = null;
        
        try
        {
		    if(trace_low)
		    {
                paramCheck.check(getPortletPropertiesRequest);
		    }
            
            String portletHandle = getPortletPropertiesRequest.getPortletContext().getPortletHandle();		
            //this will check if the portlet handle is valid
            getPortlet(getPortletPropertiesRequest.getRegistrationContext(), portletHandle);
            
            PortletStateManager portletStateManager = provider.getPortletStateManager();
        
            // Properties are read only after the lookup has validated the handle; unlike
            // setPortletProperties, portlets that are not clones are not rejected here.
            propertyList = portletStateManager.getAsPropertyList(portletHandle);
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_PORTLET_PROPERTIES, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_PORTLET_PROPERTIES, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, GET_PORTLET_PROPERTIES);
            }
        }
		
		return propertyList;
	}

	/**
	 * Implementation of <b>operation getPortletPropertyDescription</b>.
	 * 
     * @param getPortletPropertyDescriptionRequest - The request parameter with getPortletPropertyDescription specific information
     * @return PortletPropertyDescriptionResponse - the property description of the portlet for a set of locales
    * @throws RemoteException
	 */
	public PortletPropertyDescriptionResponse getPortletPropertyDescription(_getPortletPropertyDescription getPortletPropertyDescriptionRequest)
		throws RemoteException
	{
        if(trace_high)
        {
            logger.entry(112, GET_PORTLET_PROPERTY_DESCRIPTION);
        }
        PortletPropertyDescriptionResponse response = null;
        
        try
        {
		    if(trace_low)
		    {
                paramCheck.check(getPortletPropertyDescriptionRequest);
		    }
            
            String portletHandle = getPortletPropertyDescriptionRequest.getPortletContext().getPortletHandle();
            
            //this will check if the portlet handle is valid
            getPortlet(getPortletPropertyDescriptionRequest.getRegistrationContext(), portletHandle);
            
            response = new PortletPropertyDescriptionResponse();
            // The model description is built by the state manager from the handle and the desired
            // locales, and the resource list and extensions are left null.
            response.setModelDescription(provider.getPortletStateManager().getModelDescription(portletHandle, getPortletPropertyDescriptionRequest.getDesiredLocales(), false));
            //no resources, no extensions
            response.setResourceList(null);
            response.setExtensions(null);
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_PORTLET_PROPERTY_DESCRIPTION, wsrpe.getErrorCode(), wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_PORTLET_PROPERTY_DESCRIPTION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, GET_PORTLET_PROPERTY_DESCRIPTION);
            }
        }
		
		return response;
	}
	
    /**
     * Implementation of the operation getPortletDescription.
     *
     * @param getPortletDescriptionRequest - portlet context, registration context and desired locales
     * @return PortletDescriptionResponse
     * @throws RemoteException
     */
    public PortletDescriptionResponse getPortletDescription(_getPortletDescription getPortletDescriptionRequest)
        throws RemoteException 
    {
        if(trace_high)
        {
            logger.entry(112, GET_PORTLET_DESCRIPTION);
        }
        
        PortletDescription portletDescription = null;
        PortletDescriptionResponse response = null;
       
        try
        {
            if(trace_low)
            {
                paramCheck.check(getPortletDescriptionRequest);
            }
            
            //checks the portlet handle and the registration
            RegistrationContext regContext = getPortletDescriptionRequest.getRegistrationContext();
            // The lookup validates the handle, clone visibility and the registration before any
            // description is built.
            getPortlet(getPortletDescriptionRequest.getRegistrationContext(), getPortletDescriptionRequest.getPortletContext().getPortletHandle());

            DescriptionHandler descHandler = provider.getDescriptionHandler();
            portletDescription =  descHandler.getPortletDescription(getPortletDescriptionRequest.getPortletContext().getPortletHandle(), regContext, getPortletDescriptionRequest.getDesiredLocales());
            
            response = new PortletDescriptionResponse();
            response.setPortletDescription(portletDescription);
            // The resource list is fetched by handle alone, while the description also uses the
            // registration context and the desired locales.
            response.setResourceList(descHandler.getResourceList(getPortletDescriptionRequest.getPortletContext().getPortletHandle()));
            response.setExtensions(null);
        }
        catch(WSRPException wsrpe)
        {
            logger.message(100, GET_PORTLET_DESCRIPTION, wsrpe.getErrorCode(), wsrpe);
            // handleWSRPException7 is shared by clonePortlet, setPortletProperties,
            // getPortletProperties, getPortletPropertyDescription and getPortletDescription.
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        catch(ThreadDeath td)
        {
            throw td;     
        }
        catch(Throwable t)
        {
            WSRPException wsrpe = new WSRPException(WSRPMessages.OPERATION_FAILED, null);
            logger.message(100, GET_PORTLET_DESCRIPTION, WSRPMessages.OPERATION_FAILED, wsrpe);
            WSRPExceptionHelper.handleWSRPException7(wsrpe);
        }
        finally
        {
            if(trace_high)
            {
                logger.exit(112, GET_PORTLET_DESCRIPTION);
            }
        }
        
        return response;
    }
	
	// resolves a class by name for the logger lookup
	static Class classForName(String className)
	{
		try
		{
			// Converts the checked ClassNotFoundException into NoClassDefFoundError, so the logger
			// field initializer that calls this needs no try block.
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
