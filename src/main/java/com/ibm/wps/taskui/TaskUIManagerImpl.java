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
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.pe.pc.legacy.event.DispatchableEvent;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.ServiceManager;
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
 *
 * Portlet service provider for the task UI manager. It closes dynamic UIs by
 * deleting their transient pages and sets the redirect selection to a given page,
 * both for standard portlet requests and for legacy action events.
 *
 */
public class TaskUIManagerImpl implements TaskUIManager, com.ibm.wps.portletservice.taskui.TaskUIManager, PortletServiceProvider {

    /**
     * Copyright string
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Request parameter name for the redirect URL
     */
    private static final String REDIRECT_PARAMETER = "com.ibm.wps.taskui.redirecturl";
    
    /**
     * Page launcher instance
     */
    public static com.ibm.wps.pagelaunching.PageLauncher pageLauncher;

    /**
     * The state manager service.
     */
    private final StateManagerService stateService =
        (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
    
    /**
     * Initializes the service.
     *
     * @param   prefs
     *          Unused parameter for init as required by interface PortletServiceProvider
     */
    public synchronized void init(Preferences prefs) {
        // Stored in a static field shared by all instances; both closeDynamicUI methods read it,
        // so init must run before any close call.
        pageLauncher = com.ibm.wps.pagelaunching.PageLauncherAccess.getPageLauncher();
    }

    /**
     * Destroys the service.
     */
    public void destroy() {
    }

    /**
     * Closes the dynamic UI by deleting its transient page from the extension point.
     *
     * @param   request
     *          ActionRequest
     * @param   response
     *          ActionResponse
     * @param   handle
     *          handle of the dynamic UI to close
     *
     */
    public void closeDynamicUI(ActionRequest request, ActionResponse response, TaskUIHandle handle) throws TaskUIManagerException {
        try {
            InternalPortletRequest iprequest = PortletUtils.getInternalRequest(request);
            InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(response);
            // The handle must be a TaskUIHandleImpl; any other implementation fails here with a
            // ClassCastException, which is not wrapped in TaskUIManagerException.
            ObjectID extensionPointID = ((TaskUIHandleImpl) handle).getExtensionPointID();
            ObjectID transientPageID = ((TaskUIHandleImpl) handle).getTransientPageID();
            HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
            HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();
            // Only PageLauncherServiceException is translated below; other runtime failures from
            // the page launcher propagate unchanged.
            pageLauncher.deletePage(httpRequest, httpResponse, transientPageID, extensionPointID);
        } catch (com.ibm.wps.pagelaunching.PageLauncherServiceException e) {
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }
    }

    /**
     * Closes the dynamic UI by deleting its transient page from the extension point.
     *
     * @param   actionEvent
     *          legacy action event
     *
     * @param   handle
     *          handle of the dynamic UI to close
     *
     */
    public void closeDynamicUI(ActionEvent actionEvent, TaskUIHandle handle) throws TaskUIManagerException {
        try {
            // Same steps as the portlet variant above; only the source of the servlet request and
            // response differs.
            ObjectID extensionPointID = ((TaskUIHandleImpl) handle).getExtensionPointID();
            ObjectID transientPageID = ((TaskUIHandleImpl) handle).getTransientPageID();
            // The legacy event must be a DispatchableEvent, because only that type exposes the
            // servlet request and response needed for deletePage.
            DispatchableEvent dispatchableEvent = (DispatchableEvent)actionEvent;
        	HttpServletRequest httpRequest = dispatchableEvent.getDispatchRequest();
            HttpServletResponse httpResponse = dispatchableEvent.getDispatchResponse();
            pageLauncher.deletePage(httpRequest, httpResponse, transientPageID, extensionPointID);
        } catch (PageLauncherServiceException e) {
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }
    }


    /**
     * Sets the redirect selection to the given page.
     *
     * @param   request ActionRequest
     * @param   response ActionResponse
     * @param   redirectPageID ObjectID of the page to redirect to.
     */
    public void setPage(ActionRequest request, ActionResponse response, ObjectID redirectPageID) throws TaskUIManagerException {
        try {
            InternalPortletRequest iprequest = PortletUtils.getInternalRequest(request);
            InternalPortletResponse ipresponse = PortletUtils.getInternalResponse(response);

            HttpServletRequest httpRequest = iprequest.getHttpServletRequest();
            HttpServletResponse httpResponse = ipresponse.getHttpServletResponse();

            StateManager stateManager = StateHelper.getStateManager();
            // Both accessor factories come from the same state manager. The redirect controller is
            // built on the state holder of this HTTP request, so the selection applies to this
            // request's navigational state.
            StateAccessorFactory stateAccFac = stateManager
                    .getAccessorFactory(StateAccessorFactory.class);
            RedirectAccessorFactory redirectFac = stateManager
                    .getAccessorFactory(RedirectAccessorFactory.class);
            RedirectAccessorController redirectCtrl = redirectFac.getRedirectController(stateAccFac.getStateController()
                    .getStateHolderController(httpRequest));
            
            // The selection must be set before dispose, because the controller is not used after
            // it is released.
            try {
                redirectCtrl.setRedirectSelection(redirectPageID);
            } finally {
                redirectCtrl.dispose();
            }
      
        } catch (StateManagerException e) {
            // Both state exception types are reported with the same message key, so callers cannot
            // tell which step failed from the message alone.
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }catch (StateException e) {
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }
    }

    /**
     * Sets the redirect selection to the given page.
     *
     * @param   actionEvent
     *          legacy action event
     * @param   redirectPageID
     *          ObjectID of the page to redirect to.
     */
    public void setPage(ActionEvent actionEvent, ObjectID redirectPageID) throws TaskUIManagerException {
        try {
            // Same sequence as the portlet setPage; here the servlet request comes from the
            // dispatched legacy event instead of the internal portlet request.
            DispatchableEvent dispatchableEvent = (DispatchableEvent)actionEvent;
        	HttpServletRequest httpRequest = dispatchableEvent.getDispatchRequest();
            HttpServletResponse httpResponse = dispatchableEvent.getDispatchResponse();
            String redirectPageURL = null;

            StateManager stateManager = StateHelper.getStateManager();
            StateAccessorFactory stateAccFac = stateManager
                    .getAccessorFactory(StateAccessorFactory.class);
            RedirectAccessorFactory redirectFac = stateManager
                    .getAccessorFactory(RedirectAccessorFactory.class);
            RedirectAccessorController redirectCtrl = redirectFac.getRedirectController(stateAccFac.getStateController()
                    .getStateHolderController(httpRequest));
            
            try {
                redirectCtrl.setRedirectSelection(redirectPageID);
            } finally {
                redirectCtrl.dispose();
            }
      
        } catch (StateManagerException e) {
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }catch (StateException e) {
            throw new TaskUIManagerExceptionImpl(Messages.ERROR_COULD_NOT_SET_SELECTION, e);
        }
    }
    
}
