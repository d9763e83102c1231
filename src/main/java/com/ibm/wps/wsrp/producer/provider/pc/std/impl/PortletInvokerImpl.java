package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractPortletInvoker;
import com.ibm.wps.wsrp.producer.provider.pc.impl.PortletWindowImpl;
import com.ibm.wps.wsrp.producer.provider.pc.impl.ServletRequestWrapperImpl;
import com.ibm.wps.wsrp.producer.provider.pc.impl.StoredResponse;
import com.ibm.wps.wsrp.producer.provider.puma.User;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.HandleUtils;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.LocalizedMimeType;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletException;
import javax.portlet.ReadOnlyException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.pluto.PortletContainerException;

/**
 * PortletInvokerImpl invokes portlets through the standard portlet container.
 */
public class PortletInvokerImpl extends AbstractPortletInvoker
{
      // technical IBM copyright field - not inherited!
   private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44,"
      + " (C) Copyright IBM Corp. 2001, 2005"
      + " - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

   // static class init
   private static final Logger logger = LogManager.getLogManager().getLogger((PortletInvokerImpl.portletInvokerImplClass == null)
               ? (PortletInvokerImpl.portletInvokerImplClass = loadClassByName("com.ibm.wps.wsrp.producer.provider.pc.std.impl.PortletInvokerImpl")) : PortletInvokerImpl.portletInvokerImplClass);
   
   /** 
    * constructor 
    */
   public PortletInvokerImpl(Provider provider)
   {
      super(provider);
   }
   
   /** 
    * invokeGetMarkup sends out a getMarkup() to the specified portlet.
    */
   public MarkupResponse invokeGetMarkup(PortletDescription portletDescription, _getMarkup request)
   throws WSRPException
   {
      // Tracing calls are guarded so no entry or exit record is built unless that level is
      // enabled.
      if (logger.isLogging(110))
      {
         logger.entry(110, "invokeGetMarkup(_getMarkup)");
      }
      
      // Extract the data for the invoker.
      String portletHandle = request.getPortletContext().getPortletHandle();
      RuntimeContext runtimeCtx = request.getRuntimeContext();
      String portletInstanceKey = runtimeCtx.getPortletInstanceKey();
      MarkupParams markupParams = request.getMarkupParams();

      // call provider's user puma / set puma user in RH, we never know whether we will need the namedGroup list
      User user = setUser(request.getUserContext(), ServletAccess.getServletRequest(), markupParams);

      // now get the portlet window only from the pc maintained outside
      // in case it is stored inside the pc, we should run a doOps here

      PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);
      
      // The mode permission check runs before the active check, so a caller without rights on the
      // requested mode gets the ACL error even when the portlet is inactive.
      boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
      if (!hasPermission)
      {
         // in this case we do not have enough right on the modes
         throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS_2, new Object[] { portletHandle, portletInstanceKey });
      }
      
      // check whether the portlet is active
      if( !isActive(portletHandle) )
      {
         throw new WSRPException(WSRPMessages.ERROR_PORTLET_INACTIVE_0);
      }
      
      // Create the WSRP MarkupResponse object to be set with portlet markup
      MarkupResponse markupResponse = new MarkupResponse();
      
      // Only the three container exception types are caught; each is logged and rethrown as the
      // same container-invocation WSRPException, with the original as cause.
      try
      {
         
         InformationProviderData infoProviderData = new InformationProviderData();
         // The negotiated result is used twice: its mime type goes into the request wrapper and
         // the provider data, its locale into the stored response.
         LocalizedMimeType localizedMimeType = determineLocalizedMimeType(pWin, portletDescription,
            markupParams.getMimeTypes(), markupParams.getLocales());

         // getMarkup has no interaction params, so null is passed where the interaction call
         // passes its params.
         ServletRequestWrapperImpl servletRequestWrapper = getServletRequestWrapper(
            portletDescription, runtimeCtx, markupParams, null, infoProviderData,
            LocaleHelper.getLocales(markupParams.getLocales()), localizedMimeType.getMimeType());
         MarkupContext markupContext = new MarkupContext();
         // The context is attached to the response now and filled only after the container has
         // rendered.
         markupResponse.setMarkupContext( markupContext );

         StoredResponse servletResponse = new StoredResponse(localizedMimeType.getLocale());

         // pass also the provider & request into the ProviderData, then the
         // information provider service can extract it from there
         infoProviderData.setProvider(provider);
         // These are set before renderPortlet so they are in place while the container runs the
         // portlet.
         infoProviderData.setRequest( request );
         infoProviderData.setRequestedMimeType( localizedMimeType.getMimeType() );
         infoProviderData.setUser(user); // we can use either the RH or the informationProviderData with puma

         if (logger.isLogging(112))
         {
            logger.text(112, "invokeGetMarkup()", "begin calling stdContainer");
         }
         
         // Output is collected in the StoredResponse buffer and read back below.
         portletContainer.renderPortlet(pWin, servletRequestWrapper, servletResponse);
         
         if (logger.isLogging(112))
         {
            logger.text(112, "invokeGetMarkup()", "renderPortlet passed" );
         }
         
         // The window state must be non-null here. For minimized, any output the portlet wrote is
         // dropped and empty markup is returned.
         if( markupParams.getWindowState().equals( "wsrp:minimized" ) ) {
             // in case of minimized this is the required behaviour: return empty markup
             markupContext.setMarkupString("");
         }
         else {
         markupContext.setMarkupString(servletResponse.getOutputBufferAsString());
         if( markupContext.getMarkupString()== null)
            markupContext.setMarkupString("");  // set to empty string instead, this is the required behaviour: 'null' as markup is not allowed
         }
         // Mime type and locale are taken from the response after rendering, so they are set even
         // for minimized requests.
         markupContext.setMimeType(servletResponse.getContentType());
         markupContext.setLocale(LocaleHelper.getWsrpLocale(servletResponse.getLocale()));

         if (logger.isLogging(112))
         {
            logger.text(112, "invokeGetMarkup()", "end calling stdContainer - markup: " + markupContext.getMarkupString());
         }
         
      } 
      catch (PortletException pe)
      {
         logger.message(100, "invokeGetMarkup()",
            ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() }, pe);
      }
      catch (PortletContainerException pce)
      {
         logger.message(100, "invokeGetMarkup()",
            ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() }, pce);
      }
      catch (IOException ioe)
      {
         logger.message(100, "invokeGetMarkup()",
            ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() }, ioe);
      }
      if (logger.isLogging(110))
      {
         logger.exit(110, "invokeGetMarkup(_getMarkup)", markupResponse );
      }
      return markupResponse;
   }
   
   /**
    * Sends out a PerformBlockingInteraction to the portlet and gets 
    * the results back in a BlockingInteractionResponse
    */
   public BlockingInteractionResponse invokePerformBlockingInteraction(
         PortletDescription portletDescription, _performBlockingInteraction interactionRequest) throws WSRPException
   {
      if (logger.isLogging(110))
      {
         logger.entry(110, "invokePerformBlockingInteraction()" );
      } 

      // Extract the data for the invoker
      String portletHandle = interactionRequest.getPortletContext().getPortletHandle();
      RuntimeContext runtimeCtx = interactionRequest.getRuntimeContext();
      String portletInstanceKey = runtimeCtx.getPortletInstanceKey();
      getMarkupCacheKey( portletHandle, portletInstanceKey );
      MarkupParams markupParams = interactionRequest.getMarkupParams();
      InteractionParams interactionParams = interactionRequest.getInteractionParams();
      
      // Each of these stays null unless the action changes it, and null values are passed on to
      // getUpdateResponse as they are.
      String markup = null;
      String navState = null;
      String changedMode = null;
      String changedState = null;
      String newPortletHandle = null;
      
      // setPuma user in RH, we never know whether we will need the group list with lazy-load
      User user = setUser(interactionRequest.getUserContext(), ServletAccess.getServletRequest(), markupParams );

      // now get the portlet window only from the pc maintained outside
      // in case it is stored inside the pc, we should run a doOps here
      PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);
      
      // Same order as in getMarkup: mode rights are checked before the active check.
      boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
      if (!hasPermission)
      {
         // in this case we do not have enough right on the modes
         throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS_2, new Object[] { portletHandle, portletInstanceKey });
      }
      
      // check whether the portlet is active
      if( !isActive(portletHandle)) 
      {
         throw new WSRPException(EngineMessages.ERROR_PORTLET_INACTIVE);
      }
      
      // Declared outside the try because the response is built after the exception handlers.
      String redirectURL = null;
      
      try
      {
         InformationProviderData infoProviderData = new InformationProviderData();
         LocalizedMimeType localizedMimeType = determineLocalizedMimeType(pWin, portletDescription,
            markupParams.getMimeTypes(), markupParams.getLocales());

         // Unlike getMarkup, the interaction params are passed, so the action request is built
         // from them.
         ServletRequestWrapperImpl servletRequestWrapper = getServletRequestWrapper(
            portletDescription, runtimeCtx, markupParams, interactionParams,
            infoProviderData, LocaleHelper.getLocales(markupParams.getLocales()), localizedMimeType.getMimeType());

         StoredResponse servletResponse = new StoredResponse(localizedMimeType.getLocale());
         
         // pass also the provider & request into the ProviderData, then the
         // information provider service can extract it from there
         infoProviderData.setProvider(provider);
         infoProviderData.setRequest(interactionRequest);
         infoProviderData.setUser( user );

         if (logger.isLogging(112))
         {
            logger.text(112, "invokePerformBlockingInteraction()",
               "start calling standard container for action processing");
         }
         
         // process the action first, the events are handled afterwards
         portletContainer.triggerPortletAction(servletRequestWrapper, servletResponse, new ActionInformationAdapter(pWin), true);
         
         if(logger.isLogging(112))
         {
             logger.text(112, "invokePerformBlockingAction", "processPortletAction passed" );
         }
         
         // deliver the events raised during action processing
         EventResult eventResult = callPerformEvents( servletRequestWrapper, servletResponse, pWin);
         
         // check the eventResult for exceptions
         StateChange requestedStateChange = interactionParams.getPortletStateChange();
         // This must run before entity changes are applied: for a read-only request a failure
         // stops the call here, so no new handle is cached or returned. interactionParams must be
         // non-null.
         checkEventResult(eventResult, pWin, requestedStateChange);
         
         // check the returned entity
         Map entityChanges = eventResult.getPortletEntityChanges();
         if( entityChanges != null ) {
            // Entity changes are keyed by portlet window; only the change for this window is used.
            PortletEntity entity = (PortletEntity) entityChanges.get(pWin);
            // The consumer gets a new handle made from the entity id, and both caches are filled
            // under that handle so later calls with it find this entity. The window keeps its id
            // but wraps the new entity.
            if( entity != null) {
                // in this case we have to return the new id's first 
                // get the new portlet  handle
                newPortletHandle = HandleUtils.makeHandleFromOid(entity.getId());
                                
                // and put it into the portlet entity cache
                portletEntityCache.put(newPortletHandle, entity);
                
                // next let's update the portlet window cache
                portletInstanceWindows.put(getPortletWindowKey(newPortletHandle, portletInstanceKey), new PortletWindowImpl(pWin.getId(), entity, wsrpCompositionOID));
                
           } // add the new portlet entity to the cache
        } // there are changed entities

         // let's find out whether a redirect was programmatically set
         redirectURL = infoProviderData.getRedirectURL();
         
         // serialize the new render parameters into the navigational state
         Map renderParameters = infoProviderData.getRenderParameters();
         // Navigational state is only produced when render parameters were set; otherwise navState
         // stays null.
         if( renderParameters != null && !renderParameters.isEmpty()) {
             CharWriter wrt = infoProviderData.getBuffer();
             // The size hint allows 25 characters per parameter, e.g. 100 for four parameters.
             wrt.reset(25 * renderParameters.size());
             infoProviderData.serializeState(renderParameters, wrt);
             navState = wrt.toString();
         }
         
         // see whether the mode has been set 
         if( infoProviderData.modeWasChanged() ) {
             // Mode and window state are converted from portlet API values to WSRP names only when
             // changed, so unchanged ones stay null.
             changedMode = Modes.getWsrpModeFromJsrPortletMode(infoProviderData.getChangedMode()).toString();
         }         
         
         
         // see whether the state was changed, then we need to tell back the state to the consumer
         if( infoProviderData.stateWasChanged() ) {
             changedState = WindowStates.getWsrpStateFromJsrPortletState(infoProviderData.getChangedState()).toString();
         }
         
         if( logger.isLogging(112) )
         {
             logger.text(112, "invokePerformBlockingInteraction()",
                 "end calling stdContainer - markup: " + markup);
         }
      }
      catch (PortletException pe)
      {
         logger.message(100, "invokePerformBlockingInteraction()",
               ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
               new Object[] { getContainerName() }, pe);
      }
      catch (PortletContainerException pce)
      {
         logger.message(100, "invokePerformBlockingInteraction()",
               ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
               new Object[] { getContainerName() }, pce);
      }
      catch (IOException ioe)
      {
         logger.message(100, "invokePerformBlockingInteraction()",
               ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { getContainerName() });
         throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
               new Object[] { getContainerName() }, ioe);
      }
      
      // Only reached when no container exception occurred.
      BlockingInteractionResponse blockingInteractionResponse = new BlockingInteractionResponse();
      
      // first check whether we have to return a redirectUrl instead if we got a 
      // a programmatic redirect within the portlet. 
      // If not we'll return the update response
      if( redirectURL == null ) 
      {
          // build the update response from navigational state, mode, window state and portlet handle
          UpdateResponse updateResponse = getUpdateResponse(navState, changedMode, changedState, newPortletHandle);
          // A redirect and an update response are exclusive: exactly one of the two is set, and a
          // redirect wins.
          blockingInteractionResponse.setUpdateResponse( updateResponse );
      }
      
      else { // blockingRedirectUrl
          blockingInteractionResponse.setRedirectURL(redirectURL);
      }
      
      // extensions are not supported
      blockingInteractionResponse.setExtensions(null);
      
      if (logger.isLogging(110))
      {
         logger.exit(110, "invokePerformBlockingInteraction()" );
      }
      
      return blockingInteractionResponse;
   }
   

   
   /**
    * Checks the eventResult. If a read-only state change was requested, a
    * ReadOnlyException from the portlet means that a state change is required,
    * any other exception makes the operation fail. All other state changes are
    * checked by the superclass.
    * 
    * @param eventResult the object containing the results from the events
    * @param portletWindow
    * @param requestedStateChange
    * @throws WSRPException
    */
   protected void checkEventResult(EventResult eventResult, PortletWindow portletWindow, StateChange requestedStateChange ) throws WSRPException
   {
       
       if(logger.isLogging(112)) {
           logger.entry(112, "checkEventResult", new Object[]{eventResult, portletWindow, requestedStateChange });
       }
       
       // For a read-only request, an exception for this window fails the call: a ReadOnlyException
       // maps to the state-change-required fault, any other exception to operation failed.
       // Exceptions for other windows are ignored.
       if( StateChange.readOnly.equals(requestedStateChange)) {
           
           // first get exceptions
           Map exceptions = eventResult.getExceptions();
           if( exceptions != null) {
                // now get the exception for the requested portlet window
               Throwable t = (Throwable) exceptions.get(portletWindow);
               if( logger.isLogging(112)) {
                   // t is null when this window raised nothing; that is traced as well.
                   logger.text(112, "checkEventResult", "Exception from container: ", t);
               }
                   
               // instanceof is false for null, so a window without an exception passes both
               // checks.
               if( t instanceof ReadOnlyException ) {
                   // now this is what we are looking for
                   throw new WSRPException(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED_0);
               }
               else if( t != null ) {
                   throw new WSRPException(WSRPMessages.OPERATION_FAILED_0);
               }
           }
       }
       else { // all other changes
           // Every other requested state change is checked by the superclass.
           super.checkEventResult(eventResult, portletWindow, requestedStateChange);
       }
       
       if(logger.isLogging(112)) {
           logger.exit(112, "checkEventResult");
       }      
   }
   
   // helper to load the class by name for the static logger initialisation
   static Class loadClassByName(final String class_name)
   {
      try
      {
         // The name string must match this class's fully qualified name; a missing class becomes a
         // NoClassDefFoundError.
         return Class.forName(class_name);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
   /**
    * This field must not get an initializer: static fields initialise in textual order, so one
    * here would run after the logger's assignment and overwrite it.
    */
   static Class portletInvokerImplClass; 
}
