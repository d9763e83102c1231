/*
 * Serves the WSRP v1 Markup port type. Each operation packs its SOAP parameters into the matching
 * request wrapper object, hands it to the shared WSRPEngine singleton, and copies the response
 * fields back into the holder arguments or the return value. The JAX-RPC runtime calls init first,
 * which stores the servlet endpoint context in a process-wide holder so that producer code can
 * reach it later. The instance itself keeps no fields. If WSRPEngine.getInstance() returns null,
 * every operation throws RemoteException before any holder is written.
 */
package oasis.names.tc.wsrp.v1.bind;

import com.ibm.wps.wsrp.producer.impl.WSRPEngine;
import com.ibm.wps.wsrp.producer.util.ServletEndpointContextHolder;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Markup_PortType;
import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.Extension;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.InvalidCookieFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidSessionFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletStateChangeRequiredFault;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._initCookie;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;
import oasis.names.tc.wsrp.v1.types._releaseSessions;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.UpdateResponseHolder;

/**
 * Implementing ServiceLifecycle makes the container call init when the endpoint starts and destroy
 * when it ends.
 */
public class WSRP_V1_Markup_Binding_SOAPImpl implements WSRP_V1_Markup_PortType,ServiceLifecycle {
	public void init(Object context)
	    throws ServiceException
	{	    
    	    ServletEndpointContext sec;
    	    // The cast is the only step here that can fail. A context that is not a
    	    // ServletEndpointContext is printed to standard output and rethrown as
    	    // ServiceException, which stops init. A null context casts without error and is stored
    	    // as null.
    	    try {
    		sec = (ServletEndpointContext)context;
    	    }
    	    catch( Throwable t ) {
    		System.out.println("init -- Exception!!!");
    		t.printStackTrace(System.out);
    		throw new javax.xml.rpc.ServiceException(t);
    	    }
    	    // The holder is a singleton, so the last endpoint instance to be initialised decides
    	    // which context it holds.
    	    ServletEndpointContextHolder.getInstance().setServletEndpointContext(sec);
    	}	            
    	
    /**
     * Nothing is released here; the context stored by init stays in the holder after destroy.
     */
    public void destroy()
    {
    }

    public void getMarkup(oasis.names.tc.wsrp.v1.types.RegistrationContext registrationContext, oasis.names.tc.wsrp.v1.types.PortletContext portletContext, oasis.names.tc.wsrp.v1.types.RuntimeContext runtimeContext, oasis.names.tc.wsrp.v1.types.UserContext userContext, oasis.names.tc.wsrp.v1.types.MarkupParams markupParams, oasis.names.tc.wsrp.v1.types.holders.MarkupContextHolder markupContext, oasis.names.tc.wsrp.v1.types.holders.SessionContextHolder sessionContext, oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder extensions) throws java.rmi.RemoteException, oasis.names.tc.wsrp.v1.types.MissingParametersFault, oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault, oasis.names.tc.wsrp.v1.types.AccessDeniedFault, oasis.names.tc.wsrp.v1.types.InvalidHandleFault, oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault, oasis.names.tc.wsrp.v1.types.UnsupportedModeFault, oasis.names.tc.wsrp.v1.types.InconsistentParametersFault, oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault, oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault, oasis.names.tc.wsrp.v1.types.OperationFailedFault, oasis.names.tc.wsrp.v1.types.InvalidSessionFault, oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault, oasis.names.tc.wsrp.v1.types.InvalidCookieFault {
    		    	
        // The five inputs are copied onto the request bean unchanged. The three holder arguments
        // are output-only and are never read.
        _getMarkup _getMarkup = new _getMarkup();
        _getMarkup.setRegistrationContext(registrationContext);
        _getMarkup.setPortletContext(portletContext);
        _getMarkup.setRuntimeContext(runtimeContext);
        _getMarkup.setUserContext(userContext);
        _getMarkup.setMarkupParams(markupParams);
        MarkupResponse markupResponse = null;

	// The engine is looked up on every call rather than cached, so a missing engine is detected
	// for each request.
	WSRPEngine engine = WSRPEngine.getInstance();
	if ( engine != null ) {
		 markupResponse = engine.getMarkup(_getMarkup);		
	}
	else {
		 throw new RemoteException("WSRP support is not enabled!");
	}
	// The three holders are filled only after the engine returns. A fault thrown by
	// engine.getMarkup propagates to the caller with the holders left as they were.
	markupContext.value = markupResponse.getMarkupContext();
	sessionContext.value = markupResponse.getSessionContext();
	extensions.value = markupResponse.getExtensions();
    }

    public void performBlockingInteraction(RegistrationContext registrationContext, PortletContext portletContext, RuntimeContext runtimeContext, UserContext userContext, MarkupParams markupParams, InteractionParams interactionParams, UpdateResponseHolder updateResponse, StringHolder redirectURL, ExtensionArrayHolder extensions) throws RemoteException, MissingParametersFault, InvalidUserCategoryFault, AccessDeniedFault, InvalidHandleFault, InvalidRegistrationFault, UnsupportedModeFault, InconsistentParametersFault, UnsupportedMimeTypeFault, UnsupportedWindowStateFault, OperationFailedFault, InvalidSessionFault, PortletStateChangeRequiredFault, UnsupportedLocaleFault, InvalidCookieFault {

        // This follows the same pattern as getMarkup, with the InteractionParams added to the
        // request.
        _performBlockingInteraction _performBlocking = new _performBlockingInteraction();
        _performBlocking.setRegistrationContext(registrationContext);
        _performBlocking.setPortletContext(portletContext);
        _performBlocking.setRuntimeContext(runtimeContext);
        _performBlocking.setUserContext(userContext);
        _performBlocking.setMarkupParams(markupParams);
        _performBlocking.setInteractionParams(interactionParams);
        BlockingInteractionResponse blockingInteractionResponse = null;

	WSRPEngine engine = WSRPEngine.getInstance();
	if ( engine != null ) {
		 // WSRP faults such as PortletStateChangeRequiredFault raised by the engine pass straight
		 // through this method to the SOAP caller.
		 blockingInteractionResponse = engine.performBlockingInteraction(_performBlocking);
	}
	else {
		 throw new RemoteException("WSRP support is not enabled!");
	}
	// The update response and the redirect URL are both copied as returned, so a null in either
	// reaches the client unchanged.
	updateResponse.value = blockingInteractionResponse.getUpdateResponse();
	redirectURL.value = blockingInteractionResponse.getRedirectURL();
	extensions.value = blockingInteractionResponse.getExtensions();
    }

    public Extension[] releaseSessions(RegistrationContext registrationContext, String[] sessionIDs) throws RemoteException, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault {

        // The session ID array is set on the request as given; the engine decides how a null or
        // empty array is handled.
        _releaseSessions _rSessions = new _releaseSessions();
        _rSessions.setRegistrationContext(registrationContext);
        _rSessions.setSessionIDs(sessionIDs);
        ReturnAny returnAny = null;

	WSRPEngine engine = WSRPEngine.getInstance();
	if ( engine != null ) {
		 returnAny = engine.releaseSessions(_rSessions);
	}
	else {
		 throw new RemoteException("WSRP support is not enabled!");
	}
	// Only the extensions of the engine's ReturnAny reach the client.
	return returnAny.getExtensions();
    }

    public Extension[] initCookie(RegistrationContext registrationContext) throws RemoteException, InvalidRegistrationFault, OperationFailedFault, AccessDeniedFault {

        // The registration context is the only input, and it may be null when the consumer is not
        // registered, in which case it is passed on as null.
        _initCookie _iCookie = new _initCookie();
        _iCookie.setRegistrationContext(registrationContext);
        ReturnAny returnAny = null;

	WSRPEngine engine = WSRPEngine.getInstance();
	if ( engine != null ) {
		 returnAny = engine.initCookie(_iCookie);
	}
	else {
		 throw new RemoteException("WSRP support is not enabled!");
	}
	// As in releaseSessions, the caller receives just the extension array from the engine's reply.
	return returnAny.getExtensions();
    }
}
