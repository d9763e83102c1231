/*
 * Carries out two task UI operations for portlets: deleting a transient page through the shared
 * PageLauncher, and recording a page ID as the redirect selection in the request's portal state.
 * Each operation has two entry points. One takes a standard ActionRequest/ActionResponse,
 * unwrapped via PortletUtils to the servlet objects; the other takes a legacy ActionEvent, cast to
 * DispatchableEvent. init must run before either closeDynamicUI, because it alone sets the static
 * pageLauncher they use. Failures from the page launcher or state manager come back as
 * TaskUIManagerExceptionImpl, with the original exception as cause.
 */
package com.ibm.wps.taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.portal.taskui.dynamicui.DynamicPageHandle;
import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.pe.pc.legacy.event.DispatchableEvent;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;

import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Task UI service: closes dynamic pages and sets the redirect page.
 */
public class TaskUIManagerImpl implements TaskUIManager, com.ibm.wps.portletservice.taskui.TaskUIManager, PortletServiceProvider
{
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * The redirect parameter name.
    */
   private static final String REDIRECT_PARAMETER = "com.ibm.wps.taskui.redirecturl";   
   
   /**
    * PageLauncher implementation
    */
   static public PageLauncher pageLauncher;
   
   private final StateManagerService stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
   
   /**
    * Resolves a DynamicPageHandle's configuration name to the extension point ObjectID in both
    * closeDynamicUI overloads.
    */
   private final Identification identification = IdentificationMgr.getIdentification();
   
   /**
    * Initializes the page launcher.
    *
    * @param preferences
    */
   public synchronized void init(Preferences preferences)
   {
      // Stored in a static field, so the latest init call sets the launcher for every instance.
      // closeDynamicUI dereferences it and fails with NullPointerException if init has not run.
      pageLauncher = PageLauncherAccess.getPageLauncher();
   }

   public void destroy()
   {
   }

   /**
    * Deletes the dynamic page identified by the handle.
    * 
    * @param handle handle of the dynamic page
    * @throws TaskUIManagerException
    */
   public void closeDynamicUI(ActionRequest request, ActionResponse response, TaskUIHandle handle) throws TaskUIManagerException 
   {
      try
      {
         // Unwraps the portlet request and response into the portal's internal forms, from which
         // the underlying servlet objects are read below.
         InternalPortletRequest iprequest = PortletUtils.getInternalRequest(request);
         InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(response);
         
         ObjectID extensionPointID = null;
         ObjectID dynamicPageID = null;

         // A DynamicPageHandle is checked first: its page ID is used directly and its
         // configuration name is resolved to the extension point. Any other non-null handle takes
         // the second branch, which casts to TaskUIHandleImpl, so another TaskUIHandle
         // implementation throws ClassCastException. A null handle matches neither branch, and
         // deletePage receives two null IDs.
         if(handle instanceof DynamicPageHandle ) {
            String configurationName = ((DynamicPageHandle) handle).getConfigurationName();
            extensionPointID = identification.resolveUniqueName(configurationName);
            dynamicPageID = ((DynamicPageHandle) handle).getPageID();
         }
         else if (handle instanceof TaskUIHandle ) {
            extensionPointID =((TaskUIHandleImpl) handle).getExtensionPointID();
            dynamicPageID = ((TaskUIHandleImpl) handle).getTransientPageID();
         }
         HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
         HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
         
         // Only PageLauncherServiceException is converted here; it is reported with the same
         // selection message code that setPage uses.
         pageLauncher.deletePage(httpRequest, httpResponse, dynamicPageID, extensionPointID );
        }
        catch (PageLauncherServiceException plse)
        {
          throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,plse);
        }
   }

   /**
    * Deletes the dynamic page identified by the handle.
    * 
    * @param handle handle of the dynamic page
    * @throws TaskUIManagerException
    */
   public void closeDynamicUI(ActionEvent actionEvent, TaskUIHandle handle) throws TaskUIManagerException 
   {
      try
      {
         ObjectID extensionPointID = null;
         ObjectID dynamicPageID = null;
         // Handle resolution matches the ActionRequest overload, including the null-handle and
         // cast cases.
         if(handle instanceof DynamicPageHandle ) {
            String configurationName = ((DynamicPageHandle) handle).getConfigurationName();
            extensionPointID = identification.resolveUniqueName(configurationName);
            dynamicPageID = ((DynamicPageHandle) handle).getPageID();
         }
         else if (handle instanceof TaskUIHandle ) {
            extensionPointID =((TaskUIHandleImpl) handle).getExtensionPointID();
            dynamicPageID = ((TaskUIHandleImpl) handle).getTransientPageID();
         }
         // Legacy events must be DispatchableEvent to yield the servlet request and response; any
         // other ActionEvent type fails this cast with ClassCastException.
         DispatchableEvent dispatchableEvent = (DispatchableEvent)actionEvent;
         HttpServletRequest httpRequest = dispatchableEvent.getDispatchRequest();
         HttpServletResponse httpResponse = dispatchableEvent.getDispatchResponse();
         pageLauncher.deletePage(httpRequest, httpResponse, dynamicPageID, extensionPointID );
        }
        catch (PageLauncherServiceException plse)
        {
          throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,plse);
        }
   }


   /**
    * Sets the page to redirect to.
    * @param request
    * @param response
    * @param redirectPageID
    * @throws TaskUIManagerException
    */
   public void setPage(ActionRequest request, ActionResponse response, ObjectID redirectPageID) throws TaskUIManagerException
   {
      try
      {
      	InternalPortletRequest iprequest = PortletUtils.getInternalRequest(request);

        HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
        // The redirect controller is built on the state holder controller for this HTTP request,
        // so the selection is tied to the state held for the current request.
        StateManager stateManager = StateHelper.getStateManager();
        
        StateAccessorFactory stateAccFac = (StateAccessorFactory) stateManager.getAccessorFactory( StateAccessorFactory.class );
        RedirectAccessorFactory redirectFac = (RedirectAccessorFactory) stateManager.getAccessorFactory( RedirectAccessorFactory.class );
        
        RedirectAccessorController redirectCtrl = redirectFac.getRedirectController( stateAccFac.getStateController().getStateHolderController(httpRequest));
        
        try {
            // setRedirectSelection records the page ID. dispose runs in finally, so the controller
            // is released even when setting the selection throws.
            redirectCtrl.setRedirectSelection(redirectPageID);
        } finally {
            redirectCtrl.dispose();
        }
       }
       catch (StateManagerException smEx)
       {
          // Both state exception types are wrapped with the same message code, keeping the
          // original exception as cause.
          throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,smEx);
       }
       catch (StateException smEx)
       {
          throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,smEx);
       }
   }
   
   /**
    * Sets the page to redirect to.
    * @param actionEvent an ActionEvent
    * @param redirectPageID the id of the destination page
    * @throws TaskUIManagerException
    */
   public void setPage(ActionEvent actionEvent, ObjectID redirectPageID) throws TaskUIManagerException
   {
      try
      {
          // Same redirect steps as the ActionRequest overload, except that the HTTP request comes
          // from the dispatched legacy event; a non-DispatchableEvent throws ClassCastException
          // here.
          DispatchableEvent dispatchableEvent = (DispatchableEvent)actionEvent;
          HttpServletRequest httpRequest = dispatchableEvent.getDispatchRequest();
          String redirectPageURL = null;
          StateManager stateManager = StateHelper.getStateManager();
            
          StateAccessorFactory stateAccFac = (StateAccessorFactory) stateManager.getAccessorFactory( StateAccessorFactory.class );
          RedirectAccessorFactory redirectFac = (RedirectAccessorFactory) stateManager.getAccessorFactory( RedirectAccessorFactory.class );
            
          RedirectAccessorController redirectCtrl = redirectFac.getRedirectController( stateAccFac.getStateController().getStateHolderController(httpRequest));
            
          try {
            redirectCtrl.setRedirectSelection(redirectPageID);
          } finally {
            redirectCtrl.dispose();
          }
        }
        catch (StateManagerException smEx)
        {
           throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,smEx);
        }
        catch (StateException smEx)
        {
           throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION,smEx);
        }
   }
}
